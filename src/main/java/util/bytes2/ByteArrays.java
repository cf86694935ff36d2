/*
 * Provides byte-array helpers: XOR of two equal-length, non-zero arrays, and filling an array with
 * random bytes. The random bytes come from a SecureRandom whose class name is built at run time
 * from TABLE. The static initializer calls init() to fill TABLE and TABLE_SEED before subkeys is
 * set, so every later read of TABLE sees the filled array. Error messages for xorBytes come from
 * decryptString, which runs a 16-round Feistel pass over pairs of ints, using subkeys permuted by
 * KeyScheduler and S-boxes from CryptTables.
 */
package util.bytes2;

import java.security.SecureRandom;

/**
 * 字节数组工具.
 */
public final class ByteArrays {
    /**
     * TABLE is public and mutable, and fillRandom reads it on every call, so replacing it changes
     * the class name that gets built.
     */
    public static byte[] TABLE = null;
    public static int TABLE_SEED;
    private static int[] subkeys;

    static {
        init();
        // decryptString clones subkeys on each call, so its per-block permutations never change
        // this stored array.
        subkeys = new int[] {
        };
    }

    /**
     * 判断字节数组是否全为零.
     *
     * @param data 原数据
     * @return 全为零时返回true
     */
    private static boolean isAllZero(final byte[] data) {
        boolean allZero = true;
        // Scans every byte without stopping early, so the cost always grows with the length; an
        // empty array yields true.
        for (int i = 0; i != data.length; i++) {
            if (data[i] != 0) {
                allZero = false;
            }
        }
        return allZero;
    }

    /**
     * 按位异或两个等长的字节数组.
     *
     * @param X 第一个字节数组
     * @param Y 第二个字节数组
     * @return 异或结果
     * @throws IllegalArgumentException 参数为空、全为零或长度不同
     */
    public static byte[] xorBytes(byte[] X, byte[] Y) throws IllegalArgumentException {
        // Null, zero-length and all-zero inputs are rejected before the length check, so X = {0,0}
        // fails here even when Y has a different length.
        if (isEmptyOrZero(X) || isEmptyOrZero(Y)) {
            throw new IllegalArgumentException(decryptString(new int[] {
            }, 28).intern());
        }

        if (X.length != Y.length) {
            throw new IllegalArgumentException(decryptString(new int[] {
            }, 20).intern());
        }

        // The length is taken from X; the check above guarantees Y has the same length. Example:
        // {0x0F,0xF0} XOR {0xFF,0xFF} gives {0xF0,0x0F}.
        final int length = X.length;
        final byte[] ctArray = new byte[length];

        for (int i = 0; i != length; ++i) {
            ctArray[i] = (byte) (X[i] ^ Y[i]);
        }

        return ctArray;
    }

    /**
     * 用随机字节填充数组.
     *
     * @param out 待填充的数组
     */
    public static void fillRandom(byte[] out) {
        // A null array returns silently. A zero-length array goes through the whole lookup, and
        // nextBytes then writes nothing.
        if (out == null) {
            return;
        }

        SecureRandom rnd;
        try {
            // 由字节表解码出随机数生成器的类名
            byte[] table = TABLE;
            byte offset = table[10];
            byte lengthByte = table[12];
            // The name has 26 - 3*table[12] bytes. The first byte is 106 - 3*table[12], and each
            // later byte is the previous one minus the next table entry minus 3, reading from
            // table[table[10] + 5] onward.
            int length = 26 - lengthByte * 3;
            int index = offset + 4;
            int value = 106 - lengthByte * 3;
            byte[] name = new byte[length];
            int pos = 0;
            if (table == null) {
                value = index + -value - 3;
            }
            while (true) {
                name[pos] = (byte) value;
                index++;
                if (++pos == length) {
                    // new String(bytes, 0) maps each byte to a char with a zero high byte. The
                    // class is instantiated through its no-arg constructor; if it is not a
                    // SecureRandom, the cast throws ClassCastException, which is caught below.
                    rnd = (SecureRandom) Class.forName(new String(name, 0)).getDeclaredConstructor().newInstance();
                    break;
                }
                value = value + -table[index] - 3;
            }
        } catch (Throwable e) {
            // Reflective constructors wrap thrown exceptions in InvocationTargetException, so the
            // cause is rethrown when present.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        rnd.nextBytes(out);
    }

    /**
     * 解密内嵌字符串.
     */
    private static String decryptString(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        // keys is permuted once before and once after each block, so block k is processed with the
        // schedule left by 2k+1 permutations.
        int[] keys = subkeys.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            int left = (block[0] << 16) + block[1];
            int right = (block[2] << 16) + block[3];
            KeyScheduler.permute(keys);
            // 16轮Feistel变换
            for (int round = 0; round < 16; round++) {
                int mixed = left ^ keys[round];
                int[][] sBoxes = CryptTables.tables.sBoxes;
                // Round function: four S-box lookups on the bytes of left XOR round key are
                // combined and XORed into right, and the halves swap each round.
                int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 0xff];
                left = (sBoxes[2][mixed >>> 8 & 0xff] ^ sum) + sBoxes[3][mixed & 0xff] ^ right;
                right = mixed;
            }
            // Output whitening uses keys[16] and keys[17], so the schedule must hold at least 18
            // ints.
            int newRight = left ^ keys[16];
            int newLeft = keys[17] ^ right;
            block[0] = (char) (newLeft >>> 16);
            block[1] = (char) newLeft;
            block[2] = (char) (newRight >>> 16);
            block[3] = (char) newRight;
            KeyScheduler.permute(keys);
            // Each int pair yields four chars at offset 2*i.
            int pos = i << 1;
            out[pos] = block[0];
            out[pos + 1] = block[1];
            out[pos + 2] = block[2];
            out[pos + 3] = block[3];
        }
        // length may not exceed 2 * data.length; for example, 6 ints give 12 chars.
        return new String(out, 0, length);
    }

    /**
     * 判断字节数组是否为空或全为零.
     *
     * @param value 字节数组
     * @return 为null、长度为零或全为零时返回true
     */
    private static boolean isEmptyOrZero(final byte[] value) {
        return (value == null) || (value.length == 0) || isAllZero(value);
    }

    /**
     * Package-visible, so it can be called again to reset TABLE and TABLE_SEED.
     */
    static void init() {
        TABLE = new byte[] {
        };
        TABLE_SEED = 113;
    }

    /**
     * The unchecked cast erases to Throwable, so the original exception is thrown unchanged even
     * if it is checked. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
