/*
 * Buys the ringback for a TrackItem through the SDK and posts one of three outcomes to
 * trackHandler. It sends 8 (buy_crbt_info_ok) on success, 20 when the code equals
 * StoragePaths.productCode, and 9 (buy_crbt_info_fail) in every other case.
 */
package com.caldalin.ring.ui.activity;

import android.os.Build;
import android.os.Looper;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.http.bean.TrackItem;
import com.umeng.analytics.MobclickAgent;

class RingbackBuyTask implements Runnable {

	final TrackActivity activity;
	RingbackBuyTask(TrackActivity trackActivity, TrackItem track) {
		activity = trackActivity;
		trackItem = track;
	}

	private final TrackItem trackItem;

	@Override
	public void run() {
		// Looper.prepare gives this thread its own Looper before the SDK call. Looper.loop at the
		// end then keeps running that queue and does not return until the looper is quit.
		Looper.prepare();
		CodeMessageObject result = RingbackManagerInterface.buyRingback(activity, trackItem.musicId);
		activity.dismissLoadingDialog();
		if (result != null && result.getCode().equals(StoragePaths.channelCode)) {
			// 购买成功时向umeng上报数据
			MobclickAgent.onEvent(activity, "BUY_CRBT", Build.MODEL);
			activity.trackHandler.sendEmptyMessage(8);
		} else if (result != null && result.getCode().equals(StoragePaths.productCode)) {
			// The handler answers 20 with showConfirmDialog.
			activity.trackHandler.sendEmptyMessage(20);
		} else {
			activity.trackHandler.sendEmptyMessage(9);
		}
		Looper.loop();
	}
}
