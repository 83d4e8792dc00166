/*
 * Runnable that buys a ringback tone for one song on the platform and reports the outcome to the
 * album activity's handler as message 8, 20 or 9. It hides the progress indicator before checking
 * the result, so every outcome leaves progress hidden.
 */
package com.caldalin.ring.ui.activity;

import android.os.Build;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.download2.StoragePaths;
import com.umeng.analytics.MobclickAgent;

class AlbumBuyRingbackTask
        implements Runnable {

    final AlbumActivity activity;
    private final MusicInfo musicInfo;

    AlbumBuyRingbackTask(AlbumActivity albumactivity, MusicInfo musicinfo) {
        activity = albumactivity;
        musicInfo = musicinfo;
    }

    @Override
    public void run() {
        // Waits for the platform's answer. The result may be null, and the checks below treat null
        // as failure.
        CodeMessageObject codemessageobject = RingbackManagerInterface.buyRingback(activity, musicInfo.getMusicId());
        activity.dismissProgress();
        // channelCode means bought: an analytics event with the device model is sent, then message
        // 8.
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.channelCode)) {
            MobclickAgent.onEvent(activity, "BUY_CRBT", Build.MODEL);
            activity.handler.sendEmptyMessage(8);
            return;
        }
        // productCode leads to message 20, which opens a confirm dialog. Any other code, or a null
        // result, gives message 9.
        if (codemessageobject != null && codemessageobject.getCode().equals(StoragePaths.productCode)) {
            activity.handler.sendEmptyMessage(20);
            return;
        } else {
            activity.handler.sendEmptyMessage(9);
            return;
        }
    }
}
