/*
 * Subclass constructors register the handler in MessageHandlerRegistry, so creating one is enough
 * to receive Firebase pushes.
 */
package com.seldafen.plugins.notifications;

import com.google.firebase.messaging.RemoteMessage;

public abstract class MessageHandler {

    public MessageHandler() {
        MessageHandlerRegistry.registerHandler(this);
    }

    public abstract boolean handleMessage(RemoteMessage message);
}
