/*
 * Exercises the download flow end to end under Robolectric: each test starts with the server, a
 * purchase and fresh download state. download drives a track screen and its ChoiceDialog exactly
 * as a user would and blocks until the file is finished and no binding is left, so later steps see
 * a settled state. Other tests submit straight to Downloads from a HeldOrigin, whose stream stops
 * partway, to catch the download mid-transfer for pause, resume and delete. DownloadActivity is
 * then built over whatever is on disk and in the records, and its rows and dialogs are clicked;
 * confirm presses the positive button and drains the main looper so the result of the click is
 * visible to the asserts.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.download.Downloads;
import com.caldalin.ring.download.Downloads.HeldOrigin;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.http.bean.TrackItem;
import com.caldalin.ring.ui.view.ChoiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.bought(true);
        Downloads.fresh();
    }

    /** Downloads a song or ringtone from the track screen, as the user does, until it's done. */
    private static File download(String musicId, String name, boolean song, boolean setNow) {
        TrackItem item = new TrackItem();
        item.musicId = musicId;
        item.songName = name;
        item.singerName = "陈浩然";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class).putExtra("track", item);
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        track.findViewById(song ? R.id.download_music : R.id.download_ringtone).performClick();
        // The dialog appears only after the track screen's own work, so polling on its type avoids
        // grabbing an earlier dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceDialog);
        Dialog ways = ShadowDialog.getLatestDialog();
        ((CheckBox) ways.findViewById(R.id.setnow)).setChecked(setNow);
        shadowOf((ListView) ways.findViewById(R.id.biz_list)).performItemClick(0);
        File file = new File(song ? StoragePaths.musicDir + name + ".mp3"
                : StoragePaths.toneDir + name + track.getString(R.string.ringtone_suffix) + ".mp3");
        // Both conditions are needed: the file can exist while the download is still bound and
        // finishing.
        TestSupport.waitFor(() -> file.exists() && BindingContainer.getInstance().getBindings().isEmpty());
        return file;
    }

    private static DownloadActivity downloads() {
        return Robolectric.buildActivity(DownloadActivity.class).setup().get();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted, such as deletions and list refreshes,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String ringtone() {
        // Reads the system ringtone setting; tests compare only its prefix, since the media id at
        // its end depends on insertion.
        return Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.RINGTONE);
    }

    @Test
    public void aSongAndARingtoneDownloadFromTheServerIntoTheirFoldersAndPlay() {
        File song = download("m5", "追梦人", true, false);
        File tone = download("m5", "追梦人", false, false);
        // Same musicId m5 gives different lengths per kind: 400 * 417 = 166,800 bytes for the song
        // and 80 * 417 = 33,360 for the ringtone.
        assertEquals(400 * 417, song.length());
        assertEquals(80 * 417, tone.length());
        // The finished song must be announced to the media scanner with its own file URI.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(scan ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction()) && Uri.fromFile(song).equals(scan.getData())));

        DownloadActivity downloads = downloads();
        // Both downloads of m5 show as separate rows in the downloaded list.
        assertEquals(2, downloads.downloadedItems.size());
        View row = downloads.downloadedAdapter.getView(0, null, null);
        assertEquals("追梦人", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("陈浩然", ((TextView) row.findViewById(R.id.artist_name)).getText().toString());
        // Clicking a finished row plays its file through an ACTION_VIEW intent on the file's URI.
        row.performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(song), play.getData());
    }

    @Test
    public void aPausedDownloadResumesFromItsPartFile() throws Exception {
        HeldOrigin origin = new HeldOrigin();
        String path = StoragePaths.musicDir + "城市之光.mp3";
        Downloads.submit(origin.url(), path);
        File part = new File(path + ".part");
        // The origin stops after HALF bytes, so the part file settling at that length means the
        // download is mid-transfer.
        TestSupport.waitFor(() -> part.length() == HeldOrigin.HALF);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A running download keeps exactly one notification up.
        assertEquals(1, shadowOf(nm).size());

        DownloadActivity downloads = downloads();
        // The downloading rows are read only after this button is clicked.
        downloads.findViewById(R.id.center_left_btn).performClick();
        View row = downloads.downloadingAdapter.getView(0, null, null);
        View pause = row.findViewById(R.id.pauseBtn);
        View resume = row.findViewById(R.id.goBtn);
        assertEquals(View.VISIBLE, pause.getVisibility());
        pause.performClick();
        origin.letGo(false);
        // After pause the record's status is 3, the pause button gives way to resume and the
        // notification is removed.
        assertEquals(3, Downloads.record(origin.url()).status);
        assertEquals(View.VISIBLE, resume.getVisibility());
        assertEquals(0, shadowOf(nm).size());

        resume.performClick();
        // Resuming appends to the part file rather than restarting: with HALF at 1000 the length
        // goes 1000 to 1500, never back to 0.
        TestSupport.waitFor(() -> part.length() == HeldOrigin.HALF + HeldOrigin.HALF / 2);
        origin.letGo(false);
        TestSupport.waitFor(() -> downloads.downloadedItems.size() == 1);
        // The finished file matching HeldOrigin.BYTES in full proves the resumed bytes landed at
        // the right offset.
        assertArrayEquals(HeldOrigin.BYTES, Files.readAllBytes(new File(path).toPath()));
        assertTrue(downloads.downloadingItems.isEmpty());
    }

    @Test
    public void deletingRemovesTheRowTheRecordAndTheFile() throws Exception {
        // One finished ringtone and one held download give each list exactly one row to delete.
        File tone = download("m7", "夜空中的星", false, false);
        HeldOrigin origin = new HeldOrigin();
        String path = StoragePaths.musicDir + "held.mp3";
        Downloads.submit(origin.url(), path);
        File part = new File(path + ".part");
        TestSupport.waitFor(() -> part.length() == HeldOrigin.HALF);

        DownloadActivity downloads = downloads();
        downloads.downloadedAdapter.getView(0, null, null).findViewById(R.id.delete).performClick();
        confirm();
        assertFalse(tone.exists());
        assertTrue(downloads.downloadedItems.isEmpty());

        downloads.findViewById(R.id.center_left_btn).performClick();
        downloads.downloadingAdapter.getView(0, null, null).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the file without its ".mp3" extension, here "held".
        assertEquals(downloads.getString(R.string.delete_music_info, "held"), shadowOf(dialog).getMessage().toString());
        confirm();
        origin.letGo(false);
        assertFalse(part.exists());
        assertTrue(downloads.downloadingItems.isEmpty());
        // Deleting a running download also drops its record and its binding, not just the part
        // file.
        assertNull(Downloads.record(origin.url()));
        assertTrue(BindingContainer.getInstance().getBindings().isEmpty());
    }

    @Test
    public void aRingtoneIsSetWhenDoneIfAskedAndFromTheDownloadedList() {
        download("m8", "月光下的你", false, true);
        // Two seconds of main-looper time let the posted set-ringtone work and its toast run
        // before the setting is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ringtone().startsWith("content://media/external/audio/media/"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ringtone_set, "月光下的你"
                + RuntimeEnvironment.getApplication().getString(R.string.ringtone_suffix)), ShadowToast.getTextOfLatestToast());

        // Clearing the setting first makes the second check prove the list's button set it, not
        // the earlier download.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.RINGTONE, null);
        DownloadActivity downloads = downloads();
        downloads.downloadedAdapter.getView(0, null, null).findViewById(R.id.set_ringtone).performClick();
        assertTrue(ringtone().startsWith("content://media/external/audio/media/"));
    }
}
