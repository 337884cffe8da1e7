/*
 * Web tab titled R.string.video_monitor; because its url is empty, WebFragment.initView loads
 * nothing into the WebView.
 */
package com.dravevel.android.emergency;

import com.dravevel.android.emergency.common.WebFragment;

/**
 * 视频监测
 */
public class WebVideoFragment extends WebFragment {

    public WebVideoFragment() {
        super(R.string.video_monitor, "");
    }
}
