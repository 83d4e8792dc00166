package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.cm.omp.fuction.RingbackManagerInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenCRBTActivityTest {

    private OpenCRBTActivity activity;

    /** Opens the screen as the more tab does. */
    @Before
    public void setUp() {
        TestSupport.server();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.ll_open_crbt).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        activity = Robolectric.buildActivity(OpenCRBTActivity.class, intent).setup().get();
    }

    private void openAndWaitFor(int resId) {
        String text = activity.getString(resId);
        activity.findViewById(R.id.open_btn).performClick();
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderRefusedBeforeTheServiceOpensGoesThroughAfter() {
        TestSupport.bought(true);
        assertEquals("301001", RingbackManagerInterface.buyRingback(activity, "m1").getCode());
        openAndWaitFor(R.string.open_crbt_ok);
        assertEquals("000000", RingbackManagerInterface.buyRingback(activity, "m1").getCode());
    }

    @Test
    public void aRefusedOpeningToastsTheFailure() {
        TestSupport.bought(false);
        openAndWaitFor(R.string.open_crbt_fail);
    }
}
