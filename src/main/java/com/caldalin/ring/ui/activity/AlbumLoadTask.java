package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

/**
 * Loads page "1" of up to "30" albums for one singer, off the UI thread.
 */
class AlbumLoadTask implements Runnable {
    final AlbumListActivity activity;
    private final String singerId;

    AlbumLoadTask(AlbumListActivity albumlistactivity, String s) {
        super();
        activity = albumlistactivity;
        singerId = s;
    }

    @Override
    public void run() {
        CodeMessageObject codemessageobject = MusicQueryInterface.getAlbumInfoBySingerId(activity, singerId, "1", "30");
        // Success only when the result is non-null and its code equals StoragePaths.channelCode.
        // On success the albums are appended and message 0 is sent; otherwise message 1 is sent.
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            activity.albums.addAll((ArrayList) codemessageobject.getObject());
            activity.refreshHandler.sendEmptyMessage(0);
            return;
        } else {
            activity.refreshHandler.sendEmptyMessage(1);
            return;
        }
    }
}
