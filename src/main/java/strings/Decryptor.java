/*
 * Decoder piece, written so that its caller (util.crypto.cipher.CipherProvider) compiles; it decodes nothing:
 * the lock and the position fields of that class's string decoder.
 */
package strings;

public final class Decryptor {
    public static final Object sync = new Object();
    public static int id;
    public static int idx;

    private Decryptor() {
    }
}
