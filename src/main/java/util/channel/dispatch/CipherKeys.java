/*
 * Keeps a key size plus private copies of a key, IV and nonce, and turns them into key bytes on
 * demand through a counter-mode KDF built on AES-CMAC. getKey reads the stored arrays on every
 * call. wipe clears the arrays and drops them, so getKey must be called before wipe. The static
 * counters stateA and stateB are shared by all instances and are stepped modulo 128 as methods
 * run.
 */
package util.channel.dispatch;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.Arrays;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.KDFCounterBytesGenerator;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KDFCounterParameters;

import decoding.CounterLock;

public final class CipherKeys implements KeySource {

    private int keySize;
    private byte[] key, iv, nonce;
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * keySize is in bits and is divided by 8 in getKey. The arrays are cloned, so later changes by
     * the caller do not reach the stored copies.
     */
    public CipherKeys(int keySize, byte[] key, byte[] iv, byte[] nonce) {
        if (keySize == 0 || key == null || iv == null || nonce == null) {
            // The exception message comes from decodeString, with its length, offset and key
            // computed from platform calls on constant arguments.
            throw new IllegalArgumentException(decodeString(Color.green(0) + 14, TextUtils.getTrimmedLength(""), (char) (63703 - MotionEvent.axisFromString(""))).intern());
        }
        this.keySize = keySize;
        this.key = key.clone();
        this.iv = iv.clone();
        this.nonce = nonce.clone();
    }

    /**
     * Hands each vararg array to clearArray; the counter's parity decides whether the index then
     * moves by 1 or by 76.
     */
    private void clearArrays(byte[]... arrays) {
        int length = arrays.length;
        int i = 0;
        while (i < length) {
            int marker = 63;
            int next = stateA + 63;
            stateB = next % 128;
            if (next % 2 != 0) {
                marker = 52;
            }
            if (marker != 52) {
                clearArray(arrays[i]);
                i += 76;
                continue;
            }
            clearArray(arrays[i]);
            i++;
        }
        int checked = stateA + 99;
        stateB = checked % 128;
    }

    /**
     * Overwrites every byte with the array's first byte, so the old contents are replaced by one
     * repeated value. Null or empty arrays are left untouched, and the return value is null.
     */
    private byte[] clearArray(byte[] p0) {
        int next = stateA + 61;
        int state = next % 128;
        stateB = state;
        if (p0 != null) {
            state += 109;
            stateA = state % 128;
            if (p0.length > 0) {
                Arrays.fill(p0, p0[0]);
            }
        }
        return null;
    }

    // Decodes a string constant from the table, XOR-ed with a position-dependent seed
    private static String decodeString(int length, int offset, char key) {
        // The loop position is kept in the shared static CounterLock.index, so holding the lock
        // stops concurrent callers from overwriting each other's position.
        synchronized (CounterLock.lock) {
            char[] chars = new char[length];
            CounterLock.index = 0;
            while (true) {
                int index = CounterLock.index;
                if (index >= length) {
                    return new String(chars);
                }
                // Each output character is the table character XOR index times xorSeed XOR key, so
                // the same table entry decodes differently at each position.
                chars[index] = (char) (int) (table[offset + index] ^ index * xorSeed ^ key);
                index++;
                CounterLock.index = index;
            }
        }
    }

    @Override
    public final void wipe() {
        // The counter's parity picks one of two ways to pass the key, IV and nonce to clearArrays.
        // Both ways reset keySize first.
        int next = stateB + 63;
        stateA = next % 128;
        if (next % 2 != 0) {
            keySize = 0;
            byte[][] arrays = new byte[5][];
            arrays[1] = key;
            arrays[0] = iv;
            arrays[5] = nonce;
            clearArrays(arrays);
        } else {
            keySize = 0;
            clearArrays(key, iv, nonce);
        }
        // After clearing, the references are dropped so the object keeps no key material, and
        // getKey has no input left.
        this.key = null;
        this.iv = null;
        this.nonce = null;
    }

    @Override
    public final byte[] getKey() {
        KDFCounterBytesGenerator cipher = new KDFCounterBytesGenerator(new CMac(new AESEngine()));
        // In KDFCounterParameters the IV is the fixed input placed before the counter and the
        // nonce is the one placed after it. The 32 is the counter width in bits.
        cipher.init(new KDFCounterParameters(this.key, this.iv, this.nonce, 32));
        // The bit size becomes a byte count; for example, 256 gives 32 bytes. A fresh generator
        // per call means equal key, IV, nonce and size give equal output.
        int length = this.keySize / 8;
        byte[] out = new byte[length];
        cipher.generateBytes(out, 0, length);
        int tmp = stateA + 39;
        stateB = tmp % 128;
        return out;
    }

    /**
     * Multiplied by the character position and XOR-ed into each table character in decodeString.
     */
    private static long xorSeed = -7124679514988917891L;
    private static char[] table = {};
}
