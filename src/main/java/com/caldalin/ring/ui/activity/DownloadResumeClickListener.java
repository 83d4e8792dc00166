/*
 * Resume handler that rebuilds a DownloadTask from the stored record's path, name, URL and size
 * and submits it to the activity's music manager. If the task is accepted, it marks the database
 * record as status 1, which DownloadProgressAdapter shows with the pause button visible.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;
import android.widget.Button;

import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;

class DownloadResumeClickListener implements View.OnClickListener {

    DownloadResumeClickListener(final DownloadProgressAdapter adapter, final DownloadRecord record,
            final Button pause, final Button resume) {
        this.adapter = adapter;
        this.record = record;
        this.pauseButton = pause;
        this.resumeButton = resume;
    }

    @Override
    public void onClick(View view) {
        // get record
        String name = record.showName;
        String path = record.filePath;
        // create task
        DownloadTask task = new DownloadTask(path, name, record.url, (int) record.fileSize);
        // start task
        if (adapter.activity.musicManager.submitTask(task)) {
            // The record is fetched again by URL so that the update writes the database copy. If
            // submission is refused, the stored status stays unchanged.
            DownloadRecord item = adapter.activity.ringDatabase.findByUrl(record.url);
            item.status = 1;
            adapter.activity.ringDatabase.update(item);
        }
        // show or hide flag
        this.pauseButton.setVisibility(View.VISIBLE);
        this.resumeButton.setVisibility(View.GONE);
    }

    final DownloadProgressAdapter adapter;
    private final DownloadRecord record;
    private final Button pauseButton;
    private final Button resumeButton;
}
