/*
 * Hosts the main tabbed screen. initView starts an update check, builds the tab fragments, fills
 * the bottom bar, selects the current tab and asks for runtime permissions. initFragment and
 * setTabBottomBar each branch on ProjectConfig.APPID and, in the default branch, on the stored
 * "auth" string; they must pick matching branches, so that bar position i means fragments[i] and
 * tags[i]. setIndexSelected, driven by the bar's listener, hides the shown fragment and adds or
 * shows the chosen one, with mIndex as the shared record of the visible position. The back key
 * shows a prompt and exits on a second press within two seconds.
 */
package com.dravevel.android.emergency;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.more.MoreFragment_Hz;
import com.dravevel.android.emergency.venues.VenuesFragment;
import com.dravevel.android.emergency.version.VersionCheck;
import com.dravevel.android.emergency.video.VideoFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.rx.permission.RxPermissions;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.util.ToastUtils;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

import io.reactivex.functions.Consumer;

/**
 * 主页
 */
public class TabMainActivity extends BaseActivity{

    /**
     * Its tab positions must line up one for one with fragments and tags.
     */
    @BindView(R.id.tab_main_bar)
    BottomBar tabMainBar;
    @BindView(R.id.tab_main_fragment)
    FrameLayout tabMainFragment;



    /**
     * Typed as BaseFragment so it can hold either a WebHomeFragment or an IndexFragment, depending
     * on APPID.
     */
    BaseFragment indexFragment;

    VideoFragment videoFragment;

    /**
     * Holds a MonitorFragment or a VenuesFragment, depending on APPID.
     */
    BaseFragment monitorFragment;
/**
 * These four fields are assigned only in initFragment's new-build path and only when APPID is
 * "12946".
 */
BaseFragment resouseFragment_hz;
  BaseFragment dateFragment_hz;
  BaseFragment videoFragment_hz;
  BaseFragment moreFragment_hz;
    MoreFragment moreFragment;

    /**
     * Position in fragments of the fragment now shown; it starts at 0 because initFragment adds
     * only indexFragment, or at the restored fragment that is shown.
     */
    private int mIndex = 0;

    /**
     * Fragment容器
     */
    Fragment[] fragments;
    /**
     * Kept parallel to fragments: setIndexSelected adds fragments[i] under tags[i], and
     * initFragment finds restored fragments by these names.
     */
    String[] tags;

    /**
     * Fragment管理器
     */
    FragmentManager fragmentManager;

    /**
     * Fragment事务
     */
    FragmentTransaction transaction;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The update check starts first; when request code 1001 later returns RESULT_OK,
        // onActivityResult calls VersionCheck.checkUpdate.
        VersionCheck.checkUpdatePermission(this);
        // initFragment must run before the bar is filled and selected, because the listener
        // indexes fragments and mIndex may move to a restored tab.
        initFragment();

        setTabBottomBar();
        // mIndex is 0 unless a restored visible fragment moved it; if the bar reports this as a
        // selection, setIndexSelected returns at once because the position equals mIndex.
        tabMainBar.setCurrentItem(mIndex);

        // Runs after the screen is built; the outcome is only logged and does not change the tabs.
        requestPermissions();
    }

    public void initFragment() {
        // The fragments are looked up by tag when the fragment manager restored the home fragment,
        // and those never added are built anew; otherwise new ones are built for the current APPID.
        if(ObjectUtils.isNotEmpty(getSupportFragmentManager().findFragmentByTag("index"))){
            indexFragment = (IndexFragment)getSupportFragmentManager().findFragmentByTag("index");
            videoFragment =(VideoFragment) getSupportFragmentManager().findFragmentByTag("video");
            monitorFragment =(BaseFragment)  getSupportFragmentManager().findFragmentByTag("monitor");
            moreFragment = (MoreFragment)getSupportFragmentManager().findFragmentByTag("more");
            // Null here means that tab was never opened before the restore; the new instance is
            // attached by setIndexSelected when its tab is first chosen.
            if(videoFragment==null) videoFragment = new VideoFragment();
            if(monitorFragment==null) monitorFragment = new MonitorFragment();
            if(moreFragment==null) moreFragment = new MoreFragment();
        }else{
            // Of the three listed codes, each gets a WebHomeFragment as home; every other code,
            // including the APPID now configured, gets an IndexFragment.
            if (ProjectConfig.APPID.equals("88666")||ProjectConfig.APPID.equals("44166")||ProjectConfig.APPID.equals("12946")) {
                indexFragment = new WebHomeFragment();
            } else {
                indexFragment = new IndexFragment();
            }
            videoFragment = new VideoFragment();
            // Only "69366" puts a VenuesFragment in the monitor slot; every other code gets a
            // MonitorFragment.
            if (ProjectConfig.APPID.equals("69366")){
                monitorFragment = new VenuesFragment();
            }else if(ProjectConfig.APPID.equals("12946")){
                monitorFragment = new MonitorFragment();
            }else{
                monitorFragment = new MonitorFragment();
            }
            moreFragment = new MoreFragment();
            // Only "12946" builds these four fragments, which fill its five-tab layout below.
            if(ProjectConfig.APPID.equals("12946")){
               resouseFragment_hz = new  WebResourFragment();
                dateFragment_hz = new WebdataFragment();
                videoFragment_hz = new WebVideoFragment();
                moreFragment_hz = new MoreFragment_Hz();
            }
        }

        // The branch taken here must match setTabBottomBar's, since bar position i selects
        // fragments[i]. Example: APPID "93529" gives five fragments and five tabs, with a fresh
        // VenuesFragment at position 3 under tag "venues".
        if(ProjectConfig.APPID.equals("12946")){
            fragments = new Fragment[]{indexFragment,resouseFragment_hz,dateFragment_hz,videoFragment_hz,moreFragment_hz};
            tags = new String[]{"index","resourse","date","video","more"};
        }else if  (ProjectConfig.APPID.equals("93529")||ProjectConfig.APPID.equals("34495")||ProjectConfig.APPID.equals("97857")){
            fragments = new Fragment[]{indexFragment,videoFragment,monitorFragment,new VenuesFragment(),moreFragment};
            tags = new String[]{"index","video","monitor","venues","more"};
        } else if (ProjectConfig.APPID.equals("93529")||ProjectConfig.APPID.equals("34495")||ProjectConfig.APPID.equals("97857")){
            fragments = new Fragment[]{indexFragment,videoFragment,monitorFragment,new VenuesFragment(),moreFragment};
            tags = new String[]{"index","video","monitor","venues","more"};
        } else {
            // With no stored "auth", all four tabs appear. Otherwise the substrings "app_video"
            // and "app_monitor" decide whether the video and monitor tabs appear; index and more
            // are always present. Each subset sets tags parallel to its fragments.
            tags =new String[]{"index","video", "monitor", "more"};
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                fragments = new Fragment[]{indexFragment,videoFragment,  monitorFragment,  moreFragment};
            } else {
                // Example: auth containing both "app_video" and "app_monitor" gives all four tabs;
                // auth "app_video" alone falls through to the third branch, giving {index, video,
                // more}.
                if (SPUtils.getInstance().getString("auth").contains("app_video")&&SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                    fragments = new Fragment[]{indexFragment,videoFragment,  monitorFragment,moreFragment};
                }else if(!SPUtils.getInstance().getString("auth").contains("app_video")&&!SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    fragments = new Fragment[]{indexFragment,  moreFragment};
                    tags = new String[]{"index", "more"};
                }else if(SPUtils.getInstance().getString("auth").contains("app_video")){
                    fragments = new Fragment[]{indexFragment,videoFragment,moreFragment};
                    tags = new String[]{"index", "video", "more"};
                }else if (SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    fragments = new Fragment[]{indexFragment, monitorFragment,  moreFragment};
                    tags = new String[]{"index", "monitor", "more"};
                }
            }
        }

        // Finds the restored fragment that is added and not hidden, so mIndex matches what is on
        // screen. On a fresh start none is added yet and mIndex stays 0; if several match, the
        // last one wins.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].isAdded() && !fragments[i].isHidden()) {
                mIndex = i;
            }
        }
        // Only the home fragment is added here, under its tag and unless it was restored; the other
        // fragments are added the first time their tab is selected.
        transaction = getSupportFragmentManager().beginTransaction();
        // Skipping the add for a restored home fragment keeps a second copy from being attached
        // under the same tag.
        if(!indexFragment.isAdded()) transaction.add(R.id.tab_main_fragment,indexFragment,"index");
        // commit schedules the transaction, so the home fragment is attached once the fragment
        // manager runs it, not at this line.
        transaction.commit();


    }

    /**
     * 对应导航栏标志位
     * @param index
     */
    public void setIndexSelected(int index) {

        // Selecting the tab already shown does nothing, so one transaction never hides and shows
        // the same fragment.
        if (mIndex == index) {
            return;
        }

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The old fragment is hidden, not removed, so its view and state survive for switching
        // back.
        transaction.hide(fragments[mIndex]);
        // On the first visit the fragment is added under its tag, which initFragment later uses to
        // find it after a restore; later visits only show it.
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.tab_main_fragment, fragments[index],tags[index]).show(fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }

        transaction.commit();
        // mIndex is updated here, so the next switch hides this fragment and the back-key handling
        // sees the current tab.
        mIndex = index;
        // Keeps the bar in step when this method is called from code rather than by a tap.
        tabMainBar.setCurrentItem(index);
    }

    /**
     * 退出系统
     * @param event
     * @return
     */
    private long exitTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key is handled here; key repeats, ACTION_UP and
        // other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // For "12946", back on the home tab (0) or the video tab (3) goes to that fragment's
            // onBackPress and never reaches the exit prompt; these casts match the WebHomeFragment
            // and WebVideoFragment built for that code.
            if(ProjectConfig.APPID.equals("12946")){
                if (mIndex == 0) {
                    ((WebHomeFragment) fragments[mIndex]).onBackPress();
                    return true;
                }
                if(mIndex == 3){
                    ((WebVideoFragment)fragments[mIndex]).onBackPress();
                    return true;
                }
            }
            // exitTime starts at 0, so the first press always shows the toast. Example: a press at
            // 10000 ms stores 10000; a second press at 11500 gives a gap of 1500, not over 2000,
            // so the app exits; a press at 12500 instead gives 2500, so the toast shows again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLong("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {

                AppManager.getAppManager().AppExit(this, false);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 底部栏
     */
    public void setTabBottomBar() {


        // Tabs are added in the same order as the fragments in initFragment's matching branch;
        // each tab for "12946" gets type "hanzhong".
        if(ProjectConfig.APPID.equals("12946")){
           BottomBarTab indexTab = new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index));
            indexTab.setType("hanzhong");
            BottomBarTab resourceTab = new BottomBarTab(this, R.mipmap.tab_zy_normal,"文旅资源");
            resourceTab.setType("hanzhong");
            BottomBarTab reportTab = new BottomBarTab(this, R.mipmap.tab_monitor_normal,"分析报告");
            reportTab.setType("hanzhong");
            BottomBarTab videoTab = new BottomBarTab(this, R.mipmap.tab_video_normal,"视频监测");
            videoTab.setType("hanzhong");
            BottomBarTab personalTab = new BottomBarTab(this, R.mipmap.tab_more_normal,"个人中心");
            personalTab.setType("hanzhong");
           tabMainBar.addItem(indexTab).addItem(resourceTab).addItem(reportTab).addItem(videoTab).addItem(personalTab);
        }else if (ProjectConfig.APPID.equals("93529")||ProjectConfig.APPID.equals("34495")||ProjectConfig.APPID.equals("97857")) {
            // The fourth tab, labelled "场馆监测", pairs with the VenuesFragment at fragments[3].
            tabMainBar
                    .addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal,getString(R.string.video)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal,getString(R.string.monitor)))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal,"场馆监测"))
                    .addItem(new BottomBarTab(this, R.mipmap.tab_more_normal,getString(R.string.more)));
        }else {
            // These auth checks mirror initFragment's default branch, so the tab count equals
            // fragments.length and no tab points past the array.
            if (SPUtils.getInstance().getString("auth").isEmpty()) {
                tabMainBar
                        .addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal,getString(R.string.video)))
                        .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal,getString(R.string.monitor)))
                        .addItem(new BottomBarTab(this,  R.mipmap.tab_more_normal,getString(R.string.more)));
            } else {
                if (SPUtils.getInstance().getString("auth").contains("app_video")&&SPUtils.getInstance().getString("auth").contains("app_monitor")) {
                    tabMainBar
                            .addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index)))
                            .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal,getString(R.string.video)))
                            .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal,getString(R.string.monitor)))
                            .addItem(new BottomBarTab(this,  R.mipmap.tab_more_normal,getString(R.string.more)));
                }else if(!SPUtils.getInstance().getString("auth").contains("app_video")&&!SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    tabMainBar
                            .addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index)))
                            .addItem(new BottomBarTab(this,  R.mipmap.tab_more_normal,getString(R.string.more)));
               }else if(SPUtils.getInstance().getString("auth").contains("app_video")){
                    tabMainBar
                            .addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index)))
                            .addItem(new BottomBarTab(this, R.mipmap.tab_video_normal,getString(R.string.video)))
                            .addItem(new BottomBarTab(this,  R.mipmap.tab_more_normal,getString(R.string.more)));
                }else if (SPUtils.getInstance().getString("auth").contains("app_monitor")){
                    tabMainBar
                            .addItem(new BottomBarTab(this, R.mipmap.tab_home_normal,getString(R.string.index)))
                            .addItem(new BottomBarTab(this, R.mipmap.tab_monitor_normal,getString(R.string.monitor)))
                            .addItem(new BottomBarTab(this,  R.mipmap.tab_more_normal,getString(R.string.more)));
                }
            }
        }
        // Only onTabSelected acts; it passes the bar position straight through as the index into
        // fragments and tags.
        tabMainBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                setIndexSelected( position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }





    @SuppressLint("CheckResult")
    public void requestPermissions() {

        // The RxPermissions instance is bound to this activity; the subscriber gets a Boolean and
        // only logs success or failure, so a denial leaves the screen as it is.
        RxPermissions rxPermissions = new RxPermissions(this);

        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CALENDAR, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            LogUtils.e("获取权限成功");
                        }else{
                            LogUtils.e("获取权限失败");

                        }

                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 1001 calls VersionCheck.checkUpdate; other
        // results just go to the superclass.
        if(resultCode==RESULT_OK&&requestCode==1001){
            VersionCheck.checkUpdate(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_main;
    }
}
