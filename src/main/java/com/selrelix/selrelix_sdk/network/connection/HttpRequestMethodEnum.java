package com.selrelix.selrelix_sdk.network.connection;

/**
 * HTTP methods the SDK sends; toString() is the method name.
 */
public enum HttpRequestMethodEnum {
    GET,
    POST
}
