/*
 * Runs in the background to ask FullSongManagerInterface for the download ways of one track. It
 * stores the returned list in activity.trackOptions and signals the handler, with 16 to show the
 * options or 17 to show a failure toast.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

class DownloadWayQueryTask
        implements Runnable {

    final AlbumActivity activity;
    private final MusicInfo musicInfo;

    DownloadWayQueryTask(AlbumActivity albumactivity, MusicInfo musicinfo) {
        activity = albumactivity;
        musicInfo = musicinfo;
    }

    @Override
    public void run() {
        CodeMessageObject codemessageobject = FullSongManagerInterface.queryFullSongDownloadWay(activity, musicInfo.getMusicId());
        // Progress is dismissed before the result is checked, so it closes on both the success and
        // the failure path.
        activity.dismissProgress();
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            activity.trackOptions = (ArrayList) codemessageobject.getObject();
            activity.handler.sendEmptyMessage(16);
            return;
        } else {
            // Cleared on failure so that a list from an earlier query is not left in trackOptions.
            activity.trackOptions = null;
            activity.handler.sendEmptyMessage(17);
            return;
        }
    }
}
