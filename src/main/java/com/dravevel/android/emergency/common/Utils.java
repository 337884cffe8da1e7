/*
 * Asks the server for the account's region and stores the first returned entry in SPUtils, with
 * the result delivered on the main thread. The request carries whatever appKey is already in
 * HttpApiService.REQUESTMAP, which is why LoginActivity puts the key there before calling this.
 */
package com.dravevel.android.emergency.common;

import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.login.UserEntity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Utils {

    /**
     * 获取账号所属区域，保存为 region（id）和 area_selected（名称）
     */
    public static void getRegion() {
        RetrofitHelper.getApiService().getRegion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> result) {
                // A nonzero code or an empty datas list leaves the stored values as they were.
                // Only the first entry is used, and any extra entries are ignored.
                if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getDatas())) {
                    SPUtils.getInstance().put("region", result.getDatas().get(0).getRegion());
                    SPUtils.getInstance().put("area_selected", result.getDatas().get(0).getName());
                }
            }
        });
    }
}
