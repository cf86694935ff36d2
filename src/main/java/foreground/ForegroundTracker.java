package foreground;

/**
 * Whether any of the app's activities is on screen, fed by DIDAppLifeCycleHandler: the app is in
 * the foreground while more activities are started than stopped.
 */
public final class ForegroundTracker {
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private int started;
    private boolean resumed;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onStarted() {
        started++;
    }

    public synchronized void onStopped() {
        if (started > 0) {
            started--;
        }
    }

    public synchronized void onResumed() {
        resumed = true;
    }

    public synchronized void onPaused() {
        resumed = false;
    }

    public synchronized boolean isInForeground() {
        return started > 0 || resumed;
    }
}
