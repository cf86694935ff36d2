package com.veldenia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** An id for this installation, made once and kept in the app's preferences. */
public final class DeviceIdHelper {

    private static final String PREFS = "com.veldenia.device";
    private static final String KEY = "device_id";

    private DeviceIdHelper() {
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
