/*
 * Click handler for one chart row's listen button. It shows progress, ends any playback through
 * the activity's accountManager, and passes the row's MusicInfo to listenRingtone.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.cm.omp.fuction.data.MusicInfo;

class ChartListenRingtoneClickListener implements View.OnClickListener {

	ChartListenRingtoneClickListener(final ChartExpandableAdapter adapter, final MusicInfo music) {
        this.adapter = adapter;
		this.music = music;
	}

	@Override
	public void onClick(View v) {
        this.adapter.chartActivity.showProgress();
        // Playback is stopped before listenRingtone runs, the same as in the play action.
        this.adapter.chartActivity.accountManager.stop();
		this.adapter.chartActivity.listenRingtone(music);
	}

    final ChartExpandableAdapter adapter;
	private final MusicInfo music;
}
