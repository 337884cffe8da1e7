/*
 * Builds the "More" screen: feature rows whose visibility depends on ProjectConfig.APPID and on
 * the "auth" string in SPUtils, plus resource counts, the selected region and a masked phone
 * number. initView sets up the header and all visibility once, then calls initData. For most
 * APPIDs initData reuses IndexFragment's static resource list; for three APPIDs it fetches counts
 * from the API, and both paths end in setNumberData, which writes counts into the text views.
 * onHiddenChanged runs initData again whenever the fragment is shown. A single click handler maps
 * each row's view ID to an Intent, either a native activity or BaseWebFileActivity with "url" and
 * "title" extras, and starts it.
 */
package com.dravevel.android.emergency.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.ProjectConfig;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多页面
 */

public class MoreFragment extends BaseFragment {

    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;
    @BindView(R.id.more_ll_cgjc)
    LinearLayout morellCgjc;
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.line_team)
    TextView lineTeam;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.more_tv_team)
    TextView moreTvTeam;
    Unbinder unbinder;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.more_tv_weather)
    TextView moreTvWeather;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    /**
     * Set by every case of onViewClicked before the start check at its end.
     */
    private Intent intent = null;
    /*资源列表*/
    public List<ResourceCountEntity> resourceList = new ArrayList<>();

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        moreHead.setTitle("更多");
        moreHead.setMenuHidden(true);
        moreHead.setMenuTextDrawableLeft(R.mipmap.more_icon_manage_normal);
        moreHead.setBackHidden(false);
        // Tapping the header menu opens SettingActivity.
        moreHead.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View v) {
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
            }
        });

        // Masks the stored phone by keeping the first three characters, inserting four asterisks
        // and keeping everything from index 7 on, e.g. "12345678901" becomes "123****8901".
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("phone"))) {
            moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone")
                    .substring(7, SPUtils.getInstance().getString("phone").length()));
        }

        // The report row is hidden for these four APPIDs and shown for all others here; the 23939
        // block below can hide it again because visibility blocks run in order and a later one
        // overrides an earlier one for the same view.
        if (ProjectConfig.APPID.equals("99494") || ProjectConfig.APPID.equals("74495")
                || ProjectConfig.APPID.equals("27665") || ProjectConfig.APPID.equals("85383")) {
            llReport.setVisibility(View.GONE);
        } else if (ObjectUtils.isNotEmpty("http://emergency.example")) {
            llReport.setVisibility(View.VISIBLE);
            // These three APPIDs use alternate report and query icons; the same three also get the
            // map row further down.
            if ("93529".equals(ProjectConfig.APPID) || "34495".equals(ProjectConfig.APPID) || "97857".equals(ProjectConfig.APPID)) {
                ivReport.setImageResource(R.mipmap.more_report_new);
                ivQuery.setImageResource(R.mipmap.more_inquire_new);
            }
        }
        // The statistic row appears only when a statistics URL is configured; onViewClicked opens
        // that same URL.
        if (ObjectUtils.isNotEmpty(ProjectConfig.STATISTIC_ANALYSIS)) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }
        // Only APPID 23939 shows the lodging and traffic analysis rows, and it also hides the
        // report row whatever the branch above decided.
        if (ProjectConfig.APPID.equals("23939")) {
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);
        }

        // The cultural row starts visible only for these two APPIDs; the auth check below can
        // still hide it.
        if (ProjectConfig.APPID.equals("93641") || ProjectConfig.APPID.equals("82726")) {
            llCultural.setVisibility(View.VISIBLE);
        } else {
            llCultural.setVisibility(View.GONE);
        }
        // The Tibet overview row is shown only for APPID 68315.
        if (ProjectConfig.APPID.equals("68315")) {
            llXiz.setVisibility(View.VISIBLE);
        } else {
            llXiz.setVisibility(View.GONE);
        }

        //该项目没有团队接待
        if (ProjectConfig.APPID.equals("29397")) {
            moreLlTeam.setVisibility(View.GONE);
        }

        /**场馆监测**/
        if (ProjectConfig.APPID.equals("27665")) {
            // APPID 27665 swaps the team row and its divider for the venue monitoring row.
            morellCgjc.setVisibility(View.VISIBLE);
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        } else {
            morellCgjc.setVisibility(View.GONE);
            // For every other APPID the team row and divider are made visible here; the 85383
            // block and the auth checks that follow can still hide them.
            moreLlTeam.setVisibility(View.VISIBLE);
            lineTeam.setVisibility(View.VISIBLE);
        }

        //没有团队接待
        if (ProjectConfig.APPID.equals("85383")) {
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        }

        //没有天气
        if (ProjectConfig.APPID.equals("44166")) {
            // APPID 44166 has no weather row; the auth check can also remove it for other APPIDs.
            moreLlWeather.setVisibility(View.GONE);
        }
        if ("93529".equals(ProjectConfig.APPID) || "34495".equals(ProjectConfig.APPID) || "97857".equals(ProjectConfig.APPID)) {
            morellMap.setVisibility(View.VISIBLE);
        }

        // Runs after all APPID rules, so it can only hide rows left visible above. An empty auth
        // string skips filtering; otherwise each row stays only if the string contains its key as
        // a substring, e.g. "app_hotel,app_guide" keeps hotel and guide and hides scenic,
        // cultural, weather, travel, team and statistic.
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {
            if (!SPUtils.getInstance().getString("auth").contains("app_scenic")) {
                moreLlScenic.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_venue")) {
                llCultural.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_weather")) {
                moreLlWeather.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_hotel")) {
                moreLlHotel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_travel")) {
                moreLlTravel.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_guide")) {
                moreLlGuide.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_team")) {
                moreLlTeam.setVisibility(View.GONE);
            }
            if (!SPUtils.getInstance().getString("auth").contains("app_statis")) {
                moreLlStatistic.setVisibility(View.GONE);
            }
        }


        //设置数据
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Shows the region name stored under "area_selected"; it is re-read on every call, so
        // showing the fragment again picks up a changed selection.
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        // These three APPIDs fetch counts themselves; every other APPID reuses the list
        // IndexFragment already loaded.
        if (!"88666".equals(ProjectConfig.APPID) && !"44166".equals(ProjectConfig.APPID) && !"12946".equals(ProjectConfig.APPID)) {
            // Assigns the reference, so this fragment reads the same list object IndexFragment
            // holds and shows whatever it last loaded.
            resourceList = IndexFragment.resourceList;
            setNumberData();
        } else {
            getResourceData();
        }
    }

    /**
     * 设置各个模块数据
     */
    public void setNumberData() {
        // Resets the five counts first so that any type missing from the list shows "0" rather
        // than an old value; weather and team have no count and are not touched.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        if (ObjectUtils.isNotEmpty(resourceList) && resourceList.size() > 0) {
            // Matches each entry by its type string; entries with other types are ignored, and if
            // a type appears twice the later entry's total wins.
            for (ResourceCountEntity resourceCountEntity : resourceList) {
                if (resourceCountEntity.getType().equals("scenery")) {
                    moreTvScenic.setText("" + resourceCountEntity.getTotal());
                } else if (resourceCountEntity.getType().equals("hotel")) {
                    moreTvHotel.setText("" + resourceCountEntity.getTotal());
                } else if (resourceCountEntity.getType().equals("travel")) {
                    moreTvTravel.setText("" + resourceCountEntity.getTotal());
                } else if (resourceCountEntity.getType().equals("guide")) {
                    moreTvGuide.setText("" + resourceCountEntity.getTotal());
                } else if (resourceCountEntity.getType().equals("cultureVenues")) {
                    moreTvCultural.setText("" + resourceCountEntity.getTotal());
                }
            }
        }
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 获取资源数据
     */
    public void getResourceData() {
        // Requests counts for the region ID stored under "region", which differs from the display
        // name read in initData.
        String regionId = SPUtils.getInstance().getString("region");
        // The request runs on the IO scheduler and the result arrives on the main thread, so
        // onSuccess can update the views directly.
        RetrofitHelper.getApiService().getResourceCount(regionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> result) {
                if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getDatas()) && result.getDatas().size() > 0) {
                    // Rebuilds the list keeping only totals above zero. For datas [hotel 5, guide
                    // 0] the list becomes [hotel 5], and setNumberData then shows hotel "5" while
                    // guide keeps the "0" from its reset.
                    resourceList.clear();
                    for (ResourceCountEntity resourceCountEntity:result.getDatas()) {
                        if (resourceCountEntity.getTotal() > 0){
                            resourceList.add(resourceCountEntity);
                        }
                    }
                    setNumberData();
                } else {
                    // A non-zero code or an empty result zeroes all five counts without changing
                    // resourceList.
                    moreTvScenic.setText("0");
                    moreTvHotel.setText("0");
                    moreTvTravel.setText("0");
                    moreTvGuide.setText("0");
                    moreTvCultural.setText("0");
                }
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs the hidden flag and IndexFragment's shared list each time visibility changes.
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        // Refreshes the region and counts each time the fragment becomes visible, so they follow
        // changes made on other screens.
        if (!hidden) {
            initData();
        }
    }

    @OnClick({R.id.iv_report, R.id.iv_query, R.id.more_ll_team, R.id.more_ll_weather, R.id.more_ll_travel, R.id.more_ll_scenic,
            R.id.more_ll_hotel, R.id.more_ll_guide, R.id.more_ll_cgjc, R.id.more_ll_cultural, R.id.more_ll_traffic, R.id.more_ll_statistic,
            R.id.more_ll_map, R.id.more_ll_zhusu, R.id.ll_xiz})
    public void onViewClicked(View view) {
        // Each case only builds the Intent; the shared start call after the switch launches it.
        switch (view.getId()) {
            case R.id.ll_xiz:
                // Appends the stored region ID to the query string as it is, so the page receives
                // the same region used for the count request.
                String url = "http://region.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&region=" + SPUtils.getInstance().getString("region");
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title", "云瞰西藏");
                break;
            case R.id.more_ll_zhusu://酒店住宿
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // Lodging and traffic analysis open fixed web pages; only APPID 23939 shows these
                // two rows.
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                intent.putExtra("title", "住宿数据分析");
                break;
            case R.id.more_ll_traffic://道路交通
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
                intent.putExtra("title", "交通数据分析");
                break;
            case R.id.more_ll_cgjc://场馆监测
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/preview.html?pid=1642705094136954880&sid=1643792122329038848&pageId=1643792122383564800");
                intent.putExtra("title", "场馆监测");
                break;
            case R.id.more_ll_map://电子地图
                intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            case R.id.more_ll_weather://天气
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.more_ll_scenic://景区
                intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_hotel://酒店
                intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_statistic://统计分析
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // Opens the configured statistics URL, the same value that decided the row's
                // visibility in initView.
                intent.putExtra("url", ProjectConfig.STATISTIC_ANALYSIS);
                intent.putExtra("title", "统计分析");
                break;
            // Opens WSTeamActivity for APPID 94483 and TeamActivity for every other APPID.
            case R.id.more_ll_team://团队接待
                // Picks one of two team pages by APPID.
                if ("94483".equals(ProjectConfig.APPID)) {
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_cultural://文博场馆
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_travel://旅行
                intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.more_ll_guide://导游
                intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.iv_report://上报
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                // Report and query open two fixed emergency event pages in the web activity.
                intent.putExtra("url", "http://emergency.example/emer/event.html");
                intent.putExtra("title", "应急事件上报");
                break;
            case R.id.iv_query://查询
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url","http://emergency.example/emer/event_query.html");
                intent.putExtra("title","应急事件查询");
                break;
        }
        /*跳转*/
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }

    }

}
