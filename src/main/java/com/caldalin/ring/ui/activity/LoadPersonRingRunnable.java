package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.ToneInfo;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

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
            // The list is replaced, not appended to, so reloading never duplicates tones. Message
            // 0 then tells the handler to refresh the adapter.
            activity.crbtList.clear();
            activity.crbtList.addAll((ArrayList<ToneInfo>) result.getObject());
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
    
}
