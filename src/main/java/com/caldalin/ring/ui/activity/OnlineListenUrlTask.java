/*
 * Runs in the background to fetch the online listening URL for one music id. On success it plays
 * the URL through activity.player and posts 2; otherwise it posts 3, which AlbumHandler shows as a
 * toast.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.OnlineListenerMusicInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

class OnlineListenUrlTask
        implements Runnable {

    final AlbumActivity activity;
    private final String musicId;

    OnlineListenUrlTask(AlbumActivity albumactivity, String s) {
        activity = albumactivity;
        musicId = s;
    }

    @Override
    public void run() {
        CodeMessageObject codemessageobject = OnlineListenerMusicInterface.getOnLineListenerSongUrl(activity, musicId);
        // Progress is dismissed before the result is checked, so it closes on both paths.
        activity.dismissProgress();
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            Song song = new Song();
            // The returned object is cast to String and stored as the Song's title; no other Song
            // field is set before play.
            song.title = (String) codemessageobject.getObject();
            activity.player.play(song);
            activity.handler.sendEmptyMessage(2);
            return;
        } else {
            activity.handler.sendEmptyMessage(3);
            return;
        }
    }
}
