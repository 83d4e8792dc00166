/*
 * Listener bound to a view in TrackListActivity that ends that screen on any click.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class TrackListCloseListener implements View.OnClickListener {

	final TrackListActivity activity;
	TrackListCloseListener(TrackListActivity trackListActivity) {
		activity = trackListActivity;
	}

	/**
	 * Finishes the track list activity.
	 */
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
