/*
 * Fetches ringback preview data for a TrackItem and, on success, stores it in
 * TrackActivity.pendingData. It then posts 6, which makes the handler call showPurchaseDialog with
 * the track and that data. Failure posts 7 (get_crbt_info_fail).
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.http.bean.TrackItem;

/** 彩铃试听接口 */
class RingbackTestUrlTask implements Runnable {

	final TrackActivity activity;
	RingbackTestUrlTask(TrackActivity trackActivity, TrackItem track) {
		activity = trackActivity;
		trackItem = track;
	}

	private final TrackItem trackItem;
	
	@Override
	public void run() {
		CodeMessageObject result = RingbackManagerInterface.getRingbackMusicTestUrl(activity, trackItem.musicId);
		activity.dismissLoadingDialog();
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			// pendingData must be set before message 6 is sent, because the handler reads it when
			// the message arrives.
			activity.pendingData = result.getObject();
			activity.trackHandler.sendEmptyMessage(6);
		} else {
			activity.trackHandler.sendEmptyMessage(7);
		}
	}
}
