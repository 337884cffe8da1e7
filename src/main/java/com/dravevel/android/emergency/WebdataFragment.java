/*
 * Web tab titled R.string.data; because its url is empty, WebFragment.initView loads nothing into
 * the WebView.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.WebFragment;

/**
 * 分析报告
 */
public class WebdataFragment extends WebFragment {

    public WebdataFragment() {
        super(R.string.data, "");
    }
}
