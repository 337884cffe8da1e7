/*
 * Gson target for the newest release. versionCode is compared with BuildConfig.VERSION_CODE,
 * versionName appears in the dialog title, and url is opened by the update button.
 */
package com.dravevel.android.emergency.version;

/**
 * 最新版本
 */
public class VersionEntity {
    private int versionCode;
    private String versionName;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
