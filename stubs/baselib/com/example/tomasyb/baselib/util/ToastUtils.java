/* Stand-in for the maker's base library (not served): toasts. */
package com.example.tomasyb.baselib.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void showLong(CharSequence text) {
        Toast.makeText(ActivityUtils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
