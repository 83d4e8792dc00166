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
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Set-up shared by the download tests: the device's storage and media store, and a held origin. */
public final class Downloads {

    private Downloads() {
    }

    /**
     * Empty music and tone folders with room on the card, the media store, and the download
     * singletons made anew for this test's application (they outlive a test otherwise).
     */
    public static DownloadController fresh() {
        for (Class<?> c : new Class<?>[] {DownloadController.class, DownloadDao.class, BindingContainer.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        for (String dir : new String[] {StoragePaths.musicDir, StoragePaths.toneDir}) {
            File[] files = new File(dir).listFiles();
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
        }
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        ShadowStatFs.registerStats(StoragePaths.externalRoot, 100000, 100000, 100000);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return DownloadController.getInstance((RingApp) RuntimeEnvironment.getApplication());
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
            MatrixCursor cursor = new MatrixCursor(projection);
            int id = 0;
            for (Intent scan : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                id++;
                String path = scan.getData().getPath();
                if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction()) && selection.contains("'" + path + "'")) {
                    cursor.addRow(new Object[] {id, path, new File(path).getName()});
                }
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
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
     * An origin that serves BYTES with Range and holds its first answer from byte 0 after half of
     * it, until let go: on, or dropped as a server gone mid-download.
     */
    public static final class HeldOrigin {
        public static final byte[] BYTES = new byte[40000];
        public static final int HALF = BYTES.length / 2;

        private final ServerSocket server;
        private final CountDownLatch letGo = new CountDownLatch(1);
        private volatile boolean drop;
        private boolean held;

        static {
            for (int i = 0; i < BYTES.length; i++) {
                BYTES[i] = (byte) (i * 7);
            }
        }

        public HeldOrigin() throws IOException {
            server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
            Thread t = new Thread(this::serve, "held-origin");
            t.setDaemon(true);
            t.start();
        }

        public String url() {
            return "http://127.0.0.1:" + server.getLocalPort() + "/song.mp3";
        }

        public void letGo(boolean dropIt) {
            drop = dropIt;
            letGo.countDown();
        }

        private void serve() {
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
            Matcher m = Pattern.compile("(?i)range: bytes=(\\d+)-").matcher(head);
            int from = m.find() ? Integer.parseInt(m.group(1)) : 0;
            int length = BYTES.length - from;
            OutputStream out = s.getOutputStream();
            out.write(((m.find(0) ? "HTTP/1.1 206 Partial Content" : "HTTP/1.1 200 OK") + "\r\nContent-Length: "
                    + length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            int first = length;
            if (m.find(0) && from == 0 && !held) {
                held = true;
                first = HALF;
            }
            out.write(BYTES, from, first);
            out.flush();
            if (first < length) {
                letGo.await();
                if (drop) {
                    return;
                }
                out.write(BYTES, from + first, length - first);
            }
            out.flush();
        }
    }
}
