/*
 * Unchecked exception carrying a DaonError; HttpClient throws it on connection failures.
 */
package com.qualevik.trustsdk.rest.errors

class ServerError(
    val daonError: DaonError
) : RuntimeException()
