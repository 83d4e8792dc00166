/*
 * Binds each entry of the activity's albums list to an inflated music_store_album_list_item row,
 * filling in the cover, album name and singer name. The list given to super is the same
 * activity.albums object that getView reads. AlbumListHandler appends to that list and then calls
 * notifyDataSetChanged. Rows are recycled through convertView, so every view on a row is set again
 * on each call.
 */
package com.caldalin.ring.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cm.omp.fuction.data.AlbumInfo;
import com.caldalin.ring.R;

class AlbumListAdapter extends ArrayAdapter<AlbumInfo> {
	final AlbumListActivity activity;
	private Context context = null;

	public AlbumListAdapter(AlbumListActivity group, Context context) {
		super(context, 0, group.albums);
		activity = group;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumInfo item = activity.albums.get(position);
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.music_store_album_list_item, null);
		}
		// Even and odd rows alternate backgrounds, e.g. positions 0 and 2 use list_item_slt_1. This
		// is set on every call because a recycled row keeps its old background.
		if (position % 2 == 0) {
			row.setBackgroundResource(R.drawable.list_item_slt_1);
		} else {
			row.setBackgroundResource(R.drawable.list_item_slt_2);
		}
		ImageView cover = (ImageView) row.findViewById(R.id.album_image);
		// requestBitmap is asked for the cover on every bind with 0, 0. A null result falls back
		// to store_default_album_img, which also replaces an image left on a recycled row.
		Bitmap bitmap = activity.requestManager.requestBitmap(item.getImgUrl(), 0, 0);
		if (bitmap == null) {
			cover.setImageResource(R.drawable.store_default_album_img);
		} else {
			cover.setImageBitmap(bitmap);
		}
		TextView title = (TextView) row.findViewById(R.id.album_name);
		title.setText(item.getName());
		TextView artist = (TextView) row.findViewById(R.id.artist_name);
		artist.setText(item.getSingerName());
		return row;
	}
}
