/*
 * Triggers openCrbt on OpenCRBTActivity when the attached view is clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class OpenCRBTConfirmListener implements View.OnClickListener {
    
    final OpenCRBTActivity activity;

    OpenCRBTConfirmListener(OpenCRBTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCrbt();
    }
    
}
