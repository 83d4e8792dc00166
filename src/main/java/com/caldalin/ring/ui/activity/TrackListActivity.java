/*
 * Lists the tracks passed in the "track_list" parcelable extra, copied into this activity's own
 * list before TrackListAdapter is created. Picture downloads refresh the adapter through
 * onSuccess, and failed downloads are ignored. The title bar's left button closes the screen
 * through TrackListCloseListener, and onDestroy clears the picture cache.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.PicDownloadListener;
import com.caldalin.ring.download2.PicDownloadManager;
import com.caldalin.ring.download2.StoragePaths;

import java.util.ArrayList;

public class TrackListActivity extends Activity implements PicDownloadListener {
	ArrayList tracks = null;
	private ListView listView = null;
	private TrackListAdapter listAdapter = null;
	PicDownloadManager imageLoader = null;

	private void initTitleBar() {
		((TextView) findViewById(R.id.nav_title_text)).setText(R.string.music_store_track_title);
		findViewById(R.id.nav_left_btn).setOnClickListener(new TrackListCloseListener(this));
	}

	@Override
	public void onFailed(String url) {
	}

	/**
	 * The callback is registered before the adapter exists, so the null check covers a download
	 * that finishes early.
	 */
	@Override
	public void onSuccess(String url, String filePath) {
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_list);
		initTitleBar();
		imageLoader = new PicDownloadManager(this, true);
		imageLoader.setSaveDir(StoragePaths.pictureDir);
		imageLoader.setCallback(this);

		@SuppressWarnings("unchecked")
		ArrayList trackList = (ArrayList) getIntent().getParcelableArrayListExtra("track_list");
		// tracks is never null: a missing extra leaves it empty instead of failing.
		tracks = new ArrayList();
		if (trackList != null)
			tracks.addAll(trackList);
		listView = (ListView) findViewById(R.id.track_list);
		listAdapter = new TrackListAdapter(this, this);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new TrackListItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		imageLoader.clearCache();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
