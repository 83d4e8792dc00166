/*
 * Runnable that asks the platform for a ringback preview URL for one song and reports the result
 * to the album activity's handler as message 6 or 7. The progress indicator is dismissed as soon
 * as the call returns, before either message is sent.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;

class AlbumRingbackTestUrlTask
        implements Runnable {

    final AlbumActivity activity;
    private final MusicInfo musicInfo;

    AlbumRingbackTestUrlTask(AlbumActivity albumactivity, MusicInfo musicinfo) {
        activity = albumactivity;
        musicInfo = musicinfo;
    }

    @Override
    public void run() {
        // A null result, or any code other than channelCode, counts as failure.
        CodeMessageObject codemessageobject = RingbackManagerInterface.getRingbackMusicTestUrl(activity, musicInfo.getMusicId());
        activity.dismissProgress();
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            // Must be stored before message 6 is sent, because the handler reads selectedItem with
            // currentTrack when it runs.
            activity.selectedItem = codemessageobject.getObject();
            activity.handler.sendEmptyMessage(6);
            return;
        } else {
            // Message 7 only shows a toast.
            activity.handler.sendEmptyMessage(7);
            return;
        }
    }
}
