package com.dravevel.android.emergency.more.cultural;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 文博场馆
 */
public class CulturalActivity extends HeadActivity {
}
