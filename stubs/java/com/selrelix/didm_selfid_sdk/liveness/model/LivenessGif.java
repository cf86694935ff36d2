// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the animation resource that shows a gesture.
package com.selrelix.didm_selfid_sdk.liveness.model;

public class LivenessGif {
    private final Integer resourceId;

    public LivenessGif(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public Integer getResourceId() {
        return resourceId;
    }
}
