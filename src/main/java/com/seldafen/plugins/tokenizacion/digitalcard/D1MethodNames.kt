/*
 * Gathers the call-name strings as compile-time constants, and each value is the lowerCamelCase
 * spelling of its constant's name.
 */
package com.seldafen.plugins.tokenizacion.digitalcard

/**
 * As const val members, these values are inlined where they are used, so any code that uses them
 * must be recompiled after a change.
 */
object D1MethodNames {
    const val INITIALIZE_D1_API = "initializeD1Api"
    const val CONFIGURE_D1_API = "configureD1Api"
    const val LOG_IN_D1_API = "logInD1Api"
    const val LOG_OUT_D1_API = "logOutD1Api"
    const val GET_D1_CARD_DIGITIZATION_STATE = "getD1CardDigitizationState"
    const val DIGITIZE_D1_CARD = "digitizeD1Card"
    const val START_D1_PAY = "startD1Pay"
    const val UPDATE_D1_PUSH_TOKEN = "updateD1PushToken"
    const val IS_D1_REPLENISHMENT_NEEDED = "isD1ReplenishmentNeeded"
    const val REPLENISH_D1_CREDENTIALS = "replenishD1Credentials"
    const val GET_D1_CARD_STATE = "getD1CardState"
    const val FINISH_D1_PAY = "finishD1Pay"
    const val RESET_D1_API = "resetD1Api"
    const val GET_D1_BUSINESSES = "getD1Businesses"
    const val UPDATE_D1_BUSINESS = "updateD1Business"
}
