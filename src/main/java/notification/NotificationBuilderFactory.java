/*
 * Contract for building a NotificationCompat.Builder from a transaction, an error code and a
 * description, and for giving a transaction's title as an int.
 */
package notification;

import androidx.core.app.NotificationCompat;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

/**
 * 显示构建notification
 * 
 *
 */
public interface NotificationBuilderFactory
{
    NotificationCompat.Builder buildNotification(TransactionInfo transactionInfo, int errorCode, String errDesc);

    int getNotificationTitle(TransactionInfo transactionInfo);
}
