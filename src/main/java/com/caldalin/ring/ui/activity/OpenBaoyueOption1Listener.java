/*
 * Starts the subscription in OpenBaoyueActivity with plan "1" when the attached view is clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class OpenBaoyueOption1Listener implements View.OnClickListener {
    
    final OpenBaoyueActivity activity;

    OpenBaoyueOption1Listener(OpenBaoyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeBaoyue("1");
    }
    
}
