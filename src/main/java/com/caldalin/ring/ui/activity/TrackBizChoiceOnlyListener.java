/*
 * Choice-dialog callback for full songs that picks a BizInfo from alarmOptions by the selected
 * index and starts downloadFullSong with its biz code and type. isChecked is not used.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

class TrackBizChoiceOnlyListener implements ChoiceDialogListener {

	final TrackActivity activity;
	TrackBizChoiceOnlyListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void onChoiceSelected(DialogInterface dialog, int which, boolean isChecked) {
		// alarmOptions is filled by FullSongWayQueryTask, and which must be a valid index into it.
		BizInfo bizInfo = (BizInfo) activity.alarmOptions.get(which);
		activity.showLoadingDialog();
		activity.downloadFullSong(activity.track.musicId, bizInfo.getBizCode(), bizInfo.getBizType());
	}
	
}
