/*
 * Hands the fragment of each FragmentChangedEvent to ElementsService.processFragment, with
 * main-thread delivery requested by the @Subscribe annotation.
 */
package com.meltatec.client.android.sdk.events

import com.meltatec.android.commonsdk.logging.CollectionLogger
import com.meltatec.client.android.sdk.collection.collectors.elements.ElementsService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentChangedEventHandler(
  private val elementsService: ElementsService
) : IEventHandler<FragmentChangedEvent> {

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun handle(event: FragmentChangedEvent) {
    CollectionLogger.get().debug("Fragment has changed")
    // Catches Throwable, not just Exception, so errors from fragment processing are also logged
    // instead of escaping the subscriber.
    try {
      elementsService.processFragment(event.fragment)
    } catch (ex: Throwable) {
      CollectionLogger.get().error("An error occurred while proccessing fragment elements.", ex)
    }
  }
}
