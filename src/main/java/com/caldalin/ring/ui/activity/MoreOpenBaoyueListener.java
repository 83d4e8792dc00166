/*
 * Opens OpenBaoyueActivity from MoreActivity when the bound view is clicked. The intent is
 * explicit and carries no extras, so nothing is passed to the new screen from here.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

class MoreOpenBaoyueListener implements View.OnClickListener {

    MoreOpenBaoyueListener(final MoreActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // open baoyue
        Intent intent = new Intent(this.activity, OpenBaoyueActivity.class);
        this.activity.startActivity(intent);
    }

    final MoreActivity activity;

}
