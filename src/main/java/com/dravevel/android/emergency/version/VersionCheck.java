/*
 * Checks for a newer release in two steps. It first makes sure the app may install packages, then
 * fetches the latest version for ProjectConfig.APPID. If that versionCode exceeds the built one,
 * it shows a dialog whose update button opens the download url in a viewer. The activity that
 * calls checkUpdatePermission must itself pass request 1001's result back to checkUpdate.
 */
package com.dravevel.android.emergency.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dravevel.android.emergency.BuildConfig;
import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ObjectUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本更新
 */
public class VersionCheck {

    /**
     * Without leave to install packages (API 26 and up) the settings page is opened for request
     * 1001, whose RESULT_OK runs checkUpdate; otherwise the check runs at once.
     */
    public static void checkUpdatePermission(Activity activity) {
        // Below API 26 there is no per-app install leave, so the check runs at once. The && also
        // keeps canRequestPackageInstalls from being called on those older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            // The package: uri opens the unknown-sources settings for this app alone rather than
            // the general list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1001);
        } else {
            checkUpdate(activity);
        }
    }

    /**
     * 有新版本时提示，按钮打开下载地址
     */
    public static void checkUpdate(final Activity activity) {
        // A version.url system property replaces the configured address, and the @Url parameter
        // sends it as given.
        String url = System.getProperty("version.url", ProjectConfig.VERSION_URL);
        RetrofitHelper.getApiService().getVersion(url, ProjectConfig.APPID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<VersionEntity>() {
            @Override
            public void onSuccess(BaseResponse<VersionEntity> result) {
                // A refused or empty answer ends the check silently, without any message to the
                // user.
                if (result.getCode() != 0 || !ObjectUtils.isNotEmpty(result.getDatas())) {
                    return;
                }
                final VersionEntity version = result.getDatas().get(0);
                // Only a strictly higher code prompts. For example, a server code of 5 against a
                // built code of 5 shows nothing, while 6 shows the dialog.
                if (version.getVersionCode() > BuildConfig.VERSION_CODE) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + version.getVersionName())
                            .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_VIEW hands the url to whatever app handles it;
                                    // nothing is downloaded or installed here.
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }
}
