/*
 * Runs three byte operations through helper stream types: decompress feeds the input to an
 * Inflater and copies its output into an array sized by getSize, encrypt sets up a CipherStream
 * over a Deflater with src as input and then passes key through it, and createCipher returns a new
 * CipherStream over a new Deflater. Each public method also advances the shared static counters
 * counter and mirror with % 128 arithmetic. Whether decompress does any work depends on the
 * current counter value.
 */
package util.bytes2;

import util.secure.digest.Deflater;
import util.secure.digest.Inflater;
import util.secure.mac.CipherStream;
import util.crypto5.InputBuffer;

@SuppressWarnings("unused")
public final class Codec {

    /**
     * Shared step values that every method reads and rewrites. The results carry over between
     * calls and across threads without locking.
     */
    private static int counter = 0;
    private static long stringKey = 8838844088126148492L;
    private static int mirror = 1;


    /**
     * 计算 byte 数组的摘要
     *
     * @param src 输入数据，不能为 null
     * @return 摘要
     */
    public static byte[] decompress(byte[] src) {
        int state = counter;
        // The bit expression equals counter + 27. For example, counter 0 gives next 27, which is
        // odd, so bool is true and the decompression branch runs. Only an odd next reaches it.
        int next = ((state ^ 27 | state & 27) << 1) - (~state & 27 | state & ~27);
        mirror = next % 128;
        boolean bool = (next % 2 != 0);
        if (bool) {
            if (src == null) {
                throw new IllegalArgumentException(decryptString("").intern());
            }
            Inflater inflater = new Inflater();
            inflater.update(src, 0, src.length);
            // getSize is read only after the whole input has gone through update, so the array has
            // room for the full output.
            byte[] ret = new byte[inflater.getSize()];
            inflater.finish(ret, 0);
            int current = mirror;
            int both = current & 17;
            int doubled = (current ^ 17 | both) << 1;
            int negated = -((current | 17) & ~both);
            // The xor and carry form adds the two parts, giving mirror + 17. With mirror 27,
            // counter becomes 44.
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            counter = sum % 128;
            return ret;
        }
        throw null;
    }

    /**
     * Uses the first char of the input as the key and decodes the rest. Each later char i is XORed
     * with i times that key and with stringKey. The cast keeps the low 16 bits, and the result is
     * one char shorter than the input. The method also moves counter and mirror.
     */
    private static String decryptString(String encryptedData) {
        int next = mirror + 33;
        counter = next % 128;
        char[] data = encryptedData.toCharArray();
        int step = counter + 119;
        mirror = step % 128;
        char key = data[0];
        char[] decryptedData = new char[data.length - 1];
        for (int i = 1; i < data.length; i++) {
            int round = counter + 75;
            mirror = round % 128;
            decryptedData[i - 1] = (char) (data[i] ^ (i * key) ^ stringKey);
        }
        return new String(decryptedData);
    }

    /**
     * 用 src 初始化 CipherStream，再处理 key，返回结果
     *
     * @param src 初始化用的数据，不能为空
     * @param key 要处理的数据，不能为空
     * @return 处理后的 byte 数组
     */
    public static byte[] encrypt(byte[] src, byte[] key) {
        int state = counter;
        int both = state & 93;
        int either = state | 93;
        // Adding the AND and OR of the same two operands gives counter + 93. With counter 44 this
        // is 137, so mirror becomes 9.
        int next = (both & either) + (either | both);
        int current = next % 128;
        mirror = current;
        if (src != null) {
            int common = current & 103;
            int rest = ~common & (current | 103);
            int doubled = common << 1;
            int sum = (rest ^ doubled) + ((doubled & rest) << 1);
            counter = sum % 128;
            // An empty src skips this block and ends in the exception below, the same as a null
            // src.
            if (src.length != 0) {
                int xor = current & ~39 | ~current & 39;
                int carry = (current & 39) << 1;
                // This sets counter again, to mirror + 39, which replaces the value written just
                // above.
                int total = (xor & carry) + (carry | xor);
                counter = total % 128;
                if (key.length == 0) {
                    throw new IllegalArgumentException(decryptString("").intern());
                }
                // The order matters. init binds src first, then key is streamed in, and only then
                // is the output size read from op before finish fills ret.
                InputBuffer inputStream = new InputBuffer(src, 0, src.length);
                Deflater op = new Deflater();
                CipherStream out = new CipherStream(op);
                out.init(inputStream);
                out.update(key, 0, key.length);
                byte[] ret = new byte[op.getSize()];
                out.finish(ret, 0);
                int last = counter;
                int shifted = (last | 73) << 1;
                int negated = -(last ^ 73);
                // The expression reduces to counter + 73, which is stored in mirror.
                int result = ((shifted | negated) << 1) - (negated ^ shifted);
                mirror = result % 128;
                return ret;
            }
        }
        throw new IllegalArgumentException(decryptString("").intern());
    }

    /**
     * 创建 cipher 对象
     *
     * @return CipherStream
     */
    public static CipherStream createCipher() {
        CipherStream container = new CipherStream(new Deflater());
        int state = counter;
        int both = state & 13;
        // This gives counter + 13. Only mirror changes, and the new container is returned whatever
        // the value is.
        int next = ((state ^ 13 | both) << 1) - ((state | 13) & ~both);
        mirror = next % 128;
        return container;
    }

}
