/* Stand-in for the maker's base library (not served): the app's default SharedPreferences. */
package com.example.tomasyb.baselib.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        return new SPUtils(PreferenceManager.getDefaultSharedPreferences(ActivityUtils.getApp()));
    }

    /** The stored text, or "" when none is stored. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
