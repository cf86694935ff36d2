/*
 * Shared keys, channel settings and source codes for the receivers, the plugin and the bundle
 * helpers. SUBJECT_KEY, BODY_KEY, ID_KEY and ADDITIONAL_INFO_KEY set the shape JavaScript
 * receives.
 */
package com.seldafen.plugins.notifications;

import androidx.core.app.NotificationManagerCompat;

public class NotificationConstants {
    /**
     * Saved in the PREFERENCES_NAME preferences by the badge methods.
     */
    public static final String BADGE_KEY = "badge";
    public static final String PREFERENCES_NAME = "preferences";
    public static final String DEFAULT_CHANNEL_ID = "NequiPush";
    public static final String DEFAULT_CHANNEL_NAME = "Notificaciones";
    public static final String SUBJECT_KEY = "subject";
    public static final String BODY_KEY = "body";
    public static final String ID_KEY = "id";
    public static final String ADDITIONAL_INFO_KEY = "additionalInfo";
    public static final String CHANNEL_SOURCE_KEY = "channelSource";
    public static final String MESSAGE_KEY = "message";

    public static final String CLEVERTAP_CHANNEL_ID = "Clevertap-Nequi";
    public static final String CLEVERTAP_CHANNEL_NAME = "Nequi";
    public static final String CLEVERTAP_CHANNEL_DESCRIPTION = "Canal de notificaciones de Nequi";
    public static final int CLEVERTAP_CHANNEL_IMPORTANCE = NotificationManagerCompat.IMPORTANCE_MAX;

    /**
     * Returned by NotificationBundleUtils.getMessageSource and switched on in FCMMessageReceiver.
     */
    public static final int SOURCE_UNKNOWN = 0;
    public static final int SOURCE_DETECT_ID = 1;
    public static final int SOURCE_FIREBASE = 2;
    public static final int SOURCE_CLEVERTAP = 3;

    /**
     * A data entry key_2 equal to firebaseNotification marks a push as SOURCE_FIREBASE.
     */
    public static final String FIREBASE_MARKER_KEY = "key_2";
    public static final String FIREBASE_MARKER_VALUE = "firebaseNotification";
}
