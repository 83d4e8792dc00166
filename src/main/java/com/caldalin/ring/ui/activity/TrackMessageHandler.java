/*
 * Turns the what codes that TrackActivity's tasks post into UI actions. Some codes open dialogs
 * for data a task stored on the activity, and the rest show a short toast through the shared
 * ToastHelper. Codes without a case are ignored.
 */
package com.caldalin.ring.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.ToastHelper;

/** 信息传递 */
class TrackMessageHandler extends Handler {
	
	final TrackActivity activity;
	TrackMessageHandler(TrackActivity trackActivity) {
		activity = trackActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Codes 3, 5 and 11 are all playback failures and share the play_music_fail toast.
		case 3:
		case 5:
		case 11:
			ToastHelper.getInstance().showToast(activity, R.string.play_music_fail, Toast.LENGTH_SHORT);
			break;
		// Code 6 relies on RingbackTestUrlTask having set pendingData before it posted the
		// message.
		case 6:
			activity.showPurchaseDialog(activity.track, activity.pendingData);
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
		// Code 12 follows a successful ring-way query that filled ringOptions.
		case 12:
			activity.showRingtoneDialog();
			break;
		case 13:
			ToastHelper.getInstance().showToast(activity, R.string.get_ringtone_info_fail, Toast.LENGTH_SHORT);
			break;
		case 14:
			ToastHelper.getInstance().showToast(activity, R.string.download_ringtone_ok, Toast.LENGTH_SHORT);
			break;
		// Code 15 reuses the get_ringtone_info_fail text of 13, and 19 below reuses the
		// get_music_info_fail text of 17.
		case 15:
			ToastHelper.getInstance().showToast(activity, R.string.get_ringtone_info_fail, Toast.LENGTH_SHORT);
			break;
		case 16:
			activity.showMusicDialog();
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
		default:
			break;
		}
	}

}
