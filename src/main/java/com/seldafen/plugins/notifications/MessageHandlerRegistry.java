/*
 * Keeps every constructed MessageHandler in one static list for FCMMessageReceiver to consult.
 */
package com.seldafen.plugins.notifications;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageHandlerRegistry {
    private static List<MessageHandler> handlers = new ArrayList<MessageHandler>();

    public static void registerHandler(MessageHandler handler) {
        handlers.add(handler);
    }

    /**
     * Every handler is called, even after one returns true, and the result is true when at least
     * one did.
     */
    public static boolean dispatchToHandlers(RemoteMessage message) {
        boolean dispatched = false;
        for (MessageHandler handler : handlers) {
            if (handler.handleMessage(message))
                dispatched = true;
        }

        return dispatched;
    }
}
