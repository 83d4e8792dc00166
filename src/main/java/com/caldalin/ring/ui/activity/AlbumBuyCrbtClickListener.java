/*
 * Click handler bound to one song row of the album list. It hands that row's MusicInfo to the
 * activity's ringback price query.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class AlbumBuyCrbtClickListener implements android.view.View.OnClickListener {

    /**
     * The adapter is held only to reach its activity.
     */
    final MusicExpandableAdapter adapter;
    private final MusicInfo musicInfo;

    AlbumBuyCrbtClickListener(MusicExpandableAdapter mainexpandableadapter, MusicInfo musicinfo) {
        adapter = mainexpandableadapter;
        musicInfo = musicinfo;
    }

    @Override
    public void onClick(View view) {
        // Progress is shown before queryRingbackPrice is called with the MusicInfo captured when the
        // row was bound.
        adapter.activity.showProgress();
        adapter.activity.queryRingbackPrice(musicInfo);
    }
}
