/*
 * Click handler on TrackActivity that shows the loading dialog and then starts queryRingbackPrice
 * for the track the activity holds at tap time.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackSetCrbtClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackSetCrbtClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		activity.showLoadingDialog();
		// Passes the whole track rather than only its musicId.
		activity.queryRingbackPrice(activity.track);
	}
	
}
