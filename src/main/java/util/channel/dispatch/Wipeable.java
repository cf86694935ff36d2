package util.channel.dispatch;

/**
 * Contract for objects that can destroy the sensitive state they hold.
 */
public interface Wipeable {
    void wipe();
}
