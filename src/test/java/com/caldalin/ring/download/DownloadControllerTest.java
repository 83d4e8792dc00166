package com.caldalin.ring.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;

import com.caldalin.ring.RingApp;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.database.DownloadDao;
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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    private final List<Object> failed = new ArrayList<>();
    private final MessageListener listener = (Message m) -> failed.add(m.obj);
    private DownloadController controller;

    @Before
    public void setUp() {
        controller = Downloads.fresh();
        Dispatcher.getInstance().addMessageListener(2006, listener);
    }

    @After
    public void tearDown() {
        Dispatcher.getInstance().removeMessageListener(2006, listener);
    }

    /** Records and submits a song download as the download tasks do. */
    private DownloadTask submit(String url, String path) {
        DownloadDao.getInstance((RingApp) RuntimeEnvironment.getApplication()).insert(new DownloadRecord(0L, "m3", 3,
                url, 0L, path, new File(path).getName(), "微风轻语", -1L, 0L, "s1", "林小雨", "600902000000000011", "11", 200, 0));
        DownloadTask task = new DownloadTask(path, new File(path).getName(), url, -1);
        assertTrue(controller.submitTask(task));
        return task;
    }

    @Test
    public void aServerGoneMidDownloadMarksItFailedAndKeepsThePartFile() throws Exception {
        HeldOrigin origin = new HeldOrigin();
        String path = StoragePaths.musicDir + "微风轻语.mp3";
        DownloadTask task = submit(origin.url(), path);
        File part = new File(path + ".part");
        TestSupport.waitFor(() -> part.length() == HeldOrigin.HALF);
        assertEquals(1, Downloads.record(origin.url()).status);
        assertFalse(controller.submitTask(new DownloadTask(path, "again", origin.url(), -1)));

        origin.letGo(true);
        TestSupport.waitFor(() -> failed.contains(task));
        assertEquals(3, Downloads.record(origin.url()).status);
        assertEquals(HeldOrigin.HALF, part.length());
        assertFalse(new File(path).exists());
        assertTrue(BindingContainer.getInstance().getBindings().isEmpty());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void aUrlTheServerRefusesMarksItFailed() {
        String url = "http://127.0.0.1:" + TestSupport.server().port() + "/nothing/m3.mp3";
        String path = StoragePaths.musicDir + "微风轻语.mp3";
        DownloadTask task = submit(url, path);
        TestSupport.waitFor(() -> failed.contains(task));
        assertEquals(3, Downloads.record(url).status);
        assertFalse(new File(path).exists());
        assertTrue(BindingContainer.getInstance().getBindings().isEmpty());
    }
}
