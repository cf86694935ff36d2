/*
 * Single callback fired when a face registration is opened.
 */
package com.selrelix.didm_auth.face_auth.registration.listener;

public interface FaceRegistrationOpenListener {
    void onFaceRegistrationOpen();
}
