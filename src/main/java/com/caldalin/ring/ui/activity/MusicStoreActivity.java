/*
 * Shows an online music store as three galleries of charts, tracks and artists, each backed by its
 * own list and adapter. On the first resume with no tracks, it shows a progress view and starts a
 * StoreLoadTask built from RequestFactory.create(1000). handleStoreResponse parses a JSON reply
 * into the three lists, hides the progress view and refreshes the galleries. Picture downloads
 * report back through onSuccess, which refreshes every adapter. The requested flag stops later
 * resumes from starting another load.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.PicDownloadListener;
import com.caldalin.ring.download2.PicDownloadManager;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.download2.ToastHelper;
import com.caldalin.ring.http.RequestFactory;
import com.caldalin.ring.http.bean.ArtistItem;
import com.caldalin.ring.http.bean.ChartItem;
import com.caldalin.ring.http.bean.TrackItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicStoreActivity extends Activity implements PicDownloadListener {
	static final Logger logger = Logger.getLogger("MusicStoreActivity");
	private Gallery chartGallery = null;
	private Gallery trackGallery = null;
	private Gallery artistGallery = null;
	ArrayList<ArtistItem> artists = null;
	ArrayList<TrackItem> tracks = null;
	ArrayList<ChartItem> charts = null;
	private ChartAdapter chartAdapter = null;
	private TrackAdapter trackAdapter = null;
	private ArtistAdapter artistAdapter = null;
	private TextView searchLabel = null;
	private TextView browseLabel = null;
	private View progressView = null;
	boolean requested = false;
	PicDownloadManager imageLoader = null;

	private void initTitleBar() {
		((TextView) findViewById(R.id.nav_title_text)).setText(R.string.music_store_tab_online_music);
		findViewById(R.id.nav_left_btn).setVisibility(View.GONE);
	}

	/**
	 * All three lists are cleared first, so a reply with no matching keys leaves the store empty.
	 * If a JSONException is thrown, a failure toast is shown, the progress view stays visible, the
	 * adapters are not notified, and any items parsed before the error stay in the lists.
	 */
	@SuppressWarnings("unchecked")
	final void handleStoreResponse(String responseText) {
		logger.debug("onGetLoginResponse onPostExecute() ---> Enter");
		tracks.clear();
		artists.clear();
		charts.clear();
		// Each array is capped at 50 items. For example, a "tracks" array of 73 entries yields 50
		// TrackItems, while one of 12 yields all 12.
		final int STORE_SIZE = 50;
		try {
			JSONObject json = new JSONObject(responseText);
			if (json.has("charts")) {
				JSONArray trackArr = json.getJSONArray("charts");
				int count = trackArr.length();
				count = count > STORE_SIZE ? STORE_SIZE : count;
				for (int i = 0; i < count; i++) {
					ChartItem item = ChartItem.fromJson((JSONObject) trackArr.get(i));
					charts.add(item);
				}
			}
			if (json.has("tracks")) {
				JSONArray trackArr = json.getJSONArray("tracks");
				int count = trackArr.length();
				count = count > STORE_SIZE ? STORE_SIZE : count;
				for (int i = 0; i < count; i++) {
					TrackItem item = TrackItem.fromJson((JSONObject) trackArr.get(i));
					tracks.add(item);
				}
			}
			if (json.has("artists")) {
				JSONArray trackArr = json.getJSONArray("artists");
				int count = trackArr.length();
				count = count > STORE_SIZE ? STORE_SIZE : count;
				for (int i = 0; i < count; i++) {
					ArtistItem item = ArtistItem.fromJson((JSONObject) trackArr.get(i));
					artists.add(item);
				}
			}
			hideProgress();
			chartAdapter.notifyDataSetChanged();
			trackAdapter.notifyDataSetChanged();
			artistAdapter.notifyDataSetChanged();
			// After the data changes, each gallery is moved back to the same position it was given
			// in onCreate.
			chartGallery.setSelection(400000000);
			trackGallery.setSelection(400000000);
			artistGallery.setSelection(400000000);
		} catch (JSONException e) {
			ToastHelper.getInstance().showToast(this, R.string.text_store_fail, 0);
		}
		logger.debug("onGetLoginResponse onPostExecute() ---> Exit");
	}

	private void loadStoreData() {
		// The flag is set before the task runs and is never reset here, so onResume starts no
		// second load, even if this one fails.
		requested = true;
		StoreLoadTask task = new StoreLoadTask(this);
		task.setRequest(RequestFactory.create(1000));
		task.execute();
	}

	private void showProgress() {
		progressView.setVisibility(View.VISIBLE);
	}

	void hideProgress() {
		progressView.setVisibility(View.GONE);
	}

	/**
	 * A failed picture download triggers no refresh.
	 */
	@Override
	public void onFailed(String url) {
	}

	/**
	 * The image loader's callback is registered before the adapters are created, so these null
	 * checks cover a download that finishes early.
	 */
	@Override
	public void onSuccess(String url, String filePath) {
		if (trackAdapter != null) {
			trackAdapter.notifyDataSetChanged();
		}
		if (chartAdapter != null) {
			chartAdapter.notifyDataSetChanged();
		}
		if (artistAdapter != null) {
			artistAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate() ---> Enter");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_store);
		progressView = findViewById(R.id.loading_view);
		// The lists must exist before the adapters are built and before handleStoreResponse clears
		// them.
		artists = new ArrayList();
		tracks = new ArrayList();
		charts = new ArrayList();
		imageLoader = new PicDownloadManager(this, true);
		imageLoader.setSaveDir(StoragePaths.pictureDir);
		imageLoader.setCallback(this);
		initTitleBar();
		chartGallery = (Gallery) findViewById(R.id.chart_gallery);
		chartAdapter = new ChartAdapter(this, this);
		chartGallery.setAdapter(chartAdapter);
		chartGallery.setOnItemClickListener(new ChartItemClickListener(this));
		chartGallery.setSelection(400000000);
		trackGallery = (Gallery) findViewById(R.id.track_gallery);
		trackAdapter = new TrackAdapter(this, this);
		trackGallery.setAdapter(trackAdapter);
		trackGallery.setOnItemClickListener(new TrackItemClickListener(this));
		trackGallery.setSelection(400000000);
		artistGallery = (Gallery) findViewById(R.id.artist_gallery);
		artistAdapter = new ArtistAdapter(this, this);
		artistGallery.setAdapter(artistAdapter);
		artistGallery.setOnItemClickListener(new ArtistItemClickListener(this));
		artistGallery.setSelection(400000000);
		searchLabel = (TextView) findViewById(R.id.see_all_artist_text);
		searchLabel.setOnClickListener(new ArtistListClickListener(this));
		browseLabel = (TextView) findViewById(R.id.see_all_music_text);
		browseLabel.setOnClickListener(new TrackListClickListener(this));
		logger.debug("onCreate() ---> Exit");
	}

	@Override
	protected void onDestroy() {
		// Clears the image loader's cache when the screen is destroyed.
		imageLoader.clearCache();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only when no request has been made yet and no tracks are held.
		if (!requested && tracks.isEmpty()) {
			showProgress();
			loadStoreData();
		}
	}
}
