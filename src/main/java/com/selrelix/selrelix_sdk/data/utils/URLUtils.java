package com.selrelix.selrelix_sdk.data.utils;

import java.net.URL;

/**
 * URL helpers.
 */
public final class URLUtils {
    private URLUtils() {
    }

    /**
     * The scheme, host and port of a URL, without path: e.g. https://host:8443.
     */
    public static String getBaseURL(URL url) {
        String base = url.getProtocol() + "://" + url.getHost();
        return url.getPort() == -1 ? base : base + ":" + url.getPort();
    }
}
