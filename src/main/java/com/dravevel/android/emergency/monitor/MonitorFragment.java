/*
 * Monitor tab that shows only a header titled R.string.monitor.
 */
package com.dravevel.android.emergency.monitor;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * 监测
 */
public class MonitorFragment extends HeadFragment {

    public MonitorFragment() {
        super(R.string.monitor);
    }
}
