// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// why a capture ended without a face.
package com.selrelix.didm_selfid_sdk.authenticator.model;

public class FaceIDAuthError {
    public enum ErrorType {
        PERMISSION_DENY,
        FACE_NOT_FOUND,
        CAMERA_ERROR
    }

    private final ErrorType errorType;

    public FaceIDAuthError(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
