/*
 * Click handler for TrackActivity's full-song download action; it reads track.musicId at tap time,
 * so it follows whichever track the activity holds then.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackDownloadMusicClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackDownloadMusicClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Shows the loading dialog, then requests the current track by its musicId.
		activity.showLoadingDialog();
		activity.queryFullSongWays(activity.track.musicId);
	}
	
}
