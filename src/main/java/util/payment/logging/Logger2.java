/*
 * Receives leveled log messages with an optional throwable; flushing does nothing by default.
 */
package util.payment.logging;

public interface Logger2 {
    void log(int level, String message, Throwable throwable);

    default void flush() {
    }
}
