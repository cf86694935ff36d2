package com.meltatec.client.android.sdk.collection.collectors.callInfo

/** The phone's call state; its ordinal is what is sent. */
enum class CallState {
    IDLE, RINGING, IN_CALL
}
