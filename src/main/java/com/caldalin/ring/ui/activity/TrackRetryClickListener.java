package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackRetryClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackRetryClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Playback is stopped before the state view is hidden.
		activity.accountManager.stop();
		activity.hideStateView();
	}

}
