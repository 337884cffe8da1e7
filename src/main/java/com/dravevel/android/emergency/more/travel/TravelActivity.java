package com.dravevel.android.emergency.more.travel;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 旅行社
 */
public class TravelActivity extends HeadActivity {
}
