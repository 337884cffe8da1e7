package com.dravevel.android.emergency.more.map;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 电子地图
 */
public class ElectronicMapActivity extends HeadActivity {
}
