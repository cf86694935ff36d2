// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// the settings of one liveness capture: duration, gestures, messages and look.
package com.selrelix.didm_selfid_sdk.liveness.model;

import java.util.ArrayList;
import java.util.List;

public class LivenessConfigProperties {
    private int challengeDuration;
    private LivenessProgressBar progressBar;
    private TipsConfig tipsConfig;
    private LivenessColor shapeBackground;
    private LivenessText nearbyMessage;
    private LivenessText exitMessage;
    private LivenessText successMessage;
    private List<GestureMessage> gestures = new ArrayList<>();

    public int getChallengeDuration() {
        return challengeDuration;
    }

    public LivenessConfigProperties setChallengeDuration(int challengeDuration) {
        this.challengeDuration = challengeDuration;
        return this;
    }

    public LivenessConfigProperties setProgressBar(LivenessProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public LivenessConfigProperties setTipsConfig(TipsConfig tipsConfig) {
        this.tipsConfig = tipsConfig;
        return this;
    }

    public LivenessConfigProperties setShapeBackground(LivenessColor shapeBackground) {
        this.shapeBackground = shapeBackground;
        return this;
    }

    public LivenessConfigProperties setNearbyMessage(LivenessText nearbyMessage) {
        this.nearbyMessage = nearbyMessage;
        return this;
    }

    public LivenessConfigProperties setExitMessage(LivenessText exitMessage) {
        this.exitMessage = exitMessage;
        return this;
    }

    public LivenessConfigProperties setSuccessMessage(LivenessText successMessage) {
        this.successMessage = successMessage;
        return this;
    }

    public List<GestureMessage> getGestures() {
        return gestures;
    }

    public LivenessConfigProperties setGestures(List<GestureMessage> gestures) {
        this.gestures = gestures;
        return this;
    }
}
