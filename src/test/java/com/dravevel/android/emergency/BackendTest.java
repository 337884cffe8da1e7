/*
 * Tests the screens that talk to Backend: login refusal and success, and the resource counts
 * fetched by the index tab and again by the more tab for other regions. The assertions depend on
 * the fixed data Backend serves, such as 13900001111 mapping to key-lasa and region 540100.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.*;

import android.widget.EditText;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.more.MoreFragment;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class BackendTest extends AppTestBase {

    private static LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        click(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void loginRefusedSendsNothingOrShowsTheMessage() throws Exception {
        MockWebServer server = Backend.start();
        // Comparing the request count before and after proves that an empty password is refused
        // locally, without any call.
        int requests = server.getRequestCount();
        login("13812345678", "");
        assertEquals(requests, server.getRequestCount());
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

        // This time both fields are filled, so the request is sent; the server's refusal message
        // is toasted and appKey is not stored.
        login("13812345678", "wrong");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", sp().getString("appKey"));
    }

    @Test
    public void loginStoresTheAccountAndOpensMain() {
        LoginActivity login = login("13900001111", "abc123");
        assertEquals("key-lasa", sp().getString("appKey"));
        assertEquals("13900001111", sp().getString("phone"));
        assertEquals("app_scenic,app_weather,app_monitor", sp().getString("auth"));
        assertEquals("540100", sp().getString("region"));
        assertEquals("拉萨市", sp().getString("area_selected"));
        assertEquals("key-lasa", HttpApiService.REQUESTMAP.get("appKey"));
        assertOpened(TabMainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void indexFillsResourceListAndMoreCountsByRegion() {
        sp().put("region", "510100");
        TabMainActivity main = start(TabMainActivity.class);
        // Starting the main screen builds the index tab, whose request for region 510100 fills the
        // shared list in the order the server returns it.
        assertEquals("[scenery=3, hotel=2, travel=1, cultureVenues=1, guide=0]", IndexFragment.resourceList.toString());

        MoreFragment more = (MoreFragment) tap(main, 3, "more");
        // Changing the region and calling getResourceData directly fetches again without showing
        // the tab again; idle delivers the main-thread result before the asserts.
        sp().put("region", "540100");
        more.getResourceData();
        idle();
        assertEquals("[scenery=1, guide=1]", more.resourceList.toString());
        assertEquals("1", text(main, R.id.more_tv_guide));

        // A region Backend has no data for gives zero counts, and the tab shows them as 0.
        sp().put("region", "999999");
        more.getResourceData();
        idle();
        assertEquals("0", text(main, R.id.more_tv_scenic));
    }
}
