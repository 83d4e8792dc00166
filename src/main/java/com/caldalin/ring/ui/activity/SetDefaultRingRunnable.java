/*
 * Sets one tone as the default ringback on a worker thread and tells MyCRBTActivity's handler the
 * outcome. Message 2 means success and 3 means failure, and MyCRBTHandler shows the matching
 * toast.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

class SetDefaultRingRunnable implements Runnable {
    
    final MyCRBTActivity activity;
    private final String ringCode;

    SetDefaultRingRunnable(MyCRBTActivity activity, String ringCode) {
        this.activity = activity;
        this.ringCode = ringCode;
    }

    @Override
    public void run() {
        // Success requires a non-null result whose code equals StoragePaths.channelCode. The
        // loading dialog is closed first on both paths.
        CodeMessageObject result = RingbackManagerInterface.setDefaultRing(activity, ringCode);
        activity.dismissLoadingDialog();
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.messageHandler.sendEmptyMessage(3);
        } else {
            activity.messageHandler.sendEmptyMessage(2);
        }
    }
    
}
