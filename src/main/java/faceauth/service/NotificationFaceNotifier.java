/*
 * Posts a system notification for an incoming face registration or authentication request. Both
 * callbacks read the same icon setting and notification ID. They differ only in the activity to
 * open and the extras key that carries the transaction JSON. showNotification makes sure the
 * channel exists, builds the notification through the factory, attaches a tap intent only when the
 * transaction has an ID, and posts it.
 */
package faceauth.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.ui.PendingIntentFactory;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.registration.FaceRegistrationActivity;
import com.selrelix.didm_auth.face_auth.transaction.FaceAuthenticationActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import notification.NotificationBuilderFactory;

public class NotificationFaceNotifier implements FaceNotifier{

    private final Context context;
    private final NotificationBuilderFactory builderFactory;
    private final PersistenceEncrypted persistence;

    public NotificationFaceNotifier(Context context, NotificationBuilderFactory builderFactory, PersistenceEncrypted persistence) {
        this.context = context;
        this.builderFactory = builderFactory;
        this.persistence = persistence;
    }

    @Override
    public void onFaceRegistrationRequested(TransactionInfo t) {
        // The factory's int result is used both as the notification ID and as the PendingIntent
        // request code; posting again with the same ID replaces the earlier notification.
        int notificationId = builderFactory.getNotificationTitle(t);
        // Falls back to 0 when no icon resource has been stored.
        int icon = persistence.get("icon_face_notification", 0);

        showNotification(t, notificationId, icon,
                FaceRegistrationActivity.class,
                "face_enrollment_object"
        );
    }

    public void createNotificationChannel(NotificationManager notificationManager) {
        // Notification channels exist only from API 26, so below that nothing is created. Android
        // accepts repeated creation with an existing ID, which lets this run before every
        // notification.
        boolean apiL26 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (apiL26) {
            CharSequence name = "Selrelix Push Notifications";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("Selrelix", name, importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onFaceAuthenticationRequested(TransactionInfo t) {
        int notificationId = builderFactory.getNotificationTitle(t);
        int icon = persistence.get("icon_face_notification", 0);

        // The key "face_authentication_object" is the same one that
        // FaceAuthManager.startFaceAuthentication puts on its intent.
        showNotification(t, notificationId, icon,
                FaceAuthenticationActivity.class,
                "face_authentication_object"
        );
    }

    private void showNotification(TransactionInfo t, int notificationId, int icon, Class targetActivity, String objectKey) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        createNotificationChannel(notificationManager);

        // The "Selrelix" string passed here is the same as the channel ID created above.
        NotificationCompat.Builder builder =
                builderFactory.buildNotification(t, icon, "Selrelix");

        // With a null or empty transaction ID, no content intent is set, so tapping the
        // notification opens nothing.
        if (t.getTransactionID() != null && t.getTransactionID().length() > 0) {
            Map extras = new HashMap<>();
            extras.put(objectKey, new Gson().toJson(t, TransactionInfo.class));
            builder.setContentIntent(PendingIntentFactory.create(
                    notificationId,
                    extras,
                    targetActivity,
                    PendingIntentFactory.TargetType.ACTIVITY,
                    0,
                    context
            ));
        }

        notificationManager.notify(notificationId, builder.build());
    }

}
