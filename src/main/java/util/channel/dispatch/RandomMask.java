/*
 * Holds a byte array in split form: the constructor draws a random mask as long as the data and
 * stores mask XOR data in result. unmask XORs result with mask to give the data back. The
 * SecureRandom is created by reflection from a class name built by decodeName over seedBytes. The
 * shared counters stateE and stateF are stepped modulo 128 throughout.
 */
package util.channel.dispatch;

import java.security.SecureRandom;
import java.util.Random;

import util.bytes.ByteUtils;

public final class RandomMask {
    public static byte[] seedBytes = null;
    public static int defaultFlag = 0;
    private static int stateF = 1;
    private static final String className;
    private static int stateE;
    private byte[] mask, result;

    static {
        // seedBytes must be set before any decodeName call, so initTables runs first.
        initTables();
        className = RandomMask.class.getName();
        int state = stateF;
        int next = (state ^ 0xd) + ((state & 0xd) << 1);
        stateE = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    public RandomMask(byte[] data) {
        ByteUtils.checkNotNull(data);
        // data is read in init but not stored, so later changes to the caller's array do not
        // affect this object.
        init(data);
    }

    private void init(byte[] data) {
        // Any Throwable, including checked reflection failures, is rethrown unchanged through
        // sneakyThrow.
        try {
            int next = stateE + 21;
            int state = next % 128;
            stateF = state;
            mask = new byte[data.length];
            int mixed = (state ^ 0x3d) + ((state & 0x3d) << 1);
            int updated = stateE = mixed % 128;
            int last = updated + 50 - 1;
            stateF = last % 128;
            Random random;
            try {
                byte[] arr = seedBytes;
                // seedBytes[12] supplies both the start value and the length seed, and
                // seedBytes[10] the table offset.
                byte first = arr[12];
                random = (SecureRandom) Class.forName(decodeName(first, first, arr[10])).getDeclaredConstructor()
                        .newInstance();
            } catch (Throwable th) {
                // A wrapped reflection failure is unwrapped so the constructor's own exception
                // surfaces.
                Throwable exception = th.getCause();
                if (exception != null) {
                    throw exception;
                }
                throw th;
            }
            random.nextBytes(mask);
            ByteUtils.checkNotNull(this.result = xorBytes(mask, data));
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private byte[] xorBytes(byte[] a, byte[] b) {
        int start = stateE;
        int next = start + 13;
        stateF = next % 128;
        // The length comes from a, so b must be at least as long. unmask passes result and mask,
        // which have equal lengths.
        int length = a.length;
        byte[] bArr = new byte[length];
        int i = 0;
        int afterAlloc = start + 51;
        stateF = afterAlloc % 128;
        while (i < length) {
            int current = stateF;
            // ((x | m) << 1) - (x ^ m) equals x + m, so this is stateF + 0x6b reduced modulo 128.
            int mixed = ((current | 0x6b) << 1) - (current ^ 0x6b);
            stateE = mixed % 128;
            byte left = a[i];
            byte right = b[i];
            // (~l & r) | (~r & l) is l XOR r; for example, 0x0F and 0x3C give 0x33. XOR undoes
            // itself, which is what lets unmask recover the data.
            bArr[i] = (byte) (~left & right | ~right & left);
            i++;
            int mixedAfter = (current ^ 0x61) + ((current & 0x61) << 1);
            stateE = mixedAfter % 128;
        }
        int last = stateE;
        int mixed = (last ^ 0x37) + ((last & 0x37) << 1);
        stateF = mixed % 128;
        return bArr;
    }

    public final byte[] unmask() {
        int next = stateF + 96 - 1;
        stateE = next % 128;
        // XOR-ing result with mask cancels the mask and returns a new array equal to the original
        // data.
        byte[] bytes = xorBytes(result, mask);
        ByteUtils.checkNotNull(bytes);
        int state = stateF;
        int mixed = ((state | 0x2b) << 1) - (state ^ 0x2b);
        stateE = mixed % 128;
        return bytes;
    }

    // Builds a class name from the seed table
    private static String decodeName(int startPos, short lengthSeed, byte offset) {
        // Length is lengthSeed times 4 plus 26, so a seed of 1 yields 30 bytes. Reading starts at
        // offset + 5, and each byte after the first is the previous byte minus the table entry
        // minus 3.
        int value = startPos * 3 + 106;
        int currentPos = offset + 4;
        int length = lengthSeed * 4 + 26;
        byte[] arr = seedBytes;
        byte[] nameChars = new byte[length];
        int index = 0;
        if (arr == null) {
            value = value + -currentPos - 3;
        }
        while (true) {
            int nameCharIndex = index + 1;
            nameChars[index] = (byte) value;
            currentPos++;
            if (nameCharIndex == length) {
                // Hibyte 0 maps each byte to a character with a zero high byte.
                return new String(nameChars, 0);
            }
            value = value + -arr[currentPos] - 3;
            index = nameCharIndex;
        }
    }

    /**
     * Fills the table that decodeName reads; the static block calls it before any construction.
     */
    static void initTables() {
        seedBytes = new byte[] {};
        defaultFlag = 211;
    }

    /**
     * The erased cast lets a checked Throwable pass out of a method that does not declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
