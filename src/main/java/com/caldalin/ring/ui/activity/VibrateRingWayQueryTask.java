/*
 * Queries ring-use options for one music id and stores them in TrackActivity.ringOptions. It posts
 * 12 so the handler calls showRingtoneDialog, or 13 (get_ringtone_info_fail) on failure.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.VibrateRingManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

/** 铃音选项查询接口 */
class VibrateRingWayQueryTask implements Runnable {

	final TrackActivity activity;
	VibrateRingWayQueryTask(TrackActivity trackActivity, String _musicId) {
		activity = trackActivity;
		musicId = _musicId;
	}
	
	private final String musicId;

	@Override
	public void run() {
		CodeMessageObject result = VibrateRingManagerInterface.queryVibrateRingWay(activity, musicId);
		activity.dismissLoadingDialog();
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			activity.ringOptions = (ArrayList) result.getObject();
			activity.trackHandler.sendEmptyMessage(12);
		} else {
			// Clearing ringOptions on failure stops TrackBizChoiceListener from picking from an
			// earlier query's list.
			activity.ringOptions = null;
			activity.trackHandler.sendEmptyMessage(13);
		}
	}
}
