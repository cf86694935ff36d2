package com.selrelix.selrelix_sdk.data.utils.aglogs;

/**
 * List of features to define a category for each log
 * to show or filter in the console filtering with categories
 *
 */
public enum AGLogFeatures {
    /**
     * The category text comes from AGTraceabilityConstants, so both must change together.
     */
    GENERAL(AGTraceabilityConstants.GENERAL_FEATURE.getName());

    public final String name;

    AGLogFeatures(String name) {
        this.name = name;
    }

    /**
     * Return the name of this constant
     *
     * @return String with the category name
     */
    public String getName() {
        return name;
    }
}
