package com.dravevel.android.emergency.more.setting;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 设置
 */
public class SettingActivity extends HeadActivity {
}
