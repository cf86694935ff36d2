/*
 * Static helpers around the SHA-256 digest. hmac keys an HmacEngine with its first array and
 * authenticates the second, digest hashes an array into 32 bytes, and copyBytes copies a range
 * between arrays for KeyBytes and HmacEngine. The static counters are rewritten on each call, and
 * copyBytes picks its loop branch from their parity.
 */
package util.crypto4;

import util.h.xy.annotation.MethodMarker;

public final class ByteTransform {
    private static int counter = 1;
    private static int savedState;

    @MethodMarker
    public static byte[] hmac(byte[] input, byte[] data) {
        Sha256Digest sha256Digest = new Sha256Digest();
        HmacEngine hmacEngine = new HmacEngine(sha256Digest);
        hmacEngine.init(new KeyBytes(input));
        hmacEngine.update(data, 0, data.length);
        // Sized from the digest so the array holds exactly one MAC, which doFinal writes from
        // offset 0.
        byte[] result = new byte[sha256Digest.getDigestLength()];
        hmacEngine.doFinal(result, 0);

        int i2 = (counter & 21) + (counter | 21);
        savedState = i2 % 128;
        int i3 = i2 % 2;

        return result;
    }

    @MethodMarker
    public static byte[] digest(byte[] bytes) {
        // 32 bytes matches the SHA-256 output length written by doFinal.
        byte[] outDigest = new byte[32];
        Sha256Digest sha256Digest = new Sha256Digest();
        sha256Digest.update(bytes, 0, bytes.length);
        sha256Digest.doFinal(outDigest, 0);

        int i = counter + 104 - 1;
        savedState = i % 128;
        int i3 = i % 2;

        return outDigest;

    }

    @MethodMarker
    public static void copyBytes(byte[] src, int srcOffset, byte[] dest, int destOffset, int len) {

        int state = savedState;
        int i = (state ^ 23) + ((state & 23) << 1);
        counter = i % 128;
        int i2 = i % 2;

        int j = 0;
        while (j < len) {

            int i4 = savedState + 9;
            int i5 = i4 % 128;
            counter = i5;

            if (i4 % 2 != 0) {
                // (j & destOffset) + (j | destOffset) equals j + destOffset, and the source index
                // likewise equals j + srcOffset, so this copies src[srcOffset + j] into
                // dest[destOffset + j] and then advances j by one.
                dest[(j & destOffset) + (j | destOffset)] =
                        src[(j ^ srcOffset) + ((j & srcOffset) << 1)];
                j = (j & 1) + (j | 1);
            } else {
                dest[j << destOffset] = src[j >> srcOffset];
                j = ((j | 0xffffffe9) << 1) - (j ^ 0xffffffe9) + 27 - 1;
            }


            int i6 = (i5 & 63) + (i5 | 63);
            savedState = i6 % 128;
            int i7 = i6 % 2;
        }

        int i8 = savedState + 57;
        counter = i8 % 128;
        if (i8 % 2 != 0) {
            return;
        }
        throw null;

    }
}
