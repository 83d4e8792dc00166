/*
 * Handles StartActivity's SDK init result. Message 0 opens MainActivity and finishes the start
 * screen, and message 1 does the same after a long cmcc_sdk_init_fail toast. Other codes are
 * ignored.
 */
package com.caldalin.ring.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.caldalin.ring.R;

class StartHandler extends Handler {
	
	final StartActivity activity;
	StartHandler(StartActivity startActivity) {
		activity = startActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0: {
			Intent mainIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(mainIntent);
			// finish removes the start screen, so Back from MainActivity does not return to it.
			activity.finish();
		} break;
		case 1: {
			Toast.makeText(activity, R.string.cmcc_sdk_init_fail,
					Toast.LENGTH_LONG).show();
			Intent mainIntent = new Intent(activity, MainActivity.class);
			activity.startActivity(mainIntent);
			activity.finish();
		} break;
		}
	}
}
