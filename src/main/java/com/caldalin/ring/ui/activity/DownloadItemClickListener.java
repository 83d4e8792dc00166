package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldalin.ring.download.DownloadRecord;

import java.io.File;

class DownloadItemClickListener implements View.OnClickListener {

    DownloadItemClickListener(final DownloadListAdapter adapter, final DownloadRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        // Plays the downloaded file at filePath in the phone's music player.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile turns the stored filePath into a file-scheme Uri.
        intent.setDataAndType(Uri.fromFile(new File(record.filePath)), "audio/*");
        this.adapter.activity.startActivity(intent);
    }

    final DownloadListAdapter adapter;
    private final DownloadRecord record;
}
