/*
 * Robolectric base class for the app tests. Before each test it prepares the backend and scheduler
 * and empties the shared statics. It also offers helpers that start screens, drain the main
 * looper, read started intents and tap tabs. Results are posted through
 * AndroidSchedulers.mainThread, so tests call idle after anything that sends a request before they
 * assert.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.index.IndexFragment;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Backend;

/** Starts the backend stand-in, runs requests in place and gives each test a clean state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void cleanState() throws Exception {
        Backend.start();
        // Trampoline runs io work synchronously on the calling thread, so the network call
        // completes inside subscribe and only the main-thread delivery waits for idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppManager.getAppManager().AppExit(null, false);
        // These statics outlive a single test, so without clearing them an appKey or resource
        // counts from one test would reach the next.
        HttpApiService.REQUESTMAP.clear();
        IndexFragment.resourceList.clear();
    }

    static SPUtils sp() {
        return SPUtils.getInstance();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> activity) {
        T started = Robolectric.buildActivity(activity).setup().get();
        idle();
        return started;
    }

    /**
     * Returns and removes the next intent passed to startActivity, or null when none is left. As a
     * result, assertOpened throws a NullPointerException when nothing was started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpened(Class<? extends Activity> page) {
        assertEquals(page.getName(), nextStarted().getComponent().getClassName());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the click's own posts run, as ButterKnife ignores a click until they have. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps tab i of the main screen and gives the fragment added under tag. */
    static Fragment tap(TabMainActivity main, int i, String tag) {
        // i counts the visible tabs, which depend on the stored auth, so the same page can sit at
        // different indexes. For example, more is at 3 with no auth and at 2 with app_monitor.
        click(main.tabMainBar.getChildAt(i));
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
