/*
 * Requests the ringback test URL for one MusicInfo and dismisses progress. On success it keeps the
 * returned object for the price dialog and sends 6; on failure it sends 7.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;

class ChartRingbackTestTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;

	ChartRingbackTestTask(ChartActivity group, MusicInfo info) {
		activity = group;
		musicInfo = info;
	}

	@Override
	public void run() {
		CodeMessageObject message = RingbackManagerInterface
				.getRingbackMusicTestUrl(activity, musicInfo.getMusicId());
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			// pendingData must be assigned before 6 is sent, because ChartHandler passes it to
			// showPriceDialog when it handles that code.
			activity.pendingData = message.getObject();
			activity.handler.sendEmptyMessage(6);
		} else {
			activity.handler.sendEmptyMessage(7);
		}
	}
}
