package com.qualevik.sdk.face.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** One daemon thread for slow one-off work (engine start-up). */
public final class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "face-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }
}
