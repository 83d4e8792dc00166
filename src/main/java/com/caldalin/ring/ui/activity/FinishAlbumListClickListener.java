/*
 * Click listener that calls finish() on the AlbumListActivity it was built with; the clicked view
 * is ignored.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class FinishAlbumListClickListener implements android.view.View.OnClickListener {

    final AlbumListActivity activity;

    FinishAlbumListClickListener(AlbumListActivity albumlistactivity) {
        activity = albumlistactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
