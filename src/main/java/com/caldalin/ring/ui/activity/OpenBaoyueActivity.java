/*
 * Package-subscription screen with three option views, each bound to its own listener.
 * subscribeBaoyue shows a wait dialog, then runs OpenBaoyueRunnable on a new thread with the
 * chosen package name. OpenBaoyueHandler is created in onCreate before the listeners are bound.
 * The title bar's left button closes the screen through OpenBaoyueCloseListener.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.DialogUtils;

public class OpenBaoyueActivity extends Activity {
	private Dialog loadingDialog;
	OpenBaoyueHandler baoyueHandler;

	public OpenBaoyueActivity() {
		loadingDialog = null;
		baoyueHandler = null;
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.nav_title_text)).setText(R.string.title_open_package);
		findViewById(R.id.nav_left_btn).setOnClickListener(new OpenBaoyueCloseListener(this));
	}

	final void subscribeBaoyue(String packageName) {
		showLoadingDialog();
		new Thread(new OpenBaoyueRunnable(this, packageName)).start();
	}

	private void bindOptionButtons() {
		findViewById(R.id.ll_3).setOnClickListener(new OpenBaoyueOption1Listener(this));
		findViewById(R.id.ll_5).setOnClickListener(new OpenBaoyueOption2Listener(this));
		findViewById(R.id.ll_10).setOnClickListener(new OpenBaoyueOption3Listener(this));
	}

	/**
	 * Dismisses any earlier dialog first so that a second call does not leave an untracked dialog
	 * on screen.
	 */
	private void showLoadingDialog() {
		dismissLoadingDialog();
		loadingDialog = DialogUtils.showLoadingDialog(this, 0, R.string.dlg_wait);
	}

	/**
	 * Package-visible and null-checked, so it can be called when no dialog is showing; clearing
	 * the field marks the dialog as gone.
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
		setContentView(R.layout.activity_open_baoyue);
		baoyueHandler = new OpenBaoyueHandler(this);
		initTitleBar();
		bindOptionButtons();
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
