/*
 * Opens AlbumActivity for a tapped album. The AlbumInfo at the clicked position is converted with
 * AlbumItem.fromAlbumInfo and passed under AlbumActivity.ALBUM_EXTRA_KEY.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cm.omp.fuction.data.AlbumInfo;
import com.caldalin.ring.http.bean.AlbumItem;

class AlbumListItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumListActivity activity;

	AlbumListItemClickListener(AlbumListActivity group) {
		activity = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A click that arrives while albums is null or empty is dropped, so get(position) is never
		// called on an empty list.
		if (activity.albums == null || activity.albums.isEmpty()) {
			return;
		}
		AlbumInfo albumInfo = activity.albums.get(position);
		AlbumItem item = AlbumItem.fromAlbumInfo(albumInfo);
		Intent intent = new Intent(activity, AlbumActivity.class);
		intent.putExtra(AlbumActivity.ALBUM_EXTRA_KEY, item);
		activity.startActivity(intent);
	}
}
