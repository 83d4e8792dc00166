/*
 * Shows the user's ring-back tone list with a count label and a small playback-state area that
 * holds a buffering view and a stop button. Each resume shows the progress view and starts a
 * LoadPersonRingRunnable thread, so the list is reloaded every time the screen returns. setTone
 * and listenTone also pass their work to background runnables that receive this activity; setTone
 * also puts up a wait dialog. Dispatcher events switch the state area between the buffering view,
 * the stop button and neither. The eight event codes registered in onCreate must match those
 * removed in onDestroy.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.account.AccountManager;
import com.caldalin.ring.event.MessageHandler;
import com.caldalin.ring.download2.DialogUtils;
import com.caldalin.ring.download2.ToastHelper;
import com.caldalin.ring.dispatch.Dispatcher;
import com.cm.omp.fuction.data.ToneInfo;

import java.util.ArrayList;

public class MyCRBTActivity extends Activity implements MessageHandler {
	MyCRBTHandler messageHandler = null;
	private View progressView = null;
	ArrayList<ToneInfo> crbtList = null;
	private ListView listView = null;
	ToneAdapter listAdapter = null;
	private Dialog loadingDialog = null;
	private Button actionButton = null;
	private View stateView = null;
	private Dispatcher messageCenter = null;
	AccountManager accountManager = null;

	private void initTitleBar() {
		((TextView) findViewById(R.id.nav_title_text)).setText(R.string.music_store_tab_my_crbt);
		findViewById(R.id.nav_left_btn).setVisibility(View.GONE);
	}

	final void setTone(String number) {
		showLoadingDialog();
		new Thread(new SetDefaultRingRunnable(this, number)).start();
	}

	/**
	 * A null or empty list gives 0; otherwise the count is the list size. For example, 3 tones
	 * format my_crbt_info with 3.
	 */
	final void updateCountLabel() {
		String text;
		if (crbtList == null || crbtList.isEmpty()) {
			text = getString(R.string.my_crbt_info, 0);
		} else {
			text = getString(R.string.my_crbt_info, crbtList.size());
		}
		((TextView) findViewById(R.id.des)).setText(text);
	}

	final void listenTone(String toneId) {
		new Thread(new RingTestUrlRunnable(this, toneId)).start();
	}

	private void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	final void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	private void loadCrbtList() {
		new Thread(new LoadPersonRingRunnable(this)).start();
	}

	/**
	 * Dismisses any current dialog first so only one is tracked; otherwise the earlier dialog's
	 * reference would be lost and it could never be dismissed.
	 */
	final void showLoadingDialog() {
		dismissLoadingDialog();
		loadingDialog = DialogUtils.showLoadingDialog(this, 0, R.string.dlg_wait);
	}

	/**
	 * The null check makes repeat calls harmless, and clearing the field marks that no dialog is
	 * showing.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void showStateView() {
		stateView.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
	}

	private void showActionButton() {
		stateView.setVisibility(View.GONE);
		actionButton.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the state view's layout space, whereas showActionButton removes it with
	 * GONE.
	 */
	final void hideStateView() {
		stateView.setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.GONE);
	}

	/**
	 * Codes 1002, 1003, 1005 and 1009 are registered but fall through to default with no action;
	 * 1004 also shows a please-log-in toast.
	 */
	@Override
	public void onEvent(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 1004:
			hideStateView();
			ToastHelper.getInstance().showToast(this, R.string.msg_please_log_first, 0);
			break;
		case 1007:
			showStateView();
			break;
		case 1008:
			showActionButton();
			break;
		case 1010:
			hideStateView();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycrbt);
		progressView = findViewById(R.id.loading_view);
		messageHandler = new MyCRBTHandler(this);
		messageCenter = Dispatcher.getInstance();
		accountManager = AccountManager.getInstance(this);
		crbtList = new ArrayList();
		initTitleBar();
		listView = (ListView) findViewById(R.id.crbt_list);
		listAdapter = new ToneAdapter(this, this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ToneItemClickListener(this));
		actionButton = (Button) findViewById(R.id.music_stop_btn);
		actionButton.setOnClickListener(new MyCRBTStopClickListener(this));
		stateView = findViewById(R.id.music_buffer_view);
		// Each code added here has a matching removeHandler call in onDestroy.
		messageCenter.addHandler(1005, this);
		messageCenter.addHandler(1002, this);
		messageCenter.addHandler(1004, this);
		messageCenter.addHandler(1003, this);
		messageCenter.addHandler(1007, this);
		messageCenter.addHandler(1008, this);
		messageCenter.addHandler(1010, this);
		messageCenter.addHandler(1009, this);
	}

	@Override
	protected void onDestroy() {
		messageCenter.removeHandler(1005, this);
		messageCenter.removeHandler(1002, this);
		messageCenter.removeHandler(1004, this);
		messageCenter.removeHandler(1003, this);
		messageCenter.removeHandler(1007, this);
		messageCenter.removeHandler(1008, this);
		messageCenter.removeHandler(1010, this);
		messageCenter.removeHandler(1009, this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The account manager is released on every pause; onResume queries the same instance
		// again.
		if (accountManager != null) {
			accountManager.release();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picks the starting state: the stop button if the account manager reports an action is
		// required, otherwise neither view.
		if (accountManager.isActionRequired()) {
			showActionButton();
		} else {
			hideStateView();
		}
		showProgress();
		loadCrbtList();
	}
}
