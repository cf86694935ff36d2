/*
 * Runs submitted Runnables one at a time on a dedicated Android HandlerThread. initialize() must
 * be called first: it starts the thread and wraps a Handler on its Looper in a HandlerExecutor,
 * which execute() forwards to. shutDown() drops the executor and quits the looper, then waits for
 * the thread to end.
 */
package com.veldenia.smma.session.executors;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerThreadResourceExecutor implements ResourceExecutor {
    private HandlerThread _handerThread;
    private HandlerExecutor _executor;

    public HandlerThreadResourceExecutor(String name, int priority) {
        _handerThread = new HandlerThread(name, priority);
    }

    public HandlerThreadResourceExecutor(String name) {
        _handerThread = new HandlerThread(name);
    }

    public void initialize() {
        _handerThread.start();
        // getLooper() blocks until the started thread has prepared its Looper, so the Handler is
        // bound to that thread.
        _executor = new HandlerExecutor(new Handler(_handerThread.getLooper()));
    }

    @Override
    public void execute(Runnable runnable) {
        _executor.execute(runnable);
    }

    @Override
    public void shutDown() {
        try {
            // quit() discards messages still waiting in the queue, so Runnables that have not
            // started are not run.
            _executor = null;
            _handerThread.quit();

            // A thread joining itself would never return, so shutDown() called from a Runnable on
            // this thread skips the wait.
            if (_handerThread != Thread.currentThread()) {
                _handerThread.join();
            }

        } catch (InterruptedException e) {
            // Keep the interrupt status for the caller
            Thread.currentThread().interrupt();
        }
    }
}
