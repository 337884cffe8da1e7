/*
 * Web tab that puts the R.string.index title in the header and loads ProjectConfig.HOME_HTML into
 * its WebView when the view is built.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.WebFragment;

/**
 * 网页首页
 */
public class WebHomeFragment extends WebFragment {

    public WebHomeFragment() {
        super(R.string.index, ProjectConfig.HOME_HTML);
    }
}
