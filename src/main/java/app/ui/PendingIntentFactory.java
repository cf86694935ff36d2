package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Makes the PendingIntent of a notification: an activity or broadcast target carrying the given
 * string extras. The request code is the notification id plus the result code, and the intent data
 * carries both, so intents of different notifications do not replace one another.
 */
public final class PendingIntentFactory {

    public enum TargetType {
        ACTIVITY,
        BROADCAST
    }

    private PendingIntentFactory() {
    }

    public static PendingIntent create(int notificationId, Map<String, Object> extras, Class<?> target,
                                       TargetType type, int codeResult, Context context) {
        Intent intent = new Intent(context, target);
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        int requestCode = notificationId + codeResult;
        intent.setData(Uri.fromParts("notification", notificationId + "/" + codeResult, null));
        if (type == TargetType.BROADCAST) {
            return PendingIntent.getBroadcast(context, requestCode, intent, flags);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
