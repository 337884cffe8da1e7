/*
 * Holds compile-time constants for the app variant and its service endpoints. SplashActivity and
 * TabMainActivity compare APPID with fixed codes to choose screens and tabs, and the value set
 * here matches none of those codes.
 */
package com.dravevel.android.emergency;

public  class ProjectConfig {
    public final static String AUTHORITIED = "com.dravevel.common.emergency.jiutai.fileprovide";
    public final static String APPID = "74495";
    public final static String BASE_URL = "http://203.0.113.10:10093/sem-app/";
    public final static String WEATHER_URL = "http://forecast.example";
    public final static String EMERGENCY_BASE_URL = "http://alerts.example";
    public final static String VERSION_URL = "http://updates.example/appserives/Services.aspx";
    public final static String HOME_HTML = "";
    public final static String STATISTIC_ANALYSIS = "";
    public final static String COMMON = "";
}
