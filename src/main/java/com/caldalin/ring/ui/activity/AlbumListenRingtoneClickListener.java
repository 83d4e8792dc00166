/*
 * Click handler for one album row's listen button. It shows progress, stops the activity's current
 * player, and hands the row's MusicInfo to listenRingtone.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class AlbumListenRingtoneClickListener implements android.view.View.OnClickListener {

    final MusicExpandableAdapter adapter;
    private final MusicInfo musicInfo;

    AlbumListenRingtoneClickListener(MusicExpandableAdapter mainexpandableadapter, MusicInfo musicinfo) {
        adapter = mainexpandableadapter;
        musicInfo = musicinfo;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showProgress();
        // Playback is stopped before listenRingtone starts for the captured song.
        adapter.activity.player.stop();
        adapter.activity.listenRingtone(musicInfo);
    }
}
