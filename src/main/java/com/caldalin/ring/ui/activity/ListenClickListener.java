/*
 * Starts online listening for one track: it shows progress, stops the current player, then asks
 * the activity to fetch and play the track by its music id.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class ListenClickListener implements android.view.View.OnClickListener {

    final MusicExpandableAdapter adapter;
    private final MusicInfo musicInfo;

    ListenClickListener(MusicExpandableAdapter mainexpandableadapter, MusicInfo musicinfo) {
        adapter = mainexpandableadapter;
        musicInfo = musicinfo;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showProgress();
        adapter.activity.player.stop();
        adapter.activity.listenOnline(musicInfo.getMusicId());
    }
}
