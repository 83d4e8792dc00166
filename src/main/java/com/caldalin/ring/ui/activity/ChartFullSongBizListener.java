/*
 * Handles a choice in the full-song dialog. The index picks a BizInfo from activity.customList,
 * progress is shown, and downloadFullSong is called with its code and type for selectedMusic.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

class ChartFullSongBizListener implements ChoiceDialogListener {
	final ChartActivity activity;

	ChartFullSongBizListener(ChartActivity group) {
		activity = group;
	}

	@Override
	public void onChoiceSelected(DialogInterface dialog, int which,
			boolean isChecked) {
		BizInfo bizInfo = activity.customList.get(which);
		activity.showProgress();
		activity.downloadFullSong(activity.selectedMusic, bizInfo.getBizCode(),
				bizInfo.getBizType());
	}
}
