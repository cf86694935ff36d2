// Stand-in for the mobile messaging SDK's Firebase hooks (org.brarotro.mobile.messaging; the SDK is
// not in the tree and not served). A push is the SDK's when its data has a "messageId"; it is then
// broadcast as MESSAGE_RECEIVED with the data as extras (the app's BrarotroNotificationReceiver
// takes it). A new push token is kept in the SDK's preferences.
package org.brarotro.mobile.messaging.cloud.firebase;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class MobileMessagingFirebaseService {
    public static final String ACTION_MESSAGE_RECEIVED = "org.brarotro.mobile.messaging.MESSAGE_RECEIVED";
    static final String PREFERENCES = "org.brarotro.mobile.messaging";

    private MobileMessagingFirebaseService() {
    }

    public static boolean onMessageReceived(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data == null || !data.containsKey("messageId")) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.sendBroadcast(intent);
        return true;
    }

    public static void onNewToken(Context context, String token) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("pushToken", token).apply();
    }
}
