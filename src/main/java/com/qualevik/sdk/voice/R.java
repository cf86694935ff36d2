package com.qualevik.sdk.voice;

/**
 * Internal class used for localized strings.
 */
public final class R {
    private R() { }
    /**
     * Localized strings.
     */
    public static final class string {
        private string() { }
        /**
         * The app_name string.
         */
        public static final int app_name = 2131886141;
    }
}
