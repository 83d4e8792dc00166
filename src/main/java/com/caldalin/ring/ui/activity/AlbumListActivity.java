/*
 * Lists the albums of one artist, passed in the intent under "artist". onCreate shows the loading
 * view and starts AlbumLoadTask on a new thread with the artist's id. hideLoading and the
 * package-private album list, adapter and handler stay reachable from the same package. Pictures
 * come from PicDownloadManager, which reports through PicDownloadListener: each finished download
 * redraws the whole list, and failures are ignored.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.PicDownloadListener;
import com.caldalin.ring.download2.PicDownloadManager;
import com.caldalin.ring.download2.StoragePaths;
import com.caldalin.ring.http.bean.ArtistItem;
import com.cm.omp.fuction.data.AlbumInfo;

import java.util.ArrayList;

public class AlbumListActivity extends Activity implements PicDownloadListener {
	private static final Logger LOG = Logger.getLogger("AlbumListActivity");
	private com.caldalin.ring.http.bean.ArtistItem artist = null;
	ArrayList<AlbumInfo> albums = null;
	private ListView listView = null;

	AlbumListAdapter adapter = null;
	AlbumListHandler refreshHandler = null;
	private View loadingView = null;

	PicDownloadManager requestManager = null;

	private void bindHeader() {
		((TextView) findViewById(R.id.title_text_id)).setText(artist.name);

		View backBtn = findViewById(R.id.back_btn_id);
		backBtn.setOnClickListener(new FinishAlbumListClickListener(this));
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	private void loadAlbums(final String artistId) {
		new Thread(new AlbumLoadTask(this, artistId)).start();
	}

	final void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onFailed(String url) {
	}

	@Override
	public void onSuccess(String url, String path) {
		// A picture that finishes before the adapter exists triggers no redraw.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_album_list);

		loadingView = findViewById(R.id.loading_view);
		refreshHandler = new AlbumListHandler(this);

		// The callback is set right after creation, so downloads started from the list report back
		// to this activity.
		requestManager = new PicDownloadManager(this, true);
		requestManager.setSaveDir(StoragePaths.pictureDir);
		requestManager.setCallback(this);

		// Created empty before the adapter is built.
		albums = new ArrayList();

		listView = (ListView) findViewById(R.id.album_list);
		adapter = new AlbumListAdapter(this, this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AlbumListItemClickListener(this));

		Intent intent = getIntent();
		// artist must be present: bindHeader and loadAlbums dereference it, so a missing extra
		// throws NullPointerException.
		artist = (ArtistItem) intent.getParcelableExtra("artist");

		bindHeader();

		showLoading();
		loadAlbums(this.artist.id);
	}

	@Override
	protected void onDestroy() {
		// Frees cached pictures before the activity goes away.
		requestManager.clearCache();

		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
