/*
 * Subscribes on the greenrobot EventBus to WupInfoEvent and forwards the whole event to
 * BackendEventService, synchronously on the posting thread because of POSTING mode.
 */
package com.meltatec.client.android.sdk.backend.events

import com.meltatec.client.android.sdk.backend.BackendEventService
import com.meltatec.client.android.sdk.contract.events.wupInfoEvent.WupInfoEvent

class BackendWupInfoEventHandler(private val backendEventService : BackendEventService) {
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.POSTING)
    fun handle(wupInfoEvent : WupInfoEvent) = this.backendEventService.publishWupInfo(wupInfoEvent = wupInfoEvent)
}
