/*
 * Event bus contract: subscribe, unsubscribe, and post only SdkConfig events.
 */
package app.eventbus

import sdk.config.SdkConfig

interface EventBusGateway {
    fun unregister(subscriber: Any)
    fun register(subscriber: Any)
    fun post(event: SdkConfig)
}
