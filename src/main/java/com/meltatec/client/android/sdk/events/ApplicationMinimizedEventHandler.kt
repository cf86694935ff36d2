/*
 * Pauses the library on an ApplicationMinimizedEvent only when StateService reports STARTED, with
 * main-thread delivery requested by the @Subscribe annotation; any other state is logged at debug
 * level and skipped.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.core.lifecycle.State
import com.meltatec.client.android.sdk.core.lifecycle.StateService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplicationMinimizedEventHandler(
  private val stateService: StateService
) : IEventHandler<ApplicationMinimizedEvent> {
  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun handle(event: ApplicationMinimizedEvent) {
    CollectionLogger.get().info("Application minimized.")
    if (stateService.state != State.STARTED) {
      CollectionLogger.get()
        .debug("Will not pause the library since its not started. State is ${stateService.state}")
      return
    }

    CollectionLogger.get().info("Pausing library.")
    // A pause failure is caught and logged rather than escaping to the event bus.
    try {
      stateService.pause()
    } catch (ex: Exception) {
      CollectionLogger.get().error("Failed pausing the SDK.", ex)
    }
  }
}
