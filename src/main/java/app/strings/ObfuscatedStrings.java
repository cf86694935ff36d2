/*
 * Decodes strings from a byte table with a running key and uses two of them through reflection.
 * isPresent loads a class by the first decoded name, calls the static no-argument method named by
 * the second, and returns its Boolean result. Failures are unwrapped to their cause and rethrown
 * unchecked through sneakyThrow.
 */
package app.strings;

public final class ObfuscatedStrings {
    private static int state;
    private static int counter = 1;

    public static final byte[] table = {};

    public static final int SEED;

    static {
        SEED = 72;
    }

    // Builds a string from a running key that is lowered by each table value
    private static String decodeString(byte offsetIndex, short lengthIndex, int keyIndex) {
        // keyIndex 1 gives a first byte of 97, offsetIndex 2 starts reading the table at index 34,
        // and lengthIndex 0 gives 16 characters.
        int start = 105 - keyIndex * 8;
        int k = offsetIndex * 15 + 4;
        int length = lengthIndex * 3 + 16;
        byte[] data = table;
        byte[] chars = new byte[length];
        int last = length - 1;
        int i;
        int step;
        int key;
        if (data == null) {
            step = start;
            i = 0;
            key = last;
        } else {
            chars[0] = (byte) start;
            i = 1;
            if (last == 0) {
                return new String(chars, 0);
            }
            step = data[k];
            key = start;
        }

        while (true) {
            k++;
            // Each byte is the previous key minus the current table value minus 2, keeping only
            // its low 8 bits through the byte cast.
            key = key - step - 2;
            chars[i] = (byte) key;
            if (i == last) {
                break;
            }
            i++;
            step = data[k];
        }
        // The high-byte constructor sets each char's top 8 bits to 0, so each byte maps to one
        // char from 0 to 255.
        return new String(chars, 0);
    }

    public static boolean isPresent() {
        int value = counter + 57;
        state = value % 128;
        boolean result = invokeCheck();
        counter = (state + 53) % 128;
        return result;
    }

    // Calls a static no-argument method whose class and method names are decoded from the table
    private static boolean invokeCheck() {
        try {
            int value = counter + 41;
            state = value % 128;
            boolean result;
            try {
                byte[] data = table;
                byte first = data[26];
                // The same table byte serves as both the offset index and the length index, and a
                // second table byte serves as the key index.
                Class<?> target = Class.forName(decodeString(first, first, data[7]));
                byte second = data[7];
                result = (Boolean) target.getMethod(decodeString(second, second, data[26]))
                        .invoke(null);
            } catch (Throwable e) {
                // unwrap reflection wrappers
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            value = counter + 55;
            state = value % 128;
            if (value % 2 == 0) {
                return result;
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
