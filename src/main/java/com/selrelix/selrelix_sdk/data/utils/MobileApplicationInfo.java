package com.selrelix.selrelix_sdk.data.utils;

/**
 * Get information about the Android application.
 */
public interface MobileApplicationInfo {

    String getApplicationName();

    /**
     * Truncates a given name to the 32-character limit.
     */
    String getApplicationNameMaxLenght(String applicationName);
}
