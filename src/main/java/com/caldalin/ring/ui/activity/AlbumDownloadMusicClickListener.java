/*
 * Click handler for one album row's full-song download button. It keeps the MusicInfo captured
 * when the row was bound and passes it to queryFullSongWays on the adapter's activity.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class AlbumDownloadMusicClickListener implements android.view.View.OnClickListener {

    final MusicExpandableAdapter adapter;
    private final MusicInfo musicInfo;

    AlbumDownloadMusicClickListener(MusicExpandableAdapter mainexpandableadapter, MusicInfo musicinfo) {
        adapter = mainexpandableadapter;
        musicInfo = musicinfo;
    }

    @Override
    public void onClick(View view) {
        // Progress is shown, then queryFullSongWays is called. Unlike listen and buy, playback is
        // not stopped here.
        adapter.activity.showProgress();
        adapter.activity.queryFullSongWays(musicInfo);
    }
}
