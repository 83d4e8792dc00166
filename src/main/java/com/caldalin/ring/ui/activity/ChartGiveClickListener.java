/*
 * Opens GiveCRBTActivity for one chart track. On click, the bound MusicInfo is converted to a
 * TrackItem and passed as the "track" extra, launched from the adapter's ChartActivity.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.http.bean.TrackItem;

class ChartGiveClickListener implements View.OnClickListener {

	ChartGiveClickListener(final ChartExpandableAdapter adapter, final MusicInfo music) {
        this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View v) {
        // The conversion happens at click time, so it uses the MusicInfo captured when the row was
        // bound.
        TrackItem track = TrackItem.fromMusicInfo(this.music);
        final Intent intent = new Intent(this.adapter.chartActivity, GiveCRBTActivity.class);
		intent.putExtra("track", track);
        this.adapter.chartActivity.startActivity(intent);
	}

    final ChartExpandableAdapter adapter;
	private final MusicInfo music;
}
