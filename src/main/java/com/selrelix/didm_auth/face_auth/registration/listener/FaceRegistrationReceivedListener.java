/*
 * Single callback fired when a face registration has been received.
 */
package com.selrelix.didm_auth.face_auth.registration.listener;

public interface FaceRegistrationReceivedListener {
    void onFaceRegistrationReceived();
}
