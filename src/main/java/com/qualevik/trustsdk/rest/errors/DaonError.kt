/*
 * Mutable code and message pair; toString renders both in braces.
 */
package com.qualevik.trustsdk.rest.errors

class DaonError(
    var code: Int,
    var message: String
) {
    override fun toString(): String {
        return "Error: {code: $code, message: $message}"
    }
}
