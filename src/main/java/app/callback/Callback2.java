package app.callback;

/**
 * Callback invoked with no arguments.
 */
public interface Callback2 {
    void run();
}
