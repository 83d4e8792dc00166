/*
 * Turns the gift request's result codes into short success or failure toasts through the shared
 * ToastHelper, so the request itself shows nothing on screen.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

class GiveCRBTResultHandler extends Handler {

    GiveCRBTResultHandler(final GiveCRBTActivity activity) {
        // The no-argument Handler constructor binds to the current thread's looper, so this
        // handler must be built on a thread that has one, such as the UI thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // 0 comes from a successful gift request and 1 from a failed one. Other codes are
            // ignored.
            case 0:
                ToastHelper.getInstance().showToast(this.activity, R.string.give_crbt_ok,
                        Toast.LENGTH_SHORT);
                break;
            case 1:
                ToastHelper.getInstance().showToast(this.activity, R.string.give_crbt_fail,
                        Toast.LENGTH_SHORT);
                break;
        }
    }

    final GiveCRBTActivity activity;

}
