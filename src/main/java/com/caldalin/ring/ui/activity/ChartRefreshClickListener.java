/*
 * Click handler that calls accountManager.stop() and then activity.hideContent(); it holds only
 * the activity reference.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class ChartRefreshClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartRefreshClickListener(ChartActivity group) {
		activity = group;
	}

	@Override
	public void onClick(View v) {
		activity.accountManager.stop();
		activity.hideContent();
	}
}
