package com.meltatec.client.android.sdk.core.lifecycle

import com.meltatec.client.android.sdk.MeltaTecClient

/** The running session's state, and its pause and resume. */
class StateService {
    val state: State get() = MeltaTecClient.state

    fun pause() = MeltaTecClient.pause()

    fun resume() = MeltaTecClient.resume()
}
