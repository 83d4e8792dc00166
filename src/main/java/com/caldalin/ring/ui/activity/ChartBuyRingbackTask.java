/*
 * Runs the blocking buyRingback call for one MusicInfo, dismisses progress, and then sends
 * ChartActivity's handler exactly one result code.
 */
package com.caldalin.ring.ui.activity;

import android.os.Build;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;
import com.umeng.analytics.MobclickAgent;

class ChartBuyRingbackTask implements Runnable {
	final ChartActivity activity;
	private final MusicInfo musicInfo;

	ChartBuyRingbackTask(ChartActivity group, MusicInfo info) {
		activity = group;
		musicInfo = info;
	}

	@Override
	public void run() {
		CodeMessageObject message = RingbackManagerInterface.buyRingback(
				activity, musicInfo.getMusicId());
		activity.dismissProgress();
		// A code equal to channelCode logs the BUY_CRBT event with Build.MODEL and sends 8. A code
		// equal to productCode sends 20, which shows the confirm dialog. A null reply or any other
		// code sends 9.
		if (message != null
				&& message.getCode().equals(StoragePaths.channelCode)) {
			MobclickAgent.onEvent(activity, "BUY_CRBT", Build.MODEL);
			activity.handler.sendEmptyMessage(8);
		} else if (message != null
				&& message.getCode().equals(StoragePaths.productCode)) {
			activity.handler.sendEmptyMessage(20);
		} else {
			activity.handler.sendEmptyMessage(9);
		}
	}
}
