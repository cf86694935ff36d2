package async;

import util.dispatch.Dispatcher;

/**
 * Runs a task off the calling thread, on the app's shared pool ({@link Dispatcher#cachedExecutor}); written from its
 * caller ({@code util.payment.channel.PaymentMessageHandler}).
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        Dispatcher.cachedExecutor.execute(task);
    }
}
