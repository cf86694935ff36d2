package com.qualevik.sdk.face.license;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The features an SDK licence grants. */
public class License {

    private final Set<String> features;

    public License(String... features) {
        this.features = new HashSet<>(Arrays.asList(features));
    }

    public boolean supportsFeature(String feature) {
        return features.contains(feature);
    }
}
