/*
 * Computes HMAC over a Digest. init derives inner and outer pads from the key and primes the
 * digest with the inner pad; update streams message bytes into it; doFinal hashes the outer pad
 * followed by the inner result into output. After doFinal the digest is reset and primed with the
 * inner pad again, so the same key can authenticate another message without a new init. The block
 * size comes from BlockDigest when the digest implements it, and otherwise from a static table
 * keyed by algorithm name.
 */
package util.crypto4;

import android.util.TypedValue;

import codec.CipherState2;

import java.util.Hashtable;

final class HmacEngine {
    /**
     * Fallback block sizes keyed by algorithm name, consulted only for digests that are not
     * BlockDigest.
     */
    static private Hashtable<String, Integer> digestSizes;
    private static int counter = 1;
    private static int savedState = 0;
    private static long KEY_SEED;
    private Digest digest;
    private int digestLength;
    private int blockSize;
    private byte[] innerPad;
    private byte[] outerPad;

    static {
        initConstants();
        digestSizes = new Hashtable<>();
        float complexToFloat = TypedValue.complexToFloat(0);
        digestSizes.put(decodeString("",
                1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), 64);

        int i3 = counter + 115;
        savedState = i3 % 128;
        int i4 = i3 % 2;
    }

    public HmacEngine(Digest digest) {
        // Chains to the private constructor with the looked-up block size, so the pads always
        // match the digest's block.
        this(digest, lookupBlockSize(digest));
    }

    static void initConstants() {
        KEY_SEED = 7393221651955012883L;
    }

    private static int lookupBlockSize(Digest digest) {
        if (digest instanceof BlockDigest) {
            int i = savedState + 27;
            counter = i % 128;
            int i2 = i % 2;
            return ((BlockDigest) digest).getBlockLength();
        }

        // An algorithm missing from the table fails with IllegalArgumentException carrying the
        // algorithm name.
        Number num = digestSizes.get(digest.getAlgorithm());
        if (num == null) {
            throw new IllegalArgumentException(
                    decodeString("", 1 - (android.os.Process.myPid() >> 22)).intern() + digest.getAlgorithm());
        }

        int intValue = num.intValue();
        int i4 = savedState + 89;
        counter = i4 % 128;

        int i5 = i4 % 2;
        return intValue;
    }

    /**
     * Runs under CipherState2.lock because the loop uses the shared CipherState2.index and offset
     * fields as its counters. The first four expanded chars act as a repeating key for the rest
     * and are left out of the returned string.
     */
    private static String decodeString(String str, int firstChar) {
        char[] cmChars = str != null ? str.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char[] decoded = CipherState2.expand(KEY_SEED, cmChars, firstChar);
            CipherState2.index = 4;
            while (CipherState2.index < decoded.length) {
                CipherState2.offset = CipherState2.index - 4;
                int pos = CipherState2.index;
                decoded[pos] = (char) (decoded[pos] ^ decoded[pos % 4] ^ CipherState2.offset * KEY_SEED);
                CipherState2.index += 1;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    public final void resetWithInnerPad() {
        int i = savedState + 101;
        counter = i % 128;
        int i2 = i % 2;
        // Resetting and then feeding the inner pad leaves the digest ready for the next message's
        // update calls.
        digest.reset();
        digest.update(innerPad, 0, innerPad.length);
        int i3 = savedState + 19;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        throw null;
    }

    public final int doFinal(byte[] output, int outOff) {
        int i = savedState + 13;
        counter = i % 128;
        int i2 = i % 2;

        int length = digestLength;
        // Sized to digestLength because it holds one complete inner hash.
        byte[] innerHash = new byte[length];
        digest.doFinal(innerHash, 0);

        // The outer hash covers outerPad followed by innerHash, which completes the HMAC.
        digest.update(outerPad, 0, outerPad.length);
        digest.update(innerHash, 0, length);

        int digestLength = digest.doFinal(output, outOff);
        // Reprimes with the inner pad so the engine can be reused with the same key.
        resetWithInnerPad();
        int i3 = counter + 107;
        savedState = i3 % 128;
        int i4 = i3 % 2;
        return digestLength;
    }

    public final void init(KeyInput keyInput) {
        int i = counter + 63;
        savedState = i % 128;
        int i1 = i % 2;

        digest.reset();
        // Only KeyBytes is accepted; any other KeyInput fails the cast with ClassCastException.
        byte[] keyBytes = ((KeyBytes) keyInput).getData();
        // Keys longer than the block are hashed first. With SHA-256 and a 64-byte block, a
        // 100-byte key becomes 32 hash bytes followed by 32 zeros.
        if (keyBytes.length > blockSize) {
            digest.update(keyBytes, 0, keyBytes.length);
            digest.doFinal(innerPad, 0);

            for (int pad = digestLength; !(pad >= innerPad.length); pad += 1) {
                innerPad[pad] = 0;
            }
        } else {


            // Shorter or equal keys are copied as-is and zero-padded to the full block length.
            ByteTransform.copyBytes(keyBytes, 0, innerPad, 0, keyBytes.length);
            for (int pad2 = keyBytes.length; !(pad2 >= innerPad.length); pad2++) {
                innerPad[pad2] = 0;
            }
        }
        // Takes a copy of the padded key before innerPad is XORed below, so both pads start from
        // the same bytes.
        outerPad = new byte[innerPad.length];
        ByteTransform.copyBytes(innerPad, 0, outerPad, 0, innerPad.length);
        int i5 = counter + 109;
        savedState = i5 % 128;
        int i6 = i5 % 2;
        // HMAC inner (0x36) and outer (0x5c) pads
        for (int i7 = 0; !(i7 >= innerPad.length); i7++) {
            byte[] bArr = innerPad;
            int i8 = counter + 55;
            savedState = i8 % 128;
            int i9 = i8 % 2;

            bArr[i7] = (byte) (bArr[i7] ^ 54);
        }
        for (int i8 = 0; i8 < outerPad.length; i8++) {
            outerPad[i8] = (byte) (outerPad[i8] ^ 92);
        }

        // Priming here means callers feed only message bytes through update.
        digest.update(innerPad, 0, innerPad.length);

        int i10 = counter + 125;
        savedState = i10 % 128;
        int i11 = i10 % 2;
    }

    /**
     * The pads start zeroed and only init fills them, so init must run before update or doFinal.
     */
    private HmacEngine(Digest digest, int blockSize) {
        this.digest = digest;
        digestLength = digest.getDigestLength();
        this.blockSize = blockSize;
        innerPad = new byte[blockSize];
        outerPad = new byte[blockSize];

    }


    public final void update(byte[] bytes, int offset, int length) {
        int i3 = savedState + 121;
        counter = i3 % 128;
        int i4 = i3 % 2;
        digest.update(bytes, offset, length);

        int i5 = counter + 51;
        savedState = i5 % 128;
        int i6 = i5 % 2;

    }
}
