/*
 * Click handler for one chart row's buy button. It holds the adapter and the row's MusicInfo and
 * passes that track to chartActivity's ringback price query.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class ChartBuyCrbtClickListener implements View.OnClickListener {

	ChartBuyCrbtClickListener(final ChartExpandableAdapter adapter, final MusicInfo music) {
        this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View v) {
        // Progress is shown first so it is up while queryRingbackPrice handles this row's track.
        this.adapter.chartActivity.showProgress();
		 this.adapter.chartActivity.queryRingbackPrice(music);
	}

    final ChartExpandableAdapter adapter;
	private final MusicInfo music;
}
