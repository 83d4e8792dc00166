/*
 * Handles a choice in the ringtone business dialog. The chosen index picks a BizInfo from
 * activity.defaultList, and its code and type go to downloadRingtone together with
 * activity.selectedMusic.
 */
package com.caldalin.ring.ui.activity;

import android.content.DialogInterface;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

class ChartBizChoiceListener implements ChoiceDialogListener {
	final ChartActivity activity;

	ChartBizChoiceListener(ChartActivity group) {
		activity = group;
	}

	@Override
	public void onChoiceSelected(DialogInterface dialog, int which,
			boolean isChecked) {
		BizInfo bizInfo = activity.defaultList.get(which);
		// Progress is shown before downloadRingtone, which receives the checked state.
		activity.showProgress();
		activity.downloadRingtone(activity.selectedMusic, bizInfo.getBizCode(),
				bizInfo.getBizType(), isChecked);
	}
}
