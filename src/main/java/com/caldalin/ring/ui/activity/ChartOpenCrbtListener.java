/*
 * Dialog button handler that starts OpenCRBTActivity from ChartActivity; it does not read the
 * dialog or which button was pressed.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ChartOpenCrbtListener implements DialogInterface.OnClickListener {
	final ChartActivity activity;

	ChartOpenCrbtListener(ChartActivity group) {
		activity = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, OpenCRBTActivity.class);
		activity.startActivity(intent);
	}
}
