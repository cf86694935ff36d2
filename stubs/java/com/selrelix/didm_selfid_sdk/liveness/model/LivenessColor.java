// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// a colour of the liveness screen, as text (#RRGGBB or #AARRGGBB).
package com.selrelix.didm_selfid_sdk.liveness.model;

public class LivenessColor {
    private final String color;

    public LivenessColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
