// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// one requested gesture with its text and animation.
package com.selrelix.didm_selfid_sdk.liveness.model;

public class GestureMessage {
    private final Gesture gesture;
    private LivenessText text;
    private LivenessGif gif;

    public GestureMessage(Gesture gesture) {
        this.gesture = gesture;
    }

    public Gesture getGesture() {
        return gesture;
    }

    public void setText(LivenessText text) {
        this.text = text;
    }

    public void setGif(LivenessGif gif) {
        this.gif = gif;
    }
}
