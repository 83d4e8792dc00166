/*
 * Shows a toast for each outcome posted by OpenCRBTRunnable. Code 0 shows the open-success text
 * and 1 the failure text. Any other code is ignored.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

class OpenCRBTHandler extends Handler {
    
    final OpenCRBTActivity activity;

    OpenCRBTHandler(OpenCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastHelper.getInstance().showToast(activity, R.string.open_crbt_ok, Toast.LENGTH_SHORT);
                break;
            case 1:
                ToastHelper.getInstance().showToast(activity, R.string.open_crbt_fail, Toast.LENGTH_SHORT);
                break;
        }
    }
}
