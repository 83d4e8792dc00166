package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalin.ring.R;
import com.caldalin.ring.http.bean.ArtistItem;

/**
 * Adapter backed by the activity's artists list. Rows read that list directly, so changes to it
 * show after notifyDataSetChanged.
 */
class ArtistListAdapter extends ArrayAdapter<ArtistItem> {
	final ArtistListActivity activity;
	private Context context = null;

	public ArtistListAdapter(ArtistListActivity group, Context context) {
		super(context, 0, group.artists);
		activity = group;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArtistItem item = activity.artists.get(position);
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.music_store_artist_list_item, null);
		}
		// Even positions use list_item_slt_1 and odd positions use list_item_slt_2. This is reset on
		// every call because rows are recycled.
		if (position % 2 == 0) {
			row.setBackgroundResource(R.drawable.list_item_slt_1);
		} else {
			row.setBackgroundResource(R.drawable.list_item_slt_2);
		}
		ImageView cover = (ImageView) row.findViewById(R.id.artist_image);
		Bitmap bitmap = activity.requestManager.requestBitmap(item.imageUrl, 0, 0);
		// A null bitmap falls back to store_default_artist_img, which also overwrites any image left on a
		// recycled row.
		if (bitmap == null) {
			cover.setImageResource(R.drawable.store_default_artist_img);
		} else {
			cover.setImageBitmap(bitmap);
		}
		TextView title = (TextView) row.findViewById(R.id.artist_name);
		title.setText(item.name);
		TextView artist = (TextView) row.findViewById(R.id.description);
		artist.setText(item.description);
		return row;
	}
}
