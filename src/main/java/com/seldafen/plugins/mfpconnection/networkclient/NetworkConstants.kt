/*
 * Header names, the request parameter key and the adapter path prefix shared by the network client
 * code.
 */
package com.seldafen.plugins.mfpconnection.networkclient

object NetworkConstants {
    const val BASIC_AUTH_HEADER: String = "nequi-security-basic"
    const val USER_LOGGED_HEADER: String = "nequi-security-user-logued"
    const val PARAMS_KEY: String = "params"
    const val ADAPTER_PATH_PREFIX: String = "/adapters/"
}
