package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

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
        // On success message 0 carries the albums, which the handler appends on the UI thread;
        // otherwise message 1 is sent.
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            activity.refreshHandler.obtainMessage(0, codemessageobject.getObject()).sendToTarget();
            return;
        } else {
            activity.refreshHandler.sendEmptyMessage(1);
            return;
        }
    }
}
