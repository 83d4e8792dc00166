/*
 * Confirm handler for a ringback purchase: it shows the activity's progress indicator and then
 * buys the track captured at construction. The clicked button index is not consulted.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.MusicInfo;

class AlbumDownloadConfirmListener implements DialogInterface.OnClickListener {
    
	AlbumDownloadConfirmListener(final AlbumActivity activity, final MusicInfo music) {
        super();
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void onClick(DialogInterface dialog, int resourceId) {
        // progress
    	this.activity.showProgress();
        // buy
        this.activity.buyRingback(this.music);
    }

    final AlbumActivity activity;
    
    private final MusicInfo music;

}
