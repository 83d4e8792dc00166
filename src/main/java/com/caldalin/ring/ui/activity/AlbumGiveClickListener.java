/*
 * Click handler for one album row's give button. It opens GiveCRBTActivity for the row's song,
 * passing a TrackItem built from the row's MusicInfo. That TrackItem carries no image URL, because
 * fromMusicInfo leaves it unset.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.http.bean.TrackItem;

class AlbumGiveClickListener implements android.view.View.OnClickListener {

    final MusicExpandableAdapter adapter;
    private final MusicInfo musicInfo;

    AlbumGiveClickListener(MusicExpandableAdapter mainexpandableadapter, MusicInfo musicinfo) {
        adapter = mainexpandableadapter;
        musicInfo = musicinfo;
    }

    @Override
    public void onClick(View view) {
        // Converted to TrackItem to travel in the intent. The extra key "track" must match what
        // GiveCRBTActivity reads.
        TrackItem trackitem = TrackItem.fromMusicInfo(musicInfo);
        Intent intent = new Intent(adapter.activity, GiveCRBTActivity.class);
        intent.putExtra("track", trackitem);
        adapter.activity.startActivity(intent);
    }
}
