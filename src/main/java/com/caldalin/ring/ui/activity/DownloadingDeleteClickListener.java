/*
 * Click handler bound to one row of a DownloadProgressAdapter: it keeps the row position given
 * when it was built, and on a tap asks the adapter's activity to show the delete dialog for that
 * row.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

class DownloadingDeleteClickListener implements View.OnClickListener {

    DownloadingDeleteClickListener(final DownloadProgressAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Opens the delete dialog for the downloading row at this position.
        this.adapter.activity.showDownloadingDeleteDialog(position);
    }

    final DownloadProgressAdapter adapter;
    private final int position;
}
