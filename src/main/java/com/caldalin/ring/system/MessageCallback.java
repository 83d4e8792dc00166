package com.caldalin.ring.system;

import android.os.Message;

/**
 * 消息处理回调
 */
public interface MessageCallback {
	
	/**
	 * 处理下发的消息
	 */
	void handleMessage(Message msg);
}
