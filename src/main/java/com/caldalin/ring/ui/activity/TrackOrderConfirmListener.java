package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.caldalin.ring.http.bean.TrackItem;

/**
 * Handles any button of the dialog, ignoring which, by buying the ringback for the track given at
 * construction.
 */
class TrackOrderConfirmListener implements DialogInterface.OnClickListener {

	final TrackActivity activity;
	
	TrackOrderConfirmListener(TrackActivity trackActivity, TrackItem trackItem) {
		this.activity = trackActivity;
		this.trackItem = trackItem;
	}

	private final TrackItem trackItem;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The loading dialog is shown before the buy request starts.
		activity.showLoadingDialog();
		activity.buyRingback(trackItem);
	}
}
