/*
 * Lets the chrome client hand a page's first requested permission resource onward.
 */
package com.qualevik.trustsdk.flow.saas.clients

internal interface SaasWVListener {
    fun onResourceRequested(resource: String)
}
