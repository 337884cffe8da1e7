/* Stand-in for the maker's base library (not served): logging. */
package com.example.tomasyb.baselib.util;

import android.util.Log;

public final class LogUtils {

    public static void e(Object msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }
}
