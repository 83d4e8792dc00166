/*
 * Hands a delete tap on a row to the adapter's activity, which shows the delete dialog for the row
 * position captured at bind time.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class DownloadDeleteClickListener implements View.OnClickListener {

    DownloadDeleteClickListener(final DownloadListAdapter adapter, final int position) {
        this.adapter = adapter;
        // The position is fixed when the listener is made at bind time.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.activity.showDownloadedDeleteDialog(position);
    }

    final DownloadListAdapter adapter;
    private final int position;
}
