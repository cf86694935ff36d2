package com.meltatec.client.android.sdk.core.lifecycle

/** Where the library's session stands. */
enum class State {
    STOPPED, STARTED, PAUSED
}
