/*
 * Manages a set of native memory blocks, allocated through JNA, that are filled from Java and then
 * handed together to one native call. Each allocate method frees any earlier block for its slot
 * and allocates a new one with a header area ahead of the data. It then derives a handle: for byte
 * and int-array slots a one-word pointer buffer holds the data address and the handle encodes that
 * buffer's address, while for single-int slots the handle encodes the address of the int itself.
 * releaseAll needs all eight input handles set, builds an output slot, passes nine handles to the
 * native bridge and returns the int found in the output slot afterwards. Static cursors advance
 * modulo 128 on most calls, and their parity picks header sizes, data offsets and in some methods
 * a NullPointerException, so results can depend on the order of earlier calls.
 */
package util.nativemem;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

import textcodec.CipherState;

/**
 * Owns nine slots of native memory. Each slot's fields are replaced together by its allocate
 * method and cleared together by its dispose method, and the old segment is disposed before the
 * field gets a new one.
 */
public final class NativeBufferHolder {
    // Step counters; the parity of each step picks between the normal path and a trap path.
    private static int cursorA = 0;
    /**
     * Starts at 1 while cursorA starts at 0, so the two counters begin with opposite parity. Both
     * are static, so every instance shares and advances them.
     */
    private static int cursorB = 1;
    /**
     * Subtracted from every char in unscrambleText after the per-call delta, so the net shift per
     * char is delta minus 29.
     */
    private static int charOffset = 29;

    /**
     * Byte count recorded by allocatePrimary; dataBuffer itself is larger by the primary header
     * offset.
     */
    private int payloadLength = 0;
    /**
     * Primary bytes live here after a header area, starting at getPrimaryDataOffset from the base
     * address.
     */
    private NativeSegment dataBuffer = null;
    /**
     * One native word holding the address of the primary data, which is dataBuffer's base plus the
     * data offset.
     */
    private NativeSegment dataPointerBuffer = null;
    /**
     * Eight bytes holding the pointer buffer's own address after the byte mix in createDataHandle;
     * this is what releaseAll passes on.
     */
    private NativeSegment dataHandle = null;

    /**
     * Holds a single int after a header. This slot has no pointer buffer, so intHandle encodes the
     * int's own address.
     */
    private NativeSegment intBuffer = null;
    private NativeSegment intHandle = null;

    /**
     * Byte count recorded by allocateSecondary, used to size the secondary buffer.
     */
    private int secondaryLength = 0;
    private NativeSegment secondaryBuffer = null;
    private NativeSegment secondaryPointerBuffer = null;
    private NativeSegment secondaryHandle = null;

    /**
     * Holds one int written by allocateIndex at the index data offset; indexHandle encodes that
     * int's address.
     */
    private NativeSegment indexBuffer = null;
    private NativeSegment indexHandle = null;

    /**
     * Byte count recorded by allocateKey.
     */
    private int keyLength = 0;
    private NativeSegment keyBuffer = null;
    private NativeSegment keyPointerBuffer = null;
    private NativeSegment keyHandle = null;

    /**
     * Holds one int written by allocateCount; countHandle encodes its address XORed with a
     * constant.
     */
    private NativeSegment countBuffer = null;
    private NativeSegment countHandle = null;

    /**
     * Read by readBytes to size the array it returns, so it must match the last allocateByteBuffer
     * call.
     */
    private int byteLength = 0;
    private NativeSegment byteBuffer = null;
    private NativeSegment bytePointerBuffer = null;
    private NativeSegment byteHandle = null;

    /**
     * Counted in ints, not bytes; the buffer holds four times this many bytes plus its header.
     */
    private int intArrayLength = 0;
    private NativeSegment intArrayBuffer = null;
    private NativeSegment intArrayPointerBuffer = null;
    private NativeSegment intArrayHandle = null;

    /**
     * Output slot, built only inside releaseAll; after the bridge call its int is the method's
     * return value.
     */
    private NativeSegment auxBuffer = null;
    private NativeSegment auxPointerBuffer = null;
    private NativeSegment auxHandle = null;

    /**
     * Splits value into its eight bytes, least significant first, mixes each byte with a running
     * key seeded by a constant, and packs them back into a long stored in a new eight-byte
     * segment. The caller keeps the segment as keyHandle.
     */
    private NativeSegment createKeyHandle(long value) {
        int key = 1434293148;
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        int step = cursorA + 7;
        cursorB = step % 128;
        int parity = step % 2;
        // JNA sizes long as 8 and byte as 1, so this loop runs eight times. Example: for value
        // 0x1122334455667788, byte 0 is 0x88 and byte 1 is (0xFF00 & value) >> 8 = 0x77.
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int shift = index * 8;
            bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
        }
        // Runs the mix over the split bytes in order, so each key update feeds into the bytes that
        // follow.
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int mixStep = cursorB + 93;
            cursorA = mixStep % 128;
            int mixParity = mixStep % 2;
            // Taken from the byte before it is XORed, so it equals -(b + 1) for the unsigned
            // original byte b; for 0x88 (136) it is -137.
            int inverted = ~(bytes[index] & 0xff);
            // Only the low eight bits of the running key change the byte.
            bytes[index] ^= (byte) (key & 0xff);
            int rotated = key << index % (Native.getNativeSize(int.class) * 8);
            // The next key ORs key shifted left by index with key shifted right unsigned by 31
            // minus index, then multiplies by inverted. At index 0 this positive seed shifted
            // right by 31 gives 0, so the new key is the seed times -(b0 + 1), wrapping on int
            // overflow.
            key = (key >>> Native.getNativeSize(int.class) * 8 - 1 - index % (Native.getNativeSize(int.class) * 8) | rotated) * inverted;
        }
        long result = 0L;
        int packIndex = 0;
        while (packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            int packStep = cursorB + 85;
            cursorA = packStep % 128;
            if (packStep % 2 != 0) {
                result |= (long) (bytes[packIndex] | 0x471e) >>> (packIndex >>> 120);
                packIndex += 84;
                continue;
            }
            // Puts byte i back at bit i*8, the reverse of the split loop, so the long is rebuilt
            // little-endian from the mixed bytes.
            result |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
            packIndex++;
        }
        // The packed long fills the whole eight-byte segment at offset 0.
        segment.setLong(0L, result);
        return segment;
    }

    /**
     * Stores value XORed with a fixed constant; XORing the stored long with the same constant
     * gives back the address.
     */
    private NativeSegment createCountHandle(long value) {
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        segment.setLong(0L, value ^ 0x1ff94fbfL);
        int step = cursorB + 105;
        cursorA = step % 128;
        int parity = step % 2;
        return segment;
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String unscrambleText(final int length, final int delta, final int rotation, final String text, final boolean reverse) {
        // A null text leaves chars null, so the first loop would throw. length must not exceed
        // text.length(), since chars is read up to index length - 1.
        char[] chars = text != null ? text.toCharArray() : null;
        // The loop index and current char live in shared static fields of CipherState, so the lock
        // serialises every caller that uses them.
        synchronized (CipherState.lock) {
            char[] result = new char[length];
            for (CipherState.index = 0; CipherState.index < length; CipherState.index++) {
                CipherState.current = chars[CipherState.index];
                // Example: with delta 30, 'A' (65) becomes 65 + 30 - 29 = 66, which is 'B'.
                result[CipherState.index] = (char) (CipherState.current + delta);
                result[CipherState.index] -= charOffset;
            }
            // Rotates left by rotation places: copy[0..rotation) moves to the end and the rest
            // moves to the front, so "abcde" with rotation 2 becomes "cdeab". A rotation above
            // length makes arraycopy throw.
            if (rotation > 0) {
                CipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CipherState.shift, CipherState.shift);
                System.arraycopy(copy, CipherState.shift, result, 0, length - CipherState.shift);
            }
            // Reversal comes after rotation, so "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                for (CipherState.index = 0; CipherState.index < length; CipherState.index++) {
                    reversed[CipherState.index] = result[length - CipherState.index - 1];
                }

                result = reversed;
            }
            return new String(result);
        }
    }

    /**
     * XORs with its own constant. Its input is the address of the stored int itself, as passed by
     * allocateIndex, not the address of a pointer buffer.
     */
    private NativeSegment createIndexHandle(long value) {
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        segment.setLong(0L, value ^ 0x281ed367L);
        int step = cursorA + 29;
        cursorB = step % 128;
        int parity = step % 2;
        return segment;
    }

    /**
     * XORs the pointer buffer address with a constant. The segment is returned only when cursorA +
     * 43 is odd; an even step throws NullPointerException after the segment was allocated.
     */
    private NativeSegment createIntArrayHandle(long value) {
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        segment.setLong(0L, value ^ 0x500a64bbL);
        int step = cursorA + 43;
        cursorB = step % 128;
        if (step % 2 != 0) {
            return segment;
        }
        throw new NullPointerException();
    }

    /**
     * Applies the same split, mix and pack as createKeyHandle with a different seed, producing
     * byteHandle from the byte slot's pointer buffer address.
     */
    private NativeSegment createByteHandle(long value) {
        int key = 1297616884;
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        int packIndex = 0;
        int index = 0;
        while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            int loopStep = cursorA + 5;
            cursorB = loopStep % 128;
            if (loopStep % 2 == 0) {
                bytes[index] = (byte) (int) (value - (255L >> index / 58) << index + 51);
                index += 77;
                continue;
            }
            int shift = index * 8;
            // Odd steps take this branch, which isolates byte index exactly as in the other handle
            // builders.
            bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
            index++;
        }
        int step = cursorA + 117;
        cursorB = step % 128;
        int parity = step % 2;
        // The mix here does not touch the cursors per byte; it advances them once just before.
        for (int mixIndex = 0; mixIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); mixIndex++) {
            int inverted = ~(bytes[mixIndex] & 0xff);
            bytes[mixIndex] ^= (byte) (key & 0xff);
            int rotated = key << mixIndex % (Native.getNativeSize(int.class) * 8);
            key = (key >>> Native.getNativeSize(int.class) * 8 - 1 - mixIndex % (Native.getNativeSize(int.class) * 8) | rotated) * inverted;
        }
        long result = 0L;
        while (packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            int packStep = cursorA + 111;
            cursorB = packStep % 128;
            if (packStep % 2 == 0) {
                result %= (long) (bytes[packIndex] & 0x46ee) << packIndex * 27;
                packIndex += 17;
                continue;
            }
            // Odd steps rebuild the long little-endian, byte i at bit i*8.
            result |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
            packIndex++;
        }
        segment.setLong(0L, result);
        return segment;
    }

    /**
     * Uses the same byte mix with its own seed. The pack loop below has no branches, so the result
     * always holds all eight mixed bytes.
     */
    private NativeSegment createAuxHandle(long value) {
        int key = 1570362428;
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        int step = cursorB + 105;
        cursorA = step % 128;
        int parity = step % 2;
        int packIndex = 0;
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int shift = index * 8;
            bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
        }
        // Each byte's new value depends on the running key, which in turn depends on all earlier
        // original bytes.
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int mixStep = cursorB + 77;
            cursorA = mixStep % 128;
            int mixParity = mixStep % 2;
            int inverted = ~(bytes[index] & 0xff);
            bytes[index] ^= (byte) (key & 0xff);
            int rotated = key << index % (Native.getNativeSize(int.class) * 8);
            key = (key >>> Native.getNativeSize(int.class) * 8 - 1 - index % (Native.getNativeSize(int.class) * 8) | rotated) * inverted;
        }
        long result = 0L;
        // packIndex starts at 0 from its declaration above and covers all eight bytes.
        for (; packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); packIndex++) {
            result |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
        }
        segment.setLong(0L, result);
        return segment;
    }

    /**
     * Builds intHandle from the address of the stored int using the shared byte mix with its own
     * seed. The cursor updates inside the loops do not change the bytes.
     */
    private NativeSegment createIntHandle(long value) {
        int key = 1433686164;
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int shift = index * 8;
            bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
        }
        int step = cursorB + 99;
        cursorA = step % 128;
        int parity = step % 2;
        // Same mix as createKeyHandle: XOR with the low byte of the key, then fold in -(b + 1) of
        // the original byte.
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int mixStep = cursorB + 85;
            cursorA = mixStep % 128;
            int mixParity = mixStep % 2;
            int inverted = ~(bytes[index] & 0xff);
            bytes[index] ^= (byte) (key & 0xff);
            int rotated = key << index % (Native.getNativeSize(int.class) * 8);
            key = (key >>> Native.getNativeSize(int.class) * 8 - 1 - index % (Native.getNativeSize(int.class) * 8) | rotated) * inverted;
        }
        int packStep = cursorB + 67;
        cursorA = packStep % 128;
        int packParity = packStep % 2;
        long result = 0L;
        // All eight bytes are packed on every pass, whatever the loop parity.
        for (int index = 0; index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); index++) {
            int loopStep = cursorB + 47;
            cursorA = loopStep % 128;
            int loopParity = loopStep % 2;
            result |= (long) (bytes[index] & 0xff) << index * 8;
        }
        segment.setLong(0L, result);
        return segment;
    }

    /**
     * Builds dataHandle from the primary pointer buffer's address. It splits the bytes, mixes them
     * with a seeded key and repacks them, with no branch on the cursors.
     */
    private NativeSegment createDataHandle(long value) {
        int key = 184063090;
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        int index = 0;
        while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            int shift = index * 8;
            bytes[index] = (byte) (int) ((255L << shift & value) >> shift);
            index++;
            int loopStep = cursorB + 91;
            cursorA = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        // Reads cursorA and writes cursorB each round, so later offset getters see a cursor moved
        // by eight updates.
        for (int mixIndex = 0; mixIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); mixIndex++) {
            int mixStep = cursorA + 51;
            cursorB = mixStep % 128;
            int mixParity = mixStep % 2;
            int inverted = ~(bytes[mixIndex] & 0xff);
            bytes[mixIndex] ^= (byte) (key & 0xff);
            int rotated = key << mixIndex % (Native.getNativeSize(int.class) * 8);
            key = (key >>> Native.getNativeSize(int.class) * 8 - 1 - mixIndex % (Native.getNativeSize(int.class) * 8) | rotated) * inverted;
        }

        long result = 0L;
        // Little-endian repack of the eight mixed bytes into the stored long.
        for (int packIndex = 0; packIndex < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); packIndex++) {
            result |= (long) (bytes[packIndex] & 0xff) << packIndex * 8;
        }

        segment.setLong(0L, result);
        return segment;
    }

    /**
     * XORs the secondary pointer buffer's address with a fixed constant; the cursor update does
     * not affect the stored value.
     */
    private NativeSegment createSecondaryHandle(long value) {
        NativeSegment segment = new NativeSegment(Native.getNativeSize(long.class) * 1);
        segment.setLong(0L, value ^ 0x2d310caL);
        int step = cursorB + 9;
        cursorA = step % 128;
        int parity = step % 2;
        return segment;
    }


    /**
     * Header size for the int slot: 16377 when cursorB + 93 is odd, else 149. Example: cursorB = 1
     * gives 94, even, so 149, and cursorA becomes (1 + 123) % 128 = 124.
     */
    private int getIntHeaderOffset() {
        int start = cursorB;
        int step = start + 93;
        cursorA = step % 128;
        int offset = step % 2 != 0 ? 16377 : 149;
        start += 123;
        cursorA = start % 128;
        int parity = start % 2;
        return offset;
    }

    /**
     * Returns 117 for an odd first step and 14 for an even one, but only when the new cursorB plus
     * 49 is even; otherwise it throws NullPointerException. Example: cursorA = 0 gives step 107
     * (odd, 117), then 156 (even), so 117 is returned and cursorA becomes 28.
     */
    private int getKeyHeaderOffset() {
        int step = cursorA + 107;
        int next = step % 128;
        cursorB = next;
        int offset = step % 2 != 0 ? 117 : 14;
        next += 49;
        cursorA = next % 128;
        if (next % 2 == 0) {
            return offset;
        }
        throw new NullPointerException();
    }

    /**
     * 49 when cursorB + 47 is odd, else 66. Example: cursorB = 1 gives 48, so 66.
     */
    private int getCountDataOffset() {
        int step = cursorB + 47;
        cursorA = step % 128;
        if (step % 2 != 0) {
            return 49;
        }
        return 66;
    }

    /**
     * Always 111; the cursor arithmetic only moves cursorA.
     */
    private int getSecondaryHeaderOffset() {
        int start = cursorB;
        int step = start + 17;
        cursorA = step % 128;
        int parity = step % 2;
        int next = start + 123;
        cursorA = next % 128;
        int nextParity = next % 2;
        return 111;
    }

    /**
     * 107 when cursorA + 37 is odd, else 62; it also moves both cursors.
     */
    private int getAuxHeaderOffset() {
        int step = cursorA + 37;
        int next = step % 128;
        cursorB = next;
        int offset = step % 2 != 0 ? 107 : 62;
        next += 21;
        cursorA = next % 128;
        int parity = next % 2;
        return offset;
    }

    /**
     * 96 for an odd step and 52 for an even one. cursorB ends as cursorA + 59 mod 128, which
     * overwrites the first update.
     */
    private int getIntDataOffset() {
        int start = cursorA;
        int step = start + 3;
        cursorB = step % 128;
        int offset = step % 2 != 0 ? 96 : 52;
        start += 59;
        cursorB = start % 128;
        int parity = start % 2;
        return offset;
    }

    /**
     * Always 70, so secondary reads and writes land at the same place whatever the cursors are.
     */
    private int getSecondaryDataOffset() {
        int step = cursorB + 45;
        int next = cursorA = step % 128;
        int parity = step % 2;
        int after = next + 53;
        cursorB = after % 128;
        int afterParity = after % 2;
        return 70;
    }

    /**
     * Always 121, so the byte buffer is always 121 bytes longer than its payload.
     */
    private int getByteHeaderOffset() {
        int step = cursorA + 47;
        int next = cursorB = step % 128;
        int parity = step % 2;
        int after = next + 53;
        cursorA = after % 128;
        int afterParity = after % 2;
        return 121;
    }

    /**
     * 80 when cursorB + 109 is even, else 25; both fit inside the 121-byte byte header.
     */
    private int getByteDataOffset() {
        int step = cursorB + 109;
        cursorA = step % 128;
        if (step % 2 == 0) {
            return 80;
        }
        return 25;
    }

    /**
     * 98 when cursorA + 87 is odd, else 45. It is called again by readIntArray and writeIntArray,
     * so each call uses the cursors current at that moment.
     */
    private int getIntArrayDataOffset() {
        int step = cursorA + 87;
        cursorB = step % 128;
        if (step % 2 != 0) {
            return 98;
        }
        return 45;
    }

    /**
     * Returns 129 only when the second step is odd; an even one throws NullPointerException, which
     * aborts allocateIntArray before its buffer is replaced.
     */
    private int getIntArrayHeaderOffset() {
        int step = cursorB + 15;
        int next = cursorA = step % 128;
        int parity = step % 2;
        int after = next + 103;
        cursorB = after % 128;
        if (after % 2 != 0) {
            return 129;
        }
        throw new NullPointerException();
    }

    /**
     * Always 84; cursorA ends as the starting cursorB plus 53 mod 128.
     */
    private int getAuxDataOffset() {
        int start = cursorB;
        int step = start + 45;
        cursorA = step % 128;
        int parity = step % 2;
        int next = start + 53;
        cursorA = next % 128;
        int nextParity = next % 2;
        return 84;
    }

    /**
     * 121 when cursorA + 115 is even, else 100; cursorB ends as cursorA + 41 mod 128.
     */
    private int getKeyDataOffset() {
        int start = cursorA;
        int step = start + 115;
        cursorB = step % 128;
        int offset = step % 2 == 0 ? 121 : 100;
        start += 41;
        cursorB = start % 128;
        int parity = start % 2;
        return offset;
    }

    /**
     * 117 when cursorB + 41 is even, else 53.
     */
    private int getCountHeaderOffset() {
        int step = cursorB + 41;
        cursorA = step % 128;
        if (step % 2 == 0) {
            return 117;
        }
        return 53;
    }

    /**
     * Always 86; with the 113-byte index header plus 4, the int at 86..89 fits.
     */
    private int getIndexDataOffset() {
        int start = cursorB;
        int step = start + 95;
        cursorA = step % 128;
        int parity = step % 2;
        int next = start + 45;
        cursorA = next % 128;
        int nextParity = next % 2;
        return 86;
    }

    /**
     * Always 104, inside the fixed 121-byte primary header, so len bytes from there stay within
     * the buffer.
     */
    private int getPrimaryDataOffset() {
        int start = cursorA;
        int step = start + 67;
        cursorB = step % 128;
        int parity = step % 2;
        int next = start + 57;
        cursorB = next % 128;
        int nextParity = next % 2;
        return 104;
    }

    /**
     * Always 121, the header added to the primary payload length.
     */
    private int getPrimaryHeaderOffset() {
        int step = cursorA + 35;
        int next = cursorB = step % 128;
        int parity = step % 2;
        int after = next + 25;
        cursorA = after % 128;
        int afterParity = after % 2;
        return 121;
    }

    /**
     * Always 113, added to the 4 bytes of the index int.
     */
    private int getIndexHeaderOffset() {
        int start = cursorA;
        int step = start + 121;
        cursorB = step % 128;
        int parity = step % 2;
        int next = start + 97;
        cursorB = next % 128;
        int nextParity = next % 2;
        return 113;
    }

    /**
     * Replaces the key slot in three stages: buffer, then pointer buffer, then handle. Each old
     * segment is disposed before its successor is created. The order matters because the pointer
     * buffer is built from the new keyBuffer's address and the handle from the new pointer
     * buffer's address.
     */
    public final void allocateKey(int len) {
        int start = cursorB;
        int step = start + 71;
        cursorA = step % 128;
        int parity = step % 2;
        this.keyLength = len;
        NativeSegment keyBuffer = this.keyBuffer;
        if (keyBuffer != null) {
            start += 119;
            cursorA = start % 128;
            int disposeParity = start % 2;
            try {
                keyBuffer.dispose();
            } finally {
                this.keyBuffer = null;
            }

        }

        // Sized len bytes plus the header offset chosen now; a len of 0 still allocates the
        // header.
        this.keyBuffer = new NativeSegment(Native.getNativeSize(byte.class) * len + getKeyHeaderOffset());
        NativeSegment keyPointerBuffer = this.keyPointerBuffer;
        if (keyPointerBuffer != null) {
            int pointerStep = cursorB + 71;
            cursorA = pointerStep % 128;
            int pointerParity = pointerStep % 2;
            try {
                keyPointerBuffer.dispose();
            } finally {
                this.keyPointerBuffer = null;
            }

        }

        this.keyPointerBuffer = new NativeSegment(Native.getNativeSize(long.class) * 1);
        // Pointer.nativeValue yields the raw address of the block; adding the data offset makes
        // the stored pointer skip the header.
        this.keyPointerBuffer.setPointer(0L, new Pointer(Pointer.nativeValue(this.keyBuffer) + getKeyDataOffset()));
        NativeSegment keyHandle = this.keyHandle;
        if (keyHandle != null) {
            try {
                keyHandle.dispose();
            } finally {
                this.keyHandle = null;
            }

        }

        // The handle encodes where the pointer lives, not the data address itself.
        this.keyHandle = createKeyHandle(Pointer.nativeValue(this.keyPointerBuffer));
        int endStep = cursorA + 77;
        cursorB = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Reallocates the byte slot to exactly bytes.length and copies the array at the byte data
     * offset. On an odd step the whole array, from index 0, is written.
     */
    public final void writeBytes(byte[] bytes) throws IOException {
        int step = cursorA + 13;
        cursorB = step % 128;
        if (step % 2 != 0) {
            allocateByteBuffer(bytes.length);
            byteBuffer.write(getByteDataOffset(), bytes, 0, bytes.length);
            return;
        }
        allocateByteBuffer(bytes.length);
        byteBuffer.write(getByteDataOffset(), bytes, 1, bytes.length);
    }

    /**
     * The count slot has no pointer buffer, so only its buffer and handle are freed. When cursorA
     * + 109 is even, a NullPointerException follows after the handle is already disposed and
     * cleared.
     */
    protected final void disposeCountBuffers() {
        int start = cursorB;
        int step = start + 109;
        cursorA = step % 128;
        if (countBuffer != null) {
            start += 105;
            cursorA = start % 128;
            int disposeParity = start % 2;
            try {
                countBuffer.dispose();
            } finally {
                countBuffer = null;
            }

        }

        NativeSegment countHandle = this.countHandle;
        if (countHandle != null) {
            int handleStep = cursorA + 109;
            cursorB = handleStep % 128;
            boolean trapPath = handleStep % 2 == 0;
            try {
                countHandle.dispose();
            } finally {
                this.countHandle = null;
            }
            if (trapPath) {
                throw new NullPointerException();
            }
        }

    }

    /**
     * Same three-stage rebuild as allocateKey for the primary slot; payloadLength is set before
     * any segment is touched.
     */
    public final void allocatePrimary(int len) {
        int step = cursorB + 3;
        cursorA = step % 128;
        int parity = step % 2;
        this.payloadLength = len;
        NativeSegment dataBuffer = this.dataBuffer;
        if (dataBuffer != null) {
            try {
                dataBuffer.dispose();
            } finally {
                this.dataBuffer = null;
            }

        }

        // len bytes plus a fixed 121-byte header from getPrimaryHeaderOffset.
        this.dataBuffer = new NativeSegment(Native.getNativeSize(byte.class) * len + getPrimaryHeaderOffset());
        NativeSegment dataPointerBuffer = this.dataPointerBuffer;
        if (dataPointerBuffer != null) {
            try {
                dataPointerBuffer.dispose();
            } finally {
                this.dataPointerBuffer = null;
            }

        }

        this.dataPointerBuffer = new NativeSegment(Native.getNativeSize(long.class) * 1);
        // The pointer targets dataBuffer's base plus 104, where writePrimaryBytes puts the
        // payload.
        this.dataPointerBuffer.setPointer(0L, new Pointer(Pointer.nativeValue(this.dataBuffer) + getPrimaryDataOffset()));
        NativeSegment dataHandle = this.dataHandle;
        if (dataHandle != null) {
            try {
                dataHandle.dispose();
            } finally {
                this.dataHandle = null;
            }
            int endStep = cursorB + 7;
            cursorA = endStep % 128;
            int endParity = endStep % 2;
        }

        // Built last because it encodes the address of the pointer buffer created just above.
        this.dataHandle = createDataHandle(Pointer.nativeValue(this.dataPointerBuffer));
    }

    /**
     * Rebuilds the secondary slot like allocatePrimary: buffer of len plus 111 bytes, a pointer to
     * base plus 70, and a handle XOR-encoding the pointer buffer's address.
     */
    public final void allocateSecondary(int len) {
        this.secondaryLength = len;
        NativeSegment secondaryBuffer = this.secondaryBuffer;
        if (secondaryBuffer != null) {
            int step = cursorB + 19;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                secondaryBuffer.dispose();
            } finally {
                this.secondaryBuffer = null;
            }

        }

        // The header comes from getSecondaryHeaderOffset, which always returns 111.
        this.secondaryBuffer = new NativeSegment(Native.getNativeSize(byte.class) * len + getSecondaryHeaderOffset());
        NativeSegment secondaryPointerBuffer = this.secondaryPointerBuffer;
        if (secondaryPointerBuffer != null) {
            int pointerStep = cursorA + 117;
            cursorB = pointerStep % 128;
            int pointerParity = pointerStep % 2;
            try {
                secondaryPointerBuffer.dispose();
            } finally {
                this.secondaryPointerBuffer = null;
            }

        }

        this.secondaryPointerBuffer = new NativeSegment(Native.getNativeSize(long.class) * 1);
        // 70 is the fixed secondary data offset that writeSecondaryBytes also uses.
        this.secondaryPointerBuffer.setPointer(0L, new Pointer(Pointer.nativeValue(this.secondaryBuffer) + getSecondaryDataOffset()));
        NativeSegment secondaryHandle = this.secondaryHandle;
        if (secondaryHandle != null) {
            try {
                secondaryHandle.dispose();
            } finally {
                this.secondaryHandle = null;
            }

        }

        this.secondaryHandle = createSecondaryHandle(Pointer.nativeValue(this.secondaryPointerBuffer));
    }

    /**
     * Stores the int directly in a new buffer at the index data offset; the handle encodes buffer
     * address plus that offset, so it points straight at the int. If an old buffer exists and
     * cursorB + 61 is odd, the method throws after disposing it, leaving indexBuffer null.
     */
    public final void allocateIndex(int index) {
        NativeSegment indexBuffer = this.indexBuffer;
        if (indexBuffer != null) {
            int step = cursorB + 61;
            cursorA = step % 128;
            boolean trapPath = step % 2 != 0;
            try {
                indexBuffer.dispose();
            } finally {
                this.indexBuffer = null;
            }
            if (trapPath) {
                throw new NullPointerException();
            }
        }

        this.indexBuffer = new NativeSegment(Native.getNativeSize(int.class) * 1 + getIndexHeaderOffset());
        // setInt writes the four bytes in native byte order at byte offset 86.
        this.indexBuffer.setInt(getIndexDataOffset(), index);
        NativeSegment indexHandle = this.indexHandle;
        if (indexHandle != null) {
            int handleStep = cursorA + 61;
            cursorB = handleStep % 128;
            int handleParity = handleStep % 2;
            try {
                indexHandle.dispose();
            } finally {
                this.indexHandle = null;
            }

        }

        // getIndexDataOffset is called again here and returns the same 86, so the handle matches
        // the int written above.
        this.indexHandle = createIndexHandle(Pointer.nativeValue(this.indexBuffer) + getIndexDataOffset());
    }

    /**
     * Int slot counterpart of allocateIndex: value goes into a 4-byte area after a header, and the
     * handle is built by createIntHandle from that area's address.
     */
    public final void allocateInt(int value) {
        NativeSegment intBuffer = this.intBuffer;
        if (intBuffer != null) {
            int step = cursorB + 1;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                intBuffer.dispose();
            } finally {
                this.intBuffer = null;
            }
            int endStep = cursorA + 119;
            cursorB = endStep % 128;
            int endParity = endStep % 2;
        }

        this.intBuffer = new NativeSegment(Native.getNativeSize(int.class) * 1 + getIntHeaderOffset());
        // The data offset here is recomputed from the cursors, and it is recomputed again for the
        // handle below.
        this.intBuffer.setInt(getIntDataOffset(), value);
        NativeSegment intHandle = this.intHandle;
        if (intHandle != null) {
            try {
                intHandle.dispose();
            } finally {
                this.intHandle = null;
            }

        }

        this.intHandle = createIntHandle(Pointer.nativeValue(this.intBuffer) + getIntDataOffset());
    }

    /**
     * Count slot counterpart of allocateIndex: the value sits after a 117 or 53 byte header at
     * offset 49 or 66, and the handle is its address XORed with a constant.
     */
    public final void allocateCount(int value) {
        NativeSegment countBuffer = this.countBuffer;
        if (countBuffer != null) {
            int step = cursorA + 1;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                countBuffer.dispose();
            } finally {
                this.countBuffer = null;
            }

        }

        this.countBuffer = new NativeSegment(Native.getNativeSize(int.class) * 1 + getCountHeaderOffset());
        this.countBuffer.setInt(getCountDataOffset(), value);
        NativeSegment countHandle = this.countHandle;
        if (countHandle != null) {
            int handleStep = cursorB + 33;
            cursorA = handleStep % 128;
            int handleParity = handleStep % 2;
            try {
                countHandle.dispose();
            } finally {
                this.countHandle = null;
            }
            int endStep = cursorA + 59;
            cursorB = endStep % 128;
            int endParity = endStep % 2;
        }

        // Any earlier countHandle was disposed just above, so only this new segment remains
        // referenced.
        this.countHandle = createCountHandle(Pointer.nativeValue(this.countBuffer) + getCountDataOffset());
    }

    /**
     * Always reallocates, so a second call replaces the earlier content and length rather than
     * appending.
     */
    public final void writePrimaryBytes(byte[] b) throws IOException {
        int step = cursorA + 17;
        cursorB = step % 128;
        int parity = step % 2;
        allocatePrimary(b.length);
        dataBuffer.write(getPrimaryDataOffset(), b, 0, b.length);
        int endStep = cursorA + 57;
        cursorB = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Like writePrimaryBytes but for the secondary slot; the write lands at the fixed offset 70.
     */
    public final void writeSecondaryBytes(byte[] b) throws IOException {
        int step = cursorA + 75;
        cursorB = step % 128;
        int parity = step % 2;
        allocateSecondary(b.length);
        secondaryBuffer.write(getSecondaryDataOffset(), b, 0, b.length);
        int endStep = cursorA + 121;
        cursorB = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Memory.write with an int[] copies b.length ints, 4 bytes each, starting at the int-array
     * data offset.
     */
    public final void writeIntArray(int[] b) throws IOException {
        int step = cursorA + 109;
        cursorB = step % 128;
        int parity = step % 2;
        allocateIntArray(b.length);
        intArrayBuffer.write(getIntArrayDataOffset(), b, 0, b.length);
        int endStep = cursorB + 63;
        cursorA = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Runs when the collector reclaims the holder and frees every slot. If disposeAll already ran
     * to completion, every field is null and this pass frees nothing.
     */
    @Override
    protected final void finalize() {
        int step = cursorB + 73;
        cursorA = step % 128;
        int parity = step % 2;
        disposeAll();
        int endStep = cursorB + 87;
        cursorA = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Throws IOException when no int array was allocated. Otherwise it returns a new array of
     * intArrayLength ints copied from the data offset, which is empty if the length is 0.
     */
    public final int[] readIntArray() throws IOException {
        int step = cursorB + 73;
        cursorA = step % 128;
        int parity = step % 2;
        Memory intArrayBuffer = this.intArrayBuffer;
        if (intArrayBuffer == null) {
            // The message text comes from unscrambleText; its arguments are computed from Android
            // constants at run time.
            throw new IOException(unscrambleText(-16777172 - Color.rgb(0, 0, 0), 129 - Color.red(0), Color.green(0) + 14, "", false).intern());
        }
        int[] values = new int[intArrayLength];

        intArrayBuffer.read(getIntArrayDataOffset(), values, 0, intArrayLength);
        int endStep = cursorA + 41;
        cursorB = endStep % 128;
        int endParity = endStep % 2;
        return values;
    }

    /**
     * On an odd step, returns a copy of byteLength bytes read from the byte data offset, or throws
     * IOException if no byte buffer exists; an even step throws NullPointerException.
     */
    public final byte[] readBytes() throws IOException {
        int step = cursorA + 105;
        cursorB = step % 128;
        if (step % 2 != 0) {
            Memory byteBuffer = this.byteBuffer;
            if (byteBuffer == null) {
                throw new IOException(unscrambleText((byte) KeyEvent.getModifierMetaStateMask() + 40, TextUtils.lastIndexOf("", '0') + 130, 33 - (ViewConfiguration.getFadingEdgeLength() >> 16), "", false).intern());
            }
            byte[] b = new byte[byteLength];

            byteBuffer.read(getByteDataOffset(), b, 0, byteLength);
            int endStep = cursorA + 31;
            cursorB = endStep % 128;
            int endParity = endStep % 2;
            return b;
        }
        throw new NullPointerException();
    }

    /**
     * Needs dataHandle, intHandle, secondaryHandle, indexHandle, keyHandle, countHandle,
     * byteHandle and intArrayHandle all set. It then rebuilds the aux slot, calls the bridge with
     * the aux handle plus those eight, and returns the int read back from the aux buffer. Any
     * missing handle leads to an IOException.
     */
    public final int releaseAll() throws IOException {
        NativeSegment dataHandle = this.dataHandle;
        if (dataHandle != null) {
            int step = cursorA + 107;
            int next = step % 128;
            cursorB = next;
            int parity = step % 2;
            // The nested checks mean any one missing handle skips to the IOException at the end.
            // The order of the allocate calls does not matter, only that all eight ran.
            if (intHandle != null && secondaryHandle != null && indexHandle != null) {
                int checkStep = next + 121;
                cursorA = checkStep % 128;
                int checkParity = checkStep % 2;
                if (keyHandle != null) {
                    int keyStep = next + 55;
                    cursorA = keyStep % 128;
                    int keyParity = keyStep % 2;
                    if (countHandle != null && byteHandle != null) {
                        next += 109;
                        int after = next % 128;
                        cursorA = after;
                        int afterParity = next % 2;
                        if (intArrayHandle != null) {
                            NativeSegment auxBuffer = this.auxBuffer;
                            if (auxBuffer != null) {
                                after += 81;
                                cursorB = after % 128;
                                int disposeParity = after % 2;
                                try {
                                    auxBuffer.dispose();
                                } finally {
                                    this.auxBuffer = null;
                                }

                            }

                            // The aux slot is rebuilt on each call, so each call gets a fresh
                            // int-sized output area.
                            this.auxBuffer = new NativeSegment(Native.getNativeSize(int.class) * 1 + getAuxHeaderOffset());
                            NativeSegment auxPointerBuffer = this.auxPointerBuffer;
                            if (auxPointerBuffer != null) {
                                try {
                                    auxPointerBuffer.dispose();
                                } finally {
                                    this.auxPointerBuffer = null;
                                }

                            }

                            this.auxPointerBuffer = new NativeSegment(Native.getNativeSize(long.class) * 1);
                            // The aux pointer targets the aux base plus 84, the same offset read
                            // back after the call.
                            this.auxPointerBuffer.setPointer(0L, new Pointer(Pointer.nativeValue(this.auxBuffer) + getAuxDataOffset()));
                            NativeSegment previousAuxHandle = this.auxHandle;
                            if (previousAuxHandle != null) {
                                try {
                                    previousAuxHandle.dispose();
                                } finally {
                                    this.auxHandle = null;
                                }

                            }

                            // The new handle is both stored in the field and kept in a local for
                            // the call below.
                            NativeSegment auxHandle = this.auxHandle = createAuxHandle(Pointer.nativeValue(this.auxPointerBuffer));
                            // Arguments go in this order: the aux handle first, then the data,
                            // int, secondary, index, key, count, byte and int-array handles. Each
                            // is a segment holding an encoded address, not the data itself.
                            NativeBridgeNine.INSTANCE._GAsBZSW9wcqmQdWd2MwwWT(auxHandle, this.dataHandle, intHandle, secondaryHandle, indexHandle, keyHandle, countHandle, byteHandle, intArrayHandle);
                            // Read after the bridge returns, from the aux buffer at the aux data
                            // offset; the slot stays allocated until disposeAuxBuffers runs.
                            return this.auxBuffer.getInt(getAuxDataOffset());
                        }
                    }
                }
            }
        }
        // Reached when dataHandle or any of the other seven input handles is null.
        throw new IOException(unscrambleText(50 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, 46 - ExpandableListView.getPackedPositionChild(0L), "", false).intern());
    }

    /**
     * Frees the slots in a fixed order: primary, int, secondary, index, key, count, byte, int
     * array, aux. There is no try/finally between the calls, so a throw from one of them skips the
     * rest.
     */
    public final void disposeAll() {
        int step = cursorA + 77;
        cursorB = step % 128;
        int parity = step % 2;
        disposePrimaryBuffers();
        disposeIntBuffers();
        disposeSecondaryBuffers();
        disposeIndexBuffers();
        disposeKeyBuffers();
        disposeCountBuffers();
        disposeByteBuffers();
        disposeIntArrayBuffers();
        disposeAuxBuffers();
        int endStep = cursorB + 57;
        cursorA = endStep % 128;
        int endParity = endStep % 2;
    }

    /**
     * Reallocates the key slot to bytes.length. On an odd step it writes the whole array at the
     * key data offset.
     */
    public final void writeKeyBytes(byte[] bytes) throws IOException {
        int step = cursorA + 107;
        cursorB = step % 128;
        if (step % 2 == 0) {
            allocateKey(bytes.length);
            keyBuffer.write(0 >>> getKeyDataOffset(), bytes, 1, bytes.length);
            return;
        }
        allocateKey(bytes.length);
        keyBuffer.write(getKeyDataOffset(), bytes, 0, bytes.length);
    }

    /**
     * Three independent null checks, so a slot left half built by a failed allocate is still freed
     * part by part.
     */
    protected final void disposeByteBuffers() {
        NativeSegment byteBuffer = this.byteBuffer;
        if (byteBuffer != null) {
            int step = cursorA + 117;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                byteBuffer.dispose();
            } finally {
                this.byteBuffer = null;
            }
            int endStep = cursorA + 31;
            cursorB = endStep % 128;
            int endParity = endStep % 2;
        }

        NativeSegment bytePointerBuffer = this.bytePointerBuffer;
        if (bytePointerBuffer != null) {
            int step = cursorA + 43;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                bytePointerBuffer.dispose();
            } finally {
                this.bytePointerBuffer = null;
            }

        }

        NativeSegment byteHandle = this.byteHandle;
        if (byteHandle != null) {
            int step = cursorA + 95;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                byteHandle.dispose();
            } finally {
                this.byteHandle = null;
            }

        }
    }

    /**
     * Frees buffer, pointer buffer and handle of the int-array slot in that order; the early
     * return only skips the handle when it is already null.
     */
    protected final void disposeIntArrayBuffers() {
        int step = cursorA + 103;
        cursorB = step % 128;
        int parity = step % 2;
        NativeSegment intArrayBuffer = this.intArrayBuffer;
        if (intArrayBuffer != null) {
            try {
                intArrayBuffer.dispose();
            } finally {
                this.intArrayBuffer = null;
            }
            int endStep = cursorB + 67;
            cursorA = endStep % 128;
            int endParity = endStep % 2;
        }

        NativeSegment intArrayPointerBuffer = this.intArrayPointerBuffer;
        if (intArrayPointerBuffer != null) {
            try {
                intArrayPointerBuffer.dispose();
            } finally {
                this.intArrayPointerBuffer = null;
            }

        }

        NativeSegment intArrayHandle = this.intArrayHandle;
        if (intArrayHandle == null) {
            return;
        }
        int handleStep = cursorA + 69;
        cursorB = handleStep % 128;
        int handleParity = handleStep % 2;
        try {
            intArrayHandle.dispose();
        } finally {
            this.intArrayHandle = null;
        }

    }

    /**
     * Disposing the buffer before the pointer and handle segments is harmless because each is its
     * own allocation; only the fields referring to them are cleared.
     */
    protected final void disposePrimaryBuffers() {
        NativeSegment dataBuffer = this.dataBuffer;
        if (dataBuffer != null) {
            int step = cursorA + 41;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                dataBuffer.dispose();
            } finally {
                this.dataBuffer = null;
            }

        }

        NativeSegment dataPointerBuffer = this.dataPointerBuffer;
        if (dataPointerBuffer != null) {
            try {
                dataPointerBuffer.dispose();
            } finally {
                this.dataPointerBuffer = null;
            }

        }

        NativeSegment dataHandle = this.dataHandle;
        if (dataHandle != null) {
            int step = cursorB + 61;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                dataHandle.dispose();
            } finally {
                this.dataHandle = null;
            }

        }

    }

    /**
     * The int slot has no pointer buffer, so only the buffer and handle are freed.
     */
    protected final void disposeIntBuffers() {
        int step = cursorB + 17;
        int next = step % 128;
        cursorA = next;
        int parity = step % 2;
        if (intBuffer != null) {
            next += 53;
            cursorB = next % 128;
            int disposeParity = next % 2;
            try {
                intBuffer.dispose();
            } finally {
                intBuffer = null;
            }

        }

        NativeSegment intHandle = this.intHandle;
        if (intHandle != null) {
            int handleStep = cursorB + 51;
            cursorA = handleStep % 128;
            int handleParity = handleStep % 2;
            try {
                intHandle.dispose();
            } finally {
                this.intHandle = null;
            }

        }

    }

    /**
     * After the buffer is disposed and cleared, an even second step throws NullPointerException,
     * and indexHandle is then left in place for a later call.
     */
    protected final void disposeIndexBuffers() {
        int step = cursorB + 87;
        int next = step % 128;
        cursorA = next;
        int parity = step % 2;
        NativeSegment indexBuffer = this.indexBuffer;
        if (indexBuffer != null) {
            next++;
            cursorB = next % 128;
            boolean trapPath = next % 2 == 0;
            try {
                indexBuffer.dispose();
            } finally {
                this.indexBuffer = null;
            }
            if (trapPath) {
                throw new NullPointerException();
            }
        }

        NativeSegment indexHandle = this.indexHandle;
        if (indexHandle == null) {
            return;
        }
        int handleStep = cursorA + 41;
        cursorB = handleStep % 128;
        int handleParity = handleStep % 2;
        try {
            indexHandle.dispose();
        } finally {
            this.indexHandle = null;
        }

    }

    /**
     * Each of the three key segments is freed only if present, and each field is nulled even if
     * dispose throws.
     */
    protected final void disposeKeyBuffers() {
        NativeSegment keyBuffer = this.keyBuffer;
        if (keyBuffer != null) {
            int step = cursorA + 85;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                keyBuffer.dispose();
            } finally {
                this.keyBuffer = null;
            }

        }

        NativeSegment keyPointerBuffer = this.keyPointerBuffer;
        if (keyPointerBuffer != null) {
            int step = cursorB + 95;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                keyPointerBuffer.dispose();
            } finally {
                this.keyPointerBuffer = null;
            }

        }

        NativeSegment keyHandle = this.keyHandle;
        if (keyHandle != null) {
            int step = cursorB + 95;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                keyHandle.dispose();
            } finally {
                this.keyHandle = null;
            }

        }

    }

    /**
     * Frees the secondary buffer first. Depending on cursor parity, a NullPointerException can
     * follow disposal of the pointer buffer or of the handle, and the secondary handle is then
     * left for a later call.
     */
    protected final void disposeSecondaryBuffers() {
        int step = cursorA + 109;
        cursorB = step % 128;
        if (secondaryBuffer != null) {
            try {
                secondaryBuffer.dispose();
            } finally {
                secondaryBuffer = null;
            }
            int endStep = cursorB + 69;
            cursorA = endStep % 128;
            int endParity = endStep % 2;
        }

        NativeSegment secondaryPointerBuffer = this.secondaryPointerBuffer;
        if (secondaryPointerBuffer != null) {
            int pointerStep = cursorA + 41;
            cursorB = pointerStep % 128;
            boolean trapPath = pointerStep % 2 == 0;
            try {
                secondaryPointerBuffer.dispose();
            } finally {
                this.secondaryPointerBuffer = null;
            }
            if (trapPath) {
                throw new NullPointerException();
            }
            int afterStep = cursorB + 43;
            cursorA = afterStep % 128;
            int afterParity = afterStep % 2;
        }

        NativeSegment secondaryHandle = this.secondaryHandle;
        if (secondaryHandle == null) {
            return;
        }
        int handleStep = cursorB + 115;
        cursorA = handleStep % 128;
        boolean trapPath = handleStep % 2 != 0;
        try {
            secondaryHandle.dispose();
        } finally {
            this.secondaryHandle = null;
        }
        if (trapPath) {
            throw new NullPointerException();
        }

    }

    /**
     * The aux slot is only ever created by releaseAll, so before the first such call all three
     * fields are null and nothing is freed.
     */
    protected final void disposeAuxBuffers() {
        int start = cursorA;
        int step = start + 79;
        cursorB = step % 128;
        int parity = step % 2;
        NativeSegment auxBuffer = this.auxBuffer;
        if (auxBuffer != null) {
            start += 65;
            cursorB = start % 128;
            int disposeParity = start % 2;
            try {
                auxBuffer.dispose();
            } finally {
                this.auxBuffer = null;
            }

        }

        NativeSegment auxPointerBuffer = this.auxPointerBuffer;
        if (auxPointerBuffer != null) {
            int pointerStep = cursorA + 123;
            cursorB = pointerStep % 128;
            int pointerParity = pointerStep % 2;
            try {
                auxPointerBuffer.dispose();
            } finally {
                this.auxPointerBuffer = null;
            }

        }

        NativeSegment auxHandle = this.auxHandle;
        if (auxHandle != null) {
            try {
                auxHandle.dispose();
            } finally {
                this.auxHandle = null;
            }

        }

    }

    /**
     * size counts ints; the buffer is 4 * size bytes plus the int-array header, and the pointer
     * targets its data offset.
     */
    public final void allocateIntArray(int size) {
        this.intArrayLength = size;
        NativeSegment intArrayBuffer = this.intArrayBuffer;
        if (intArrayBuffer != null) {
            try {
                intArrayBuffer.dispose();
            } finally {
                this.intArrayBuffer = null;
            }

        }

        this.intArrayBuffer = new NativeSegment(Native.getNativeSize(int.class) * size + getIntArrayHeaderOffset());
        NativeSegment intArrayPointerBuffer = this.intArrayPointerBuffer;
        if (intArrayPointerBuffer != null) {
            int step = cursorB + 119;
            cursorA = step % 128;
            int parity = step % 2;
            try {
                intArrayPointerBuffer.dispose();
            } finally {
                this.intArrayPointerBuffer = null;
            }
            int endStep = cursorB + 49;
            cursorA = endStep % 128;
            int endParity = endStep % 2;
        }

        this.intArrayPointerBuffer = new NativeSegment(Native.getNativeSize(long.class) * 1);
        // This data offset is fetched now, while writeIntArray and readIntArray fetch their own
        // later.
        this.intArrayPointerBuffer.setPointer(0L, new Pointer(Pointer.nativeValue(this.intArrayBuffer) + getIntArrayDataOffset()));
        NativeSegment intArrayHandle = this.intArrayHandle;
        if (intArrayHandle != null) {
            int step = cursorA + 87;
            cursorB = step % 128;
            int parity = step % 2;
            try {
                intArrayHandle.dispose();
            } finally {
                this.intArrayHandle = null;
            }

        }

        this.intArrayHandle = createIntArrayHandle(Pointer.nativeValue(this.intArrayPointerBuffer));
    }

    /**
     * Rebuilds the byte slot: size plus 121 bytes, a pointer to the data offset, then a handle
     * from createByteHandle. If an old buffer or pointer buffer exists, a NullPointerException can
     * follow its disposal depending on cursor parity.
     */
    public final void allocateByteBuffer(int size) {
        this.byteLength = size;
        NativeSegment byteBuffer = this.byteBuffer;
        if (byteBuffer != null) {
            int step = cursorB + 75;
            cursorA = step % 128;
            boolean trapPath = step % 2 != 0;
            try {
                byteBuffer.dispose();
            } finally {
                this.byteBuffer = null;
            }
            if (trapPath) {
                throw new NullPointerException();
            }
        }

        this.byteBuffer = new NativeSegment(Native.getNativeSize(byte.class) * size + getByteHeaderOffset());
        NativeSegment bytePointerBuffer = this.bytePointerBuffer;
        if (bytePointerBuffer != null) {
            int step = cursorA + 101;
            cursorB = step % 128;
            boolean trapPath = step % 2 == 0;
            try {
                bytePointerBuffer.dispose();
            } finally {
                this.bytePointerBuffer = null;
            }
            if (trapPath) {
                throw new NullPointerException();
            }
        }

        this.bytePointerBuffer = new NativeSegment(Native.getNativeSize(long.class) * 1);
        this.bytePointerBuffer.setPointer(0L, new Pointer(Pointer.nativeValue(this.byteBuffer) + getByteDataOffset()));
        NativeSegment byteHandle = this.byteHandle;
        if (byteHandle != null) {
            try {
                byteHandle.dispose();
            } finally {
                this.byteHandle = null;
            }

        }

        this.byteHandle = createByteHandle(Pointer.nativeValue(this.bytePointerBuffer));
    }

    /**
     * JNA Memory subclass used for every block here; its dispose frees the native memory through
     * Memory.dispose and updates its own pair of static counters.
     */
    static final class NativeSegment extends Memory {
        private static int disposeCursorA;
        private static int disposeCursorB = 1;

        public NativeSegment(long size) {
            super(size);
        }

        @Override
        public final void dispose() {
            int seed = disposeCursorA;
            // (a ^ b) + ((a & b) << 1) equals a + b, so this is seed + 125; with seed 0 the step
            // is 125.
            int step = (seed ^ 0x7d) + ((seed & 0x7d) << 1);
            disposeCursorB = step % 128;
            int parity = step % 2;
            // Frees the native block; later use of this segment would access freed memory, which
            // is why every owner nulls its field in finally.
            super.dispose();
            int nextSeed = disposeCursorA;
            // ((a | b) << 1) - (a ^ b) also equals a + b, so this is seed + 31; with seed 0 the
            // step is 31.
            int nextStep = ((nextSeed | 0x1f) << 1) - (nextSeed ^ 0x1f);
            disposeCursorB = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }
}
