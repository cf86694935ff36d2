/*
 * Creates a thread for each runnable and sets it to Thread.MAX_PRIORITY; ExecutorHolder's pool
 * uses it.
 */
package account;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
