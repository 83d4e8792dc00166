/*
 * Closes the AboutActivity passed in by calling finish on it, no matter which view was clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseListener(AboutActivity aboutactivity) {
        super();
        this.activity = aboutactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
