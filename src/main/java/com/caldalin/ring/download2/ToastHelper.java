/*
 * Process-wide holder of a single Toast, so repeated messages replace the text of the one on
 * screen instead of queueing new toasts.
 */
package com.caldalin.ring.download2;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static ToastHelper instance = null;
    private Toast mToast = null;
    
    public synchronized static ToastHelper getInstance() {
        if(instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }
    
    public void showToast(Context context, int resId, int duration) {
        // The Toast is created with the first caller's context and kept; later calls reuse it and
        // change only its text and duration.
        if(mToast != null) {
            mToast.setText(resId);
            mToast.setDuration(duration);
        } else {
            mToast = Toast.makeText(context, resId, duration);
        }
        mToast.show();
    }
}
