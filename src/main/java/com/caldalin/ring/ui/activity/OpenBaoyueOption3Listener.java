/*
 * Click handler that calls subscribeBaoyue on its OpenBaoyueActivity with the fixed option string
 * "3"; all further work happens in the activity.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

/**
 * Picks plan "3" when this option is tapped.
 */
class OpenBaoyueOption3Listener implements View.OnClickListener {
    
    final OpenBaoyueActivity activity;

    OpenBaoyueOption3Listener(OpenBaoyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeBaoyue("3");
    }
    
}
