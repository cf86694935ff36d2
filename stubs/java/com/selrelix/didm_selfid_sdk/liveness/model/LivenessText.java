// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// a message of the liveness screen with its size, colour and font.
package com.selrelix.didm_selfid_sdk.liveness.model;

public class LivenessText {
    private final String text;
    private int size;
    private LivenessColor color;
    private LivenessTypography typography;

    public LivenessText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public LivenessText setSize(int size) {
        this.size = size;
        return this;
    }

    public LivenessText setColor(LivenessColor color) {
        this.color = color;
        return this;
    }

    public LivenessText setTypography(LivenessTypography typography) {
        this.typography = typography;
        return this;
    }
}
