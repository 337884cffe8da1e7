/*
 * Base activity whose layout holds only the header, with initView copying the activity title into
 * the HeadView. Subclasses that add no code of their own, such as the more-page activities,
 * therefore show just a titled header.
 */
package com.dravevel.android.emergency.common;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 带标题栏的页面，标题取清单中的 label，返回键关闭
 */
public class HeadActivity extends BaseActivity {

    @BindView(R.id.head)
    protected HeadView head;

    @Override
    public int getLayoutId() {
        return R.layout.head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        head.setTitle(getTitle());
    }
}
