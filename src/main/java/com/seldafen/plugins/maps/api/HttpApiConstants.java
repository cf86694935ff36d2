/*
 * Shared literals for HttpUtility: the HTTP verbs, the JSON content type, the keys it reads from
 * reply bodies, and the fallback code and message used when an error body lacks them.
 */
package com.seldafen.plugins.maps.api;

public class HttpApiConstants {
    public static final String POST = "POST";
    public static final String GET = "GET";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    /**
     * In milliseconds; HttpUtility uses it as both the connect timeout and the read timeout.
     */
    public static final int DOMAIN_TIMEOUT = 10000;

    public static final String CONTENT_TYPE = "Content-Type";

    public static final String APPLICATION_JSON = "application/json";
    public static final String SUCCESS = "success";
    public static final String DATA = "data";
    public static final String ERROR = "error";
    public static final String CODE_KEY = "code";
    public static final String MESSAGE_KEY = "message";
    public static final String ERRORS = "errors";
    public static final String DESC_KEY = "description";
    public static final String DEFAULT_CODE = "-1";
    public static final String DEFAULT_MESSAGE = "Error desconocido";
}
