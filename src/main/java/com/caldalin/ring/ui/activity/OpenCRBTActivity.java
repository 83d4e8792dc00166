/*
 * Screen for opening the ring-back tone service. The open_btn button is wired to
 * OpenCRBTConfirmListener. openCrbt shows a wait dialog, then runs OpenCRBTRunnable on a new
 * thread with this activity. OpenCRBTHandler is created in onCreate before the buttons are bound,
 * and the title bar's left button closes the screen through OpenCRBTCloseListener.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.DialogUtils;
import com.caldalin.ring.download2.Logger;

public class OpenCRBTActivity extends Activity {
	private final static Logger logger = Logger.getLogger("OpenCRBTActivity");
	private Button confirmButton;
	private Dialog loadingDialog;
	OpenCRBTHandler openCrbtHandler;

	public OpenCRBTActivity() {
		confirmButton = null;
		loadingDialog = null;
		openCrbtHandler = null;
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.nav_title_text)).setText(R.string.title_open_crbt);
		findViewById(R.id.nav_left_btn).setOnClickListener(new OpenCRBTCloseListener(this));
	}

	private void bindConfirmButton() {
		confirmButton = (Button) findViewById(R.id.open_btn);
		confirmButton.setOnClickListener(new OpenCRBTConfirmListener(this));
	}

	final void openCrbt() {
		showLoadingDialog();
		new Thread(new OpenCRBTRunnable(this)).start();
	}

	/**
	 * Dismisses any earlier dialog first so that only one wait dialog is ever tracked.
	 */
	private void showLoadingDialog() {
		dismissLoadingDialog();
		loadingDialog = DialogUtils.showLoadingDialog(this, 0, R.string.dlg_wait);
	}

	/**
	 * The null check makes repeat calls harmless; setting the field to null marks that no dialog
	 * is showing.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_crbt);
		openCrbtHandler = new OpenCRBTHandler(this);
		initTitleBar();
		bindConfirmButton();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
