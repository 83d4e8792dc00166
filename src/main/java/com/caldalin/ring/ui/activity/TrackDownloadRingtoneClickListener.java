/*
 * Click handler for TrackActivity's ringtone download action; track.musicId is read at tap time,
 * so queryRingtoneWays gets the track the activity holds then.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackDownloadRingtoneClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackDownloadRingtoneClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(View view) {
		// Shows the loading dialog, then sends the request for the current musicId.
		activity.showLoadingDialog();
		activity.queryRingtoneWays(activity.track.musicId);
	}
}
