/*
 * Classifies a message by its code into three ranges with exclusive bounds: 1–999 for requests,
 * 1002–1999 for events and 2002–2999 for status; all other codes match none.
 */
package com.caldalin.ring.dispatch;

import android.os.Message;

/**
 * 消息校验工具
 */
public class MessageChecker {
    public static boolean isRequestMessage(Message message) {
        return (message.what > 0 && message.what < 1000);
    }

    public static boolean isEventMessage(Message message) {
        return (message.what > 1001 && message.what < 2000);
    }

    public static boolean isStatusMessage(Message message) {
        return (message.what > 2001 && message.what < 3000);
    }
}
