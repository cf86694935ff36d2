/*
 * Base for outgoing messages: subclasses supply the text payload and the mandatory flag, and each
 * message keeps its result listener.
 */
package com.meltatec.client.android.sdk.backend.communication.messaging

import com.meltatec.client.android.sdk.backend.communication.ITransmissionResultListener

internal abstract class Message(val resultHandler: ITransmissionResultListener) {

    abstract val formatted: String
    abstract var isMandatory: Boolean
}
