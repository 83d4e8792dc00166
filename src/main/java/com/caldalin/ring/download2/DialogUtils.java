/*
 * Builds two kinds of AlertDialog and returns each one already on screen: a loading dialog whose
 * content comes from the dialog_progress_circular layout, and an OK/Cancel confirmation. Both are
 * made non-cancelable, so the loading dialog closes only when the caller dismisses the returned
 * Dialog. dismissListener is a ready listener that just closes its dialog.
 */
package com.caldalin.ring.download2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldalin.ring.R;

public class DialogUtils {
	public static DialogInterface.OnClickListener dismissListener = new DismissClickListener();

	/**
	 * 显示加载对话框
	 */
	public static Dialog showLoadingDialog(Context context, int title,
			int message) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_progress_circular, null);
		TextView textView = (TextView) view.findViewById(R.id.message);
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				context).setView(view);
		// A resource id of 0 means none: the title is left off, and the message view keeps
		// whatever text the layout gives it.
		if (title != 0) {
			dialog.setTitle(title);
		}
		if (message != 0) {
			textView.setText(message);
		}
		AlertDialog d = dialog.show();
		// Cancelable is turned off on the dialog after show(), so the back key cannot close it;
		// the caller must keep the returned Dialog to dismiss it.
		d.setCancelable(false);
		return d;
	}

	/**
	 * 显示对话框
	 */
	public static Dialog showConfirmDialog(Context context, int icon,
			CharSequence title, CharSequence message,
			DialogInterface.OnClickListener confirmListener,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				context)
				.setPositiveButton(android.R.string.ok, confirmListener)
				.setNegativeButton(android.R.string.cancel, cancelListener)
				.setCancelable(false);
		// An icon of 0, or a null title or message, is simply left out of the dialog.
		if (icon != 0) {
			dialog.setIcon(icon);
		}
		if (title != null) {
			dialog.setTitle(title);
		}
		if (message != null) {
			dialog.setMessage(message);
		}
		return dialog.show();
	}

}
