/*
 * Opens AboutActivity when the attached view is clicked. The MoreActivity passed in serves both as
 * the intent's context and as the activity that launches it.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    
    final MoreActivity activity;
    
    AboutClickListener (MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

}
