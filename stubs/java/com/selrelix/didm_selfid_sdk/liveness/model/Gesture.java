// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the gestures a liveness capture can ask for, each with its default animation resource (none here).
package com.selrelix.didm_selfid_sdk.liveness.model;

public enum Gesture {
    NEUTRAL,
    SMILE,
    BLINK,
    SIDE_TO_SIDE;

    public int getResourceId() {
        return 0;
    }
}
