package com.meltatec.client.android.sdk.wrappers

import org.msgpack.core.MessageBufferPacker
import org.msgpack.core.MessagePack

/** Makes the MessagePack packers, so the packing can be given other ones. */
open class MessagePackFactory {
    open fun newDefaultBufferPacker(): MessageBufferPacker = MessagePack.newDefaultBufferPacker()
}
