/*
 * Tests the tone box screen: the first test opens monthly ringback through
 * RingbackManagerInterface and buys two tones so the box has something to list. Holding the server
 * while the activity starts proves the list stays empty until release, as in the chart test; then
 * a preview is started and stopped and the second tone is made the default. The second test,
 * without a purchase, expects the load to fail with a toast and a count of zero.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.server.ReplacementServer;
import com.cm.omp.fuction.RingbackManagerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCRBTActivityTest {

    /**
     * Polls until the latest toast equals the given string; earlier toasts are ignored.
     */
    private static void waitForToast(MyCRBTActivity activity, int resId) {
        String text = activity.getString(resId);
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theBoxListsItsTonesPreviewsOneAndSetsTheDefault() {
        ReplacementServer server = TestSupport.server();
        TestSupport.bought(true);
        // Every media source reports 30000 ms of audio and no preparation delay, so a preview can
        // start and keep playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // Opening monthly and buying m1 and m2 gives the box exactly two tones.
        RingbackManagerInterface.openRingbackByMonth(RuntimeEnvironment.getApplication());
        RingbackManagerInterface.buyRingback(RuntimeEnvironment.getApplication(), "m1");
        RingbackManagerInterface.buyRingback(RuntimeEnvironment.getApplication(), "m2");

        server.hold();
        MyCRBTActivity activity = Robolectric.buildActivity(MyCRBTActivity.class).setup().get();
        server.release();
        // The loaded tones reach the shown list on the UI thread, with the notice that it changed.
        TestSupport.waitFor(false, () -> activity.messageHandler.hasMessages(0));
        assertTrue(activity.crbtList.isEmpty());
        ListView list = (ListView) activity.findViewById(R.id.crbt_list);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(activity.getString(R.string.my_crbt_info, 2),
                ((TextView) activity.findViewById(R.id.des)).getText().toString());

        View stop = activity.findViewById(R.id.music_stop_btn);
        shadowOf(list).performItemClick(0);
        // A row click starts a preview, shown by the stop button appearing; stopping hides it
        // again.
        TestSupport.waitFor(() -> stop.getVisibility() == View.VISIBLE);
        stop.performClick();
        TestSupport.waitFor(() -> stop.getVisibility() == View.GONE);

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("雨后彩虹", ((TextView) row.findViewById(R.id.track_name)).getText().toString());
        // Row 1 is the tone with crbtId t2, which the default request must carry.
        row.findViewById(R.id.set_btn).performClick();
        waitForToast(activity, R.string.set_default_crbt_ok);
        assertTrue(server.lastBody("/opServer/crbt/box/default").contains("<crbtId>t2</crbtId>"));
    }

    @Test
    public void aBoxThatFailsToLoadToastsAndCountsNone() {
        TestSupport.server();
        // Without a purchase the box fails to load, so the summary shows zero tones.
        TestSupport.bought(false);
        MyCRBTActivity activity = Robolectric.buildActivity(MyCRBTActivity.class).setup().get();
        waitForToast(activity, R.string.store_net_error);
        assertEquals(activity.getString(R.string.my_crbt_info, 0),
                ((TextView) activity.findViewById(R.id.des)).getText().toString());
    }
}
