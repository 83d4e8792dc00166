/*
 * Fixtures for the download tests. fresh() wipes the storage folders, gives the card free space,
 * installs a media store provider and rebuilds the download singletons. submit() inserts a
 * download record and then hands the task to the controller, and record() reads that record back
 * by URL. HeldOrigin is a loopback HTTP server answering one connection at a time, whose ranged
 * answers stop at half until the test calls letGo.
 */
package com.caldalin.ring.download;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.caldalin.ring.RingApp;
import com.caldalin.ring.database.DownloadDao;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.StoragePaths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Set-up shared by the download tests: the device's storage and media store, and a held origin. */
public final class Downloads {

    private Downloads() {
    }

    /**
     * Empty music and tone folders with room on the card, a media store that knows the files the
     * app had scanned, and the download singletons made anew for this test's application (they
     * outlive a test otherwise).
     */
    public static DownloadController fresh() {
        for (Class<?> c : new Class<?>[] {DownloadController.class, DownloadDao.class, BindingContainer.class}) {
            // Clearing each static instance field makes the next getInstance build a new object
            // for this test's application, not reuse one bound to an earlier test's.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        for (String dir : new String[] {StoragePaths.musicDir, StoragePaths.toneDir}) {
            File[] files = new File(dir).listFiles();
            // listFiles returns null when the folder does not exist yet, which is treated as
            // empty.
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
        }
        // Registers 100000 total, free and available blocks for the external root, so free-space
        // checks on the card pass.
        ShadowStatFs.registerStats(StoragePaths.externalRoot, 100000, 100000, 100000);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return DownloadController.getInstance((RingApp) RuntimeEnvironment.getApplication());
    }

    /** Records a song download and submits it, as the download tasks do. */
    public static DownloadTask submit(String url, String path) {
        String name = new File(path).getName();
        // The record is inserted before the task is submitted so its status can be read back with
        // record(url) as the download proceeds. Its title is the file name without .mp3, e.g.
        // 微风轻语.mp3 gives 微风轻语.
        DownloadDao.getInstance((RingApp) RuntimeEnvironment.getApplication()).insert(new DownloadRecord(0L, "m6", 3,
                url, 0L, path, name, name.replace(".mp3", ""), -1L, 0L, "s3", "星河乐队", "600902000000000011", "11", 200, 0));
        DownloadTask task = new DownloadTask(path, name, url, -1);
        // The boolean returned by submitTask is ignored here; a test that needs it calls
        // submitTask itself.
        DownloadController.getInstance((RingApp) RuntimeEnvironment.getApplication()).submitTask(task);
        return task;
    }

    public static DownloadRecord record(String url) {
        return DownloadDao.getInstance((RingApp) RuntimeEnvironment.getApplication()).findByUrl(url);
    }

    /** The media store as setting a ringtone reads it: it knows each file the app asked to scan. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are built as id, path, file name, so the caller's projection is expected to
            // name three columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            int id = 0;
            // id counts every broadcast, not only scans, so a row's id is its broadcast's 1-based
            // position: a scan sent third gets id 3.
            for (Intent scan : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                id++;
                String path = scan.getData().getPath();
                // Only scan requests for the queried path, args[0], become rows; a path scanned
                // twice yields two rows.
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction()) && path.equals(args[0])) {
                    cursor.addRow(new Object[] {id, path, new File(path).getName()});
                }
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated without storing anything, so a ringtone update always
            // appears to succeed.
            return 1;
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
    }

    /**
     * An origin that serves BYTES with Range and holds each ranged answer after half of it, until
     * let go: on, or dropped as a server gone mid-download. Without ranges it answers each request
     * whole at once; without lengths it sends no Content-Length.
     */
    public static final class HeldOrigin {
        public static final byte[] BYTES = new byte[40000];
        public static final int HALF = BYTES.length / 2;

        private final ServerSocket server;
        /**
         * Starts with no permits, so a held answer blocks in acquire until letGo releases one;
         * each letGo frees exactly one held answer.
         */
        private final Semaphore letGo = new Semaphore(0);
        /**
         * Written by the test thread in letGo before the release and read by the serving thread
         * after acquire.
         */
        private volatile boolean drop;
        public volatile boolean ranges = true;
        public volatile boolean lengths = true;

        static {
            for (int i = 0; i < BYTES.length; i++) {
                // A varying pattern, so a missing, repeated or misplaced chunk changes the bytes
                // the tests compare.
                BYTES[i] = (byte) (i * 7);
            }
        }

        public HeldOrigin() throws IOException {
            server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::serve, "held-origin");
            // Daemon, so the serving thread, whose socket is never closed, does not keep the JVM
            // alive.
            t.setDaemon(true);
            t.start();
        }

        public String url() {
            return "http://127.0.0.1:" + server.getLocalPort() + "/song.mp3";
        }

        public void letGo(boolean dropIt) {
            drop = dropIt;
            letGo.release();
        }

        private void serve() {
            // Connections are answered one at a time. While an answer is held, another request to
            // the same origin waits in the backlog, so two concurrent downloads need two origins
            // for both to reach half.
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    answer(s);
                } catch (IOException | InterruptedException e) {
                    return;
                }
            }
        }

        private void answer(Socket s) throws IOException, InterruptedException {
            InputStream in = s.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                head.append((char) in.read());
            }
            // Only open-ended ranges of the form bytes=N- are recognised, in any letter case.
            Matcher range = Pattern.compile("(?i)range: bytes=(\\d+)-").matcher(head);
            boolean ranged = range.find() && ranges;
            int from = ranged ? Integer.parseInt(range.group(1)) : 0;
            int length = BYTES.length - from;
            // Ranged from 0: length 40000, first 20000 (HALF). Ranged from 20000: length 20000,
            // first 10000. Unranged: first is the whole length and nothing is held.
            int first = ranged ? length / 2 : length;
            OutputStream out = s.getOutputStream();
            out.write(((ranged ? "HTTP/1.1 206 Partial Content" : "HTTP/1.1 200 OK") + (lengths ? "\r\nContent-Length: "
                    + length : "") + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(BYTES, from, first);
            out.flush();
            // Only ranged answers hold. On a drop, returning closes the socket through serve's
            // try-with-resources, so the client sees the stream end early.
            if (first < length) {
                letGo.acquire();
                if (drop) {
                    return;
                }
                out.write(BYTES, from + first, length - first);
            }
            out.flush();
        }
    }
}
