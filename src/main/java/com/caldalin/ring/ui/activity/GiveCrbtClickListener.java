/*
 * Opens GiveCRBTActivity for the track currently shown in TrackActivity and passes that track as
 * the "track" extra.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

class GiveCrbtClickListener implements View.OnClickListener {

	final TrackActivity activity;
	GiveCrbtClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, GiveCRBTActivity.class);
		intent.putExtra("track", activity.track);
		activity.startActivity(intent);
	}
	
}
