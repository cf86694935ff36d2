package com.renvoza.sdk.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs reader work (card I/O and server calls) off the calling thread, one task after another.
 */
object TaskRunner {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(task: () -> Unit) {
        executor.execute { task() }
    }
}
