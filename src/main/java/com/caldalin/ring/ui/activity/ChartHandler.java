/*
 * Turns the result codes sent by the Chart*Task runnables into UI updates on ChartActivity. The
 * codes pair up by task: 0 and 1 for the chart load, 6 and 7 for the ringback test, 8, 9 and 20
 * for the ringback purchase, 12 and 13 for ringtone options, 14 and 15 for the ringtone download,
 * 16 and 17 for full-song options, and 18 and 19 for the full-song download. Codes not listed are
 * ignored.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

import java.util.ArrayList;

class ChartHandler extends Handler {
	final ChartActivity activity;

	ChartHandler(ChartActivity group) {
		activity = group;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Chart results are appended to groups rather than replacing them, and the expandable
			// adapter is refreshed after loading is hidden.
			activity.groups.addAll((ArrayList) msg.obj);
			activity.hideLoading();
			activity.expandableAdapter.notifyDataSetChanged();
			break;
		case 1:
			activity.hideLoading();
			ToastHelper.getInstance().showToast(activity, R.string.load_info_fail, Toast.LENGTH_SHORT);
			activity.finish();
			break;
		case 3:
		// Code 3 comes from the online-listen task and code 11 from the vibrate-test task when no
		// play URL comes back.
		case 5:
		case 11:
			ToastHelper.getInstance().showToast(activity, R.string.play_music_fail, Toast.LENGTH_SHORT);
			break;
		case 6:
			// This relies on ChartRingbackTestTask setting pendingData before it sends 6.
			activity.showPriceDialog(activity.selectedMusic, activity.pendingData);
			break;
		case 7:
			ToastHelper.getInstance().showToast(activity, R.string.get_crbt_info_fail, Toast.LENGTH_SHORT);
			break;
		case 8:
			ToastHelper.getInstance().showToast(activity, R.string.buy_crbt_info_ok, Toast.LENGTH_SHORT);
			break;
		case 9:
			ToastHelper.getInstance().showToast(activity, R.string.buy_crbt_info_fail, Toast.LENGTH_SHORT);
			break;
		case 12:
			activity.showDefaultMenu();
			break;
		case 13:
			ToastHelper.getInstance().showToast(activity, R.string.get_ringtone_info_fail, Toast.LENGTH_SHORT);
			break;
		case 14:
			ToastHelper.getInstance().showToast(activity, R.string.download_ringtone_ok, Toast.LENGTH_SHORT);
			break;
		case 15:
			ToastHelper.getInstance().showToast(activity, R.string.get_ringtone_info_fail, Toast.LENGTH_SHORT);
			break;
		case 16:
			activity.showCustomMenu();
			break;
		case 17:
			ToastHelper.getInstance().showToast(activity, R.string.get_music_info_fail, Toast.LENGTH_SHORT);
			break;
		case 18:
			ToastHelper.getInstance().showToast(activity, R.string.download_music_ok, Toast.LENGTH_SHORT);
			break;
		case 19:
			ToastHelper.getInstance().showToast(activity, R.string.get_music_info_fail, Toast.LENGTH_SHORT);
			break;
		case 20:
			activity.showConfirmDialog();
			break;
		}
	}
}
