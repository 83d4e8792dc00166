/*
 * Confirm handler for deleting a finished download. It removes the database row by file path,
 * drops the item at the captured position from the downloaded list, refreshes that adapter, and
 * then deletes the completed file rather than a .part file.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.caldalin.ring.download.DownloadRecord;

import java.io.File;

class DownloadRemoveConfirmListener implements DialogInterface.OnClickListener {

    DownloadRemoveConfirmListener(final DownloadActivity activity, final DownloadRecord record, final int position) {
        this.activity = activity;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int resourceId) {
        // delete item
        this.activity.ringDatabase.deleteByPath(record.filePath);
        // remove item in list
        this.activity.downloadedItems.remove(position);
        this.activity.downloadedAdapter.notifyDataSetChanged();
        // delete file
        final File file = new File(record.filePath);
        // A file that is already gone is skipped, and the database and list cleanup above has run
        // either way.
        if(file.exists()){
        	file.delete();
        }
    }

    final DownloadActivity activity;

    private final DownloadRecord record;
    private final int position;
}
