/*
 * Wraps MessageDigest hashing, Mac computation and a mixer-based derivation behind static methods
 * that report failures as ChannelException with numeric codes. Every method except decodeString
 * advances one of two shared counters by a fixed offset modulo 128. digest, unwrap and transform
 * choose their branch from the parity of the new value, so outcomes depend on the order of earlier
 * calls. Algorithm names and messages come from decodeString, which serializes access to
 * CipherState2 through its lock.
 */
package app.crypto3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import cipher.CipherState2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.bytes.ByteUtils;
import util.h.xy.transport.ChannelException;
import util.security.crypto.digests.AesEngine;
import util.security.crypto.generators.CharMixer;
import util.security.crypto.params.KeyParameter;

public final class CryptoUtil {

    /**
     * decodeString uses seedKey both as the key passed to scramble and as the multiplier in the
     * per-character XOR.
     */
    private static long seedKey = -3365054105289003597L;
    /**
     * stateSeed is written only by computeMac and hashBytes, and stateIndex only by digest, unwrap
     * and transform. Each writer reads the other field, and % 128 keeps both in 0..127.
     */
    private static int stateSeed = 1;
    private static int stateIndex = 0;

    public static byte[] digest(byte[] data) throws ChannelException {
        // From the initial stateSeed of 1, next is 56, so stateIndex becomes 56 and the first
        // branch is taken.
        int next = stateSeed + 55;
        stateIndex = next % 128;
        boolean even = next % 2 == 0;
        try {
            if (even) {
                return hashBytes(data, decodeString("", TextUtils.getOffsetAfter("", 0) + 1).intern());
            }
            return hashBytes(data, decodeString("", 1 - TextUtils.getOffsetAfter("", 1)).intern());
        } catch (NoSuchAlgorithmException e) {
            throw new ChannelException(decodeString("", 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), 10702);
        }
    }

    public static byte[] unwrap(byte[] input, byte[] salt, int iterations, int keyLength) throws ChannelException {
        // From the initial stateSeed of 1, next is 38, which is even, so the call goes through
        // transform.
        int next = stateSeed + 37;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            byte[] result = transform(input, salt, iterations, keyLength);
            int after = stateSeed + 43;
            stateIndex = after % 128;
            return result;
        }
        transform(input, salt, iterations, keyLength);
        // Odd state always ends in a NullPointerException.
        throw new NullPointerException();
    }

    public static byte[] computeMac(byte[] key, int offset, int length, byte[] data) throws ChannelException {
        byte[] result;
        try {
            // SecretKeySpec uses only key[offset, offset+length). A null key or an out-of-range
            // slice raises IllegalArgumentException, which the catch turns into code 10701, as it
            // does any Mac lookup, init or doFinal failure.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, offset, length, decodeString("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
            Mac mac = Mac.getInstance(decodeString("", 1 - TextUtils.getOffsetAfter("", 0)).intern());
            mac.init(secretKeySpec);
            result = mac.doFinal(data);
        } catch (Exception e) {
            throw new ChannelException(decodeString("", Color.argb(0, 0, 0, 0) + 1).intern(), 10701);
        }
        // The counter advances only after a successful Mac, so a failure leaves stateSeed
        // unchanged.
        int next = stateIndex + 99;
        stateSeed = next % 128;
        return result;
    }

    private static byte[] hashBytes(byte[] data, String algorithm) throws ChannelException, NoSuchAlgorithmException {
        // Rejects null or empty data and a null or empty algorithm name with code 10303. The
        // ternary yields 37 exactly when the name is non-empty.
        if (data == null || data.length <= 0 || algorithm == null || (algorithm.length() > 0 ? 37 : 88) != 37) {
            throw new ChannelException(decodeString("", 1 - View.MeasureSpec.getSize(0)).intern(), 10303);
        }
        int next = stateIndex + 49;
        stateSeed = next % 128;
        // A new MessageDigest is created on each call, so no digest state carries over between
        // calls.
        MessageDigest instance = MessageDigest.getInstance(algorithm);
        instance.update(data);
        byte[] digest = instance.digest();
        int after = stateIndex + 61;
        stateSeed = after % 128;
        if (after % 2 != 0) {
            return digest;
        }
        throw new NullPointerException();
    }

    private static byte[] transform(byte[] input, byte[] salt, int iterations, int keyLength) throws ChannelException {
        int next = stateSeed + 93;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            // Both input and salt must be non-empty; otherwise the call falls through to code
            // 10302.
            if (!ByteUtils.isEmpty(input)) {
                int check = stateSeed + 69;
                stateIndex = check % 128;
                if (!ByteUtils.isEmpty(salt)) {
                    CharMixer charMixer = new CharMixer(new AesEngine());
                    // The mixer is seeded with input, salt and iterations. getResult(keyLength) is
                    // then cast to KeyParameter, whose key bytes are returned.
                    charMixer.init(input, salt, iterations);
                    return ((KeyParameter) charMixer.getResult(keyLength)).getKey();
                }
            }
            throw new ChannelException(decodeString("", -TextUtils.indexOf("", '0')).intern(), 10302);
        }
        ByteUtils.isEmpty(input);
        throw new NullPointerException();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String str, int numChars) {
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        // The lock guards CipherState2.cursor and step, which are static fields rewritten on every
        // call.
        synchronized (CipherState2.lock) {
            char[] scramble = CipherState2.scramble(seedKey, charArray, numChars);
            CipherState2.cursor = 4;
            while (true) {
                int position = CipherState2.cursor;
                if (position < scramble.length) {
                    CipherState2.step = position - 4;
                    int index = CipherState2.cursor;
                    // The first four chars of scramble act as a key. Each later char is XORed with
                    // scramble[index % 4] and with step * seedKey cut to a char, where step counts
                    // from 0 at index 4.
                    scramble[index] = (char) (int) (scramble[index] ^ scramble[index % 4] ^ CipherState2.step * seedKey);
                    CipherState2.cursor++;
                } else {
                    // The four key chars are dropped from the result, so a 10-char scramble yields
                    // a 6-char String.
                    return new String(scramble, 4, scramble.length - 4);
                }
            }
        }
    }
}
