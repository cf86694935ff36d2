/*
 * Shared protocol, charset and timeout values; DEFAULT_TIMEOUT is in milliseconds, i.e. 30
 * seconds.
 */
package com.selrelix.selrelix_sdk.network.connection;

public class HttpConnectionConstant {

    public static final String PROTOCOL_HTTPS = "https";
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final int DEFAULT_TIMEOUT = 30000;
}
