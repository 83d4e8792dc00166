/*
 * Drives the chart-list tab under Robolectric against the replacement server. chartsTab builds the
 * main screen with a SIM and a purchase in place, takes the intent of its current tab and starts
 * the chart list from it, as the tab group would. The first test holds the server so the list is
 * provably empty until the response is released, then checks the four rows and where two clicks
 * lead. The second points the platform property at a local port that refuses connections, expects
 * the load-failure toast, then checks that a blank search does nothing.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.http.bean.ChartItem;
import com.caldalin.ring.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartListActivityTest {

    /** The charts tab as MainActivity hosts it. */
    static ChartListActivity chartsTab() {
        TestSupport.chinaMobileSim();
        TestSupport.bought(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab host only keeps the content intent, so the activity is built from it by hand and
        // sees the same extras MainActivity put in it.
        Intent content = shadowOf(shadowOf(main.tabHost).getCurrentTabSpec()).getContentAsIntent();
        return Robolectric.buildActivity(ChartListActivity.class, content).setup().get();
    }

    @Test
    public void listsThePlatformChartsAndTheLocalPlayerAndOpensThem() {
        ReplacementServer server = TestSupport.server();
        // Holding before the activity exists keeps the load pending, so the list is still empty
        // when the handler's queue is checked; release lets it finish.
        server.hold();
        ChartListActivity charts = chartsTab();
        server.release();
        // The loaded charts reach the shown list on the UI thread, with the notice that it changed.
        TestSupport.waitFor(false, () -> charts.itemClickHandler.hasMessages(0));
        assertTrue(charts.items.isEmpty());
        // Four rows means the platform charts plus the local player entry, which is always last,
        // at index 3.
        TestSupport.waitFor(() -> charts.listAdapter.getCount() == 4);
        assertEquals("新歌榜", charts.items.get(0).name);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.local_music), charts.items.get(3).name);

        ((ListView) charts.findViewById(R.id.chart_list)).performItemClick(null, 0, 0);
        Intent chart = shadowOf(charts).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("c1", ((ChartItem) chart.getParcelableExtra(ChartActivity.EXTRA_CHART)).id);
        ((ListView) charts.findViewById(R.id.chart_list)).performItemClick(null, 3, 3);
        assertEquals("android.intent.action.MUSIC_PLAYER", shadowOf(charts).getNextStartedActivity().getAction());
    }

    @Test
    public void aPlatformErrorToastsAndAnEmptyKeywordStaysPut() {
        TestSupport.server();
        System.setProperty("omp.server", "http://127.0.0.1:1");
        ChartListActivity charts = chartsTab();
        TestSupport.waitFor(() -> ShadowToast.showedToast(charts.getString(R.string.load_info_fail)));

        // Spaces alone count as an empty keyword, so the only result is the reminder toast and no
        // started activity.
        charts.searchInput.setText("  ");
        charts.findViewById(R.id.search_btn).performClick();
        assertEquals(charts.getString(R.string.search_remind), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(charts).getNextStartedActivity());
    }
}
