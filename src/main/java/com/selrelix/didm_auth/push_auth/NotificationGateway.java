/*
 * Abstracts the Android notification calls the router needs: registering a channel, building a
 * base notification, picking a notification id from a transaction, and posting the result.
 */
package com.selrelix.didm_auth.push_auth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public interface NotificationGateway {
    boolean createChannel(NotificationChannel channel);
    NotificationCompat.Builder buildNotification(Context context, String channelId, String subject, String message);
    int notificationIdFor(TransactionInfo transactionInfo);
    void showNotification(int id, Notification notification);
}
