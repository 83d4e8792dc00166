/*
 * Opens ChartActivity for the chart tapped in the store gallery, passing it under
 * ChartActivity.EXTRA_CHART. Enter and exit are logged through the store logger.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ring.http.bean.ChartItem;

class ChartItemClickListener implements AdapterView.OnItemClickListener {
    
    final MusicStoreActivity activity;
    
    ChartItemClickListener(MusicStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MusicStoreActivity.logger.debug("onItemClick() ---> Enter");
        // The position comes from an adapter with a huge virtual count, so it is folded with the
        // same modulo as ChartAdapter. With 3 charts, position 10 selects index 1.
        int modPosition = position % activity.charts.size();
        ChartItem item = activity.charts.get(modPosition);
        
        Intent intent = new Intent(activity, ChartActivity.class);
        // ChartActivity reads the chart back under this same key constant.
        intent.putExtra(ChartActivity.EXTRA_CHART, item);
        activity.startActivity(intent);
        MusicStoreActivity.logger.debug("onItemClick() ---> Exit");
    }
}
