/*
 * Click handler for one album row's ringtone download button. It holds the row's MusicInfo from
 * bind time and passes it to queryRingtoneWays on the adapter's activity.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class AlbumDownloadRingtoneClickListener implements android.view.View.OnClickListener {

    final MusicExpandableAdapter adapter;
    private final MusicInfo musicInfo;

    AlbumDownloadRingtoneClickListener(MusicExpandableAdapter mainexpandableadapter, MusicInfo musicinfo) {
        adapter = mainexpandableadapter;
        musicInfo = musicinfo;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.showProgress();
        // Progress is shown first. Playback is left running, unlike listen and buy.
        adapter.activity.queryRingtoneWays(musicInfo);
    }
}
