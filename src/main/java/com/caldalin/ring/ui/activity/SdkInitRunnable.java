/*
 * Initialises the SDK, stores the result in StoragePaths.enabled and posts 0 or 1 to
 * StartActivity's handler. Both codes lead to MainActivity, but 1 first shows cmcc_sdk_init_fail.
 */
package com.caldalin.ring.ui.activity;

import android.os.Looper;

import com.cm.omp.fuction.InitCmOmpInterface;
import com.caldalin.ring.download2.StoragePaths;

class SdkInitRunnable implements Runnable {
	final StartActivity activity;
	SdkInitRunnable(StartActivity startActivity) {
		activity = startActivity;
	}

	@Override
	public void run() {
		try {
			Looper.prepare();
			StoragePaths.enabled = InitCmOmpInterface.initCmOmp(activity);
			StartActivity.logger.info("CMCC SDK Init end, result: " + StoragePaths.enabled);
			if (StoragePaths.enabled) {
				activity.startHandler.sendEmptyMessage(0);
			} else {
				activity.startHandler.sendEmptyMessage(1);
			}
			Looper.loop();
		} catch (Exception e) {
			activity.startHandler.sendEmptyMessage(1);
		}
	}
}
