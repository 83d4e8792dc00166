/*
 * Closes the gift screen by finishing GiveCRBTActivity when the bound view is clicked.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class GiveCRBTCloseListener implements View.OnClickListener {

    GiveCRBTCloseListener(final GiveCRBTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish
        this.activity.finish();
    }

    final GiveCRBTActivity activity;

}
