/*
 * Venues tab that shows only a header titled R.string.venues.
 */
package com.dravevel.android.emergency.venues;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * 场馆监测
 */
public class VenuesFragment extends HeadFragment {

    public VenuesFragment() {
        super(R.string.venues);
    }
}
