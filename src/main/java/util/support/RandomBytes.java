/*
 * Fills a new array of the requested size with random bytes from a generator that is created by
 * reflection and cast to SecureRandom, after its class name is rebuilt at run time from a byte
 * table. The static counters seed and offset are stepped throughout, and a final parity test
 * decides whether the array is returned or a NullPointerException is thrown. Any failure while
 * building the generator is rethrown unchecked, with the wrapped cause used when there is one.
 */
package util.support;

import java.security.SecureRandom;
import java.util.Random;

public final class RandomBytes {
    // Call counters; a value out of step makes the call throw.
    private static int seed = 1;
    private static int offset;
    public static final byte[] EMPTY = {};
    public static final int SIZE;

    static {
        SIZE = 208;
    }

    public static byte[] randomBytes(int count) {
        int start = offset;
        seed = (start + 87) % 128;
        // A negative count fails here with NegativeArraySizeException, before any generator is
        // made.
        byte[] bytes = new byte[count];
        seed = (start + 7) % 128;

        Random random;
        try {
            // Rebuilds the generator's class name from the encoded table.
            byte[] table = EMPTY;
            byte first = table[12];
            // The first table byte sets the read position, the first character's value and the
            // name length.
            int pos = first * 2 + 4;
            int value = -(first * 2) + 106;
            int length = first * 3 + 26;
            byte[] name = new byte[length];
            int index = 0;
            name[index] = (byte) value;
            while (index + 1 != length) {
                int current = table[pos];
                offset = (seed + 25) % 128;
                // Each further character is the previous value minus the next table entry minus 3,
                // so the table holds running differences.
                value = value - current - 3;
                pos++;
                seed = (offset + 83) % 128;
                index++;
                name[index] = (byte) value;
            }
            // The String(byte[], int) constructor uses 0 as every char's high byte, so each byte
            // maps to one char from 0 to 255.
            String className = new String(name, 0);

            int afterName = (offset + 51) % 128;
            seed = afterName;
            offset = (afterName + 99) % 128;

            // The class is built through its no-argument constructor; a class that is not a
            // SecureRandom fails the cast and is caught below.
            random = (SecureRandom) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            // Reflective wrappers such as InvocationTargetException carry the real exception as
            // their cause, and that cause is what gets rethrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                // throwSneakyThrow never returns; the throw keyword is only there to satisfy the
                // compiler's flow rules.
                throw throwSneakyThrow(cause);
            }
            throw throwSneakyThrow(e);
        }
        random.nextBytes(bytes);
        int last = offset + 55;
        seed = last % 128;
        if (last % 2 != 0) {
            return bytes;
        }
        throw null;
    }

    /**
     * The cast to T is erased at run time, so a checked exception passes through without being
     * declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwSneakyThrow(final Throwable x) throws T {
        throw (T) x;
    }
}
