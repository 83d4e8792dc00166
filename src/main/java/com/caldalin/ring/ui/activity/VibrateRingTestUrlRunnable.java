/*
 * Fetches a vibrate-ring preview for one music item on a worker thread and plays it with
 * AlbumActivity's player. The progress indicator is dismissed once the call returns. Success
 * requires a non-null result whose code equals StoragePaths.channelCode. Failure posts message 11.
 * Success starts playback, then posts message 10.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

class VibrateRingTestUrlRunnable implements Runnable {
    
    final AlbumActivity activity;
    private final MusicInfo music;

    VibrateRingTestUrlRunnable(AlbumActivity activity, MusicInfo music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void run() {
        CodeMessageObject result =
                VibrateRingManagerInterface.getVibreateRingTestUrl(activity, music.getMusicId());
        activity.dismissProgress();
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.handler.sendEmptyMessage(11);
        } else {
            Song song = new Song();
            // The result object must be a single String here, unlike the array returned by the
            // ringback preview call. It goes into the Song's title field, which play receives.
            song.title = (String) result.getObject();
            activity.player.play(song);
            activity.handler.sendEmptyMessage(10);
        }
    }
    
}
