/*
 * Starts the subscription in OpenBaoyueActivity with plan "2" when the attached view is clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class OpenBaoyueOption2Listener implements View.OnClickListener {
    
    final OpenBaoyueActivity activity;

    OpenBaoyueOption2Listener(OpenBaoyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeBaoyue("2");
    }
    
}
