/*
 * Dialog button handler that shows progress and then calls buyRingback for the MusicInfo captured
 * at construction, not the activity's current selectedMusic.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.MusicInfo;

class ChartMusicConfirmListener implements DialogInterface.OnClickListener {
	final ChartActivity activity;
	private final MusicInfo musicInfo;

	ChartMusicConfirmListener(ChartActivity group, MusicInfo info) {
		activity = group;
		musicInfo = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress();
		activity.buyRingback(musicInfo);
	}
}
