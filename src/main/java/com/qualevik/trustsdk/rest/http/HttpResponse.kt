/*
 * Holds a query's response body text and its HTTP status code.
 */
package com.qualevik.trustsdk.rest.http

data class HttpResponse(var payload: String, var httpStatusCode: Int)
