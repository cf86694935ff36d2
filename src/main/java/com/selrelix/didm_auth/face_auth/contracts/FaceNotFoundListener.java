/*
 * Single-method callback that hands a FaceMatchingResponse to whoever implements onFaceNotFound.
 */
package com.selrelix.didm_auth.face_auth.contracts;

import com.selrelix.didm_auth.face_auth.model.FaceMatchingResponse;

public interface FaceNotFoundListener {

    void onFaceNotFound(FaceMatchingResponse response);
}
