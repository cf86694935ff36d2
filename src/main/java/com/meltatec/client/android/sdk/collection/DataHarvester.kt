package com.meltatec.client.android.sdk.collection

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Runs the harvest (collect what the collectors hold and send it) on the executor every [periodMs] while started. */
class DataHarvester(
    private val executor: ScheduledExecutorService,
    private val periodMs: Long,
    private val harvest: Runnable
) {
    private var future: ScheduledFuture<*>? = null

    val isStarted: Boolean
        @Synchronized get() = future != null

    @Synchronized
    fun start() {
        if (future == null) future = executor.scheduleWithFixedDelay(harvest, 0, periodMs, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun stop() {
        future?.cancel(false)
        future = null
    }
}
