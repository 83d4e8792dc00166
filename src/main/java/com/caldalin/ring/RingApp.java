/*
 * At process start, creates the music, picture and tone directories named by StoragePaths if they
 * are absent, then starts the SystemController singleton listening; the low-memory and terminate
 * callbacks only log around the default behaviour.
 */
package com.caldalin.ring;

import android.app.Application;

import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.system.SystemController;

import java.io.File;

public class RingApp extends Application {
    private static Logger logger = Logger.getLogger("RingApp");

    /**
     * 创建存储目录
     */
    private void createStorageDirs() {
        File musicDir = new File(StoragePaths.musicDir);
        if(!musicDir.exists()) {
            // mkdirs also creates any missing parent directories, so a nested path works on first
            // launch.
            musicDir.mkdirs();
        }

        File pictureDir = new File(StoragePaths.pictureDir);
        if(!pictureDir.exists()) {
            pictureDir.mkdirs();
        }

        File toneDir = new File(StoragePaths.toneDir);
        if(!toneDir.exists()) {
            toneDir.mkdirs();
        }
    }

    @Override
    public void onCreate() {
        logger.debug("onCreate() ---> Enter");
        super.onCreate();
        // Directories are created before the controller starts, so they already exist when its
        // listening begins.
        createStorageDirs();
        // Passes the Application context, which lives as long as the process.
        SystemController.getInstance(this).startListening();
        logger.debug("onCreate() ---> Exit");
    }

    @Override
    public void onLowMemory() {
        logger.debug("onLowMemory() ---> Enter");
        super.onLowMemory();
        logger.debug("onLowMemory() ---> Exit");
    }

    @Override
    public void onTerminate() {
        logger.debug("onTerminate() ---> Enter");
        // Android calls onTerminate only in emulated processes, not on real devices.
        super.onTerminate();
        logger.debug("onTerminate() ---> Exit");
    }
}
