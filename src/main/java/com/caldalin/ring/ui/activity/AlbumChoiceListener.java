/*
 * Reacts to a pick in the album choice dialog. The chosen position indexes activity.albumOptions,
 * and the BizInfo found there supplies the business code and type used to download the activity's
 * current track, with the checked flag passed along.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

class AlbumChoiceListener implements ChoiceDialogListener {

    final AlbumActivity activity;

    AlbumChoiceListener(AlbumActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onChoiceSelected(DialogInterface dialog, int position, boolean isChecked) {
        // position must lie within albumOptions, and the cast needs every entry at that index to
        // be a BizInfo.
        BizInfo bizInfo = (BizInfo) this.activity.albumOptions.get(position);
		// progress
        activity.showProgress();
        // buy
        this.activity.downloadRingtone(this.activity.currentTrack, bizInfo.getBizCode(), bizInfo.getBizType(), isChecked);
	}
}
