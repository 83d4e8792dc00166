package com.caldalin.ring.ui.view;

import android.content.DialogInterface;

/**
 * 下载方式选择回调
 */
public interface ChoiceDialogListener {
	/**
	 * which indexes the list the dialog was built from; isChecked is the "set now" box.
	 */
	void onChoiceSelected(DialogInterface dialog, int which, boolean isChecked);
}
