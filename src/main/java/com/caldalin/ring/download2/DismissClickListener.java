/*
 * Click listener that closes the dialog it is attached to, whichever button was pressed.
 */
package com.caldalin.ring.download2;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
