/*
 * Checked exception for channel operations, carrying an integer code that is -1 when the
 * constructor is not given one.
 */
package util.h.xy.transport;

public final class ChannelException extends Exception {
    private static final long serialVersionUID = 7406103486294715091L;
    private final int errorCode;

    public ChannelException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public ChannelException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
