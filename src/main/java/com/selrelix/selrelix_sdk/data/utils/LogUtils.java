package com.selrelix.selrelix_sdk.data.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    /**
     * Shared logcat tag for every line written by LogUtils.
     */
    public static final String DID_TAG = "--DID";


    // Logs an error in a structured way: date, class and method,
    // message and priority
    public static void logErrorWithPriority(String clazz, String method, String error, LogMessagePriority priority) {
        // Writes four separate logcat lines; other logs may interleave between them.
        Date date = Calendar.getInstance().getTime();
        // The pattern "yyy" still prints the full year, for example 05-03-2024 14:07:09 UTC.
        Log.e(DID_TAG, "Date          : " + new SimpleDateFormat("dd-MM-yyy HH:mm:ss z", Locale.ENGLISH).format(date));
        Log.e(DID_TAG, "Class & method: " + clazz + "." + method);
        Log.e(DID_TAG, "Message       : " + error);
        Log.e(DID_TAG, "Priority      : " + priority.getMessage());
    }

    // Logs a warning in a structured way: date, class and method,
    // message and priority
    public static void logWarningWithPriority(String clazz, String method, String error, LogMessagePriority priority) {
        Date date = Calendar.getInstance().getTime();
        Log.w(DID_TAG, "Date          : " + new SimpleDateFormat("dd-MM-yyy HH:mm:ss z", Locale.ENGLISH).format(date));
        Log.w(DID_TAG, "Class & method: " + clazz + "." + method);
        Log.w(DID_TAG, "Message       : " + error);
        Log.w(DID_TAG, "Priority      : " + priority.getMessage());
    }
}
