/*
 * Callback pair reporting whether fetching the server face-ID configuration succeeded or failed.
 */
package com.selrelix.didm_auth.face_auth.registration.listener;

public interface FaceIDReceiveConfig {
    void onReceiveServerConfig();
    void onErrorServerConfig();
}
