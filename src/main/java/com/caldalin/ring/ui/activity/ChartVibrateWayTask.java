/*
 * Queries the ringtone business options for one MusicInfo, dismisses progress, and stores them in
 * activity.defaultList. ChartBizChoiceListener later indexes that list by the chosen dialog
 * position.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.BizInfo;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

class ChartVibrateWayTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;

	ChartVibrateWayTask(ChartActivity group, MusicInfo info) {
		activity = group;
		musicInfo = info;
	}

	@Override
	public void run() {
		CodeMessageObject message = VibrateRingManagerInterface
				.queryVibrateRingWay(activity, musicInfo.getMusicId());
		activity.dismissProgress();
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			// The list is assigned before 12 is sent, so it is already in place when
			// showDefaultMenu runs. On failure defaultList becomes null and 13 is sent.
			activity.defaultList = (ArrayList<BizInfo>) message.getObject();
			activity.handler.sendEmptyMessage(12);
		} else {
			activity.defaultList = null;
			activity.handler.sendEmptyMessage(13);
		}
	}
}
