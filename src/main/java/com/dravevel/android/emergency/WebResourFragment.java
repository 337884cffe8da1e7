/*
 * Web tab titled R.string.resource; because its url is empty, WebFragment.initView loads nothing
 * into the WebView.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.WebFragment;

/**
 * 文旅资源
 */
public class WebResourFragment extends WebFragment {

    public WebResourFragment() {
        super(R.string.resource, "");
    }
}
