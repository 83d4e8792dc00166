package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackSetRingClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackSetRingClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Shows the loading dialog and stops playback before the request.
		activity.showLoadingDialog();
		activity.accountManager.stop();
		activity.listenRingtone(activity.track.musicId);
	}
}
