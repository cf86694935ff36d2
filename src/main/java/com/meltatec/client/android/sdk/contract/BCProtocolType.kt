package com.meltatec.client.android.sdk.contract

/** The server API version the wup messages are written for. */
enum class BCProtocolType { V3, V4 }
