package util.adapter;

/**
 * Decoder piece (a hidden-string decoder's lock and state holder): written so that its callers compile; it holds
 * only the fields they use and decodes nothing.
 */
public final class BitState {
    public static final Object lock = new Object();
    public static int index;
}
