/*
 * Stop button handler for MyCRBTActivity: it reaches into the activity's accountManager to end
 * playback and then hides the activity's state view.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

/**
 * Stop button on MyCRBTActivity.
 */
class MyCRBTStopClickListener implements View.OnClickListener {
    
    final MyCRBTActivity activity;

    MyCRBTStopClickListener(MyCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops any preview started through accountManager.play before the state view is hidden.
        activity.accountManager.stop();
        activity.hideStateView();
    }
    
}
