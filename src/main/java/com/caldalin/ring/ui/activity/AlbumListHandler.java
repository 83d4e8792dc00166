/*
 * Applies album load results to AlbumListActivity. For what 0, it appends the ArrayList in obj to
 * activity.albums, hides loading and refreshes the adapter. For what 1, it hides loading, shows
 * load_info_fail and finishes the activity. Any other code is ignored.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

class AlbumListHandler extends Handler {
	final AlbumListActivity activity;

	AlbumListHandler(AlbumListActivity group) {
		activity = group;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.albums.addAll((ArrayList) msg.obj);
			activity.hideLoading();
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			activity.hideLoading();
			ToastHelper.getInstance().showToast(activity, R.string.load_info_fail, Toast.LENGTH_SHORT);
			activity.finish();
			break;
		}
	}
}
