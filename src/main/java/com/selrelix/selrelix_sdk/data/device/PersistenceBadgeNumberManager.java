package com.selrelix.selrelix_sdk.data.device;

/**
 * The app icon's badge number as last received.
 */
public interface PersistenceBadgeNumberManager {
    String getBadgeNumber();

    void saveBadgeNumber(String badgeNumber);
}
