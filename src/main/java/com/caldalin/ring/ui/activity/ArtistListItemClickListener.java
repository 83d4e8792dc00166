/*
 * Opens AlbumListActivity for the tapped artist. The ArtistItem at the clicked position is passed
 * under the literal extra key "artist", which the receiving side must read with the same key. A
 * click while artists is null or empty does nothing.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldalin.ring.http.bean.ArtistItem;

class ArtistListItemClickListener implements AdapterView.OnItemClickListener {
	final ArtistListActivity activity;

	ArtistListItemClickListener(ArtistListActivity group) {
		activity = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.artists == null || activity.artists.isEmpty()) {
			return;
		}
		ArtistItem item = activity.artists.get(position);
		Intent intent = new Intent(activity, AlbumListActivity.class);
		intent.putExtra("artist", item);
		activity.startActivity(intent);
	}
}
