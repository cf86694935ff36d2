/*
 * Checked exception for cipher failures; its only constructor stores the message and sets
 * errorCode to -1.
 */
package util.channel.dispatch;

public final class CryptoException extends Exception {
    private static final long serialVersionUID = 940610965429121097L;
    private final int errorCode;

    public CryptoException(String str) {
        super(str);
        this.errorCode = -1;
    }
}
