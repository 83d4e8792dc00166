package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.bought(false);
    }

    @After
    public void tearDown() {
        TestSupport.bought(false);
    }

    private static StartActivity launch() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static void waitForMain(StartActivity start) {
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    private static String failure() {
        return RuntimeEnvironment.getApplication().getString(R.string.cmcc_sdk_init_fail);
    }

    @Test
    public void unpaidProductIsOrderedInVainThenFailureToastAndMainScreen() throws Exception {
        TestSupport.chinaMobileSim();
        StartActivity start = launch();
        // InitCmOmpInterface.sub: 30 refused orders, 2 s apart.
        Thread.sleep(60000);
        waitForMain(start);
        assertEquals(failure(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boughtProductOpensMainScreenWithoutToast() {
        TestSupport.chinaMobileSim();
        TestSupport.bought(true);
        waitForMain(launch());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void noSimOrAnotherOperatorToastsAndOpensMainScreen() {
        waitForMain(launch());
        assertEquals(failure(), ShadowToast.getTextOfLatestToast());

        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSubscriberId("460011234567890");
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        waitForMain(launch());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
