/*
 * Reads a framed record from a stream, checks its header and a 16-bit checksum over every byte
 * before the checksum, and decrypts the payload. The result is accepted only if a keyed digest of
 * the plaintext equals the 32 bytes carried in the frame. Keys come from static byte arrays
 * combined pairwise by XOR in mixBytes. The cryptographic classes and method names are resolved by
 * reflection from strings rebuilt at run time by unpackString and decodeCipherText. The static
 * counters cursor and offset are rewritten on almost every step and are shared by every instance.
 * decryptEmbedded runs the same decrypt-and-verify path on bytes assembled inside the class
 * instead of read from a stream.
 */
package util.check;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import cipher.BlockCipher;
import cipher.IndexMath;

/**
 * Instances carry no working data of their own; every table, key array and counter is static and
 * set once by the static initializer.
 */
public final class EncryptedStreamReader {

    private final boolean ready = false;
    /**
     * Lookup table for decodeCipherText; result characters are picked from it by computed index.
     */
    private static char[] alphabet;
    /**
     * Base used by decodeCipherText to split each source character into two components; initTables
     * sets it to 5.
     */
    private static char shift;
    /**
     * Key material for BlockCipher.crypt; unpackString passes a fresh clone on each call so the
     * static array itself is never handed over.
     */
    private static int[] tableInts;
    // cursor and offset are state counters; their parity selects branches
    private static int cursor = 1;
    /**
     * Expected frame header; its length also fixes how many header bytes readAndDecrypt reads.
     */
    private static final byte[] magic;
    /**
     * keyOne with ivOne, keyTwo with ivTwo and keyThree with ivThree are each XORed together in
     * decodeVerified, giving the cipher key, the parameter bytes and the digest key.
     */
    private static final byte[] keyOne;
    private static final byte[] ivOne;
    private static final byte[] keyTwo;
    private static final byte[] ivTwo;
    private static final byte[] keyThree;
    private static final byte[] ivThree;
    /**
     * Expected digest that decryptEmbedded passes to decodeVerified in place of the 32 bytes read
     * from a stream.
     */
    private static final byte[] iv;
    private static int offset;

    public EncryptedStreamReader() {
        // no-op
    }

    /**
     * On a first call with cursor still at its initial 1, offset becomes (1 + 63) % 128 = 64,
     * which is even, so the readAndDecrypt result is returned; readAndDecrypt closes the stream
     * whether it succeeds or fails.
     */
    public final String decrypt(InputStream stream) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException, IllegalArgumentException {
        offset = ((cursor + 63) % 128);
        if (offset % 2 == 0) {
            return readAndDecrypt(stream);
        } else {
            readAndDecrypt(stream);
            throw null;
        }
    }

    /**
     * Both branches pass the same arguments to decodeVerified, so the parity of cursor here does
     * not change the outcome.
     */
    public final String decryptEmbedded() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, UnsupportedEncodingException, IllegalArgumentException {
        cursor = ((offset + 39) % 128);
        if (cursor % 2 != 0) {
            return decodeVerified(joinParts(), iv);
        } else {
            return decodeVerified(joinParts(), iv);
        }
    }

    /**
     * Parses one frame, verifies header and checksum, then hands the payload and the 32 bytes to
     * decodeVerified; the stream is closed before returning or rethrowing.
     */
    private String readAndDecrypt(InputStream stream) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException {
        offset = ((cursor + 73) % 128);
        byte[] headerSpec = magic;
        byte[] headerBytes = new byte[headerSpec.length];
        byte[] ivBytes = new byte[32];
        byte[] checksumBytes = new byte[2];
        byte[] lengthBytes = new byte[4];
        String result;
        // Layout: header, 32 bytes, 4-byte length, payload, 2-byte checksum
        try {
            stream.read(headerBytes);
            // The header must match magic byte for byte; with magic {1, 0} that means a 1 followed
            // by a 0.
            if (!Arrays.equals(headerSpec, headerBytes)) {
                throw new IllegalStateException((String) null);
            }
            // A single read call must return exactly 32 bytes; a stream that yields fewer in one
            // call is rejected even if more bytes would follow.
            if (stream.read(ivBytes) != 32) {
                throw new IllegalStateException((String) null);
            }
            if (stream.read(lengthBytes) != 4) {
                throw new IllegalStateException((String) null);
            }
            // ByteBuffer reads big-endian by default, so bytes 00 00 01 00 give a payload length
            // of 256; a negative value is rejected in readFully.
            int length = ByteBuffer.wrap(lengthBytes).getInt();
            byte[] payloadBytes = readFully(stream, length);
            if (stream.read(checksumBytes) != 2) {
                throw new IllegalStateException((String) null);
            }
            // Buffer size is the sum of the checked parts, e.g. 2 + 32 + 4 + 256 = 294 bytes for a
            // 256-byte payload; the two checksum bytes themselves are left out.
            ByteBuffer payloadBuffer = ByteBuffer.allocate(headerSpec.length + ivBytes.length + lengthBytes.length + payloadBytes.length);
            payloadBuffer.put(headerBytes);
            payloadBuffer.put(ivBytes);
            payloadBuffer.put(lengthBytes);
            payloadBuffer.put(payloadBytes);
            // getShort is signed and widens with sign, matching computeChecksum's short result;
            // bytes FF FE become -2 on both sides.
            int storedChecksum = ByteBuffer.wrap(checksumBytes).getShort();
            int computedChecksum = computeChecksum(payloadBuffer.array());
            if (storedChecksum != computedChecksum) {
                throw new IllegalStateException((String) null);
            }
            // The 32 bytes after the header are not used as an IV here but as the digest the
            // decrypted plaintext must reproduce.
            result = decodeVerified(payloadBytes, ivBytes);
        } catch (Throwable e) {
            if (stream != null) {
                stream.close();
                offset = ((cursor + 71) % 128);
            }
            throw e;
        }
        offset = ((cursor + 43) % 128);
        stream.close();
        offset = ((cursor + 15) % 128);
        cursor = ((offset + 85) % 128);
        if (cursor % 2 != 0) {
            return result;
        }
        throw null;
    }

    /**
     * Loops until exactly length bytes are collected, because a single read may return fewer. For
     * length 20000 the reads ask for 8192, 8192 and then 3616 bytes; length 0 returns an empty
     * array without reading.
     */
    private static byte[] readFully(InputStream stream, int length) throws IOException {
        if (length < 0) {
            throw new IllegalStateException((String) null);
        }
        // Initial capacity is capped at 8192 so a large declared length does not allocate its full
        // size before any data has arrived.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = stream.read(chunk, 0, Math.min(chunk.length, remaining));
            // End of stream before length bytes have arrived is treated as a malformed frame.
            if (n < 0) {
                throw new IllegalStateException((String) null);
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Derives the digest key, cipher key and parameter bytes, decrypts the payload, and checks the
     * plaintext's digest against ivBytes. It then builds the string and zero-fills the derived
     * buffers.
     */
    private String decodeVerified(byte[] payloadBytes, byte[] ivBytes) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, UnsupportedEncodingException, IllegalArgumentException {
        cursor = ((offset + 35) % 128);
        byte[] macKey = mixBytes(keyThree, ivThree);
        byte[] cipherKey = mixBytes(keyOne, ivOne);
        byte[] plainText = decryptWithCipher(payloadBytes, cipherKey, mixBytes(keyTwo, ivTwo));
        byte[] expectedMac = null;
        String result = null;
        // When decryption yields null, the digest check is skipped and null is returned.
        if (plainText != null) {
            offset = ((cursor + 29) % 128);
            expectedMac = computeHmac(plainText, macKey);
            // Arrays.equals demands equal length and contents, so the digest output must be
            // exactly as long as ivBytes, 32 bytes on the stream path.
            if (!Arrays.equals(ivBytes, expectedMac)) {
                throw new IllegalStateException((String) null);
            }
            // The charset name is rebuilt at run time; new String(byte[], String) throws
            // UnsupportedEncodingException if that name is unknown.
            result = new String(plainText, decodeCipherText((byte) 24, "", 4).intern());
            cursor = ((offset + 87) % 128);
        }
        // clearBytes tolerates null, which matters when plainText was null and expectedMac was
        // never computed.
        clearBytes(macKey);
        clearBytes(cipherKey);
        clearBytes(plainText);
        clearBytes(expectedMac);
        cursor = ((offset + 97) % 128);
        return result;
    }

    /**
     * Takes ints two at a time, splits each into high and low 16-bit chars, and runs the four
     * chars through BlockCipher.crypt in place. The result is stored at builder[2i .. 2i+3] and
     * cut to packedLength chars. For 4 ints the builder holds 8 chars: i = 0 fills 0..3 and i = 2
     * fills 4..7. values must have an even length.
     */
    private static String unpackString(int[] values, int packedLength) {
        char[] table = new char[4];
        char[] builder = new char[values.length << 1];
        int[] tableCopy = tableInts.clone();
        offset = ((cursor + 29) % 128);
        // The condition compares two constants and is true exactly while i < values.length.
        for (int i = 0; ((i >= values.length ? 85 : 69) != 85); i += 2) {
            cursor = ((offset + 47) % 128);
            // Shifting right by 16 keeps the high half; the char cast of the unshifted value keeps
            // the low half.
            table[0] = (char) (values[i] >> 16);
            table[1] = (char) values[i];
            table[2] = (char) (values[i + 1] >> 16);
            table[3] = (char) values[i + 1];
            BlockCipher.crypt(table, tableCopy, false);
            builder[i << 1] = table[0];
            builder[(i << 1) + 1] = table[1];
            builder[(i << 1) + 2] = table[2];
            builder[(i << 1) + 3] = table[3];
            offset = ((cursor + 31) % 128);
        }
        return new String(builder, 0, packedLength);
    }

    /**
     * Rebuilds shiftValue characters from input, two at a time. Equal pairs and a trailing odd
     * character are shifted down by offsetValue. Other pairs are split with IndexMath in base
     * shift and re-indexed into alphabet.
     */
    private static String decodeCipherText(byte offsetValue, String input, int shiftValue) {
        char[] source = input != null ? input.toCharArray() : null;
        char[] table = alphabet;
        char firstBase = shift;
        char[] result = new char[shiftValue];
        int i = shiftValue;
        // For an odd length such as 7, the last character at index 6 is decoded alone and the pair
        // loop then covers indices 0 to 5.
        if (i % 2 != 0) {
            i--;
            result[i] = (char) (source[i] - offsetValue);
        }
        if (i > 1) {
            cursor = ((offset + 41) % 128);
            for (int pos = 0; pos < i; pos += 2) {
                offset = ((cursor + 125) % 128);
                char first = source[pos];
                // Which neighbour is paired with first depends on the parity of offset just
                // updated above.
                char second = offset % 2 == 0 ? source[pos + 1] : source[pos - 1];
                if (first == second) {
                    result[pos] = (char) (first - offsetValue);
                    result[pos + 1] = (char) (second - offsetValue);
                } else {
                    int quotientA = IndexMath.divide(first, firstBase);
                    int remainderA = IndexMath.modulo(first, firstBase);
                    int quotientB = IndexMath.divide(second, firstBase);
                    int remainderB = IndexMath.modulo(second, firstBase);

                    // Matching remainders send each quotient through previousIndex; matching
                    // quotients do the same to the remainders; otherwise the two characters swap
                    // remainders. Each pair of values is then turned into an alphabet index by
                    // multiplyAdd.
                    if (remainderA == remainderB) {
                        int prevA = IndexMath.previousIndex(quotientA, firstBase);
                        int prevB = IndexMath.previousIndex(quotientB, firstBase);
                        int index0 = IndexMath.multiplyAdd(prevA, remainderA, firstBase);
                        int index1 = IndexMath.multiplyAdd(prevB, remainderB, firstBase);

                        result[pos] = table[index0];
                        result[pos + 1] = table[index1];
                    } else if (quotientA == quotientB) {
                        cursor = ((offset + 121) % 128);
                        int prevA = IndexMath.previousIndex(remainderA, firstBase);
                        int prevB = IndexMath.previousIndex(remainderB, firstBase);
                        int index0 = IndexMath.multiplyAdd(quotientA, prevA, firstBase);
                        int index1 = IndexMath.multiplyAdd(quotientB, prevB, firstBase);
                        result[pos] = table[index0];
                        result[pos + 1] = table[index1];
                    } else {
                        int index0 = IndexMath.multiplyAdd(quotientA, remainderB, firstBase);
                        int index1 = IndexMath.multiplyAdd(quotientB, remainderA, firstBase);

                        result[pos] = table[index0];
                        result[pos + 1] = table[index1];
                    }
                }
                offset = ((cursor + 121) % 128);
            }
        }
        String decoded = new String(result);
        offset = ((51 + cursor) % 128);
        return decoded;
    }

    // Fletcher-style checksum: two running sums folded into one byte each
    private short computeChecksum(byte[] data) {
        cursor = ((offset + 51) % 128);
        if (data != null) {
            cursor = ((offset + 71) % 128);
            if (data.length != 0) {
                int dataLen = data.length;
                cursor = ((offset + 15) % 128);
                short lo = 255;
                int idx = 0;
                short hi = 255;
                while (true) {
                    if (dataLen <= 0) {
                        // Final fold: low byte plus carry for each sum, with hi placed in the
                        // upper byte of the 16-bit result.
                        short loFolded = (short) ((lo & 0xff) + (lo >> 8));
                        int hiFolded = (short) ((hi & 0xff) + (hi >> 8)) << 8;
                        cursor = ((offset + 15) % 128);
                        return (short) (loFolded | hiFolded);
                    }
                    cursor = ((offset + 27) % 128);
                    int blockSize = 20;
                    // For data of 20 bytes or fewer the whole remainder forms the last block, so
                    // dataLen reaches 0 and the next pass returns.
                    if (dataLen > 20) {
                        cursor = ((offset + 65) % 128);
                        if (cursor % 2 == 0) {
                            blockSize = 61;
                        }
                    } else {
                        cursor = ((offset + 81) % 128);
                        blockSize = dataLen;
                    }
                    dataLen -= blockSize;
                    offset = ((cursor + 13) % 128);
                    do {
                        // data[idx] is a signed byte, so 0x80 subtracts 128 from lo rather than
                        // adding it.
                        lo = (short) (lo + data[idx]);
                        hi = (short) (hi + lo);
                        idx++;
                        blockSize--;
                    } while (blockSize > 0);
                    cursor = ((offset + 49) % 128);
                    if (cursor % 2 != 0) {
                        lo = (short) ((lo & 0xff) + (lo >> 8));
                        hi = (short) ((hi & 0xff) + (hi >> 8));
                    } else {
                        lo = (short) ((lo | 0x294d) - lo % 97);
                        hi = (short) ((hi ^ 0x35b1) % (hi + 90));
                    }
                    offset = ((cursor + 29) % 128);
                }
            }
        }
        offset = ((cursor + 61) % 128);
        return -1;
    }

    /**
     * offset is set once before the loop and not changed inside it, so every pass computes the
     * same cursor and takes the same branch.
     */
    private byte[] xorWithKey(byte[] data, byte[] key) {
        offset = ((cursor + 3) % 128);
        byte[] mixed = new byte[data.length];
        offset = ((cursor + 19) % 128);
        int i = 0;
        while (i < data.length) {
            cursor = ((offset + 37) % 128);
            if (cursor % 2 != 0) {
                // The key repeats cyclically: data {0x0F, 0xF0, 0x55} with key {0xFF, 0x00} gives
                // {0xF0, 0xF0, 0xAA}, the third byte using key[0] again.
                mixed[i] = (byte) (data[i] ^ key[i % key.length]);
                i++;
            } else {
                mixed[i] = (byte) (data[i] ^ key[i << key.length]);
                i += 32;
            }
            cursor = ((offset + 17) % 128);
        }
        cursor = ((offset + 75) % 128);
        return mixed;
    }

    /**
     * Builds a key from keyBytes and a parameter object from paramBytes, both through classes
     * named at run time. It then obtains an engine from a static factory given an algorithm name,
     * initialises it with the integer 2, the key and the parameters, and returns what the engine's
     * one-argument byte[] method gives for data.
     */
    private byte[] decryptWithCipher(byte[] data, byte[] keyBytes, byte[] paramBytes) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalArgumentException {
        try {
            offset = ((cursor + 5) % 128);
            Key secretKey = createSecretKey(keyBytes);
            offset = ((cursor + 111) % 128);
            offset = ((cursor + 15) % 128);
            Object object1;
            try {
                object1 = Class.forName(unpackString(new int[]{}, 33).intern())
                        .getDeclaredConstructor(byte[].class).newInstance(new Object[]{paramBytes});
            } catch (Throwable e) {
                // Reflective calls wrap the invoked code's exception, so the cause is thrown when
                // present; this lets the caller see the underlying exception type. The same
                // unwrapping follows each reflective call in this class.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String algorithm = unpackString(new int[]{}, 20).intern();
            cursor = ((offset + 1) % 128);
            offset = ((cursor + 81) % 128);
            Object object2;
            try {
                object2 = Class.forName(unpackString(new int[]{}, 19).intern())
                        .getMethod(unpackString(new int[]{}, 11).intern(), String.class)
                        .invoke(null, new Object[]{algorithm});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            offset = ((cursor + 47) % 128);
            cursor = ((offset + 85) % 128);
            try {
                Class.forName(unpackString(new int[]{}, 19).intern())
                        .getMethod(decodeCipherText((byte) 39, "", 4).intern(), int.class, Key.class,
                                AlgorithmParameterSpec.class)
                        .invoke(object2, new Object[]{2, secretKey, object1});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            offset = ((cursor + 119) % 128);
            cursor = ((offset + 85) % 128);
            byte[] output;
            try {
                output = (byte[]) Class.forName(unpackString(new int[]{}, 19).intern())
                        .getMethod(decodeCipherText((byte) 65, "", 7).intern(), byte[].class)
                        .invoke(object2, new Object[]{data});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cursor = ((offset + 91) % 128);
            return output;
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows any Throwable, checked or not, without wrapping, so callers
            // receive the original exception.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a key object from key and a run-time algorithm name, obtains an engine by static
     * factory, initialises it with that key, and returns its output for data. The algorithm string
     * passed to the key constructor depends on cursor's parity.
     */
    private byte[] computeHmac(byte[] data, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
        try {
            cursor = ((offset + 1) % 128);
            String algorithm = (cursor % 2 == 0 ? decodeCipherText((byte) 80, "", 87)
                    : decodeCipherText((byte) 30, "", 10)).intern();
            cursor = ((offset + 41) % 128);
            Object keySpec;
            try {
                keySpec = Class.forName(unpackString(new int[]{}, 31).intern())
                        .getDeclaredConstructor(byte[].class, String.class)
                        .newInstance(new Object[]{key, algorithm});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String engineName = decodeCipherText((byte) 30, "", 10).intern();
            offset = ((cursor + 83) % 128);
            Object engine;
            try {
                engine = Class.forName(unpackString(new int[]{}, 16).intern())
                        .getMethod(unpackString(new int[]{}, 11).intern(), String.class)
                        .invoke(null, new Object[]{engineName});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cursor = ((offset + 73) % 128);
            offset = ((cursor + 37) % 128);
            try {
                Class.forName(unpackString(new int[]{}, 16).intern())
                        .getMethod(decodeCipherText((byte) 39, "", 4).intern(), Key.class)
                        .invoke(engine, new Object[]{keySpec});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cursor = ((offset + 95) % 128);
            byte[] output;
            try {
                output = (byte[]) Class.forName(unpackString(new int[]{}, 16).intern())
                        .getMethod(decodeCipherText((byte) 65, "", 7).intern(), byte[].class)
                        .invoke(engine, new Object[]{data});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            offset = ((cursor + 63) % 128);
            if (offset % 2 == 0) {
                return output;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Wraps keyBytes in a Key built through a reflected (byte[], String) constructor, the
     * algorithm name being rebuilt by unpackString.
     */
    private Key createSecretKey(byte[] keyBytes) throws IllegalArgumentException {
        try {
            cursor = ((offset + 115) % 128);
            String algorithm = unpackString(new int[]{}, 3).intern();
            offset = ((cursor + 67) % 128);
            cursor = ((offset + 93) % 128);
            Key key;
            try {
                key = (Key) Class.forName(unpackString(new int[]{}, 31).intern())
                        .getDeclaredConstructor(byte[].class, String.class)
                        .newInstance(new Object[]{keyBytes, algorithm});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            offset = ((cursor + 11) % 128);
            return key;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Overwrites the array with zeros so derived keys and plaintext do not stay in memory after
     * use; null and empty arrays are left alone.
     */
    private void clearBytes(byte[] data) {
        cursor = ((offset + 45) % 128);
        if (data != null) {
            offset = ((cursor + 53) % 128);
            if (offset % 2 != 0) {
                throw null;
            }
            if (data.length > 0) {
                Arrays.fill(data, (byte) 0);
                offset = ((cursor + 33) % 128);
            }
        }
        cursor = ((offset + 55) % 128);
    }

    static {
        // initTables must run before any use of alphabet, shift or tableInts, since unpackString
        // and decodeCipherText read them.
        initTables();
        magic = new byte[]{1, 0};
        keyOne = new byte[]{};
        ivOne = new byte[]{};
        keyTwo = new byte[]{};
        ivTwo = new byte[]{};
        keyThree = new byte[]{};
        ivThree = new byte[]{};
        iv = new byte[]{};
        // cursor is still 1 here, so offset starts at 4 before any method runs.
        offset = ((cursor + 3) % 128);
    }

    static void initTables() {
        shift = 5;
        alphabet = new char[]{};
        tableInts = new int[]{};
    }

    /**
     * Allocates 1024 bytes and copies the ISO-8859-1 encoding of a string literal into them; both
     * branches do the same. getBytes(String) declares UnsupportedEncodingException, which
     * sneakyThrow passes on unchecked.
     */
    private byte[] spareBuffer() {
        try {
            cursor = ((offset + 85) % 128);
            byte[] spare;
            if (cursor % 2 == 0) {
                spare = new byte[1024];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, spare, 0, 1024);
            } else {
                spare = new byte[1024];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, spare, 0, 1024);
            }
            offset = ((cursor + 83) % 128);
            return spare;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same construction as spareBuffer, with a single branch.
     */
    private byte[] workBuffer() {
        try {
            offset = ((cursor + 37) % 128);
            byte[] work = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, work, 0, 1024);
            cursor = ((offset + 69) % 128);
            return work;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private byte[] scratchBuffer() {
        try {
            cursor = ((offset + 63) % 128);
            byte[] scratch = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, scratch, 0, 1024);
            cursor = ((offset + 55) % 128);
            if (cursor % 2 != 0) {
                return scratch;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the filled buffer only when cursor turns out odd after the second update.
     */
    private byte[] emptyBuffer() {
        try {
            cursor = ((offset + 113) % 128);
            byte[] empty = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, empty, 0, 1024);
            cursor = ((offset + 37) % 128);
            if (cursor % 2 != 0) {
                return empty;
            }
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same as spareBuffer but with a 688-byte array; both branches return identical contents.
     */
    private byte[] tableBuffer688() {
        try {
            cursor = ((offset + 63) % 128);
            if (cursor % 2 == 0) {
                byte[] table = new byte[688];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, table, 0, 688);
                return table;
            }
            byte[] table = new byte[688];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, table, 0, 688);
            return table;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private byte[] paddingBuffer() {
        try {
            offset = ((cursor + 51) % 128);
            if (offset % 2 == 0) {
                byte[] padding = new byte[1024];
                System.arraycopy("".getBytes("ISO-8859-1"), 0, padding, 0, 1024);
                return padding;
            }
            byte[] padding = new byte[1024];
            System.arraycopy("".getBytes("ISO-8859-1"), 0, padding, 0, 1024);
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * XORs data with key cyclically via xorWithKey; decodeVerified uses it to turn each stored key
     * and IV pair into a working key.
     */
    private byte[] mixBytes(byte[] data, byte[] key) {
        cursor = ((offset + 59) % 128);
        return xorWithKey(data, key);
    }

    /**
     * Makes two passes over the parts: the first sums their lengths so the result is allocated
     * once, the second copies each part at a running position. Parts of lengths 2 and 3 put the
     * second part at position 2 in a 5-byte array.
     */
    private byte[] joinParts() {
        offset = ((cursor + 15) % 128);
        byte[][] parts = {};
        cursor = ((offset + 1) % 128);

        int totalLength = 0;
        int i = 0;
        while (i < 6) {
            cursor = ((offset + 83) % 128);
            totalLength += parts[i].length;
            i++;
            cursor = ((offset + 29) % 128);
        }

        byte[] joined = new byte[totalLength];
        offset = ((cursor + 89) % 128);
        int index = 0;
        int position = 0;
        while (index < 6) {
            offset = ((cursor + 63) % 128);
            System.arraycopy(parts[index], 0, joined, position, parts[index].length);
            position += parts[index].length;
            index++;
            offset = ((cursor + 107) % 128);
        }
        cursor = ((offset + 89) % 128);
        return joined;
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked exceptions pass without
     * being declared. The RuntimeException return type lets callers write throw sneakyThrow(e),
     * which tells the compiler the method ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
