/*
 * Carries out a confirmed delete of one downloading record. It removes the database row by file
 * path and cancels the running task found by URL. It then drops the row from the activity's
 * downloading list, refreshes the list, and deletes the partial ".part" file.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;

import java.io.File;

class DownloadDeleteConfirmListener implements DialogInterface.OnClickListener {

    DownloadDeleteConfirmListener(final DownloadActivity activity, final DownloadRecord record, final int position) {
        this.activity = activity;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int resourceId) {
        // delete item
        this.activity.ringDatabase.deleteByPath(record.filePath);
        // binging task
        DownloadTask task = BindingContainer.getInstance().findByUrl(record.url);
        // No task bound to this URL means nothing is running to cancel.
        if (task != null) {
            this.activity.musicManager.cancelTask(task);
        }
        // remove item in list
        this.activity.downloadingItems.remove(position);
        this.activity.downloadingAdapter.notifyDataSetChanged();
        // delete file
        final File file = new File(record.filePath + ".part");
        if(file.exists()){
        	file.delete();
        }
    }

    final DownloadActivity activity;

    private final DownloadRecord record;
    private final int position;
}
