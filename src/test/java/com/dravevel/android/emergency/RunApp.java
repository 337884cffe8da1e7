/*
 * Follows the app's chain of started activities from the splash screen, building each intent's
 * target in turn, so the last screen built is the one reported. Printing walks the view tree
 * depth-first and outputs each visible TextView's text, or its hint in brackets when the text is
 * empty.
 */
package com.dravevel.android.emergency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Not a test: the README's start command. Starts the app at SplashActivity and prints the screen it reaches. */
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity screen = start(SplashActivity.class);
        // Advancing the looper clock by 1500 ms lets the splash's delayed step run, as waitSplash
        // does in StartTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Each built screen may start another one; the loop ends when a screen starts nothing.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(page, next).setup().get();
            idle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible view skips its whole subtree, so hidden rows, tabs and their children print
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView prints its hint in brackets, so blank input fields still show what
            // they ask for.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
