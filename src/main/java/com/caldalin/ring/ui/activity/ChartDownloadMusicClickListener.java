/*
 * Binds one chart row's download button to the chart activity. The listener keeps the adapter only
 * to reach chartActivity, and the MusicInfo is fixed when the row is bound.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class ChartDownloadMusicClickListener implements View.OnClickListener {

	ChartDownloadMusicClickListener(final ChartExpandableAdapter adapter, final MusicInfo music) {
        this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View v) {
        // Progress is shown first, then this row's track is handed to queryFullSongWays.
        this.adapter.chartActivity.showProgress();
        this.adapter.chartActivity.queryFullSongWays(music);
	}

    final ChartExpandableAdapter adapter;
	private final MusicInfo music;
}
