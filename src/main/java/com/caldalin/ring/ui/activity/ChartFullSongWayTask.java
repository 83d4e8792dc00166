/*
 * Queries the full-song download options for one MusicInfo, dismisses progress, and stores the
 * outcome in activity.customList before notifying the handler.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.BizInfo;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

class ChartFullSongWayTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;

	ChartFullSongWayTask(ChartActivity group, MusicInfo info) {
		activity = group;
		musicInfo = info;
	}

	@Override
	public void run() {
		CodeMessageObject message = FullSongManagerInterface
				.queryFullSongDownloadWay(activity, musicInfo.getMusicId());
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			// On success the object is cast to a BizInfo list, which ChartFullSongBizListener
			// later indexes. It is assigned before 16 is sent, and 16 shows the custom menu.
			activity.customList = (ArrayList<BizInfo>) message
					.getObject();
			activity.handler.sendEmptyMessage(16);
		} else {
			// On failure customList becomes null before 17 is sent, so entries from an earlier
			// query do not remain.
			activity.customList = null;
			activity.handler.sendEmptyMessage(17);
		}

	}
}
