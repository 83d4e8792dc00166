/*
 * Shows a list of artists handed over in the intent as a parcelable list under "artist_list"; this
 * screen starts no data loading of its own. Row pictures come from PicDownloadManager, and each
 * finished download redraws the whole list through onSuccess. Taps are handled by
 * ArtistListItemClickListener, and the back button by ArtistListBackClickListener.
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

import java.util.ArrayList;

public class ArtistListActivity extends Activity implements PicDownloadListener {
	private static final Logger LOG = Logger.getLogger("ArtistListActivity");
	ArrayList<ArtistItem> artists = null;
	private ListView listView = null;
	private ArtistListAdapter adapter = null;

	PicDownloadManager requestManager = null;

	private void bindHeader() {
		((TextView) findViewById(R.id.title_text_id)).setText(R.string.music_store_artist_title);

		View backBtn = findViewById(R.id.back_btn_id);
		backBtn.setOnClickListener(new ArtistListBackClickListener(this));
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
		setContentView(R.layout.activity_artist_list);

		bindHeader();

		requestManager = new PicDownloadManager(this, true);
		requestManager.setSaveDir(StoragePaths.pictureDir);
		// The callback is set before the adapter is created, so any picture downloads report back
		// to this activity.
		requestManager.setCallback(this);

		Intent intent = getIntent();
		// A missing extra leaves the list empty rather than null, and the items are copied into
		// this activity's own ArrayList.
		ArrayList extra = intent.getParcelableArrayListExtra("artist_list");
		artists = new ArrayList();
		if (extra != null) {
			artists.addAll(extra);
		}

		listView = (ListView) findViewById(2131230732);
		adapter = new ArtistListAdapter(this, this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ArtistListItemClickListener(this));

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
