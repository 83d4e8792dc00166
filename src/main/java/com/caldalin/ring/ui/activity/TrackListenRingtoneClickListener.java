/*
 * Click handler for listening to the ringtone on TrackActivity; it uses the activity's shared
 * accountManager, the one the stop handler uses, and takes track.musicId at tap time.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackListenRingtoneClickListener implements View.OnClickListener {

	final TrackActivity activity;
	TrackListenRingtoneClickListener(TrackActivity trackActivity) {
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
