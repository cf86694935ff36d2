/*
 * Callback contract for an update-device outcome, handed over as a status string and a message;
 * both the interface and its method are marked for removal.
 */
package com.selrelix.didm_auth.common.listener;

@Deprecated(forRemoval = true, since = "9.0.0")
public interface UpdateDeviceInformationListener {
    @Deprecated(forRemoval = true, since = "9.0.0")
    void onCompleted(String updateDeviceResponseStatus, String message);
}
