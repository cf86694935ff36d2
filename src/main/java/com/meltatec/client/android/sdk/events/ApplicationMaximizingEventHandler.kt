/*
 * Resumes the library on an ApplicationMaximizingEvent only when StateService reports PAUSED, with
 * main-thread delivery requested by the @Subscribe annotation; any other state is logged at debug
 * level and ignored.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.core.lifecycle.State
import com.meltatec.client.android.sdk.core.lifecycle.StateService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplicationMaximizingEventHandler(
  private val stateService: StateService
) : IEventHandler<ApplicationMaximizingEvent> {

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun handle(event: ApplicationMaximizingEvent) {
    CollectionLogger.get().info("Application is maximizing.")
    if (stateService.state != State.PAUSED) {
      CollectionLogger.get()
        .debug("Will not resume the library since its not paused. State is ${stateService.state}")
      return
    }

    CollectionLogger.get().info("Resuming library.")
    // A resume failure is caught and logged rather than escaping to the event bus.
    try {
      stateService.resume()
    } catch (ex: Exception) {
      CollectionLogger.get().error("Failed resuming the SDK.", ex)
    }
  }
}
