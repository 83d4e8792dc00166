/*
 * Runs the ringback gift request. It sends the track's music id and the receiver number through
 * presentRingback, then dismisses the activity's progress. It reports to contactHandler with what
 * 0 on success or what 1 on failure. Success means a non-null result whose code equals
 * StoragePaths.channelCode, and a success also logs a GIVE_CRBT event with the device model.
 */
package com.caldalin.ring.ui.activity;

import android.os.Build;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;
import com.umeng.analytics.MobclickAgent;

class GiveCRBTRequestTask implements Runnable {

    GiveCRBTRequestTask(final GiveCRBTActivity activity, final String receiverPhone) {
        this.activity = activity;
        this.receiverPhone = receiverPhone;
    }

    @Override
    public void run() {
        // Sends the track's musicId together with receiverPhone.
        CodeMessageObject codeMessageObject = RingbackManagerInterface.presentRingback(this.activity,
                this.activity.track.musicId, receiverPhone);
        // Progress is dismissed before the check, so it closes on success and failure alike.
        this.activity.dismissProgress();
        // response
        if (codeMessageObject != null && codeMessageObject.getCode().equals(StoragePaths.channelCode)) {
            // umeng
			MobclickAgent.onEvent(this.activity, "GIVE_CRBT", Build.MODEL);
            // The outcome goes through the handler as a what code only, with no payload.
            this.activity.contactHandler.sendEmptyMessage(0);
        } else {
            this.activity.contactHandler.sendEmptyMessage(1);
        }
    }

    final GiveCRBTActivity activity;
    private final String receiverPhone;
}
