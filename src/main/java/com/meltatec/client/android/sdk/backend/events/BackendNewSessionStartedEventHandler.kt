/*
 * Subscribes on the greenrobot EventBus to BackendNewSessionStartedEvent and passes its session ID
 * to BackendEventService; POSTING mode runs the call synchronously on the thread that posted the
 * event.
 */
package com.meltatec.client.android.sdk.backend.events

import com.meltatec.client.android.sdk.backend.BackendEventService

class BackendNewSessionStartedEventHandler(private val backendEventService : BackendEventService) {
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.POSTING)
    fun handle(backendNewSessionStartedEvent : BackendNewSessionStartedEvent) = this.backendEventService.publishNewSessionStarted(sessionID = backendNewSessionStartedEvent.sessionID)
}
