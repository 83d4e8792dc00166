/*
 * ArrayAdapter over SearchActivity.results that shows each MusicInfo as a numbered row with song
 * and singer names on alternating backgrounds.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.R;

class SearchResultAdapter extends ArrayAdapter<MusicInfo> {
	final SearchActivity activity;
	private Context context = null;

	public SearchResultAdapter(SearchActivity searchActivity, Context context) {
		// Resource id 0 is passed because getView inflates its own row layout and does not use
		// ArrayAdapter's default.
		super(context, 0, searchActivity.results);
		activity = searchActivity;
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MusicInfo item = (MusicInfo) activity.results.get(position);
		// A recycled row is reused as is, and only a null convertView causes inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.music_store_search_list_item, null);
		}
		// Even positions get cell_selector and odd ones cell_altbg_selector, so rows 0 and 2 share
		// one background. The index label shows position + 1, so row 0 reads 1.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.cell_selector);
		} else {
			convertView.setBackgroundResource(R.drawable.cell_altbg_selector);
		}

		((TextView) convertView.findViewById(R.id.index)).setText(String.valueOf(position + 1));
		((TextView) convertView.findViewById(R.id.track_name)).setText(item.getSongName());
		((TextView) convertView.findViewById(R.id.artist_name)).setText(item.getSingerName());
		return convertView;
	}
	
}
