/*
 * Choice-dialog callback that maps the selected index to a BizInfo in ringOptions, shows the
 * loading dialog and starts a ringtone download with that biz code and type.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

class TrackBizChoiceListener implements ChoiceDialogListener {

	final TrackActivity activity;
	TrackBizChoiceListener(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	/** 选择铃声的用途，回调中发起下载 */
	public void onChoiceSelected(DialogInterface dialog, int which, boolean isChecked) {
		// which indexes ringOptions, so ringOptions must still hold the list the dialog was built
		// from.
		BizInfo bizInfo = (BizInfo) activity.ringOptions.get(which);
		activity.showLoadingDialog();
		activity.downloadRingtone(activity.track.musicId, bizInfo.getBizCode(), bizInfo.getBizType(), isChecked);
	}
	
}
