/*
 * Hands a click on the bound view to GiveCRBTActivity.submitGift and keeps no state besides the
 * activity.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class GiveCRBTSubmitListener implements View.OnClickListener {

    GiveCRBTSubmitListener(final GiveCRBTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // submit
        this.activity.submitGift();
    }

    final GiveCRBTActivity activity;

}
