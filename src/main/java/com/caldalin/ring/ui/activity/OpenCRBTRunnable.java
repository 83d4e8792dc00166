/*
 * Opens the monthly ringback service on a worker thread and reports to OpenCRBTActivity's
 * openCrbtHandler. Success requires a non-null result whose code equals StoragePaths.channelCode.
 * On success, an OPEN_CRBT analytics event with the device model is recorded, then message 0 is
 * posted. Otherwise message 1 is posted.
 */
package com.caldalin.ring.ui.activity;

import android.os.Build;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;
import com.umeng.analytics.MobclickAgent;

class OpenCRBTRunnable implements Runnable {
    
    final OpenCRBTActivity activity;

    OpenCRBTRunnable(OpenCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CodeMessageObject result = RingbackManagerInterface.openRingbackByMonth(activity);
        // Runs before the result check, so the dialog closes on both paths.
        activity.dismissLoadingDialog();
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.openCrbtHandler.sendEmptyMessage(1);
        } else {
            MobclickAgent.onEvent(this.activity, "OPEN_CRBT", Build.MODEL);
            activity.openCrbtHandler.sendEmptyMessage(0);
        }
    }
    
}
