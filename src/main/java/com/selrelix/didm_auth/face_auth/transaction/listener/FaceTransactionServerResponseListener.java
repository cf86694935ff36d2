/*
 * Callback with two overloads of onFaceTransactionServerResponse, one taking a raw String and the
 * deprecated-free one a FaceMatchingResponse; being abstract, both must be implemented.
 */
package com.selrelix.didm_auth.face_auth.transaction.listener;

import com.selrelix.didm_auth.face_auth.model.FaceMatchingResponse;

public interface FaceTransactionServerResponseListener {

    @Deprecated
    public void onFaceTransactionServerResponse(String faceTransactionServerResponse);

    public void onFaceTransactionServerResponse(FaceMatchingResponse faceTransactionServerResponse);
}
