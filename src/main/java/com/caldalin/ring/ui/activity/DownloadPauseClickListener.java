/*
 * Pause handler for an in-progress download row. It looks up the task bound to the record's URL,
 * cancels it through the activity's music manager, and then swaps the row's buttons so that resume
 * shows.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;
import android.widget.Button;

import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download.DownloadTask;
import com.caldalin.ring.download2.BindingContainer;

class DownloadPauseClickListener implements View.OnClickListener {

    DownloadPauseClickListener(final DownloadProgressAdapter adapter, final DownloadRecord record,
            final Button pause, final Button resume) {
        this.adapter = adapter;
        this.record = record;
        this.pauseButton = pause;
        this.resumeButton = resume;
    }

    @Override
    public void onClick(View view) {
    	// binging task
        DownloadTask task = BindingContainer.getInstance().findByUrl(record.url);
        // No task may be bound if the download has already stopped. The buttons are still swapped
        // in that case.
        if (task != null) {
        	adapter.activity.musicManager.cancelTask(task);
        }
        // show or hide flag
        this.pauseButton.setVisibility(View.GONE);
        this.resumeButton.setVisibility(View.VISIBLE);
    }

    final DownloadProgressAdapter adapter;
    private final DownloadRecord record;
    private final Button pauseButton;
    private final Button resumeButton;
}
