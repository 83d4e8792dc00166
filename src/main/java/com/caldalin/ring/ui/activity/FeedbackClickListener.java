/*
 * Handles a click by passing the owning MoreActivity to a_2.a. The listener does nothing else.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.umeng.fb.a_2;

class FeedbackClickListener implements View.OnClickListener {
    
    final MoreActivity activity;

    FeedbackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        a_2.a(activity);
    }
    
}
