package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.http.bean.TrackItem;
import com.cm.omp.fuction.data.MusicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aKeywordFromTheChartsTabListsSongsThatOpenTheTrackScreen() {
        TestSupport.server();
        ChartListActivity charts = ChartListActivityTest.chartsTab();
        charts.searchInput.setText("林小雨");
        charts.findViewById(R.id.search_btn).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(charts).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> search.resultAdapter.getCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.loading_view).getVisibility());

        ((ListView) search.findViewById(R.id.track_list)).performItemClick(null, 1, 1);
        Intent track = shadowOf(search).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        TrackItem item = track.getParcelableExtra("track");
        assertEquals("m2", item.musicId);
        assertEquals("雨后彩虹", item.songName);
        assertEquals("林小雨", item.singerName);

        // A new search replaces the shown results on the UI thread, with the notice that they changed.
        search.searchInput.setText("城市");
        search.findViewById(R.id.search_btn).performClick();
        TestSupport.waitFor(false, () -> search.searchHandler.hasMessages(0));
        assertEquals(3, search.results.size());
        TestSupport.waitFor(() -> search.resultAdapter.getCount() == 1);
        assertEquals("m6", ((MusicInfo) search.results.get(0)).getMusicId());
    }

    @Test
    public void anEmptyKeywordToastsAndAPlatformErrorToasts() {
        TestSupport.server();
        TestSupport.bought(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchInput.setText(" ");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.search_remind), ShadowToast.getTextOfLatestToast());

        System.setProperty("omp.server", "http://127.0.0.1:1");
        search.searchInput.setText("晴天");
        search.findViewById(R.id.search_btn).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(search.getString(R.string.store_net_error)));
        assertTrue(search.resultAdapter.isEmpty());
    }
}
