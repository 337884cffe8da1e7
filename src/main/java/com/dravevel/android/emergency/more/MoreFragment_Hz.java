/*
 * Personal tab that shows only a header titled R.string.personal.
 */
package com.dravevel.android.emergency.more;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * 个人中心
 */
public class MoreFragment_Hz extends HeadFragment {

    public MoreFragment_Hz() {
        super(R.string.personal);
    }
}
