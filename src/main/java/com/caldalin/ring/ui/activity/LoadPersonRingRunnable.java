package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;

/**
 * Background job that loads the user's ringback tones into crbtList and reports back through
 * messageHandler.
 */
class LoadPersonRingRunnable implements Runnable {
    
    final MyCRBTActivity activity;

    LoadPersonRingRunnable(MyCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CodeMessageObject result = RingbackManagerInterface.queryPersonRingStore(activity);
        // Success means the returned code equals StoragePaths.channelCode. A null result or any
        // other code sends message 1.
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.messageHandler.sendEmptyMessage(1);
        } else {
            // Message 0 carries the tones to the handler, which replaces the list with them on the
            // UI thread and refreshes the adapter.
            activity.messageHandler.obtainMessage(0, result.getObject()).sendToTarget();
        }
    }
    
}
