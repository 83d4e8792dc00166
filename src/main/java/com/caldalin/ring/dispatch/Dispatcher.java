/*
 * Routes Android messages to callbacks registered per message code, then answers the sender. One
 * shared instance keeps three maps from code to a list of callbacks: one for requests, one for
 * status updates and one for events. The add and remove calls fill and prune these maps.
 * handleMessage picks one map by the code's range, as MessageChecker decides it, and calls each
 * callback in that list in order of registration. After dispatch, if the message carries a reply
 * Messenger with a binder, that binder is called with the same code as an acknowledgement.
 */
package com.caldalin.ring.dispatch;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.caldalin.ring.download.MessageListener;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.event.MessageHandler;
import com.caldalin.ring.system.MessageCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息分发器
 */
public class Dispatcher extends Handler {
    private static final Logger logger = Logger.getLogger("Dispatcher");

    /**
     * Created lazily by getInstance. As a Handler built with the no-argument constructor, it
     * delivers messages on the looper of the thread that makes that first call.
     */
    private static Dispatcher instance = null;

    /**
     * Each map is keyed by the boxed message code and holds a list of callbacks without
     * duplicates. receivers serves request codes, messageListeners status codes and handlers event
     * codes.
     */
    private Map receivers = null;
    private Map messageListeners = null;

    private Map handlers = null;

    private Dispatcher() {
        logger.verbose("Dispatcher() ---> Enter" + SystemClock.uptimeMillis());

        receivers = new HashMap();
        messageListeners = new HashMap();
        handlers = new HashMap();

        logger.verbose("Dispatcher() ---> Exit" + SystemClock.uptimeMillis());
    }

    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    /**
     * Calls transact on the reply binder with the message code as the transaction code, empty data
     * and reply parcels and no flags. A remote failure is ignored, and both parcels are recycled
     * either way. Messages with no replyTo, or whose replyTo has no binder, get no
     * acknowledgement.
     */
    private void acknowledge(Message msg) {
        if (msg != null && msg.replyTo != null
                && msg.replyTo.getBinder() != null) {
            IBinder ibinder = msg.replyTo.getBinder();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                ibinder.transact(msg.what, data, reply, 0);
            } catch (RemoteException e) {
                // Do nothing.
            }
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Runs each receiver registered for the code while holding the receivers lock, so additions
     * cannot change the list during iteration. Codes with no group are skipped.
     */
    private void dispatchToReceivers(Message message) {
        synchronized (receivers) {
            List receiverGroup = (List) receivers.get(message.what);
            if (receiverGroup != null) {
                Iterator i = receiverGroup.iterator();
                while (i.hasNext()) {
                    MessageCallback r = (MessageCallback) i.next();
                    r.handleMessage(message);
                }
            }
        }
    }

    /**
     * Calls onMessage on each status listener registered for the code, in order of registration.
     */
    private void dispatchToListeners(Message message) {
        logger.debug("handleDLEvent() ---> Enter");

        List messageListenerGroup = (List) messageListeners.get(message.what);
        if (messageListenerGroup != null) {
            Iterator i = messageListenerGroup.iterator();
            while (i.hasNext()) {
                MessageListener l = (MessageListener) i.next();
                l.onMessage(message);
            }
        }

        logger.debug("handleDLEvent() ---> Exit");
    }

    private void dispatchToHandlers(Message message) {
        List handlerGroup = (List) handlers.get(message.what);
        if (handlerGroup == null) {
            return;
        }

        Iterator i = handlerGroup.iterator();
        while (i.hasNext()) {
            MessageHandler h = (MessageHandler) i.next();
            h.onEvent(message);
        }
    }

    /**
     * Creates the group on first use. Adding a listener already in the group for that code does
     * nothing, so each listener is called at most once per message.
     */
    public void addMessageListener(int what, MessageListener listener) {
        synchronized (messageListeners) {
            List l = (List) messageListeners.get(what);
            if (l == null) {
                l = new ArrayList();
                messageListeners.put(what, l);
            }

            if (!l.contains(listener)) {
                l.add(listener);
            }
        }
    }

    public void addHandler(int what, MessageHandler handler) {
        synchronized (handlers) {
            List h = (List) handlers.get(what);
            if (h == null) {
                h = new ArrayList();
                handlers.put(what, h);
            }

            if (!h.contains(handler)) {
                h.add(handler);
            }
        }
    }

    public void addReceiver(int what, MessageCallback receiver) {
        synchronized (receivers) {
            List l = (List) receivers.get(what);
            if (l == null) {
                l = new ArrayList();
                receivers.put(what, l);
            }

            if (!l.contains(receiver)) {
                l.add(receiver);
            }
        }
    }

    /**
     * Removing the last listener for a code also drops that code's entry, so the map keeps no
     * empty groups. Unknown codes or listeners are ignored.
     */
    public void removeMessageListener(int what, MessageListener listener) {
        synchronized (messageListeners) {
            List l = (List) messageListeners.get(what);
            if (l != null) {
                if (l.contains(listener)) {
                    l.remove(listener);
                }
            }

            if (l != null && l.isEmpty()) {
                messageListeners.remove(what);
            }
        }
    }

    public void removeHandler(int what, MessageHandler handler) {
        synchronized (handlers) {
            List l = (List) handlers.get(what);
            if (l != null) {
                if (l.contains(handler)) {
                    l.remove(handler);
                }
            }

            if (l != null && l.isEmpty()) {
                handlers.remove(what);
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Only the first matching range is used. A code in none of them, such as 0, 1000 or 2000,
        // reaches no callback but is still acknowledged.
        if (MessageChecker.isRequestMessage(message)) {
            dispatchToReceivers(message);
        } else if (MessageChecker.isStatusMessage(message)) {
            dispatchToListeners(message);
        } else if (MessageChecker.isEventMessage(message)) {
            dispatchToHandlers(message);
        }

        // Send the acknowledge.
        acknowledge(message);
        logger.debug("handleMessage() ---> Exit");
    }
}
