package com.qualevik.sdk.face;

import android.os.Bundle;

/** The quality module's verdicts for one frame, read from the analysis bundle. */
public class QualityResult {

    private final Bundle bundle;

    public QualityResult(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean hasAcceptableQuality() {
        return bundle.getBoolean("result.global.quality", false);
    }

    public boolean hasAcceptableEyeDistance() {
        return bundle.getBoolean("result.face.eyes.distance", false);
    }

    public boolean isFaceCentered() {
        return bundle.getBoolean("result.face.centered", false);
    }

    public float getEyeDistance() {
        return bundle.getInt("result.face.eyes.distance.score", 0);
    }
}
