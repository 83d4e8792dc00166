/*
 * Shows the tracks of one chart, handed in as a ChartItem under EXTRA_CHART, in an expandable list
 * whose adapter and group-click listener are built around this activity. Every network step, from
 * loading the tracks to price queries, purchases, downloads and listening, is a Runnable started
 * on a new Thread with this activity passed in, so the UI thread does not wait on it. The activity
 * registers itself with the shared Dispatcher for eight event codes in onCreate and removes the
 * same codes in onDestroy. onEvent then switches the screen between the content view, the action
 * button and a hidden state.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cm.omp.fuction.data.BizInfo;
import com.cm.omp.fuction.data.MusicInfo;
import com.caldalin.ring.R;
import com.caldalin.ring.RingApp;
import com.caldalin.ring.account.AccountManager;
import com.caldalin.ring.event.MessageHandler;
import com.caldalin.ring.database.DownloadDao;
import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download.DownloadController;
import com.caldalin.ring.download2.DialogUtils;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.PicDownloadManager;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.download2.ToastHelper;
import com.caldalin.ring.http.bean.ChartItem;
import com.caldalin.ring.ui.view.ChoiceDialog;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

import java.util.ArrayList;

public class ChartActivity extends Activity implements MessageHandler {

	/**
	 * Intent extra key under which the caller must put a Parcelable ChartItem. onCreate casts it
	 * and reads its name and id at once, so a missing extra fails there with a
	 * NullPointerException.
	 */
	public static String EXTRA_CHART = "chart";
	static final Logger logger = Logger.getLogger("ChartActivity");

	ExpandableListView expandableList = null;
	ArrayList groups = null;
	ChartExpandableAdapter expandableAdapter = null;
	ChartHandler handler = null;
	private View loadingView = null;
	private Dialog progressDialog = null;

	private ChartItem chartItem;
	AccountManager accountManager = null;
	DownloadController downloadController = null;
	DownloadDao ringDatabase = null;
	private Dispatcher eventCenter = null;
	private Button actionButton = null;
	private View contentView = null;
	private PicDownloadManager statusHelper = null;
	int selectedPosition = -1;
	MusicInfo selectedMusic = null;
	Object pendingData = null;
	ArrayList<BizInfo> customList = null;
	ArrayList<BizInfo> defaultList = null;

	ChoiceDialogListener defaultMenuListener = new ChartBizChoiceListener(this);
	ChoiceDialogListener customMenuListener = new ChartFullSongBizListener(this);

	/**
	 * Stores the track in selectedMusic before the query thread starts, so the field already holds
	 * it when the thread runs. queryRingtoneWays and queryFullSongWays follow the same order.
	 */
	void queryRingbackPrice(MusicInfo music) {
		this.selectedMusic = music;
		new Thread(new ChartRingbackTestTask(this, music)).start();
	}

	/**
	 * data must be a String[] with at least three entries. Index 1 is a number divided by 100 for
	 * display and index 2 a type label; index 0 is not read. A non-numeric index 1 makes
	 * Double.valueOf throw NumberFormatException.
	 */
	final void showPriceDialog(MusicInfo music, Object data) {
		String title = getString(R.string.committed);
		String priceFen = ((String[]) data)[1];
		String type = ((String[]) data)[2];
		// For example, "150" becomes 1.5 and "200" becomes 2.0.
		double price = Double.valueOf(priceFen) / 100;
		String msg = getString(R.string.buy_crbt_info, music.getSongName(), type, price);
		DialogUtils.showConfirmDialog(this, 0, title, msg, new ChartMusicConfirmListener(this, music), null);
	}

	final void downloadFullSong(MusicInfo music, String bizCode, String bizType) {
		new Thread(new ChartMusicDownloadTask(this, music, bizCode, bizType)).start();
	}

	final void downloadRingtone(MusicInfo music, String bizCode, String bizType, boolean setToneNow) {
		new Thread(new ChartRingDownloadTask(this, music, bizCode, bizType, setToneNow)).start();
	}

	private void loadTracks(String id) {
		new Thread(new ChartLoadMusicTask(this, id)).start();
	}

	private void initHeader() {
		((TextView) findViewById(R.id.chart_name)).setText(chartItem.name);
		findViewById(R.id.previousbutton).setOnClickListener(new ChartBackClickListener(this));
	}

	void buyRingback(MusicInfo mi) {
		new Thread(new ChartBuyRingbackTask(this, mi)).start();
	}

	void listenOnline(String musicId) {
		new Thread(new ChartOnlineListenUrlTask(this, musicId)).start();
	}

	private void initTitle() {
		((TextView) findViewById(R.id.chart_name)).setText(chartItem.name);
	}

	final void listenRingtone(MusicInfo mi) {
		new Thread(new ChartVibrateTestUrlTask(this, mi)).start();
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	final void queryRingtoneWays(MusicInfo mi) {
		selectedMusic = mi;
		new Thread(new ChartVibrateWayTask(this, mi)).start();
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	final void queryFullSongWays(MusicInfo mi) {
		selectedMusic = mi;
		new Thread(new ChartFullSongWayTask(this, mi)).start();
	}

	/**
	 * Closes any earlier progress dialog first, so only one is open and the field never loses
	 * track of a dialog still on screen.
	 */
	final void showProgress() {
		dismissProgress();
		progressDialog = DialogUtils.showLoadingDialog(this, 0, R.string.operating);
	}

	final void dismissProgress() {
		// Clearing the field after dismiss makes repeated calls do nothing, and showProgress
		// relies on this to close the previous dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void showListView() {
		contentView.setVisibility(View.VISIBLE);
		actionButton.setVisibility(View.GONE);
	}

	private void showButton() {
		contentView.setVisibility(View.GONE);
		actionButton.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE hides the content view but keeps its space in the layout, unlike GONE in
	 * showButton. The action button is removed either way.
	 */
	final void hideContent() {
		contentView.setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.GONE);
	}

	final void showDefaultMenu() {
		ChoiceDialog dialog = new ChoiceDialog(this, defaultList);
		dialog.setOnChoiceListener(defaultMenuListener);
		dialog.setTitle(R.string.select_download_ringtone_biztype);
		dialog.show();
	}

	final void showCustomMenu() {
		ChoiceDialog dialog = new ChoiceDialog(this, customList);
		dialog.setOnChoiceListener(customMenuListener);
		dialog.setTitle(R.string.select_download_music_biztype);
		// A full song has no "set now" box.
		dialog.setCheckable(false);
		dialog.show();
	}

	final void showConfirmDialog() {
		ChartOpenCrbtListener listener = new ChartOpenCrbtListener(this);
		DialogUtils.showConfirmDialog(this, 0, getString(R.string.open_crbt_btn), getString(R.string.open_crbt_ask),
				listener, null);
	}

	@Override
	public void onEvent(Message msg) {
		// Eight codes are registered in onCreate, but only the four below change the screen. The
		// rest reach default and do nothing.
		switch (msg.what) {
		// 1004 leaves no content showing and tells the user with a short service-error toast.
		case 1004:
			hideContent();
			ToastHelper.getInstance().showToast(this, R.string.msg_service_error, Toast.LENGTH_SHORT);
			break;
		case 1007:
			showListView();
			break;
		case 1008:
			showButton();
			break;
		case 1010:
			hideContent();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate()--->Enter");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		eventCenter = Dispatcher.getInstance();
		accountManager = AccountManager.getInstance(this);
		downloadController = DownloadController.getInstance((RingApp) getApplication());
		ringDatabase = DownloadDao.getInstance((RingApp) getApplication());
		loadingView = findViewById(R.id.loading_view);
		handler = new ChartHandler(this);
		groups = new ArrayList();
		statusHelper = new PicDownloadManager(this, true);
		statusHelper.setSaveDir(StoragePaths.pictureDir);
		// Must be read before initHeader, initTitle and loadTracks, which all dereference
		// chartItem.
		chartItem = (ChartItem) getIntent().getParcelableExtra(EXTRA_CHART);
		actionButton = (Button) findViewById(R.id.music_stop_btn);
		actionButton.setOnClickListener(new ChartRefreshClickListener(this));
		contentView = findViewById(R.id.music_buffer_view);
		// Each code added here is removed one for one in onDestroy. A new code needs a matching
		// removal there too, or the shared dispatcher can keep this activity registered after it
		// is destroyed.
		eventCenter.addHandler(1005, this);
		eventCenter.addHandler(1002, this);
		eventCenter.addHandler(1004, this);
		eventCenter.addHandler(1003, this);
		eventCenter.addHandler(1007, this);
		eventCenter.addHandler(1008, this);
		eventCenter.addHandler(1010, this);
		eventCenter.addHandler(1009, this);
		initHeader();
		initTitle();
		expandableList = (ExpandableListView) findViewById(R.id.track_list);
		expandableAdapter = new ChartExpandableAdapter(this, this);
		expandableList.setAdapter(expandableAdapter);
		expandableList.setOnGroupClickListener(new ChartGroupClickListener(this));

		// The loading view is made visible before the track thread starts. hideLoading is final
		// and package-visible, so other classes in this package can hide the view once loading
		// ends.
		showLoading();
		loadTracks(chartItem.id);
		logger.debug("onCreate()--->Exit");
	}

	@Override
	protected void onDestroy() {
		if (accountManager != null) {
			accountManager.release();
		}
		statusHelper.clearCache();
		eventCenter.removeHandler(1005, this);
		eventCenter.removeHandler(1002, this);
		eventCenter.removeHandler(1004, this);
		eventCenter.removeHandler(1003, this);
		eventCenter.removeHandler(1007, this);
		eventCenter.removeHandler(1008, this);
		eventCenter.removeHandler(1010, this);
		eventCenter.removeHandler(1009, this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume. It shows the stop button while a stream plays and otherwise hides
		// the content.
		if (accountManager.isActionRequired()) {
			showButton();
		} else {
			hideContent();
		}
	}
}
