/*
 * Stop button handler for TrackActivity, the same two steps as MyCRBTActivity's stop handler: it
 * ends accountManager playback, then hides the state view.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackStopClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackStopClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Playback is stopped before the state view is hidden.
		activity.accountManager.stop();
		activity.hideStateView();
	}

}
