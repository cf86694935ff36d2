/*
 * Runs tasks on one shared, growable pool of daemon threads, so its workers never keep the process
 * alive on their own. The submit methods return a Future at once, while submitAndGet blocks the
 * caller until the task has finished.
 */
package com.qualevik.sdk.face.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

    protected static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> newDaemonThread(runnable));

    private static Thread newDaemonThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setDaemon(true);
        return thread;
    }

    public static <T> T submitAndGet(Callable<T> c) throws Exception {
        // Blocks until the task completes; an exception thrown by the task comes back wrapped in
        // an ExecutionException.
        return executor.submit(c).get();
    }
    public static <T> Future<T> submit(Callable<T> c) {
        return executor.submit(c);
    }
    public static Future<?> submit(Runnable r) {
        return executor.submit(r);
    }
}
