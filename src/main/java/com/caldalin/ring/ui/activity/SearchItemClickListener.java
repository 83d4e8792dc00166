/*
 * Opens TrackActivity for the tapped search result, converting its MusicInfo into a TrackItem that
 * is passed as the "track" extra.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.http.bean.TrackItem;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;
	SearchItemClickListener(SearchActivity searchActivity) {
		activity = searchActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With null or empty results the click does nothing. Otherwise position is used directly
		// as an index into results.
		if(activity.results == null || activity.results.isEmpty()) return;
		MusicInfo musicInfo = (MusicInfo) activity.results.get(position);
		TrackItem trackItem = TrackItem.fromMusicInfo(musicInfo);
		
		Intent intent = new Intent(activity, TrackActivity.class);
		intent.putExtra("track", trackItem);
		activity.startActivity(intent);
	}

}
