package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.ChartInfo;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.R;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.http.bean.ChartItem;

import java.util.ArrayList;

/**
 * Fills activity.items from the chart query and reports through itemClickHandler: 0 on success, 1
 * on failure.
 */
class ChartListLoadTask implements Runnable {

    ChartListLoadTask(final ChartListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // loading stays true for the whole run and is reset only at the end.
        this.activity.loading = true;
        CodeMessageObject codeMessageObject = MusicQueryInterface.getChartInfo(this.activity, "1", "30");
        // process result
        if (codeMessageObject != null && codeMessageObject.getCode().equals(StoragePaths.channelCode)) {
            // get data
            ArrayList<ChartInfo> charts = (ArrayList<ChartInfo>) codeMessageObject.getObject();
            // The shown list is replaced only on success, on the UI thread. On failure the previous
            // items stay in place.
            final ArrayList<ChartItem> items = new ArrayList<ChartItem>();
            if (charts != null && !charts.isEmpty()) {
                // foreach
                for (int i = 0; i < charts.size(); i++) {
                    ChartItem item = ChartItem.fromChartInfo(charts.get(i));
                    items.add(item);
                }
            }
            // player
            final ChartItem item = new ChartItem();
            item.name = this.activity.getString(R.string.local_music);
            item.code = "-1";
            item.id = "-1";
            items.add(item);
            // notify handler
            this.activity.itemClickHandler.obtainMessage(0, items).sendToTarget();

        } else {
            this.activity.itemClickHandler.sendEmptyMessage(1);
        }
        this.activity.loading = false;
    }


    final ChartListActivity activity;

}
