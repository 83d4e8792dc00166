/*
 * Robolectric test of application start-up. After RingApp.onCreate has run for the current
 * application, the music, tone and picture folders from StoragePaths must exist. A ringing call
 * state and a media-mounted broadcast must then reach the Dispatcher as two messages, in that
 * order.
 */
package com.caldalin.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.system.SystemController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingAppTest {

    @Test
    public void appStartMakesFoldersAndPassesCallAndMediaEventsToDispatcher() throws Exception {
        // SystemController is a process-wide singleton and Robolectric keeps static state from one
        // test to the next: when an earlier test's app made it, drop it and start this app again.
        RingApp app = (RingApp) RuntimeEnvironment.getApplication();
        // Private static fields read by reflection: instance holds the singleton, and context
        // holds the application it was made with.
        Field instance = SystemController.class.getDeclaredField("instance");
        Field context = SystemController.class.getDeclaredField("context");
        instance.setAccessible(true);
        context.setAccessible(true);
        // If the singleton belongs to another test's application, clearing it lets onCreate build
        // a new one for this app; when it already belongs to this app, onCreate is not run a
        // second time.
        if (context.get(instance.get(null)) != app) {
            instance.set(null, null);
            app.onCreate();
        }

        assertTrue(new File(StoragePaths.musicDir).isDirectory());
        assertTrue(new File(StoragePaths.toneDir).isDirectory());
        assertTrue(new File(StoragePaths.pictureDir).isDirectory());

        List<Integer> got = new ArrayList<>();
        Dispatcher.getInstance().addReceiver(3, msg -> got.add(msg.what));
        Dispatcher.getInstance().addReceiver(7, msg -> got.add(msg.what));
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The call-state change and the broadcast only queue work on the main looper; nothing
        // reaches the receivers until idle runs below.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one message per receiver, call first and media second; any repeat or a different
        // order fails.
        assertEquals(Arrays.asList(3, 7), got);
    }
}
