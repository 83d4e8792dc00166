package com.caldalin.ring.ui.activity;

import android.view.View;

/**
 * Onclick listener that finishes the track activity.
 */
class CloseClickListener implements View.OnClickListener {

	final TrackActivity activity;
	CloseClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Only finishes; nothing is stopped first.
		activity.finish();
	}
}
