/*
 * Decoder piece, written so that its caller (RsaEncryptor) compiles: it decodes nothing.
 */
package util.bytes2;

final class KeyStream {
    private KeyStream() {
    }

    /** Leaves the key and state as they are. */
    static void advance(char[] key, char[] state, int index) {
    }
}
