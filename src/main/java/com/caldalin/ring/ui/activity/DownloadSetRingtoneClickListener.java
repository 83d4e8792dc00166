/*
 * Click handler for a download list row's set-as-ringtone button. It passes the record's stored
 * path and display name to RingtoneUtils, with the activity as context. The record is the one
 * captured when the row was bound.
 */
package com.caldalin.ring.ui.activity;

import android.view.View;

import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download2.RingtoneUtils;

class DownloadSetRingtoneClickListener implements View.OnClickListener {

    DownloadSetRingtoneClickListener(final DownloadListAdapter adapter, final DownloadRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        // Sets the downloaded file at filePath as ringtone under the record's name, with the three
        // flags as true, false, false.
        RingtoneUtils.setAsRingtone(this.adapter.activity, record.filePath, record.showName, true, false, false);
    }

    final DownloadListAdapter adapter;
    private final DownloadRecord record;
}
