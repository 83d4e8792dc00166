/*
 * Detail screen for the TrackItem passed in the "track" extra. It shows the name, artist and
 * cover, and binds six action views plus a stop button to listeners. Each action (online
 * listening, ringtone listening, querying download ways, downloading, buying or pricing a
 * ring-back tone) starts a thread with a task that holds this activity. showRingtoneDialog and
 * showMusicDialog build choice dialogs from whatever ringOptions and alarmOptions hold when they
 * are called. Dispatcher events switch the buffering view and stop button, as on the tone list
 * screen. onDestroy clears the picture cache, releases the account manager and removes every event
 * code registered in onCreate.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.caldalin.ring.http.bean.TrackItem;
import com.caldalin.ring.ui.view.ChoiceDialog;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

import java.util.ArrayList;

public class TrackActivity extends Activity implements MessageHandler {
	static final Logger logger = Logger.getLogger("TrackActivity");
	/**
	 * Set only in onCreate from the intent; bindViews and the cover lookup read it.
	 */
	TrackItem track;
	Object pendingData;
	TrackMessageHandler trackHandler;
	private Dialog loadingDialog;
	AccountManager accountManager;
	DownloadController musicPlayer;
	DownloadDao database;
	private Dispatcher messageCenter;
	private Button actionButton;
	private View stateView;
	private TextView playView;
	private TextView ringtoneView;
	private TextView alarmView;
	private TextView contactView;
	private TextView recommendView;
	private TextView deleteView;
	/**
	 * ringOptions feeds showRingtoneDialog and alarmOptions feeds showMusicDialog; both stay null
	 * until assigned outside the constructor.
	 */
	ArrayList ringOptions;
	ArrayList alarmOptions;
	private PicDownloadManager imageLoader;
	/**
	 * Both listeners are built in the constructor, so they exist before any dialog can be shown.
	 */
	ChoiceDialogListener ringSelectListener;
	ChoiceDialogListener alarmSelectListener;

	public TrackActivity() {
		track = null;
		pendingData = null;
		trackHandler = null;
		loadingDialog = null;
		accountManager = null;
		musicPlayer = null;
		database = null;
		messageCenter = null;
		actionButton = null;
		stateView = null;
		playView = null;
		ringtoneView = null;
		alarmView = null;
		contactView = null;
		recommendView = null;
		deleteView = null;
		ringOptions = null;
		alarmOptions = null;
		imageLoader = null;
		ringSelectListener = new TrackBizChoiceListener(this);
		alarmSelectListener = new TrackBizChoiceOnlyListener(this);
	}

	/**
	 * Returns at once; like the other task launchers here, it starts a new thread for each call
	 * with no limit or reuse.
	 */
	void queryRingbackPrice(TrackItem track) {
		new Thread(new RingbackTestUrlTask(this, track)).start();
	}

	/**
	 * data must be a String array with at least three entries: index 1 is the price and index 2
	 * the business name. The price is divided by 100, so "200" shows as 2.0 in buy_crbt_info. A
	 * non-numeric price throws NumberFormatException. Confirming calls TrackOrderConfirmListener
	 * for this track; cancelling has no listener.
	 */
	final void showPurchaseDialog(TrackItem track, Object data) {
		String dialogTitle = getString(R.string.text_ringtone_purchase);
		String priceFen = ((String[]) data)[1];
		String bizName = ((String[]) data)[2];
		double trackPrice = Double.valueOf(priceFen).doubleValue() / 100D;
		String dialogMessage = getString(R.string.buy_crbt_info, track.songName, bizName, Double.valueOf(trackPrice));
		TrackOrderConfirmListener confirmListener = new TrackOrderConfirmListener(this, track);
		DialogUtils.showConfirmDialog(this, 0, dialogTitle, dialogMessage, confirmListener, null);
	}

	void listenOnline(String musicId) {
		new Thread(new OnlineSongUrlTask(this, musicId)).start();
	}

	final void downloadFullSong(String musicId, String bizCode, String bizType) {
		new Thread(new FullSongDownloadTask(this, musicId, bizCode, bizType)).start();
	}

	/**
	 * setToneNow is passed to the download task unchanged.
	 */
	final void downloadRingtone(String musicId, String bizCode, String bizType, boolean setToneNow) {
		new Thread(new VibrateRingDownloadTask(this, musicId, bizCode, bizType, setToneNow)).start();
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.nav_title_text)).setText(R.string.music_store_track_title);
		findViewById(R.id.nav_left_btn).setOnClickListener(new CloseClickListener(this));
	}

	void buyRingback(TrackItem track) {
		new Thread(new RingbackBuyTask(this, track)).start();
	}

	void listenRingtone(String musicId) {
		new Thread(new VibrateRingTestUrlTask(this, musicId)).start();
	}

	/**
	 * Needs track to be set already. Each field holds the view with the id beside it; for example,
	 * deleteView is download_ringtone and recommendView is download_music.
	 */
	private void bindViews() {
		TextView trackNameText = (TextView) findViewById(R.id.track_name);
		TextView artistNameText = (TextView) findViewById(R.id.artist_name);
		trackNameText.setText(track.songName);
		artistNameText.setText(track.singerName);
		playView = (TextView) findViewById(R.id.listen_music);
		playView.setOnClickListener(new TrackListenMusicClickListener(this));
		ringtoneView = (TextView) findViewById(R.id.set_crbt);
		ringtoneView.setOnClickListener(new TrackSetCrbtClickListener(this));
		alarmView = (TextView) findViewById(R.id.give_crbt);
		alarmView.setOnClickListener(new GiveCrbtClickListener(this));
		contactView = (TextView) findViewById(R.id.listen_ringtone);
		contactView.setOnClickListener(new TrackListenRingtoneClickListener(this));
		deleteView = (TextView) findViewById(R.id.download_ringtone);
		deleteView.setOnClickListener(new TrackDownloadRingtoneClickListener(this));
		recommendView = (TextView) findViewById(R.id.download_music);
		recommendView.setOnClickListener(new TrackDownloadMusicClickListener(this));
	}

	final void queryRingtoneWays(String musicId) {
		new Thread(new VibrateRingWayQueryTask(this, musicId)).start();
	}

	/**
	 * Left checkable by default; showMusicDialog turns checking off.
	 */
	final void showRingtoneDialog() {
		ChoiceDialog dialog = new ChoiceDialog(this, ringOptions);
		dialog.setOnChoiceListener(ringSelectListener);
		dialog.setTitle(R.string.select_download_ringtone_biztype);
		dialog.show();
	}

	final void queryFullSongWays(String musicId) {
		new Thread(new FullSongWayQueryTask(this, musicId)).start();
	}

	final void showMusicDialog() {
		ChoiceDialog dialog = new ChoiceDialog(this, alarmOptions);
		dialog.setOnChoiceListener(alarmSelectListener);
		dialog.setTitle(R.string.select_download_music_biztype);
		dialog.setCheckable(false);
		dialog.show();
	}

	/**
	 * Dismisses any earlier dialog first so that only one wait dialog is tracked.
	 */
	final void showLoadingDialog() {
		dismissLoadingDialog();
		loadingDialog = DialogUtils.showLoadingDialog(this, 0, R.string.dlg_wait);
	}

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

	final void hideStateView() {
		stateView.setVisibility(View.INVISIBLE);
		actionButton.setVisibility(View.GONE);
	}

	/**
	 * Asks whether to open the ring-back tone service; OpenCrbtClickListener runs on confirm, and
	 * cancelling has no listener.
	 */
	final void showConfirmDialog() {
		OpenCrbtClickListener listener = new OpenCrbtClickListener(this);
		DialogUtils.showConfirmDialog(this, 0, getString(R.string.open_crbt_btn), getString(R.string.open_crbt_ask), listener, null);
	}

	/**
	 * Codes 1002, 1003, 1005 and 1009 are registered but take no action here; 1004 also shows a
	 * please-log-in toast.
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
		setContentView(R.layout.activity_track);
		// The intent must carry a "track" extra. Without it, the imageUrl lookup below throws
		// NullPointerException.
		track = (TrackItem) getIntent().getParcelableExtra("track");
		messageCenter = Dispatcher.getInstance();
		accountManager = AccountManager.getInstance(this);
		musicPlayer = DownloadController.getInstance((RingApp) getApplication());
		database = DownloadDao.getInstance((RingApp) getApplication());
		trackHandler = new TrackMessageHandler(this);
		imageLoader = new PicDownloadManager(this, true);
		imageLoader.setSaveDir(StoragePaths.pictureDir);
		ImageView coverImage = (ImageView) findViewById(R.id.track_image);
		// requestBitmap is called with 0, 0. If it returns null, a fixed resource id is shown
		// instead. No callback is set on this loader.
		Bitmap b = imageLoader.requestBitmap(track.imageUrl, 0, 0);
		if (b == null) {
			coverImage.setImageResource(2130837548);
		} else {
			coverImage.setImageBitmap(b);
		}
		actionButton = (Button) findViewById(R.id.music_stop_btn);
		actionButton.setOnClickListener(new TrackStopClickListener(this));
		stateView = findViewById(R.id.music_buffer_view);
		// Each code added here is removed in onDestroy; the two lists must stay in step.
		messageCenter.addHandler(1005, this);
		messageCenter.addHandler(1002, this);
		messageCenter.addHandler(1004, this);
		messageCenter.addHandler(1003, this);
		messageCenter.addHandler(1007, this);
		messageCenter.addHandler(1008, this);
		messageCenter.addHandler(1010, this);
		messageCenter.addHandler(1009, this);
		initTitleBar();
		bindViews();
	}

	@Override
	protected void onDestroy() {
		imageLoader.clearCache();
		// Unlike the tone list screen, the account manager is released only on destroy, not on
		// every pause.
		if (accountManager != null) {
			accountManager.release();
		}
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
	protected void onResume() {
		// Chooses the stop button if the account manager reports an action is required, otherwise
		// hides both state views; this check runs before super.onResume.
		if (accountManager.isActionRequired()) {
			showActionButton();
		} else {
			hideStateView();
		}
		super.onResume();
	}
}
