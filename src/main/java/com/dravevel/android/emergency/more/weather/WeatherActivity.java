package com.dravevel.android.emergency.more.weather;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 天气
 */
public class WeatherActivity extends HeadActivity {
}
