/*
 * Fetches a preview URL for one ringback tone on a worker thread and plays it through the
 * activity's accountManager. A failed or non-matching result code posts message 5, which shows the
 * no-URL toast. On success, message 4 is posted after playback starts.
 */
package com.caldalin.ring.ui.activity;

import com.cm.omp.fuction.RingbackManagerInterface;
import com.cm.omp.fuction.data.CodeMessageObject;
import com.caldalin.ring.database.Song;
import com.caldalin.ring.download2.StoragePaths;

class RingTestUrlRunnable implements Runnable {
    
    final MyCRBTActivity activity;
    private final String ringCode;

    RingTestUrlRunnable(MyCRBTActivity activity, String ringCode) {
        this.activity = activity;
        this.ringCode = ringCode;
    }

    @Override
    public void run() {
        CodeMessageObject result = RingbackManagerInterface.getRingbackMusicTestUrl(activity, ringCode);
        activity.dismissLoadingDialog();
        if (result == null || !result.getCode().equals(StoragePaths.channelCode)) {
            activity.messageHandler.sendEmptyMessage(5);
        } else {
            Song song = new Song();
            // The result object must be a String array whose first element is the preview
            // location. It is placed in the Song's title field, which play receives.
            song.title = ((String[])result.getObject())[0];
            activity.accountManager.play(song);
            activity.messageHandler.sendEmptyMessage(4);
        }
    }
    
}
