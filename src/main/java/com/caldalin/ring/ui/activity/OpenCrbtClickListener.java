/*
 * Dialog button listener that opens OpenCRBTActivity whichever button was pressed. The intent
 * carries no extras.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenCrbtClickListener implements DialogInterface.OnClickListener {

	final TrackActivity activity;
	
	OpenCrbtClickListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, OpenCRBTActivity.class);
		activity.startActivity(intent);
	}
}
