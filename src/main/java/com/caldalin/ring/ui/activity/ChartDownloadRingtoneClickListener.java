/*
 * Binds one chart row's ringtone button to the chart activity. It keeps the adapter only to reach
 * chartActivity, and holds the row's MusicInfo as it was when the listener was made.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class ChartDownloadRingtoneClickListener implements View.OnClickListener {

	ChartDownloadRingtoneClickListener(final ChartExpandableAdapter adapter, final MusicInfo music) {
        this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View v) {
        this.adapter.chartActivity.showProgress();
		// Progress is shown first, then this row's track is handed to queryRingtoneWays.
		this.adapter.chartActivity.queryRingtoneWays(music);
	}

    final ChartExpandableAdapter adapter;
	private final MusicInfo music;
}
