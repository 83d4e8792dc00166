/*
 * Click handler that finishes ChartActivity; it holds only that activity reference.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class ChartBackClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartBackClickListener(ChartActivity group) {
		activity = group;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
