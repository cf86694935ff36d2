package com.meltatec.client.android.sdk.events

import app.eventbus.EventBusService

class EventsSubscriber(
  private val eventBusService: EventBusService
) {
  /**
   * Tracks registered handlers so unsubscribeAll can unregister each one.
   */
  private val eventHandlers = ArrayList<IEventHandler<*>>()

  /**
   *  Subscribe to the event bus of the SDK
   */
  fun subscribe(eventHandler: IEventHandler<*>) {
    eventHandlers.add(eventHandler)
    eventBusService.register(eventHandler)
  }

  /**
   * unsubscribe from the event bus
   */
  fun unsubscribe(eventHandler: IEventHandler<*>) {
    // Unregisters from the bus before dropping the handler from the tracking list.
    eventBusService.unregister(eventHandler)
    eventHandlers.remove(eventHandler)
  }

  fun unsubscribeAll() {
    // Unregisters every tracked handler, then empties the list so later calls do nothing.
    eventHandlers.forEach { eventBusService.unregister(it) }
    eventHandlers.clear()
  }
}
