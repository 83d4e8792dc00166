package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.MusicQueryInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

/**
 * Loads the chart's songs into groups. It posts 0 on success and 1 on failure.
 */
class ChartLoadMusicTask implements Runnable {
	final ChartActivity activity;
	private final String chartId;

	ChartLoadMusicTask(ChartActivity group, String chartId) {
		activity = group;
		this.chartId = chartId;
	}

	@Override
	public void run() {
		CodeMessageObject obj = MusicQueryInterface.getMusicInfoByChart(
				activity, chartId, "1", "30");
		if (obj != null && obj.getCode().equals(StoragePaths.channelCode)) {
			// The handler appends the results on the UI thread, so a second run adds to earlier
			// entries instead of replacing them.
			activity.handler.obtainMessage(0, obj.getObject()).sendToTarget();
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
