/*
 * Single callback delivering the server's face registration response as a string.
 */
package com.selrelix.didm_auth.face_auth.registration.listener;

public interface FaceRegistrationServerResponseListener {
    void onFaceRegistrationServerResponse(String faceResgitrationServerResponse);
}
