/*
 * A message whose payload is already-formatted text, returned unchanged as formatted; it is
 * optional unless the caller marks it mandatory.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener

internal class LogMessage(
    private val data: String,
    resultHandler: ITransmissionResultListener,
    override var isMandatory: Boolean = false
) : Message(resultHandler) {

    override val formatted: String
        get() = data
}
