package com.selrelix.selrelix_sdk.data.utils.aglogs;

/**
 * These are the constants to use in the traceability
 * logs.
 *
 */
public enum AGTraceabilityConstants {
    /**
     * Prepended to every subsystem to form the logcat tag.
     */
    SUB_SYSTEM_PREFIX("com.selrelix."),
    GENERAL_FEATURE("General");

    public final String name;

    AGTraceabilityConstants(String name) {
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
