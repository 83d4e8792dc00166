/*
 * Closes OpenBaoyueActivity when the attached view is clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class OpenBaoyueCloseListener implements View.OnClickListener {
    
    final OpenBaoyueActivity activity;

    OpenBaoyueCloseListener(OpenBaoyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
