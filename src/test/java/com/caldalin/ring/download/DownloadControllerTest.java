/*
 * Drives DownloadController and DownloadTask against HeldOrigin servers that stop after half of a
 * ranged answer. Each test can inspect the .part file mid-download, then let the rest through or
 * drop the connection. Every test starts from Downloads.fresh() and collects reports by listening
 * on the Dispatcher for messages with what 2006, whose obj the tests match against their own task.
 * Outcomes are read from the download record's status, the files on disk, the binding container
 * and the shadow notification manager.
 */
package com.caldalin.ring.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;

import com.caldalin.ring.TestSupport;
import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download.Downloads.HeldOrigin;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    private final List<Object> failed = new ArrayList<>();
    /**
     * Collects the obj of each reported message; tests wait until their own DownloadTask appears
     * in this list.
     */
    private final MessageListener listener = (Message m) -> failed.add(m.obj);
    private DownloadController controller;

    @Before
    public void setUp() {
        controller = Downloads.fresh();
        Dispatcher.getInstance().addMessageListener(2006, listener);
    }

    @After
    public void tearDown() {
        // Dispatcher is a singleton, so the listener must be removed or it keeps collecting into a
        // finished test's list.
        Dispatcher.getInstance().removeMessageListener(2006, listener);
    }

    @Test
    public void aServerGoneMidDownloadMarksItFailedAndKeepsThePartFile() throws Exception {
        HeldOrigin origin = new HeldOrigin();
        String path = StoragePaths.musicDir + "微风轻语.mp3";
        DownloadTask task = Downloads.submit(origin.url(), path);
        File part = new File(path + ".part");
        // Exactly HALF (20000) bytes in the .part file means the origin has sent the first half of
        // the answer ranged from 0 and is now holding.
        TestSupport.waitFor(() -> part.length() == HeldOrigin.HALF);
        assertEquals(1, Downloads.record(origin.url()).status);
        // A second task for the same URL and path is refused while the first one is still running.
        assertFalse(controller.submitTask(new DownloadTask(path, "again", origin.url(), -1)));

        // Dropping closes the connection without the second half, as when a server goes away
        // mid-download.
        origin.letGo(true);
        TestSupport.waitFor(() -> failed.contains(task));
        assertEquals(3, Downloads.record(origin.url()).status);
        // The part file keeps its 20000 bytes and is not renamed to the final path.
        assertEquals(HeldOrigin.HALF, part.length());
        assertFalse(new File(path).exists());
        assertTrue(BindingContainer.getInstance().getBindings().isEmpty());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void twoDownloadsStartedTogetherShareOneProgressNotification() throws Exception {
        HeldOrigin first = new HeldOrigin();
        HeldOrigin second = new HeldOrigin();
        File one = new File(StoragePaths.musicDir + "微风轻语.mp3");
        File two = new File(StoragePaths.musicDir + "城市之光.mp3");
        Downloads.submit(first.url(), one.getPath());
        Downloads.submit(second.url(), two.getPath());
        TestSupport.waitFor(() -> new File(one + ".part").length() == HeldOrigin.HALF
                && new File(two + ".part").length() == HeldOrigin.HALF);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());

        Thread.sleep(600);
        first.letGo(false);
        second.letGo(false);
        TestSupport.waitFor(() -> one.length() == HeldOrigin.BYTES.length && two.length() == HeldOrigin.BYTES.length);
        assertTrue(failed.isEmpty());
    }

    @Test
    public void aResumeTheServerAnswersWholeIsSavedOnce() throws Exception {
        HeldOrigin origin = new HeldOrigin();
        // With ranges off, the origin ignores the Range header and sends all 40000 bytes with 200
        // OK. The half .part file already present must be replaced, not appended to, so the file
        // holds BYTES once rather than 60000 bytes.
        origin.ranges = false;
        File file = new File(StoragePaths.musicDir + "微风轻语.mp3");
        Files.write(new File(file + ".part").toPath(), Arrays.copyOf(HeldOrigin.BYTES, HeldOrigin.HALF));
        Downloads.submit(origin.url(), file.getPath());
        TestSupport.waitFor(() -> Downloads.record(origin.url()).status == 4);
        assertArrayEquals(HeldOrigin.BYTES, Files.readAllBytes(file.toPath()));
    }

    /** A task run on its own, with no listener, as the code allows. */
    @Test
    public void aTaskRunAloneCompletesAndACancelOfAnUnsizedOneIsNotSavedAsDone() throws Exception {
        HeldOrigin origin = new HeldOrigin();
        File file = new File(StoragePaths.musicDir + "微风轻语.mp3");
        // Run on a bare thread without the controller and with no download record inserted; the
        // task must still finish on its own.
        DownloadTask task = new DownloadTask(file.getPath(), file.getName(), origin.url(), -1);
        Thread run = new Thread(task);
        run.start();
        TestSupport.waitFor(() -> new File(file + ".part").length() == HeldOrigin.HALF);
        Thread.sleep(600);
        origin.letGo(false);
        run.join();
        assertArrayEquals(HeldOrigin.BYTES, Files.readAllBytes(file.toPath()));

        HeldOrigin unsized = new HeldOrigin();
        // The origin sends no Content-Length, so the total size is unknown to the client.
        unsized.lengths = false;
        File other = new File(StoragePaths.musicDir + "城市之光.mp3");
        DownloadTask canceled = new DownloadTask(other.getPath(), other.getName(), unsized.url(), -1);
        run = new Thread(canceled);
        run.start();
        TestSupport.waitFor(() -> new File(other + ".part").length() == HeldOrigin.HALF);
        canceled.cancel();
        // Releases the held answer so the origin's single serving thread is not left blocked on
        // it.
        unsized.letGo(false);
        run.join();
        // The canceled download is not moved to the final name; its 20000 bytes stay in the .part
        // file.
        assertFalse(other.exists());
        assertEquals(HeldOrigin.HALF, new File(other + ".part").length());
    }

    @Test
    public void aUrlTheServerRefusesMarksItFailed() {
        // The replacement server does not serve this path, so the very first request already
        // fails.
        String url = "http://127.0.0.1:" + TestSupport.server().port() + "/nothing/m3.mp3";
        String path = StoragePaths.musicDir + "微风轻语.mp3";
        DownloadTask task = Downloads.submit(url, path);
        TestSupport.waitFor(() -> failed.contains(task));
        assertEquals(3, Downloads.record(url).status);
        assertFalse(new File(path).exists());
        assertTrue(BindingContainer.getInstance().getBindings().isEmpty());
    }
}
