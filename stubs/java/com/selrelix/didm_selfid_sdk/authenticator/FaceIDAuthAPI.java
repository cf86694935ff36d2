// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the capture engine. No camera engine is available, so start() reports at once that no face
// could be captured (FACE_NOT_FOUND); the subclass callbacks take it from there.
package com.selrelix.didm_selfid_sdk.authenticator;

import android.content.Context;

import com.selrelix.didm_selfid_sdk.authenticator.model.FaceIDAuthError;
import com.selrelix.didm_selfid_sdk.authenticator.model.FaceStructure;
import com.selrelix.didm_selfid_sdk.liveness.model.Gesture;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessConfigProperties;

public abstract class FaceIDAuthAPI {
    protected final Context context;
    protected final LivenessConfigProperties properties;

    public FaceIDAuthAPI(Context context, LivenessConfigProperties properties) {
        this.context = context;
        this.properties = properties;
    }

    public void start() {
        onError(new FaceIDAuthError(FaceIDAuthError.ErrorType.FACE_NOT_FOUND));
    }

    public abstract void onError(FaceIDAuthError faceIDAuthError);

    public abstract void onExit();

    public abstract void onSuccess(FaceStructure faceStructure);

    public abstract void onTimeout(Gesture gesture);
}
