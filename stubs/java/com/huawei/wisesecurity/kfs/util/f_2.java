package com.huawei.wisesecurity.kfs.util;

import constraint.ConfigData;
import constraint.NotEmpty;
import constraint.Size;

/**
 * Stand-in for the message helper of the key-file-service SDK (not served): builds the message of
 * a failed constraint check, the constraint's own message when it has one.
 */
public final class f_2 {

    private f_2() {
    }

    public static String c(ConfigData constraint, String fieldName) {
        return orDefault(constraint.message(), fieldName + " must be at least " + constraint.value());
    }

    public static String e(Size constraint, String fieldName) {
        return orDefault(constraint.message(),
                fieldName + " size must be between " + constraint.min() + " and " + constraint.max());
    }

    public static String a(String message, String fallback) {
        return orDefault(message, fallback);
    }

    public static String d(NotEmpty constraint, String fieldName) {
        return orDefault(constraint.message(), fieldName + " must not be empty");
    }

    private static String orDefault(String message, String fallback) {
        return message == null || message.isEmpty() ? fallback : message;
    }
}
