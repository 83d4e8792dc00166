/*
 * Click handler for listening to the full song on TrackActivity; it uses the activity's shared
 * accountManager, the one the stop handler uses, and takes track.musicId at tap time.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackListenMusicClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackListenMusicClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Shows the loading dialog and stops playback before the query starts.
		activity.showLoadingDialog();
		activity.accountManager.stop();
		activity.listenOnline(activity.track.musicId);
	}
	
}
