/*
 * Turns storage broadcasts into numbered Dispatcher messages. Eject or the kill-all action sends
 * 6, mounted sends 7, scanner started sends 16 and scanner finished sends 17; any other action is
 * logged and dropped. SystemController registers this receiver with a "file" data scheme, so only
 * broadcasts that carry a file URI arrive here.
 */
package com.caldalin.ring.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldalin.ring.dispatch.Dispatcher;

/**
 * 监听与媒体卸载或装载SdCard相关的系统事件. 
 */
class MediaEventReceiver extends BroadcastReceiver {

	final SystemController controller;
	
	MediaEventReceiver(SystemController controller){
		super();
		this.controller = controller;
	}
	
	/**
	 * Override方法，在收到事件后触发该方法
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	    Dispatcher dispatcher = Dispatcher.getInstance();
		String action = intent.getAction();
		// Every action is logged before matching, including those that go on to send nothing.
		SystemController.log.debug("onReceive(), Got Intent: " + action);

		// SdCard已卸载，SDCard不可再读写
		if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_EJECT)
				|| action.equalsIgnoreCase("android.intent.action.MEDIA_KILL_ALL")) {
			dispatcher.sendMessage(dispatcher.obtainMessage(6));
		}
		// SdCard已装载，SDCard可读写
		else if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
			dispatcher.sendMessage(dispatcher.obtainMessage(7));
		} else if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
			dispatcher.sendMessage(dispatcher.obtainMessage(16));
		}
		else if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
			dispatcher.sendMessage(dispatcher.obtainMessage(17));
		}
	}

}
