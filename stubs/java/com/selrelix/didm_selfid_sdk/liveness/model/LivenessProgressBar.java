// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the progress bar of a liveness capture.
package com.selrelix.didm_selfid_sdk.liveness.model;

public class LivenessProgressBar {
    private final LivenessColor color;

    public LivenessProgressBar(LivenessColor color) {
        this.color = color;
    }

    public LivenessColor getColor() {
        return color;
    }
}
