package app.ui;

/**
 * Tells the user a short message.
 */
public interface Messenger {
    void show(String message);
}
