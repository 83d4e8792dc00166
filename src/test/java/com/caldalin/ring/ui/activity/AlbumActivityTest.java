/*
 * Walks through an album: from an artist's album list into AlbumActivity, then playing, buying as
 * CRBT, downloading and giving its songs against the replacement server. It checks toasts,
 * dialogs, started activities and the request bodies the server received. The static helpers wait
 * on shadow dialogs and toasts, act on them and idle the looper. openFirstAlbumOf also checks that
 * loaded data reaches each list only through the activity's handler.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.http.bean.ArtistItem;
import com.caldalin.ring.http.bean.TrackItem;
import com.caldalin.ring.server.ReplacementServer;
import com.caldalin.ring.ui.view.ChoiceDialog;
import com.cm.omp.fuction.RingbackManagerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Compares only the latest toast, so a later toast with other text makes the wait run out.
     */
    static void waitForToast(Activity activity, int resId) {
        String text = activity.getString(resId);
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the price or open-CRBT dialog (the loading dialog has no buttons) and confirms it. */
    static void confirm() {
        TestSupport.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // A visible positive button tells the price or open-CRBT dialog apart from the loading
            // dialog, which is also an AlertDialog.
            return d != null && d.isShowing() && d.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the charging-way choice and picks its first way. */
    static void chooseFirstWay() {
        TestSupport.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof ChoiceDialog && d.isShowing();
        });
        ListView ways = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.biz_list);
        shadowOf(ways).performItemClick(0);
    }

    static void playAndStop(View play, View stop) {
        play.performClick();
        TestSupport.waitFor(() -> stop.getVisibility() == View.VISIBLE);
        stop.performClick();
        TestSupport.waitFor(() -> stop.getVisibility() == View.GONE);
    }

    private static AlbumActivity openFirstAlbumOf(ReplacementServer server, String singerId) {
        ArtistItem artist = new ArtistItem();
        artist.id = singerId;
        artist.name = "林小雨";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("artist", artist);
        // Holding the server keeps the album request from answering until setup has finished, so
        // the empty list can be seen first.
        server.hold();
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        server.release();
        // The loaded albums reach the shown list on the UI thread, with the notice that it changed.
        TestSupport.waitFor(false, () -> albums.refreshHandler.hasMessages(0));
        assertTrue(albums.albums.isEmpty());
        ListView rows = (ListView) albums.findViewById(R.id.album_list);
        // Idling now delivers the message, and the adapter shows both albums.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("夏日微风", ((TextView) second.findViewById(R.id.album_name)).getText().toString());
        shadowOf(rows).performItemClick(0);
        Intent open = shadowOf(albums).getNextStartedActivity();
        // Same hold and release as above, for the album's song request.
        server.hold();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        server.release();
        TestSupport.waitFor(false, () -> album.handler.hasMessages(0));
        assertTrue(album.groups.isEmpty());
        TestSupport.waitFor(() -> album.groups.size() == 2);
        return album;
    }

    @Test
    public void anAlbumListsItsSongsAndEachSongCanBeHeardBoughtGivenAndDownloaded() {
        ReplacementServer server = TestSupport.server();
        TestSupport.bought(true);
        // Every media source reports 30000 ms and no preparation delay, so playback starts and the
        // stop button shows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The CRBT service is opened first, so buying goes through with a single price
        // confirmation.
        RingbackManagerInterface.openRingbackByMonth(RuntimeEnvironment.getApplication());

        AlbumActivity album = openFirstAlbumOf(server, "s1");
        assertEquals("雨天的歌", ((TextView) album.findViewById(R.id.title_text_id)).getText().toString());
        // Group 1 and its child row are the album's second song, musicId m2, as the request-body
        // checks expect.
        View group = album.adapter.getGroupView(1, false, null, album.listView);
        View child = album.adapter.getChildView(1, 0, true, null, album.listView);
        assertEquals("雨后彩虹", ((TextView) group.findViewById(R.id.track_name)).getText().toString());
        View stop = album.findViewById(R.id.music_stop_btn);

        playAndStop(child.findViewById(R.id.listen_music), stop);
        playAndStop(child.findViewById(R.id.listen_ringtone), stop);

        group.findViewById(R.id.buy_crbt).performClick();
        confirm();
        waitForToast(album, R.string.buy_crbt_info_ok);
        // The order request the server last received names the same song.
        assertTrue(server.lastBody("/opServer/crbt/order").contains("<musicId>m2</musicId>"));

        child.findViewById(R.id.download_music).performClick();
        chooseFirstWay();
        waitForToast(album, R.string.download_music_ok);
        assertTrue(server.lastBody("/opServer/song/downlink").contains("<musicId>m2</musicId>"));

        child.findViewById(R.id.download_ringtone).performClick();
        chooseFirstWay();
        waitForToast(album, R.string.download_ringtone_ok);
        assertTrue(server.lastBody("/opServer/ring/downlink").contains("<musicId>m2</musicId>"));
        // The downloads run on past their toasts: let them end within this test.
        TestSupport.waitFor(() -> BindingContainer.getInstance().getBindings().isEmpty());

        child.findViewById(R.id.give_crbt).performClick();
        // Giving opens GiveCRBTActivity directly, with the track as a parcelable extra.
        Intent give = shadowOf(album).getNextStartedActivity();
        assertEquals(GiveCRBTActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("m2", ((TrackItem) give.getParcelableExtra("track")).musicId);
    }

    @Test
    public void buyingBeforeTheCrbtServiceIsOpenOffersToOpenIt() {
        ReplacementServer server = TestSupport.server();
        TestSupport.bought(true);
        AlbumActivity album = openFirstAlbumOf(server, "s1");
        album.adapter.getGroupView(0, false, null, album.listView).findViewById(R.id.buy_crbt).performClick();
        // The first confirm accepts the price; the second accepts the offer to open the CRBT
        // service, which starts OpenCRBTActivity.
        confirm();
        confirm();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(OpenCRBTActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void platformErrorsToastAndLeaveNoStaleChoices() {
        ReplacementServer server = TestSupport.server();
        TestSupport.bought(true);
        AlbumActivity album = openFirstAlbumOf(server, "s1");
        View child = album.adapter.getChildView(0, 0, true, null, album.listView);
        child.findViewById(R.id.download_music).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        // Dismissing without a choice must keep the loaded track options for the next click.
        ShadowDialog.getLatestDialog().dismiss();
        assertNotNull(album.trackOptions);

        // With the product unpaid, the platform query fails: the error toast shows and the options
        // are cleared rather than left stale.
        TestSupport.bought(false);
        child.findViewById(R.id.download_music).performClick();
        waitForToast(album, R.string.get_music_info_fail);
        assertNull(album.trackOptions);

        ArtistItem artist = new ArtistItem();
        artist.id = "s1";
        artist.name = "林小雨";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("artist", artist);
        // No hold this time. With the product still unpaid, the album list load fails, shows its
        // toast and finishes the activity.
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
        waitForToast(albums, R.string.load_info_fail);
        assertTrue(albums.isFinishing());
    }
}
