package com.meltatec.client.android.sdk.events

/** Handles one kind of event taken from the SDK's event bus. */
interface IEventHandler<TEvent> {
    fun handle(event: TEvent)
}
