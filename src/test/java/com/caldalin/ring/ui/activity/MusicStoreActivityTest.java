/*
 * Covers the music store screen: the first test waits for its asynchronous load, checks the chart,
 * track and artist galleries, and follows each click into the next screen, including the see-all
 * lists built from the intents they start. clickItem and row are shared helpers for clicking
 * gallery item 0 and for building a list row straight from its adapter. The second test points the
 * store property at a local port that refuses connections and expects a toast and a hidden spinner
 * instead of a hang.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.http.bean.ArtistItem;
import com.caldalin.ring.http.bean.ChartItem;
import com.caldalin.ring.http.bean.TrackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicStoreActivityTest {

    /**
     * Clicks position 0, asserts which activity class the click started, and returns the intent so
     * the caller can read its extras.
     */
    private static Intent clickItem(MusicStoreActivity store, int galleryId, Class<?> opens) {
        Gallery gallery = (Gallery) store.findViewById(galleryId);
        gallery.performItemClick(null, 0, 0);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds the view without a recycled view, so each call gives a fresh row to read.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theStoreShowsItsGalleriesWithPicturesAndOpensEachScreen() {
        TestSupport.server();
        MusicStoreActivity store = Robolectric.buildActivity(MusicStoreActivity.class).setup().get();
        // Tracks filling in marks the end of loading; the counts 3, 6 and 4 are then checked at
        // once.
        TestSupport.waitFor(() -> !store.tracks.isEmpty());
        assertEquals(View.GONE, store.findViewById(R.id.loading_view).getVisibility());
        assertEquals(3, store.charts.size());
        assertEquals(6, store.tracks.size());
        assertEquals(4, store.artists.size());

        Gallery tracks = (Gallery) store.findViewById(R.id.track_gallery);
        View track = tracks.getAdapter().getView(1, null, tracks);
        assertEquals("远方的家", ((TextView) track.findViewById(R.id.track_name)).getText().toString());
        assertEquals("陈浩然", ((TextView) track.findViewById(R.id.artist_name)).getText().toString());
        Gallery artists = (Gallery) store.findViewById(R.id.artist_gallery);
        // Images arrive after the text, so this polls until the first artist's image holds a
        // bitmap.
        TestSupport.waitFor(() -> ((ImageView) artists.getAdapter().getView(0, null, artists)
                .findViewById(R.id.artist_image)).getDrawable() instanceof BitmapDrawable);

        ChartItem chart = clickItem(store, R.id.chart_gallery, ChartActivity.class)
                .getParcelableExtra(ChartActivity.EXTRA_CHART);
        assertEquals("c1", chart.id);
        TrackItem song = clickItem(store, R.id.track_gallery, TrackActivity.class).getParcelableExtra("track");
        assertEquals("m1", song.musicId);
        ArtistItem singer = clickItem(store, R.id.artist_gallery, AlbumListActivity.class).getParcelableExtra("artist");
        assertEquals("林小雨", singer.name);

        store.findViewById(R.id.see_all_artist_text).performClick();
        Intent allArtists = shadowOf(store).getNextStartedActivity();
        ArtistListActivity artistList = Robolectric.buildActivity(ArtistListActivity.class, allArtists).setup().get();
        ListView artistRows = (ListView) artistList.findViewById(R.id.artist_list);
        assertEquals(4, artistRows.getAdapter().getCount());
        assertEquals("星河乐队", ((TextView) row(artistRows, 2).findViewById(R.id.artist_name)).getText().toString());
        assertEquals("城市摇滚乐队。", ((TextView) row(artistRows, 2).findViewById(R.id.description)).getText().toString());
        // Row 2 of 4 is the artist with id s3, passed on as the "artist" extra.
        shadowOf(artistRows).performItemClick(2);
        ArtistItem band = shadowOf(artistList).getNextStartedActivity().getParcelableExtra("artist");
        assertEquals("s3", band.id);

        store.findViewById(R.id.see_all_music_text).performClick();
        Intent allTracks = shadowOf(store).getNextStartedActivity();
        TrackListActivity trackList = Robolectric.buildActivity(TrackListActivity.class, allTracks).setup().get();
        ListView trackRows = (ListView) trackList.findViewById(R.id.track_list);
        assertEquals(6, trackRows.getAdapter().getCount());
        assertEquals("城市之光", ((TextView) row(trackRows, 2).findViewById(R.id.track_name)).getText().toString());
        // Position 5 is the last of the 6 tracks, carrying musicId m10.
        shadowOf(trackRows).performItemClick(5);
        TrackItem last = shadowOf(trackList).getNextStartedActivity().getParcelableExtra("track");
        assertEquals("m10", last.musicId);
    }

    @Test
    public void aStoreServerThatDoesNotAnswerShowsTheFailureNotASpinner() {
        TestSupport.server();
        System.setProperty("store.server", "http://127.0.0.1:1");
        // The finally block runs TestSupport.server() again whether or not the assertions pass.
        try {
            MusicStoreActivity store = Robolectric.buildActivity(MusicStoreActivity.class).setup().get();
            String error = store.getString(R.string.store_net_error);
            TestSupport.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            // After a failure the loading view is hidden, not left spinning, and no tracks are
            // shown.
            assertEquals(View.GONE, store.findViewById(R.id.loading_view).getVisibility());
            assertTrue(store.tracks.isEmpty());
        } finally {
            TestSupport.server();
        }
    }
}
