/*
 * Login screen that reads the phone and password and sends them to the login endpoint. On success
 * it saves the account in SPUtils, installs the appKey for all later requests, opens
 * TabMainActivity and closes itself. Empty input shows a toast without making any request, and a
 * refused login shows the server's message.
 */
package com.dravevel.android.emergency.login;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // Both fields are trimmed, so input of only spaces counts as empty, and a password with
        // outer spaces is sent without them.
        final String phone = loginEtPhone.getText().toString().trim();
        String password = loginEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showLong("请输入手机号和密码");
            return;
        }
        RetrofitHelper.getApiService().login(phone, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> result) {
                // Failure means a nonzero code or an empty datas list. The server's msg is toasted
                // and nothing is stored, so an earlier appKey stays as it was.
                if (result.getCode() != 0 || !ObjectUtils.isNotEmpty(result.getDatas())) {
                    ToastUtils.showLong(result.getMsg());
                    return;
                }
                // The same steps as SplashActivity.isLogin for a stored appKey.
                UserEntity user = result.getDatas().get(0);
                SPUtils.getInstance().put("appKey", user.getAppKey());
                SPUtils.getInstance().put("phone", phone);
                SPUtils.getInstance().put("auth", user.getAuth());
                SPUtils.getInstance().put("region", user.getRegion());
                SPUtils.getInstance().put("area_selected", user.getName());
                // The key must be in REQUESTMAP before Utils.getRegion below, because that request
                // picks up the appKey through the interceptor.
                HttpApiService.REQUESTMAP.put("appKey", user.getAppKey());
                ActivityUtils.startActivity(TabMainActivity.class);
                // The region and name are already saved from the login reply above; this request
                // fetches them again and overwrites them when its answer arrives.
                Utils.getRegion();
                // Finishing removes the login screen, so pressing back on the main screen does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
