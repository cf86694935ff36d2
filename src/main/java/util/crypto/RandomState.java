/*
 * Builds shared static objects once, when the class is initialized: a 48-byte buffer, an empty
 * list, a SparseArray cache and a SecureRandom whose class name decodeString rebuilds from the key
 * table. The getters hand back these same objects, and each call also moves the index and sequence
 * counters, kept in 0 to 127 by % 128.
 */
package util.crypto;

import android.util.SparseArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public final class RandomState {

    private static int index;
    private static byte[] buffer;
    private static List<Integer> entries;
    private static SparseArray<int[]> cache;
    public static final SecureRandom random;

    public static byte[] key;
    public static int MARK;

    private static int sequence = 1;

    static void initTables() {
        key = new byte[] {};
        MARK = 193;
    }

    static {
        try {
            // This must run first, because decodeString below reads key.
            initTables();
            buffer = new byte[48];
            entries = new ArrayList<>();
            cache = new SparseArray<>();

            int current = index;
            sequence = current + 82 - 1;
            sequence %= 128;
            sequence = (current & 123) + (current | 123);
            sequence %= 128;

            SecureRandom rng;
            try {
                byte offset = (byte) key[12];
                rng = (SecureRandom) Class.forName(decodeString(offset, offset, offset))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable cause) {
                // Reflective construction can wrap the real failure, so that failure's cause is
                // rethrown when there is one.
                Throwable origin = cause.getCause();
                if (origin != null) {
                    throw origin;
                }
                throw cause;
            }
            random = rng;

            int last = index;
            sequence = (last & 21) + (last | 21);
            sequence %= 128;
        } catch (Throwable undeclared) {
            // Any failure leaves the static block unchecked, and the language then fails
            // initialization of this class.
            throw sneakyThrow(undeclared);
        }
    }

    private static String decodeString(byte offset, short scale, short size) {
        // The output length is size * 4 + 26, so size 1 gives 30 bytes, and the table is read from
        // index scale * 4 + 4 onward.
        int result_size = size * 4 + 26;
        int result_index = scale * 4 + 4;
        byte[] data = key;
        int result = 106 - (offset * 4);
        byte[] output = new byte[result_size];
        int last = result_size - 1;
        int j;
        if (data == null) {
            result = last + result_index - 3;
            result_index++;
            j = 0;
        } else {
            j = 0;
        }
        // Each output byte is the previous one plus the next table delta, minus 3.
        while (true) {
            output[j] = (byte) result;
            if (j == last) {
                break;
            }
            j++;
            result = result + data[result_index] - 3;
            result_index++;
        }
        // With a high byte of 0, each char takes the byte's low 8 bits, so the bytes map one to
        // one onto chars 0 to 255.
        String decoded_string = new String(output, 0);

        return decoded_string;
    }

    public static byte[] getBuffer() {
        sequence = (index + 10) - 1;
        sequence %= 128;

        byte[] result = buffer;

        // (s ^ 103) + ((s & 103) << 1) is s + 103, because xor plus twice the and is a sum.
        index = (sequence ^ 103) + ((sequence & 103) << 1);
        index %= 128;

        return result;
    }

    public static synchronized List<Integer> getEntries() {
        int k = index;
        sequence = (k | 75) + (k & 75);
        sequence %= 128;

        List<Integer> result = entries;

        sequence = (k ^ 97) + ((k & 97) << 1);
        sequence %= 128;

        return result;
    }

    public static synchronized SparseArray<int[]> getCache() {
        int l = index;
        sequence = ((l | 111) << 1) - (l ^ 111);
        sequence %= 128;

        return cache;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
