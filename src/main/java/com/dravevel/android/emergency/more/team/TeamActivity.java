package com.dravevel.android.emergency.more.team;

import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 团队接待
 */
public class TeamActivity extends HeadActivity {
}
