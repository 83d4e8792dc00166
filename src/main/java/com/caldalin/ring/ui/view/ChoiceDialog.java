/*
 * Dialog that shows the description of each BizInfo it was given. It reports the tapped row's
 * position, with the state of an optional check box, to a ChoiceDialogListener. Callers set the
 * listener and checkability before showing it; onCreate lists options in order, so the reported
 * position indexes that same list.
 */
package com.caldalin.ring.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cm.omp.fuction.data.BizInfo;
import com.caldalin.ring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载方式选择对话框: lists the charging ways, with a "set now" box unless setCheckable(false).
 * A tap closes the dialog and reports the row's index to the listener.
 */
public class ChoiceDialog extends Dialog implements AdapterView.OnItemClickListener {
	private final List<BizInfo> options;
	private ChoiceDialogListener listener = null;
	/**
	 * Read by onCreate to show or hide the box, and by onItemClick to decide whether the box
	 * counts; calling setCheckable after the dialog is created changes only the latter.
	 */
	private boolean checkable = true;
	private CheckBox setNow = null;

	public ChoiceDialog(Context context, List<BizInfo> options) {
		super(context);
		this.options = options;
	}

	public void setOnChoiceListener(ChoiceDialogListener listener) {
		this.listener = listener;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_download_choice_dlg);
		ArrayList<String> names = new ArrayList<String>();
		for (BizInfo info : options) {
			names.add(info.getDescription());
		}
		ListView list = (ListView) findViewById(R.id.biz_list);
		list.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.music_download_choice_dlg_item, R.id.biz_type, names));
		list.setOnItemClickListener(this);
		setNow = (CheckBox) findViewById(R.id.setnow);
		setNow.setVisibility(checkable ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog closes on every tap, whether or not a listener was set.
		dismiss();
		if (listener != null) {
			// With checkable false the box is hidden and its state ignored, so isChecked is false;
			// for example, tapping the second row with the box ticked reports which 1 and
			// isChecked true.
			listener.onChoiceSelected(this, position, checkable && setNow.isChecked());
		}
	}
}
