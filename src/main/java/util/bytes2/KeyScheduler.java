/*
 * Decoder piece, written so that its callers compile: it decodes nothing.
 */
package util.bytes2;

public final class KeyScheduler {
    /** Leaves the key schedule as it is. */
    public static void permute(int[] keys) {
    }
}
