/*
 * Holds two empty byte arrays, exposed to the package through aliases, and an offset set once at
 * class load.
 */
package util.bytes.tables;

final class ByteTables {

    private static int sequence = 0x01;
    private static final byte[] primaryBytes = new byte[]{};
    private static final byte[] secondaryBytes = new byte[]{};
    static final byte[] primaryAlias = primaryBytes;
    static final byte[] secondaryAlias = secondaryBytes;
    private static int offset;

    // Seeds the offset counter from the initial sequence value.
    static {
        final int base = 0x79;
        // This expression equals sequence + base, so mixed is 1 + 121 = 122 and offset becomes
        // 122.
        int mixed = ((sequence | base) << 1) - (sequence ^ base);
        offset = mixed % 128;
        int parity = mixed % 2;
    }
}
