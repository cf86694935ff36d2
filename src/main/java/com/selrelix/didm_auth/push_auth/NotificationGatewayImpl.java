/*
 * Wraps a NotificationManager to register channels and post notifications. It builds
 * auto-cancelling builders with a fixed vibration pattern and the system default sound, and
 * derives each notification id from the transaction timestamp.
 */
package com.selrelix.didm_auth.push_auth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public class NotificationGatewayImpl implements NotificationGateway {
    private final NotificationManager notificationManager;

    public NotificationGatewayImpl(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public boolean createChannel(NotificationChannel channel) {
        // Notification channels exist only from API 26, so on older versions nothing is registered
        // and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel);
            return true;
        }
        return false;
    }

    @Override
    public NotificationCompat.Builder buildNotification(Context context, String channelId, String subject, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true);
        builder.setContentTitle(subject);
        builder.setContentText(message);
        // Android reads this as alternating off/on durations in milliseconds: wait 0, vibrate 100,
        // pause 200, vibrate 300.
        long[] pattern = {0, 100, 200, 300};
        builder.setVibrate(pattern);
        Uri notificationSound = Settings.System.DEFAULT_NOTIFICATION_URI;
        builder.setSound(notificationSound);
        return builder;
    }

    @Override
    public int notificationIdFor(TransactionInfo transactionInfo) {
        // Fallback id used when the timestamp cannot be read; the cast keeps only the low 32 bits
        // of the milliseconds value.
        int transactionId = (int) System.currentTimeMillis();
        try {
            // The cast truncates, so a timestamp of 4294967301 becomes 5. Two transactions with
            // equal timestamps get the same id, and the later notification replaces the earlier
            // one.
            transactionId = (int)transactionInfo.getTimeStamp();
        } catch(Exception e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                    "sendPushAlertNotification", e.getMessage(), LogMessagePriority.NOT_IMPORTANT_NOT_URGENT);
        }
        return transactionId;
    }

    @Override
    public void showNotification(int notificationId, Notification notification) {
        notificationManager.notify(notificationId, notification);
    }
}
