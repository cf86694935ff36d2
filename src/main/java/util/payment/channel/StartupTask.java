package util.payment.channel;

import app.config2.ChangeNotifier;

/**
 * What a {@link StartupListener} runs once the SDK's state has changed: it stops listening and starts the
 * transaction that waited for the SDK. Written from that caller.
 */
final class StartupTask implements Runnable {
    private final StartupListener listener;
    private final ChangeNotifier notifier;

    StartupTask(StartupListener listener, ChangeNotifier notifier) {
        this.listener = listener;
        this.notifier = notifier;
    }

    @Override
    public void run() {
        notifier.clearListener();
        listener.handler.startTransaction(listener.command);
    }
}
