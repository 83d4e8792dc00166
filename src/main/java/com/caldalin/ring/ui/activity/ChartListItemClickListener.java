/*
 * Routes a tap on the chart list. The entry whose id is "-1" opens a music player through the
 * MUSIC_PLAYER action. Any other entry opens ChartActivity with the ChartItem as EXTRA_CHART.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ring.http.bean.ChartItem;

class ChartListItemClickListener implements AdapterView.OnItemClickListener {

	ChartListItemClickListener(final ChartListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView av, View view, int position, long resId) {
		// Taps on a null or empty list do nothing.
		if (activity.items != null && !activity.items.isEmpty()) {
			final ChartItem item = activity.items.get(position);
			// The literal comes first, so a null id falls through to ChartActivity instead of
			// throwing.
			if ("-1".equalsIgnoreCase(item.id)) {
				final Intent intent = new Intent("android.intent.action.MUSIC_PLAYER");
				this.activity.startActivity(intent);
			} else {
				final Intent intent = new Intent(activity, ChartActivity.class);
				intent.putExtra(ChartActivity.EXTRA_CHART, item);
				activity.startActivity(intent);
			}
		}
	}

	final ChartListActivity activity;

}
