/* Stand-in for the maker's base library (not served): the navigation bar. */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.view.View;

public final class BarUtils {

    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        int now = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isVisible ? now & ~flags : now | flags);
    }
}
