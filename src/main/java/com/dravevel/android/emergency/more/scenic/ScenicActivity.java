package com.dravevel.android.emergency.more.scenic;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 景区
 */
public class ScenicActivity extends HeadActivity {
}
