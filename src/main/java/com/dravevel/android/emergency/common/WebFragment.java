/*
 * Tab fragment that shows the HeadFragment header above a WebView and loads a fixed url when the
 * view is built. Its R.layout.web replaces R.layout.head, so that layout must contain both
 * R.id.head and R.id.web for binding to succeed.
 */
package com.dravevel.android.emergency.common;

import android.webkit.WebView;

import butterknife.BindView;

import com.dravevel.android.emergency.R;

/**
 * 网页标签页
 */
public class WebFragment extends HeadFragment {

    @BindView(R.id.web)
    WebView web;
    private final String url;

    protected WebFragment(int titleRes, String url) {
        super(titleRes);
        this.url = url;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.web;
    }

    @Override
    protected void initView() {
        super.initView();
        // An empty url leaves the WebView blank. A null url would throw on isEmpty, so subclasses
        // pass an empty string instead.
        if (!url.isEmpty()) {
            web.loadUrl(url);
        }
    }

    /**
     * 网页返回上一页
     */
    public void onBackPress() {
        // With no page history nothing happens, and the method returns no sign of whether it went
        // back.
        if (web.canGoBack()) {
            web.goBack();
        }
    }
}
