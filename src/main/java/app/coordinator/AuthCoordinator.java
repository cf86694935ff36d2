package app.coordinator;

/**
 * Runs the SDK's follow-up work after a push: now, or after a short delay on the main thread.
 */
public interface AuthCoordinator {
    void execute(Runnable task);

    void executeDelayed(Runnable task);
}
