/*
 * Opens TrackActivity for the tapped row and passes the TrackItem at that position in
 * TrackListActivity.tracks as the "track" extra.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ring.http.bean.TrackItem;

class TrackListItemClickListener implements AdapterView.OnItemClickListener {

	final TrackListActivity activity;
	TrackListItemClickListener(TrackListActivity trackListActivity) {
		activity = trackListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null or empty tracks list turns the click into a no-op instead of an index error.
		if(activity.tracks == null || activity.tracks.isEmpty()) return;
		TrackItem trackItem = (TrackItem) activity.tracks.get(position);
		
		Intent intent = new Intent(activity, TrackActivity.class);
		intent.putExtra("track", trackItem);
		activity.startActivity(intent);
	}
}
