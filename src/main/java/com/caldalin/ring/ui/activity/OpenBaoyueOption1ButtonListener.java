package com.caldalin.ring.ui.activity;

import android.view.View;

/**
 * Button form of the third option; it subscribes with plan "3".
 */
class OpenBaoyueOption1ButtonListener implements View.OnClickListener {
    
    final OpenBaoyueActivity activity;

    OpenBaoyueOption1ButtonListener(OpenBaoyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribeBaoyue("3");
    }
    
}
