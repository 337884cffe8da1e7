/*
 * Shows the splash layout, waits 1.5 seconds and then routes the user. A stored appKey is copied
 * into HttpApiService.REQUESTMAP, after which the app opens TabMainActivity and calls
 * Utils.getRegion. Without one it opens LoginActivity, and either way the splash finishes.
 */
package com.dravevel.android.emergency;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.dravevel.android.emergency.common.Utils;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.BarUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;

/**
 * 启动页，延时后根据登录状态跳转
 */
public class SplashActivity extends BaseActivity{

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ProjectConfig.APPID.equals("27665")){
            BarUtils.setNavBarVisibility(this,false);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The delayed isLogin runs on the main thread after 1500 ms; onDestroy drops it if the
        // activity goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isLogin();
            }
        }, 1500);

    }



    /**
     * 判断是否登录
     */
    public   void isLogin(){

        // Any non-empty stored appKey counts as logged in; the key is not checked against the
        // server here.
        if(ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("appKey"))){

           HttpApiService.REQUESTMAP.put("appKey",SPUtils.getInstance().getString("appKey"));

           ActivityUtils.startActivity(TabMainActivity.class);
            Utils.getRegion();
        }else{
            ActivityUtils.startActivity(LoginActivity.class);
        }
       // Finishing the splash keeps the back key on the next screen from returning here.
       finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending callback stops a late isLogin from starting a screen after the
        // splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
