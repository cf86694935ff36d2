package com.meltatec.client.android.sdk.backend

import com.meltatec.client.android.sdk.backend.events.BackendNewSessionStartedEvent
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.WupInfoEvent
import org.greenrobot.eventbus.EventBus

/** Hands the backend's events on to the app, on the app's event bus (the SDK's own bus is a separate one). */
class BackendEventService(private val appEventBus: EventBus) {
    fun publishNewSessionStarted(sessionID: String) = appEventBus.post(BackendNewSessionStartedEvent(sessionID))

    fun publishWupInfo(wupInfoEvent: WupInfoEvent) = appEventBus.post(wupInfoEvent)
}
