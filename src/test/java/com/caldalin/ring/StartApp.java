/*
 * Command-line entry that runs the nested Run class through JUnitCore, so app start-up can be
 * watched outside the normal test run. Run prepares TestSupport's server and SIM, builds the
 * launcher activity and waits for it to start the next screen. It then lets that screen settle and
 * prints the newest toast and the visible texts. When the screen holds a TabHost, it does the same
 * for the current tab.
 */
package com.caldalin.ring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The README's start command ({@code mvn -q test-compile exec:java}): starts the replacement
 * server, launches the app from the launcher activity its manifest names under Robolectric with a
 * China Mobile SIM, lets start-up run, and prints the toast last shown and the visible texts of the
 * screen reached. Unpaid (as always outside tests), start-up takes about a minute: the SDK tries
 * to order the product 30 times, 2 s apart.
 */
public class StartApp {

    public static void main(String[] args) {
        // Going through JUnitCore lets RobolectricTestRunner set up the Android environment before
        // start runs.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 only when the run passed, so a script can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the app under Robolectric; not one of the tests (surefire leaves nested classes out). */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        private static void settle(long millis) {
            // Runs for real wall-clock time: each turn advances the main looper's clock by 100 ms,
            // then sleeps 100 ms so other threads can progress, so settle(3000) makes about 30
            // turns.
            for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early instead of being rethrown.
                    return;
                }
            }
        }

        private static Activity open(Intent intent) throws ClassNotFoundException {
            // The intent must name an explicit component; its class is loaded by name and must be
            // an Activity, or asSubclass throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its start-up code
            // has run before open returns.
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        private static void printTexts(View view) {
            // Only shown TextViews with text are printed, buttons included because they extend
            // TextView; the tree is walked depth first in child order.
            if (view instanceof TextView && view.isShown()) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() > 0) {
                    System.out.println("  " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        /**
         * Static, so a toast already printed for the main screen is not printed again for the tab.
         */
        private static int toastsSeen = 0;

        private static void show(Activity screen) {
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("Screen " + screen.getClass().getName() + ":");
            printTexts(screen.getWindow().getDecorView());
        }

        @Test
        public void start() throws Exception {
            TestSupport.server();
            TestSupport.chinaMobileSim();
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            System.out.println("Started " + screen.getClass().getName() + "; start-up running (unpaid: about a minute)...");
            Intent next;
            // Polls every 200 ms, for up to two minutes, for the launcher to start another
            // activity; if none starts, the launcher itself is the screen shown.
            long end = System.currentTimeMillis() + 120000;
            while ((next = shadowOf(screen).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                settle(200);
            }
            if (next != null) {
                screen = open(next);
            }
            settle(3000);
            show(screen);
            TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
            if (tabs != null) {
                // Robolectric's TabHost keeps the current tab's intent without starting it: start
                // it as the activity group would.
                Activity tab = open(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
                settle(3000);
                show(tab);
            }
        }
    }
}
