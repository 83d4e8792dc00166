package com.caldalin.ring.event;

import android.os.Message;

/**
 * 事件处理接口
 */
public interface MessageHandler {
    /**
     * Called by the Dispatcher for each event message whose what code this handler registered
     * for.
     */
    void onEvent(Message msg);
}
