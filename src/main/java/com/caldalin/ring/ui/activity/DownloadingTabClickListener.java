/*
 * Click handler that forwards a tap on the downloading tab to its DownloadActivity; the activity
 * does the tab switching, and this listener keeps no state beyond that reference.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class DownloadingTabClickListener implements View.OnClickListener {

    DownloadingTabClickListener(final DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Switches the download screen to its downloading tab.
        this.activity.showDownloadingTab();
    }

    final DownloadActivity activity;

}
