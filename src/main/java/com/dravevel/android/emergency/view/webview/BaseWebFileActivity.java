/*
 * Activity that shows a header above a WebView, taking both the title and the address from intent
 * extras. It replaces HeadActivity's layout and initView, so the manifest label is not used as the
 * title here.
 */
package com.dravevel.android.emergency.view.webview;

import android.webkit.WebView;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadActivity;

/**
 * 网页：标题取 title，地址取 url
 */
public class BaseWebFileActivity extends HeadActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    public int getLayoutId() {
        return R.layout.web;
    }

    @Override
    public void initView() {
        head.setTitle(getIntent().getStringExtra("title"));
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
