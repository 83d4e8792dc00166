/*
 * Receives status-range messages from the Dispatcher, on the Dispatcher's looper.
 */
package com.caldalin.ring.download;

import android.os.Message;

/**
 * 消息监听器接口
 */
public interface MessageListener {
    void onMessage(Message message);
}
