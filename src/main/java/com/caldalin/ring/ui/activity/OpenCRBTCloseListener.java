/*
 * Closes OpenCRBTActivity when the attached view is clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class OpenCRBTCloseListener implements View.OnClickListener {
    
    final OpenCRBTActivity activity;

    OpenCRBTCloseListener(OpenCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
