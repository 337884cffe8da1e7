/*
 * Tab fragment with a HeadView header whose title comes from the string resource the subclass
 * passes to the constructor. initView fills the header once the view is bound. WebFragment reuses
 * this with its own layout, so that layout must also hold R.id.head.
 */
package com.dravevel.android.emergency.common;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 带标题栏的标签页
 */
public class HeadFragment extends BaseFragment {

    @BindView(R.id.head)
    HeadView head;
    /**
     * String resource id; getString resolves it only in initView, so the fragment must be attached
     * when that runs.
     */
    private final int titleRes;

    protected HeadFragment(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        head.setTitle(getString(titleRes));
        // HeadActivity never makes this call, so tab pages are the ones that explicitly show the
        // back control.
        head.setBackHidden(false);
    }
}
