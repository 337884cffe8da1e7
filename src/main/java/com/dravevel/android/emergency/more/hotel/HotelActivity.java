package com.dravevel.android.emergency.more.hotel;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 酒店
 */
public class HotelActivity extends HeadActivity {
}
