package com.veldenia.smma.session.executors;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs work on a Handler's looper. */
public class HandlerExecutor implements Executor {

    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
