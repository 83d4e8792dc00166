/*
 * Exercises PicDownloadManager's recorded picture paths and its failure reports, with the
 * replacement server as the picture source. Each manager gets a save folder and a callback that
 * collects saved local paths and failed URLs, which the tests poll with TestSupport.waitFor.
 */
package com.caldalin.ring.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.caldalin.ring.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicDownloadManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> failed = new ArrayList<>();
    private final List<String> saved = new ArrayList<>();

    private PicDownloadManager manager(String folder) {
        PicDownloadManager manager = new PicDownloadManager(context, true);
        manager.setSaveDir(folder);
        manager.setCallback(new PicDownloadListener() {
            @Override
            public void onSuccess(String url, String localPath) {
                saved.add(localPath);
            }

            @Override
            public void onFailed(String url) {
                failed.add(url);
            }
        });
        return manager;
    }

    @Test
    public void recordingTheSameBareNameAgainKeepsThePicture() throws Exception {
        File pooled = new File(PicDownloadManager.picPoolDir, "p.png");
        pooled.getParentFile().mkdirs();
        pooled.createNewFile();
        File cached = new File(context.getCacheDir(), "p.png");
        cached.createNewFile();
        // The pool path and the cache path are each recorded twice with the same URL and bare
        // name. The second round must leave both files in place, and the lookup must still give
        // the pool file.
        for (int i = 0; i < 2; i++) {
            PicDownloadManager.saveLocalPath(context, "http://pics/p.png", "p.png", null);
            PicDownloadManager.saveCachePath(context, "http://pics/p.png", "p.png", null);
        }
        assertTrue(pooled.exists());
        assertTrue(cached.exists());
        assertEquals(pooled.getPath(), PicDownloadManager.getLocalPath(context, "http://pics/p.png"));
    }

    @Test
    public void aRecordedPictureThatIsGoneOrOneThatCannotBeSavedIsReportedFailed() {
        String base = "http://127.0.0.1:" + TestSupport.server().port();
        String gone = base + "/pic/gone.png";
        // A local path is recorded for a file that does not exist, so the request must end in a
        // failure report rather than a picture.
        PicDownloadManager.saveLocalPath(context, gone, StoragePaths.pictureDir + "gone.png", null);
        manager(StoragePaths.pictureDir).requestBitmap(gone, 0, 0);
        TestSupport.waitFor(() -> failed.contains(gone));

        String picture = base + "/pic/unsaved.png";
        // The save folder is a subfolder that is never created, so the fetched picture cannot be
        // written. The result is a failure, no recorded path and no success callback.
        manager(new File(StoragePaths.pictureDir, "missing").getPath()).requestBitmap(picture, 0, 0);
        TestSupport.waitFor(() -> failed.contains(picture));
        assertNull(PicDownloadManager.getLocalPath(context, picture));
        assertTrue(saved.isEmpty());
    }
}
