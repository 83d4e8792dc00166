/*
 * Plays a chart track online. It shows progress, calls accountManager.stop() on the ChartActivity,
 * then starts online listening by the MusicInfo's music id.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class ChartPlayClickListener implements View.OnClickListener {

	ChartPlayClickListener(final ChartExpandableAdapter adapter, final MusicInfo music) {
        this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View v) {
        this.adapter.chartActivity.showProgress();
        this.adapter.chartActivity.accountManager.stop();
		this.adapter.chartActivity.listenOnline(music.getMusicId());
	}

    final ChartExpandableAdapter adapter;
	private final MusicInfo music;
}
