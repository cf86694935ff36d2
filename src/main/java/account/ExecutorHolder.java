/*
 * Lazily creates one shared holder whose ThreadPoolExecutor has a fixed size of twice the
 * processor count and an unbounded queue, so extra tasks wait instead of being rejected; the
 * threads come from PriorityThreadFactory.
 */
package account;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {

    public static ExecutorHolder instance;
    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2;
    /**
     * Core and maximum size are equal and core threads do not time out by default, so this
     * keep-alive does not shrink the pool.
     */
    public static final Long KEEP_ALIVE_SECONDS = 60L;

    public ThreadPoolExecutor executor;
    public final PriorityThreadFactory threadFactory = new PriorityThreadFactory();

    public ExecutorHolder() {
        createExecutor();
    }

    public static ExecutorHolder getInstance() {

        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                instance = new ExecutorHolder();
            }
        }
        return instance;
    }

    public final void createExecutor() {
        executor = new ThreadPoolExecutor(THREAD_COUNT,
                THREAD_COUNT, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
    }
}
