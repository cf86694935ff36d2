/*
 * Converts push data between Bundle, Map and JSON, and decides which SDK a Firebase push belongs
 * to.
 */
package com.seldafen.plugins.notifications;

import android.os.Bundle;

import com.selrelix.didm_auth.DetectID;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import static com.seldafen.plugins.notifications.NotificationConstants.FIREBASE_MARKER_KEY;
import static com.seldafen.plugins.notifications.NotificationConstants.FIREBASE_MARKER_VALUE;
import static com.seldafen.plugins.notifications.NotificationConstants.SOURCE_CLEVERTAP;
import static com.seldafen.plugins.notifications.NotificationConstants.SOURCE_DETECT_ID;
import static com.seldafen.plugins.notifications.NotificationConstants.SOURCE_FIREBASE;
import static com.seldafen.plugins.notifications.NotificationConstants.SOURCE_UNKNOWN;

public class NotificationBundleUtils {

    /**
     * Works on top-level keys only: each value goes through JSONObject.wrap as it stands.
     */
    public static JSONObject bundleToJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            json.put(key, JSONObject.wrap(bundle.get(key)));
        }
        return json;
    }

    public static Bundle mapToBundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Checks run in a fixed order: DetectID first, then the Firebase marker, then CleverTap. For
     * example, data {key_2: firebaseNotification} that DetectID rejects returns SOURCE_FIREBASE.
     * If reading the context from FacebookSdk or the DetectID check throws, the push counts as not
     * DetectID.
     */
    public static int getMessageSource(RemoteMessage message) {
        Map<String, String> data = message.getData();
        boolean detectIDSource = false;
        try {
            detectIDSource = DetectID.sdk(FacebookSdk.getApplicationContext()).isValidPayload(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (detectIDSource)
            return SOURCE_DETECT_ID;

        String firebaseMarker = data.get(FIREBASE_MARKER_KEY);
        boolean firebaseSource = firebaseMarker != null && firebaseMarker.equals(FIREBASE_MARKER_VALUE);
        if (firebaseSource)
            return SOURCE_FIREBASE;

        Bundle bundle = NotificationBundleUtils.mapToBundle(data);
        if (CleverTapAPI.getNotificationInfo(bundle).fromCleverTap)
            return SOURCE_CLEVERTAP;

        return SOURCE_UNKNOWN;
    }

    /**
     * Every value is stored as a string through getString, so numbers and booleans become text;
     * for example, {"n":5} gives "5".
     */
    public static Bundle jsonToBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = json.getString(key);
            bundle.putString(key, value);
        }
        return bundle;
    }
}
