/*
 * Runs the monthly full-song subscription call for one plan on a worker thread and reports the
 * outcome to OpenBaoyueActivity's baoyueHandler. The loading dialog is dismissed once the call
 * returns, whether it succeeded or not. The call succeeds only when the result's code equals
 * StoragePaths.channelCode. A null result or any other code posts message 1. On success, an
 * analytics event for the plan is recorded, then message 0 is posted.
 */
package com.caldalin.ring.ui.activity;

import android.os.Build;
import android.os.Looper;

import com.cm.omp.fuction.FullSongManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.download2.StoragePaths;
import com.umeng.analytics.MobclickAgent;

class OpenBaoyueRunnable implements Runnable {
    
    final OpenBaoyueActivity activity;
    private final String plan;

    OpenBaoyueRunnable(OpenBaoyueActivity activity, String plan) {
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public void run() {
        // Gives this worker thread its own message queue before the service call runs on it.
        Looper.prepare();
        CodeMessageObject result = FullSongManagerInterface.openFullSongDownloadFuctionByMonth(activity, plan);
        // Dismissed before the result is checked, so the dialog closes on both the success and
        // failure paths.
        activity.dismissLoadingDialog();
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.baoyueHandler.sendEmptyMessage(1);
        } else {
            // Plan "1" is tagged BUY_3YUAN, "2" BUY_5YUAN and "3" BUY_10YUAN, each with the device
            // model. Any other plan still reports success, with no tag.
            if(plan.equalsIgnoreCase("1")) {
                MobclickAgent.onEvent(this.activity, "BUY_3YUAN", Build.MODEL);
            } else if(plan.equalsIgnoreCase("2")) {
                MobclickAgent.onEvent(this.activity, "BUY_5YUAN", Build.MODEL);
            } else if(plan.equalsIgnoreCase("3")) {
                MobclickAgent.onEvent(this.activity, "BUY_10YUAN", Build.MODEL);
            }
            activity.baoyueHandler.sendEmptyMessage(0);
        }
        // Runs the queue prepared above on this thread, so run() does not return until that looper
        // quits.
        Looper.loop();
    }
    
}
