/*
 * Implements the gateway over a greenrobot EventBus, checking registration first so repeated
 * register or unregister calls do nothing.
 */
package app.eventbus

import sdk.config.SdkConfig
import org.greenrobot.eventbus.EventBus

class EventBusService(
    private val eventBus: EventBus
) : EventBusGateway {

    override fun unregister(subscriber: Any) {
        // Objects that were never registered are skipped, so callers may unregister
        // unconditionally.
        if (!eventBus.isRegistered(subscriber)) return
        eventBus.unregister(subscriber)
    }

    override fun register(subscriber: Any) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    override fun post(event: SdkConfig) {
        eventBus.post(event)
    }
}
