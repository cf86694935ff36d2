/*
 * Checked exception that store and retrieve throw, carrying just the message of the underlying
 * CryptoException.
 */
package util.channel.dispatch;

public final class SecurePrefsException extends Exception {

    private static final long serialVersionUID = 940610965429121097L;

    private final int code = -1;

    /**
     * Constructor.
     *
     * @param message the message
     */
    public SecurePrefsException(final String message) {
        super(message);
    }

}
