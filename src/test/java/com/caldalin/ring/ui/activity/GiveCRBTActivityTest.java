/*
 * Tests sending a song as a gift to another number, with the screen built for track m1 against the
 * replacement server. A number arrives either from the contacts picker, whose result is served by
 * the OneContact provider, or typed straight into the input; pressing send then posts to the
 * platform, and the outcome shows only as a toast. Success is checked through the request body the
 * server saw, and a blank number must never reach the server at all.
 */
package com.caldalin.ring.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;

import com.caldalin.ring.R;
import com.caldalin.ring.TestSupport;
import com.caldalin.ring.http.bean.TrackItem;
import com.caldalin.ring.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiveCRBTActivityTest {

    /** The phone's contacts: one contact, _id 7, with one number. */
    public static class OneContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] { Contacts._ID, Phone.NUMBER });
            c.addRow(new Object[] { "7", "13800138000" });
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ReplacementServer server;
    private GiveCRBTActivity activity;

    /**
     * Each test gets a fresh server, a purchase and a screen whose "track" extra is song m1.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.bought(true);
        TrackItem track = new TrackItem();
        track.musicId = "m1";
        track.songName = "晴天的约定";
        activity = Robolectric.buildActivity(GiveCRBTActivity.class,
                new Intent().putExtra("track", track)).setup().get();
    }

    /**
     * Types the number and presses send, the same path a user takes.
     */
    private void send(String number) {
        ((EditText) activity.findViewById(R.id.mdn)).setText(number);
        activity.findViewById(R.id.send_btn).performClick();
    }

    /**
     * Compares only the latest toast, so a matching toast that was replaced before polling stops
     * does not count.
     */
    private void waitForToast(int resId) {
        String text = activity.getString(resId);
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNumberPickedFromContactsReceivesTheSong() {
        // Registering under the contacts authority routes the activity's resolver queries to
        // OneContact.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        activity.findViewById(R.id.phonebook_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns what a picker would: a contact URI ending in id 7, which the activity must
        // resolve to a number.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7)));
        EditText mdn = (EditText) activity.findViewById(R.id.mdn);
        assertEquals("13800138000", mdn.getText().toString());

        activity.findViewById(R.id.send_btn).performClick();
        waitForToast(R.string.give_crbt_ok);
        String body = server.lastBody("/opServer/crbt/present");
        // musicId and receivemdn are checked as one substring, so their order and adjacency in the
        // body matter.
        assertTrue(body, body.contains("<musicId>m1</musicId><receivemdn>13800138000</receivemdn>"));
    }

    @Test
    public void anEmptyNumberOnlyToasts() {
        send("");
        assertEquals(activity.getString(R.string.msg_invalid_phone), ShadowToast.getTextOfLatestToast());
        // A null last body proves the empty number was stopped before any request was sent.
        assertNull(server.lastBody("/opServer/crbt/present"));
    }

    @Test
    public void aNumberThePlatformRefusesToastsTheFailure() {
        // A short number still reaches the platform; the test expects it to be refused and the
        // failure toast shown.
        send("12345");
        waitForToast(R.string.give_crbt_fail);
    }
}
