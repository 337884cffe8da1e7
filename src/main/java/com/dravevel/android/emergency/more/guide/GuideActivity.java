package com.dravevel.android.emergency.more.guide;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 导游
 */
public class GuideActivity extends HeadActivity {
}
