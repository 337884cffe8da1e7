/*
 * Index tab that fetches the resource counts for the stored region every time its view is built.
 * The counts go into the static resourceList, which other screens read. When a response arrives
 * the list is emptied first, so readers see the old counts until then and an empty list after a
 * nonzero code or empty data.
 */
package com.dravevel.android.emergency.index;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends HeadFragment {

    /**
     * 资源数量；MoreFragment holds this same list object, so it is refilled, never replaced.
     */
    public static List<ResourceCountEntity> resourceList = new ArrayList<>();

    public IndexFragment() {
        super(R.string.index);
    }

    @Override
    protected void initView() {
        super.initView();
        // The region comes from SPUtils, where login or Utils.getRegion wrote it. The request runs
        // on the io scheduler and the result arrives on the main thread, which is the only place
        // the list is changed.
        RetrofitHelper.getApiService().getResourceCount(SPUtils.getInstance().getString("region")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> result) {
                // Clearing before the code check means a refused answer leaves zero counts instead
                // of another region's counts. The list is changed in place because other holders
                // keep a reference to this same object.
                resourceList.clear();
                if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getDatas())) {
                    resourceList.addAll(result.getDatas());
                }
            }
        });
    }
}
