package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.http.bean.TrackItem;
import com.caldalin.ring.server.ReplacementServer;
import com.caldalin.ring.ui.view.ChoiceDialog;
import com.cm.omp.fuction.RingbackManagerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {

    private static TrackActivity open(String musicId, String songName) {
        TrackItem track = new TrackItem();
        track.musicId = musicId;
        track.songName = songName;
        track.singerName = "陈浩然";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class).putExtra("track", track);
        return Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
    }

    @Test
    public void theTrackCanBeHeardBoughtGivenAndDownloaded() {
        ReplacementServer server = TestSupport.server();
        TestSupport.bought(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        RingbackManagerInterface.openRingbackByMonth(RuntimeEnvironment.getApplication());

        TrackActivity track = open("m4", "远方的家");
        assertEquals("远方的家", ((TextView) track.findViewById(R.id.track_name)).getText().toString());
        View stop = track.findViewById(R.id.music_stop_btn);
        AlbumActivityTest.playAndStop(track.findViewById(R.id.listen_music), stop);
        AlbumActivityTest.playAndStop(track.findViewById(R.id.listen_ringtone), stop);

        track.findViewById(R.id.set_crbt).performClick();
        AlbumActivityTest.confirm();
        AlbumActivityTest.waitForToast(track, R.string.buy_crbt_info_ok);
        assertTrue(server.lastBody("/opServer/crbt/order").contains("<musicId>m4</musicId>"));

        track.findViewById(R.id.download_ringtone).performClick();
        AlbumActivityTest.chooseFirstWay();
        AlbumActivityTest.waitForToast(track, R.string.download_ringtone_ok);
        assertTrue(server.lastBody("/opServer/ring/downlink").contains("<musicId>m4</musicId>"));

        track.findViewById(R.id.download_music).performClick();
        AlbumActivityTest.chooseFirstWay();
        AlbumActivityTest.waitForToast(track, R.string.download_music_ok);
        assertTrue(server.lastBody("/opServer/song/downlink").contains("<musicId>m4</musicId>"));
        // The downloads run on past their toasts: let them end within this test.
        TestSupport.waitFor(() -> BindingContainer.getInstance().getBindings().isEmpty());

        track.findViewById(R.id.give_crbt).performClick();
        Intent give = shadowOf(track).getNextStartedActivity();
        assertEquals(GiveCRBTActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("m4", ((TrackItem) give.getParcelableExtra("track")).musicId);
    }

    @Test
    public void buyingBeforeTheCrbtServiceIsOpenOffersToOpenIt() {
        TestSupport.server();
        TestSupport.bought(true);
        TrackActivity track = open("m1", "晴天的约定");
        track.findViewById(R.id.set_crbt).performClick();
        AlbumActivityTest.confirm();
        AlbumActivityTest.confirm();
        Intent next = shadowOf(track).getNextStartedActivity();
        assertEquals(OpenCRBTActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void platformErrorsToastAndOfferNoChoice() {
        TestSupport.server();
        TestSupport.bought(true);
        TrackActivity track = open("m1", "晴天的约定");
        track.findViewById(R.id.download_music).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertNotNull(track.alarmOptions);

        TestSupport.bought(false);
        track.findViewById(R.id.download_music).performClick();
        AlbumActivityTest.waitForToast(track, R.string.get_music_info_fail);
        assertNull(track.alarmOptions);
        track.findViewById(R.id.listen_music).performClick();
        AlbumActivityTest.waitForToast(track, R.string.play_music_fail);
    }
}
