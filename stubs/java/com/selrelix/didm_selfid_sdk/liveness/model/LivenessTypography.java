// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the font resource of a liveness text (0: the system font).
package com.selrelix.didm_selfid_sdk.liveness.model;

public class LivenessTypography {
    private int resourceId;

    public int getResourceId() {
        return resourceId;
    }

    public LivenessTypography setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }
}
