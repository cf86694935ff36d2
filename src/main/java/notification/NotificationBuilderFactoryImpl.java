package notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.selrelix.didm_auth.common.transaction.TransactionInfo;

import app.ui.Logger2;
import appinfo.AppInfoProvider;

/**
 * Builds the notification of a transaction: its subject and message, on the given channel, with
 * the given small icon (the app's icon when 0). One transaction always gets the same id.
 */
public class NotificationBuilderFactoryImpl implements NotificationBuilderFactory {
    private final Context context;
    private final AppInfoProvider appInfoProvider;

    public NotificationBuilderFactoryImpl(Logger2 logger, Context context, AppInfoProvider appInfoProvider) {
        this.context = context;
        this.appInfoProvider = appInfoProvider;
    }

    @Override
    public NotificationCompat.Builder buildNotification(TransactionInfo transactionInfo, int icon, String channelId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(appInfoProvider.resolve(icon))
                .setContentTitle(transactionInfo.getSubject())
                .setContentText(transactionInfo.getMessage())
                .setAutoCancel(true);
    }

    @Override
    public int getNotificationTitle(TransactionInfo transactionInfo) {
        String id = transactionInfo.getTransactionID();
        return id == null ? 0 : id.hashCode();
    }
}
