/*
 * Shows the chart names from ChartListActivity.items, one row per ChartItem, with alternating
 * backgrounds. The ArrayAdapter is built over that same list object, so the activity changing
 * items in place and calling notifyDataSetChanged is enough to refresh it.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.http.bean.ChartItem;

class ChartListAdapter extends ArrayAdapter<ChartItem> {
    
	public ChartListAdapter(final ChartListActivity activity,Context pContext) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// default one.
		super(pContext, 0, activity.items);
		this.activity = activity;
		this.context = pContext;
	}

	private Context context = null;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChartItem chart = activity.items.get(position);
		View chartView = convertView;
		if (convertView == null) {
			LayoutInflater chartInflater = LayoutInflater.from(context);
			chartView = chartInflater.inflate(R.layout.music_store_chart_list_item, null);
		}
		
		// Even positions use list_item_slt_1 and odd ones list_item_slt_2.
		if (position%2==0) {
			chartView.setBackgroundResource(R.drawable.list_item_slt_1);
		}else{
			chartView.setBackgroundResource(R.drawable.list_item_slt_2);
		}
		
		TextView chartName = (TextView) chartView.findViewById(R.id.chart_name);
		chartName.setText(chart.name);
		
		return chartView;
	}

    final ChartListActivity activity;
}
