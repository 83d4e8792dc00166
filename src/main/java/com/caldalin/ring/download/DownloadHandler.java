/*
 * Runs delayed work for DownloadController on the looper of the thread that built the controller.
 * Code 0 sets the downloaded record's file as ringtone; other codes are ignored.
 */
package com.caldalin.ring.download;

import android.os.Handler;
import android.os.Message;

import com.caldalin.ring.download2.RingtoneUtils;

class DownloadHandler extends Handler {
    final DownloadController controller;

    DownloadHandler(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        default:
            break;
        case 0:
            DownloadRecord record = (DownloadRecord) message.obj;
            if (record != null) {
                RingtoneUtils.setAsRingtone(controller.context, record.filePath, record.showName, true, false, false);

            }
        }

    }
}
