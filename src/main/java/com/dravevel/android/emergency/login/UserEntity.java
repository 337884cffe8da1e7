/*
 * Gson target for the login and region replies. Any field missing from a reply stays null, and
 * with no setters the values come only from JSON.
 */
package com.dravevel.android.emergency.login;

/**
 * 账号信息：登录和区域接口共用（区域接口只有 region 和 name）
 */
public class UserEntity {
    private String appKey;
    private String auth;
    private String region;
    private String name;

    public String getAppKey() {
        return appKey;
    }

    public String getAuth() {
        return auth;
    }

    public String getRegion() {
        return region;
    }

    public String getName() {
        return name;
    }
}
