/*
 * Tests the more tab and the pages it opens: the masked phone, the region name, counts taken from
 * the shared resourceList, rows hidden by auth, rows and the header menu starting their
 * activities, and the web page activity reading its extras.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreTest extends AppTestBase {

    /** Child i of a header: 0 back, 1 title, 2 menu. */
    private static TextView head(Activity activity, int id, int i) {
        return (TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(i);
    }

    @Test
    public void showsAccountAndCountsAgainWhenShown() {
        sp().put("phone", "13812345678");
        sp().put("region", "510100");
        sp().put("area_selected", "成都市");
        TabMainActivity main = start(TabMainActivity.class);
        tap(main, 3, "more");
        // The phone keeps its first three and last four digits, so 13812345678 shows as
        // 138****5678.
        assertEquals("138****5678", text(main, R.id.more_tv_phone));
        assertEquals("成都市", text(main, R.id.more_tv_region));
        assertEquals("3", text(main, R.id.more_tv_scenic));

        // Changing the name and emptying the list after start, then switching away and back, must
        // show the new name and a 0 count. This proves the tab reads both again each time it is
        // shown.
        sp().put("area_selected", "拉萨市");
        IndexFragment.resourceList.clear();
        tap(main, 0, "index");
        tap(main, 3, "more");
        assertEquals("拉萨市", text(main, R.id.more_tv_region));
        assertEquals("0", text(main, R.id.more_tv_scenic));
    }

    @Test
    public void authHidesRows() {
        sp().put("auth", "app_scenic");
        TabMainActivity main = start(TabMainActivity.class);
        // With only app_scenic the tab bar is shorter, so the more tab sits at index 1, and rows
        // for resources not named in auth are gone.
        tap(main, 1, "more");
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_ll_scenic).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.more_ll_hotel).getVisibility());
    }

    @Test
    public void rowsAndMenuOpenTheirPages() {
        TabMainActivity main = start(TabMainActivity.class);
        tap(main, 3, "more");
        click(main.findViewById(R.id.more_ll_scenic));
        assertOpened(ScenicActivity.class);
        // Child 2 of the more header is the menu, and clicking it opens settings.
        click(head(main, R.id.more_head, 2));
        assertOpened(SettingActivity.class);

        TeamActivity team = start(TeamActivity.class);
        // TeamActivity adds no code, so this title can only come from the label through
        // HeadActivity.initView.
        assertEquals("团队接待", head(team, R.id.head, 1).getText());
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page.html").putExtra("title", "应急事件上报");
        BaseWebFileActivity web = Robolectric.buildActivity(BaseWebFileActivity.class, intent).setup().get();
        // The activity is built directly with the intent, so the WebView's last loaded url is
        // exactly the url extra.
        assertEquals("http://127.0.0.1/page.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals("应急事件上报", head(web, R.id.head, 1).getText());
    }
}
