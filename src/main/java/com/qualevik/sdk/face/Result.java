package com.qualevik.sdk.face;

import android.os.Bundle;

/** One analysed frame: the analysers' bundle plus the device position at that time. */
public class Result {

    private final Bundle bundle;
    private final boolean deviceUpright;

    public Result(Bundle bundle, boolean deviceUpright) {
        this.bundle = bundle;
        this.deviceUpright = deviceUpright;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public QualityResult getQualityResult() {
        return new QualityResult(bundle);
    }

    public boolean isTrackingFace() {
        return bundle.getBoolean("result.face.found", false);
    }

    public boolean isDeviceUpright() {
        return deviceUpright;
    }
}
