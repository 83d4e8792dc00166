/*
 * Click handler that finishes ArtistListActivity; it keeps no state beyond that activity
 * reference.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class ArtistListBackClickListener implements View.OnClickListener {
	final ArtistListActivity activity;

	ArtistListBackClickListener(ArtistListActivity group) {
		activity = group;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
