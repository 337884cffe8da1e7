/*
 * Tests the start-up path and the main screen. The splash chooses login or main by the stored
 * appKey, and the tab bar is built from the auth string with each fragment tagged by its own tab.
 * It also covers the double back to exit, permission result logging, and the update check with and
 * without install leave. Timed steps are driven by advancing the main looper clock rather than by
 * waiting.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.*;
import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.more.MoreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stub.Backend;

public class StartTest extends AppTestBase {

    private static void waitSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void splashWithoutAppKeyOpensLogin() {
        // A splash destroyed before its delay must start nothing afterwards, which nextStarted
        // returning null after the wait shows.
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        waitSplash();
        assertNull(nextStarted());
        SplashActivity splash = start(SplashActivity.class);
        // The splash stays open until the delay passes; after it, login is started and the splash
        // finishes.
        assertFalse(splash.isFinishing());
        waitSplash();
        assertOpened(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAppKeyOpensMainAndStoresRegion() {
        // A stored appKey makes the splash put it into REQUESTMAP and open main. The region
        // request made with that key then stores 540100.
        sp().put("appKey", "key-lasa");
        start(SplashActivity.class);
        waitSplash();
        assertOpened(TabMainActivity.class);
        assertEquals("key-lasa", HttpApiService.REQUESTMAP.get("appKey"));
        assertEquals("540100", sp().getString("region"));
    }

    @Test
    public void allTabsWithoutAuth() {
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        TabMainActivity main = controller.get();
        // With no auth string stored, all four tabs are shown.
        assertEquals(4, main.tabMainBar.getChildCount());
        MoreFragment more = (MoreFragment) tap(main, 3, "more");
        assertTrue(more.isVisible());
        // Showing another tab hides the previous fragment instead of removing it, so the same
        // MoreFragment instance now reports hidden.
        assertTrue(tap(main, 1, "video").isVisible());
        assertTrue(more.isHidden());

        // After recreation, restored fragments must not stack up: only one is visible once more is
        // tapped.
        main = controller.recreate().get();
        tap(main, 3, "more");
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).count());
    }

    @Test
    public void authSubsetTagsEachFragmentByItsOwnTab() {
        sp().put("auth", "app_monitor");
        TabMainActivity main = start(TabMainActivity.class);
        // app_monitor leaves three tabs. The fragment under tag more is reached through the third
        // tab, so tags follow the tab rather than a fixed position.
        assertEquals(3, main.tabMainBar.getChildCount());
        assertTrue(tap(main, 2, "more") instanceof MoreFragment);
    }

    @Test
    public void backTwiceExits() {
        TabMainActivity main = start(TabMainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts; a second one right after it finishes the activity.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(msg));
    }

    private static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, CAMERA, READ_CALENDAR, CALL_PHONE, ACCESS_COARSE_LOCATION);
    }

    @Test
    public void permissionsAreAskedForAndTheResultLogged() {
        // With every permission granted the request succeeds at once and the success message is
        // logged.
        grantAll();
        start(TabMainActivity.class);
        assertTrue(logged("获取权限成功"));

        // Denying the camera makes the activity ask again. Feeding a denied result into
        // onRequestPermissionsResult then logs the failure message.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        TabMainActivity main = start(TabMainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(logged("获取权限失败"));
    }

    @Test
    public void installLeaveThenUpdateDialog() {
        grantAll();
        TabMainActivity main = start(TabMainActivity.class);
        // Without install leave, the main screen opens the unknown-sources settings for request
        // 1001 and shows no dialog yet.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals(1001, settings.requestCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A RESULT_OK reply runs the check; after idle delivers the version answer, the update
        // dialog is showing.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() {
        // With install leave already granted the check runs straight away at start, and Backend's
        // newest version prompts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        start(TabMainActivity.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.reset();
        List<Backend.Version> versions = Backend.data.versions;
        // Keeping only the first Backend version leaves none newer than the build, so no dialog
        // appears. The finally restores the shared list for later tests even if start throws.
        Backend.data.versions = versions.subList(0, 1);
        try {
            start(TabMainActivity.class);
        } finally {
            Backend.data.versions = versions;
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
