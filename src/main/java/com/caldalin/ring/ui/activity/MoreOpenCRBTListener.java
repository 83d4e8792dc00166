/*
 * Opens OpenCRBTActivity from MoreActivity when the bound view is clicked. The intent is explicit
 * and carries no extras, so nothing is passed to the new screen from here.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

class MoreOpenCRBTListener implements View.OnClickListener {

    MoreOpenCRBTListener(final MoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // open ring back
        Intent intent = new Intent(this.activity, OpenCRBTActivity.class);
        this.activity.startActivity(intent);
    }

    final MoreActivity activity;

}
