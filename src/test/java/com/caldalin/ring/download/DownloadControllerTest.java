package com.caldalin.ring.download;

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

    @Test
    public void aServerGoneMidDownloadMarksItFailedAndKeepsThePartFile() throws Exception {
        HeldOrigin origin = new HeldOrigin();
        String path = StoragePaths.musicDir + "微风轻语.mp3";
        DownloadTask task = Downloads.submit(origin.url(), path);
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
        DownloadTask task = Downloads.submit(url, path);
        TestSupport.waitFor(() -> failed.contains(task));
        assertEquals(3, Downloads.record(url).status);
        assertFalse(new File(path).exists());
        assertTrue(BindingContainer.getInstance().getBindings().isEmpty());
    }
}
