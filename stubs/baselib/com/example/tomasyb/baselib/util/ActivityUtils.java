/* Stand-in for the maker's base library (not served): starting activities. */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.tomasyb.baselib.base.AppManager;

public final class ActivityUtils {

    public static void startActivity(Class<? extends Activity> clz) {
        Activity top = AppManager.getAppManager().currentActivity();
        top.startActivity(new Intent(top, clz));
    }

    public static void startActivity(Intent intent) {
        AppManager.getAppManager().currentActivity().startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /** The running application, for helpers that are called without a context. */
    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
