/*
 * Click listener that finishes the given AlbumActivity on any click and does not use the clicked
 * view.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    final AlbumActivity activity;

    FinishClickListener(AlbumActivity albumactivity) {
        activity = albumactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
