/*
 * Shows one album, passed in the intent under ALBUM_EXTRA_KEY, with its picture, name,
 * description, an expandable track list and playback controls. Slow work such as loading tracks,
 * price and way queries, downloads, purchases and online listening each starts a new plain Thread
 * running a helper Runnable. Each helper is given this activity, whose package-private fields and
 * methods stay reachable from the same package. Player state arrives as Dispatcher events handled
 * in onEvent. Handlers registered in onCreate are removed in onDestroy.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.caldalin.ring.http.bean.AlbumItem;
import com.caldalin.ring.ui.view.ChoiceDialog;
import com.caldalin.ring.ui.view.ChoiceDialogListener;

import java.util.ArrayList;

public class AlbumActivity extends Activity implements MessageHandler {
	static final Logger LOG = Logger.getLogger("AlbumActivity");

	public static String ALBUM_EXTRA_KEY = "album";

	ExpandableListView listView = null;
	ArrayList groups = null;
	MusicExpandableAdapter adapter = null;
	AlbumHandler handler = null;
	private View loadingView = null;
	private Dialog progressDialog = null;

	private AlbumItem album;

	AccountManager player = null;
	DownloadController musicManager = null;

	DownloadDao database = null;

	private Dispatcher eventCenter = null;

	private Button playButton = null;
	private View playerPanel = null;

	private PicDownloadManager requestManager = null;

	/**
	 * -1 means no index has been recorded.
	 */
	int playingIndex = -1;
	/**
	 * Set by the query methods before their thread starts, so the task and any later dialog see
	 * the same track.
	 */
	MusicInfo currentTrack = null;
	Object selectedItem = null;

	/**
	 * Choices shown by showTrackOptions and showAlbumOptions; each dialog reads whichever list is
	 * held at the moment it opens.
	 */
	ArrayList trackOptions = null;
	ArrayList albumOptions = null;

	ChoiceDialogListener albumOptionListener = new AlbumChoiceListener(this);
	ChoiceDialogListener trackOptionListener = new BizChoiceListener(this);

	/**
	 * Records the track before starting the thread, so currentTrack is already set when the task
	 * runs.
	 */
	void queryRingbackPrice(MusicInfo track) {
		currentTrack = track;
		new Thread(new AlbumRingbackTestUrlTask(this, track)).start();
	}

	/**
	 * albumItem must be a String[] with the price at index 1 and the business name at index 2. The
	 * price is divided by 100, so "250" shows as 2.5. A non-numeric price throws
	 * NumberFormatException.
	 */
	final void showPriceDialog(MusicInfo track, Object albumItem) {
		String title = getString(R.string.paytts);
		String priceFen = ((String[]) albumItem)[1];
		String bizName = ((String[]) albumItem)[2];

		double priceYuan = Double.valueOf(priceFen) / 100.0;

		String message = getString(R.string.buy_crbt_info,
				track.getSongName(), bizName, priceYuan);

		AlbumDownloadConfirmListener confirmListener = new AlbumDownloadConfirmListener(
				this, track);
		// Only a confirm action is given: AlbumDownloadConfirmListener for this track. Cancelling
		// just closes the dialog.
		DialogUtils.showConfirmDialog(this, 0, title, message,
				confirmListener, null);
	}

	final void downloadFullSong(MusicInfo track, String bizCode, String bizType) {
		new Thread(new AlbumFullSongDownloadTask(this, track, bizCode, bizType))
				.start();
	}

	final void downloadRingtone(MusicInfo track, String bizCode, String bizType,
			boolean setToneNow) {
		new Thread(new AlbumVibrateRingDownloadTask(this, track, bizCode, bizType,
				setToneNow)).start();
	}

	private void loadTracks(final String albumId) {
		new Thread(new AlbumMusicLoadTask(this, albumId)).start();
	}

	private void bindTitle() {
		((TextView) findViewById(R.id.title_text_id)).setText(album.name);

		View backBtn = findViewById(R.id.back_btn_id);
		backBtn.setOnClickListener(new FinishClickListener(this));
	}

	void buyRingback(MusicInfo track) {
		new Thread(new AlbumBuyRingbackTask(this, track)).start();
	}

	void listenOnline(final String musicId) {
		new Thread(new OnlineListenUrlTask(this, musicId)).start();
	}

	private void bindAlbumInfo() {
		TextView name = (TextView) findViewById(R.id.album_name);
		TextView description = (TextView) findViewById(R.id.description);
		ImageView logo = (ImageView) findViewById(R.id.album_image);

		// A null result means no bitmap is available now, so the default album picture is shown.
		Bitmap bitmap = requestManager.requestBitmap(album.picUrl, 0, 0);
		if (bitmap == null) {
			logo.setImageResource(R.drawable.store_default_album_img);
		} else {
			logo.setImageBitmap(bitmap);
		}
		name.setText(album.name);
		description.setText(album.description);
	}

	final void listenRingtone(MusicInfo track) {
		new Thread(new VibrateRingTestUrlRunnable(this, track)).start();
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	final void queryRingtoneWays(MusicInfo track) {
		currentTrack = track;
		new Thread(new AlbumVibrateRingWayTask(this, track)).start();
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	final void queryFullSongWays(MusicInfo track) {
		this.currentTrack = track;
		new Thread(new DownloadWayQueryTask(this, track)).start();
	}

	/**
	 * Dismisses any dialog already open first, so the field never loses a dialog that is still
	 * showing.
	 */
	final void showProgress() {
		dismissProgress();
		progressDialog = DialogUtils.showLoadingDialog(this, 0, R.string.loading); 
	}

	final void dismissProgress() {
		// Clearing the field after dismiss makes repeat calls do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * The panel and the play button are shown one at a time; each method sets both views.
	 */
	private void showPlayerPanel() {
		playerPanel.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
	}

	private void showPlayButton() {
		playerPanel.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
	}

	final void hidePlayerControls() {
		// INVISIBLE keeps the panel's layout space, whereas GONE for the button collapses it.
		playerPanel.setVisibility(View.INVISIBLE);
		playButton.setVisibility(View.GONE);
	}

	final void showAlbumOptions() {
		final ChoiceDialog dialog = new ChoiceDialog(this,
				albumOptions);
		dialog.setOnChoiceListener(albumOptionListener);
		dialog.setTitle(R.string.select_download_ringtone_biztype);
		dialog.show();
	}

	final void showTrackOptions() {
		final ChoiceDialog dialog = new ChoiceDialog(this,
				trackOptions);
		dialog.setOnChoiceListener(trackOptionListener);
		dialog.setTitle(2131034187);
		// The track options dialog offers no "set now" box.
		dialog.setCheckable(false);
		dialog.show();
	}

	final void showConfirmDialog() {
		AlbumOpenCrbtListener listener = new AlbumOpenCrbtListener(this);
		String title = getString(R.string.open_crbt_btn);
		String message = getString(R.string.open_crbt_ask);
		DialogUtils.showConfirmDialog(this, 0, title, message, listener, null);
	}

	@Override
	public void onEvent(Message message) {
		// Only 1004, 1007, 1008 and 1010 change the UI. The other registered codes (1002, 1003,
		// 1005 and 1009) reach here and fall through with no action.
		switch (message.what) {
		case 1004:
			hidePlayerControls();
			// 1004 also shows an operation-failed toast after hiding the controls.
			ToastHelper.getInstance().showToast(this, R.string.operation_failed, Toast.LENGTH_SHORT);
			break;
		case 1007:
			showPlayerPanel();
			break;
		case 1008:
			showPlayButton();
			break;
		case 1010:
			hidePlayerControls();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LOG.debug("onCreate()--->Enter");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);

		// The shared instances are fetched first. DownloadController and DownloadDao take the
		// Application cast to RingApp, so the cast throws if the app runs under another
		// Application class.
		eventCenter = Dispatcher.getInstance();
		player = AccountManager.getInstance(this);
		musicManager = DownloadController.getInstance((RingApp) getApplication());
		database = DownloadDao.getInstance((RingApp) getApplication());

		loadingView = findViewById(R.id.loading_view);
		handler = new AlbumHandler(this);
		// Created empty before the adapter is built.
		groups = new ArrayList();

		requestManager = new PicDownloadManager(this, true);
		requestManager.setSaveDir(StoragePaths.pictureDir);

		Intent intent = getIntent();
		// album must be present: bindTitle, bindAlbumInfo and loadTracks all dereference it, so an
		// intent without this extra throws NullPointerException.
		album = (AlbumItem) intent.getParcelableExtra(ALBUM_EXTRA_KEY);

		playButton = (Button) findViewById(R.id.music_stop_btn);
		playButton.setOnClickListener(new AlbumStopClickListener(this));
		playerPanel = findViewById(R.id.music_buffer_view);

		// These eight codes must match the removeHandler calls in onDestroy, or the Dispatcher
		// keeps a reference to this activity after it is destroyed.
		eventCenter.addHandler(1005, this);
		eventCenter.addHandler(1002, this);
		eventCenter.addHandler(1004, this);
		eventCenter.addHandler(1003, this);
		eventCenter.addHandler(1007, this);
		eventCenter.addHandler(1008, this);
		eventCenter.addHandler(1010, this);
		eventCenter.addHandler(1009, this);

		bindTitle();
		bindAlbumInfo();

		listView = (ExpandableListView) findViewById(R.id.track_list);
		adapter = new MusicExpandableAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new GroupClickListener(this));
		// The loading view stays visible until hideLoading is called; this method never hides it.
		showLoading();

		loadTracks(album.id);
		LOG.debug("onCreate()--->Exit");
	}

	@Override
	protected void onDestroy() {
		// Releases the player when the screen closes. onResume uses player without a null check,
		// relying on onCreate having set it.
		if (this.player != null) {
			this.player.release();
		}
		// Frees the pictures cached for this screen.
		requestManager.clearCache();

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

		// Checked on every resume, so playback started or stopped elsewhere updates the controls.
		if (player.isActionRequired()) {
			// If an action is required the play button shows; otherwise both controls are hidden.
			showPlayButton();
		} else {
			hidePlayerControls();
		}
	}

}
