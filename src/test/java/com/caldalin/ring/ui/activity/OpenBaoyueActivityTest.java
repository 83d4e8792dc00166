package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenBaoyueActivityTest {

    private static final String OPEN = "/opServer/song/open";

    private ReplacementServer server;
    private OpenBaoyueActivity activity;

    /** Opens the screen as the more tab does. */
    @Before
    public void setUp() {
        server = TestSupport.server();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.ll_open_music_baoyue).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();
        activity = Robolectric.buildActivity(OpenBaoyueActivity.class, intent).setup().get();
    }

    private void waitForToast(int resId) {
        String text = activity.getString(resId);
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachPlanSendsItsOwnCode() {
        TestSupport.bought(true);
        int[] plans = { R.id.ll_3, R.id.ll_5, R.id.ll_10 };
        int before = ShadowToast.shownToastCount();
        for (int i = 0; i < plans.length; i++) {
            // Waits for each answer on screen, so none arrives in the next test.
            int shown = before + i + 1;
            activity.findViewById(plans[i]).performClick();
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertEquals(activity.getString(R.string.open_music_ok), ShadowToast.getTextOfLatestToast());
            assertTrue(server.lastBody(OPEN).contains("<type>" + (i + 1) + "</type>"));
        }
    }

    @Test
    public void aRefusedOpeningToastsTheFailure() {
        TestSupport.bought(false);
        activity.findViewById(R.id.ll_5).performClick();
        waitForToast(R.string.open_music_fail);
    }
}
