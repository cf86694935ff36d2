/*
 * Deprecated callback that receives a registration server code as a raw string.
 */
package com.selrelix.didm_auth.common.registration.listener;

@Deprecated
public interface DeviceRegistrationServerResponseListener {

    @Deprecated
    void onRegistrationServerResponse(String serverCode);
}
