package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

class AlbumMusicLoadTask
        implements Runnable {

    final AlbumActivity activity;
    private final String albumId;

    AlbumMusicLoadTask(AlbumActivity albumactivity, String s) {
        activity = albumactivity;
        albumId = s;
    }

    @Override
    public void run() {
        // Arguments "1" and "30" are passed as given. The handler appends the results to
        // activity.groups on the UI thread rather than replacing it, so a second run adds to the
        // entries already listed.
        CodeMessageObject codemessageobject = MusicQueryInterface.getMusicInfoByAlbum(activity, albumId, "1", "30");
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            activity.handler.obtainMessage(0, codemessageobject.getObject()).sendToTarget();
            return;
        } else {
            // Message 1 makes AlbumHandler show a toast and finish the activity.
            activity.handler.sendEmptyMessage(1);
            return;
        }
    }
}
