/*
 * Copies Java values into JNA native memory, passes them to one native routine and returns the int
 * it leaves in an output block. There are four inputs: a byte array (writeBytes/allocBytes), a
 * single int (putInt), a second byte array (writeData/allocData) and an int array
 * (writeInts/allocInts). Each is stored at an offset inside a padded NativeBlock. For the three
 * arrays, a second 8-byte block holds the address of that offset, and a third "view" block holds
 * that address after an XOR or byte-mixing transform. readResult needs all four views; it builds
 * the output triple the same way, calls NativeLoader.instance with the five view blocks and reads
 * the int back. The static cursor and phase counters are shared by every instance and changed by
 * most methods, and their parity chooses branches. The release methods dispose each block and null
 * its field, and finalize calls releaseAll.
 */
package util.memory;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import cipher.CipherState;

import java.io.IOException;

/**
 * Holds one set of native blocks per instance, so one instance carries one call's inputs and
 * output; the static counters and keys are shared by all instances.
 */
public final class NativeBuffers2 {
    /**
     * maskKey, saltKey and charKey are XORed into every character decryptText produces, together
     * with the rolling seed value.
     */
    private static long maskKey;
    private static int saltKey;
    private static char charKey = '\u6465';
    // Rolling counters updated on most calls; their parity picks between branches.
    private static int cursor;
    private static int phase = 1;

    /**
     * Element count recorded by allocBytes before it allocates the byte block.
     */
    private int count = 0;
    /**
     * bytesBlock holds the bytes at bytesOffset(); bytesPointer holds that absolute address;
     * bytesView holds bytesPointer's own address XORed by xorPointerBlockB, and it is the view
     * that reaches the native call.
     */
    private NativeBlock bytesBlock = null;
    private NativeBlock bytesPointer = null;
    private NativeBlock bytesView = null;
    /**
     * For the single int there is no separate pointer block: intView is derived directly from the
     * address of the value inside intBlock.
     */
    private NativeBlock intBlock = null;
    private NativeBlock intView = null;
    /**
     * Byte count recorded by allocData; readBytes uses it to size the array it returns.
     */
    private int size = 0;
    private NativeBlock dataBlock = null;
    private NativeBlock dataPointer = null;
    private NativeBlock dataView = null;
    /**
     * Element count recorded by allocInts.
     */
    private int length = 0;
    private NativeBlock intsBlock = null;
    private NativeBlock intsPointer = null;
    private NativeBlock intsView = null;
    /**
     * Output triple built by readResult, laid out like the array triples.
     */
    private NativeBlock outBlock = null;
    private NativeBlock outPointer = null;
    private NativeBlock outView = null;

    /**
     * Splits value into little-endian bytes, XORs each with the low byte of a rolling state, then
     * reassembles them into one 64-bit value stored in a fresh 8-byte block.
     */
    private NativeBlock shuffleLong(long value) {
        int state = 753980482;
        NativeBlock bytesBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
        byte[] byteArray = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            phase = (cursor + 97) % 128;
            int shift = i * 8;
            // Masks and shifts out byte i, so 0x0102 gives 0x02 at index 0 and 0x01 at index 1;
            // the cast keeps only the low 8 bits, so sign extension from the arithmetic shift at i
            // = 7 is dropped.
            byteArray[i] = (byte) ((0xFFL << shift & value) >> shift);
        }
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            phase = (cursor + 21) % 128;
            // The complement is taken before the XOR, so the next state depends on the unmixed
            // input byte.
            int bitNot = ~(byteArray[i] & 0xFF);
            byteArray[i] ^= (byte) (state & 0xFF);
            int shifted = state << i % (Native.getNativeSize(int.class) * 8);
            // The next state ORs state shifted left by i with state shifted right unsigned by 31 −
            // i (for a 4-byte int), then multiplies by the complement.
            state = (state >>> Native.getNativeSize(int.class) * 8 - 1 - i % (Native.getNativeSize(int.class) * 8) | shifted) * bitNot;
        }
        long l = 0L;
        int i = 0;
        // Only cursor changes inside this loop, so the parity of phase + 125 is the same on every
        // pass; when it is even, each byte is ORed back into its little-endian position.
        while (i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            int next = phase + 125;
            cursor = next % 128;
            if (next % 2 == 0) {
                l |= (long) (byteArray[i] & 0xFF) << i * 8;
                i++;
                continue;
            }
            l *= (long) (byteArray[i] ^ 0xd5a) >> (i >> 43);
            i += 79;
        }
        bytesBlock.setLong(0L, l);
        return bytesBlock;
    }

    /**
     * Stores value XORed with a fixed constant in an 8-byte block, so the stored long can be
     * turned back into the address by XORing with the same constant; the block is returned when
     * phase + 73 is even.
     */
    private NativeBlock xorPointerBlock(long value) {
        NativeBlock memoryBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
        memoryBlock.setLong(0L, value ^ 0x18c8b2b1L);
        int next = phase + 73;
        cursor = next % 128;
        if (next % 2 == 0) {
            return memoryBlock;
        }
        throw null;
    }

    // Decodes an obfuscated string using the shared rolling key state.
    private static String decryptText(char key, String seed, int offset, String input, String state) {
        // Each argument is turned into a char array up front; a null argument reaches clone as
        // null and raises NullPointerException there.
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // CipherState.position and CipherState.current are static and shared, so the whole decode
        // loop runs under CipherState.lock to keep concurrent callers from moving one another's
        // position.
        synchronized (CipherState.lock) {
            // Both working arrays are indexed modulo 4, so seed and state need at least four
            // characters whenever input is non-empty, and state needs at least three for the
            // offset step.
            char[] seedCopy = seedChars.clone();
            char[] stateCopy = stateChars.clone();
            seedCopy[0] = (char) (key ^ seedCopy[0]);
            stateCopy[2] += (char) offset;
            int length = inputChars.length;
            char[] output = new char[length];
            CipherState.position = 0;
            while (true) {
                int position = CipherState.position;
                if (position >= length) {
                    return new String(output);
                }
                // Each step reads one slot of stateCopy and overwrites the slot after it, cycling
                // through the four slots as position advances.
                int mixIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                char mixed = CipherState.current = (char) ((seedCopy[position % 4] * 32718 + stateCopy[mixIndex]) % 65535);
                stateCopy[targetIndex] = (char) ((seedCopy[targetIndex] * 32718 + stateCopy[mixIndex]) / 65535);
                seedCopy[targetIndex] = mixed;
                int current = CipherState.position;
                // The output has the same length as input, and each character is the input
                // character XORed with the fresh seed slot and the three static keys.
                output[current] = (char) (int) (inputChars[current] ^ seedCopy[targetIndex] ^ maskKey ^ saltKey ^ charKey);
                CipherState.position = current + 1;
            }
        }
    }

    /**
     * Same byte mixing as shuffleLong with a different starting state; here every byte is
     * reassembled unconditionally before the 8-byte block is written.
     */
    private NativeBlock packLong(long value) {
        int state = 2140279820;
        NativeBlock memBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
        byte[] byteArray = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            phase = (cursor + 97) % 128;
            int shift = i * 8;
            byteArray[i] = (byte) ((0xFFL << shift & value) >> shift);
        }
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            int bitNot = ~(byteArray[i] & 0xFF);
            byteArray[i] ^= (byte) (state & 0xFF);
            int shifted = state << i % (Native.getNativeSize(int.class) * 8);
            state = (state >>> Native.getNativeSize(int.class) * 8 - 1 - i % (Native.getNativeSize(int.class) * 8) | shifted) * bitNot;
        }
        cursor = (phase + 97) % 128;
        long l = 0L;
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            l |= (long) (byteArray[i] & 0xFF) << i * 8;
        }
        memBlock.setLong(0L, l);
        return memBlock;
    }

    /**
     * Same byte mixing as packLong with another starting state; readResult uses it for the output
     * pointer's address.
     */
    private NativeBlock unpackLong(long value) {
        int state = 128865453;
        NativeBlock bytesBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
        byte[] byteArray = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        for (int i = 0; i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); i++) {
            phase = (cursor + 37) % 128;
            int shift = i * 8;
            byteArray[i] = (byte) ((0xFFL << shift & value) >> shift);
        }
        int i = 0;
        while (i < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
            phase = (cursor + 75) % 128;
            int bitNot = ~(byteArray[i] & 0xFF);
            byteArray[i] ^= (byte) (state & 0xFF);
            int shifted = state << i % (Native.getNativeSize(int.class) * 8);
            state = (state >>> Native.getNativeSize(int.class) * 8 - 1 - i % (Native.getNativeSize(int.class) * 8) | shifted) * bitNot;
            i++;
            phase = (cursor + 67) % 128;
        }
        long l = 0L;
        for (int j = 0; j < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); j++) {
            l |= (long) (byteArray[j] & 0xFF) << j * 8;
        }
        bytesBlock.setLong(0L, l);
        return bytesBlock;
    }

    /**
     * Like xorPointerBlock but with a different constant and no parity check; allocBytes uses it
     * for bytesView.
     */
    private NativeBlock xorPointerBlockB(long value) {
        NativeBlock memoryBlockA = new NativeBlock(Native.getNativeSize(long.class) * 1);
        memoryBlockA.setLong(0L, value ^ 0x5a4f9477L);
        phase = (cursor + 1) % 128;
        return memoryBlockA;
    }

    /**
     * Each block is disposed inside try/finally, so its field is nulled even if dispose throws,
     * and a second call finds nothing left to dispose.
     */
    protected final void releaseIntsList() {
        NativeBlock intsBlock = this.intsBlock;
        if (intsBlock != null) {
            cursor = (phase + 19) % 128;
            try {
                intsBlock.dispose();
            } finally {
                this.intsBlock = null;
            }
        }
        NativeBlock intsPointer = this.intsPointer;
        if (intsPointer != null) {
            phase = (cursor + 27) % 128;
            try {
                intsPointer.dispose();
            } finally {
                this.intsPointer = null;
            }
        }
        NativeBlock intsView = this.intsView;
        if (intsView != null) {
            try {
                intsView.dispose();
            } finally {
                this.intsView = null;
            }
        }
        cursor = (phase + 19) % 128;
    }

    /**
     * Replaces the byte triple in dependency order: the data block first, then the pointer that
     * stores its address, then the view derived from the pointer block's address. For example,
     * with cursor 0 the value next is 109, which is odd, so this allocation runs.
     */
    public final void allocBytes(int count) {
        int next = cursor + 109;
        phase = next % 128;
        if (next % 2 != 0) {
            this.count = count;
            NativeBlock bytesBlock = this.bytesBlock;
            if (bytesBlock != null) {
                try {
                    bytesBlock.dispose();
                } finally {
                    this.bytesBlock = null;
                }
            }
            // The padding covers the write offset: bytesPadding gives 149 and bytesOffset gives 98
            // or 103, so for count 10 the block is 159 bytes and the bytes sit at 98–107 or
            // 103–112.
            this.bytesBlock = new NativeBlock(Native.getNativeSize(byte.class) * count + bytesPadding());
            NativeBlock bytesPointer = this.bytesPointer;
            if (bytesPointer != null) {
                phase = (cursor + 45) % 128;
                try {
                    bytesPointer.dispose();
                } finally {
                    this.bytesPointer = null;
                }
                phase = (cursor + 55) % 128;
            }

            this.bytesPointer = new NativeBlock(Native.getNativeSize(long.class) * 1);

            // The stored address points at the offset inside the block, not at its start, so
            // native code reading through this pointer sees the first array element.
            this.bytesPointer.setPointer(0L, new Pointer(Pointer.nativeValue(this.bytesBlock) + bytesOffset()));

            NativeBlock bytesView = this.bytesView;
            if (bytesView != null) {
                phase = (cursor + 3) % 128;
                try {
                    bytesView.dispose();
                } finally {
                    this.bytesView = null;
                }
            }
            this.bytesView = xorPointerBlockB(Pointer.nativeValue(this.bytesPointer));
            return;
        }
        this.count = count;
        throw null;
    }

    /**
     * Reallocates the int triple to the array's length and copies the values in; any earlier int
     * array block is disposed first.
     */
    public final void writeInts(int[] values) throws IOException {
        int next = cursor + 67;
        phase = next % 128;
        if (next % 2 != 0) {
            allocInts(values.length);
            intsBlock.write(intsOffset() + 0, values, 0, values.length);
        } else {
            allocInts(values.length);
            intsBlock.write(1 >> intsOffset(), values, 0, values.length);
        }
        phase = (cursor + 21) % 128;
    }

    /**
     * Returns size bytes copied from the data block at dataOffset(), or throws IOException if
     * allocData or writeData has not been called since the last release.
     */
    public final byte[] readBytes() throws IOException {
        phase = (cursor + 11) % 128;
        NativeBlock dataBlock = this.dataBlock;
        if (dataBlock == null) {
            // The arguments for the message text are computed at run time from the platform calls
            // below and passed to decryptText.
            int i = 62121 - View.getDefaultSize(0, 0);
            int f = ViewConfiguration.getMaximumFlingVelocity();
            f >>= 16;
            int j = f - 940178101;
            throw new IOException(decryptText((char) i, "", j, "", "").intern());
        }
        byte[] byteArray = new byte[size];
        dataBlock.read(dataOffset() + 0, byteArray, 0, size);
        phase = (cursor + 55) % 128;
        return byteArray;
    }

    protected final void releaseDataBlocks() {
        NativeBlock dataBlock = this.dataBlock;
        if (dataBlock != null) {
            cursor = (phase + 113) % 128;
            try {
                dataBlock.dispose();
            } finally {
                this.dataBlock = null;
            }
        }

        NativeBlock dataPointer = this.dataPointer;
        if (dataPointer != null) {
            cursor = (phase + 121) % 128;
            try {
                dataPointer.dispose();
            } finally {
                this.dataPointer = null;
            }
        }

        NativeBlock dataView = this.dataView;
        if (dataView != null) {
            try {
                dataView.dispose();
            } finally {
                this.dataView = null;
            }
            cursor = (phase + 37) % 128;
        }
    }

    /**
     * Replaces intBlock with a block of 4 bytes plus intPadding (42 or 101) and writes the value
     * at offset 84; intView is then built by shuffleLong from the value's own address.
     */
    public final void putInt(int value) {
        phase = (cursor + 63) % 128;
        NativeBlock intBlock = this.intBlock;
        if (intBlock != null) {
            try {
                intBlock.dispose();
            } finally {
                this.intBlock = null;
            }
        }
        this.intBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + intPadding());
        this.intBlock.setInt(valueOffset() + 0, value);
        NativeBlock intView = this.intView;
        if (intView != null) {
            cursor = (phase + 33) % 128;
            try {
                intView.dispose();
            } finally {
                this.intView = null;
            }
        }
        this.intView = shuffleLong(Pointer.nativeValue(this.intBlock) + valueOffset());
    }

    /**
     * Reallocates the byte triple to the array's length and copies the bytes to the block's
     * offset.
     */
    public final void writeBytes(byte[] bytes) throws IOException {
        int next = phase + 27;
        cursor = next % 128;
        if (next % 2 != 0) {
            allocBytes(bytes.length);
            bytesBlock.write(bytesOffset() * 1, bytes, 0, bytes.length);
        } else {
            allocBytes(bytes.length);
            bytesBlock.write(bytesOffset() + 0, bytes, 0, bytes.length);
        }
        phase = (cursor + 115) % 128;
    }

    /**
     * Disposes the int block and its view when phase + 51 is even; fields are nulled in finally as
     * in the other release methods.
     */
    protected final void releaseIntValue() {
        int next = phase + 51;
        cursor = next % 128;
        if (next % 2 == 0) {
            NativeBlock intBlock = this.intBlock;
            if (intBlock != null) {
                try {
                    intBlock.dispose();
                } finally {
                    this.intBlock = null;
                }
            }

            NativeBlock intView = this.intView;
            if (intView != null) {
                try {
                    intView.dispose();
                } finally {
                    this.intView = null;
                }
            }
            cursor = (phase + 115) % 128;
            return;
        }
        throw null;
    }

    /**
     * size is stored before any allocation, so readBytes knows how many bytes to copy even if a
     * later step throws.
     */
    public final void allocData(int size) {
        this.size = size;

        NativeBlock dataBlock = this.dataBlock;
        if (dataBlock != null) {
            int next = cursor + 51;
            phase = next % 128;
            boolean odd = next % 2 != 0;
            try {
                dataBlock.dispose();
            } finally {
                this.dataBlock = null;
            }
            if (!odd) {
                throw null;
            }
            phase = (cursor + 29) % 128;
        }
        // dataPadding is 125 and dataOffset is 20 or 96, so for size 8 the block is 133 bytes and
        // the data sits at 20–27 or 96–103.
        this.dataBlock = new NativeBlock(Native.getNativeSize(byte.class) * size + dataPadding());

        NativeBlock dataPointer = this.dataPointer;
        if (dataPointer != null) {
            try {
                dataPointer.dispose();
            } finally {
                this.dataPointer = null;
            }
        }
        this.dataPointer = new NativeBlock(Native.getNativeSize(long.class) * 1);

        this.dataPointer.setPointer(0L, new Pointer(Pointer.nativeValue(this.dataBlock) + dataOffset()));
        NativeBlock dataView = this.dataView;
        if (dataView != null) {
            phase = (cursor + 55) % 128;
            try {
                dataView.dispose();
            } finally {
                this.dataView = null;
            }
            phase = (cursor + 85) % 128;
        }
        // The data view is the packLong transform of the pointer block's address, not of the data
        // block's address.
        this.dataView = packLong(Pointer.nativeValue(this.dataPointer));
    }

    /**
     * Reallocates the data triple to the array's length before copying, so a shorter array
     * releases the larger block held before.
     */
    public final void writeData(byte[] data) throws IOException {
        int next = phase + 93;
        cursor = next % 128;

        if (next % 2 == 0) {
            allocData(data.length);
            dataBlock.write(dataOffset() + 0, data, 0, data.length);
        } else {
            allocData(data.length);
            dataBlock.write(0 >> dataOffset(), data, 1, data.length);
        }
        phase = (cursor + 21) % 128;
    }

    /**
     * Disposes the byte triple in the same order allocBytes creates it.
     */
    protected final void releaseBytes() {
        int next = cursor + 47;
        int mixed = next % 128;
        phase = mixed;
        NativeBlock bytesBlock = this.bytesBlock;
        if (bytesBlock != null) {
            mixed += 109;
            cursor = mixed % 128;
            try {
                bytesBlock.dispose();
            } finally {
                this.bytesBlock = null;
            }
        }
        NativeBlock bytesPointer = this.bytesPointer;
        if (bytesPointer != null) {
            try {
                bytesPointer.dispose();
            } finally {
                this.bytesPointer = null;
            }
        }

        NativeBlock bytesView = this.bytesView;
        if (bytesView != null) {
            try {
                bytesView.dispose();
            } finally {
                this.bytesView = null;
            }
        }
    }

    /**
     * Replaces the int array triple. The block size is 4 × length + 113 and the offset is 74 or
     * 111, so for length 3 the block is 125 bytes and the ints sit at 111–122 when the offset is
     * 111.
     */
    public final void allocInts(int length) {
        this.length = length;
        NativeBlock intsBlock = this.intsBlock;
        if (intsBlock != null) {
            try {
                intsBlock.dispose();
            } finally {
                this.intsBlock = null;
            }
        }
        this.intsBlock = new NativeBlock(Native.getNativeSize(int.class) * length + intsPadding());
        NativeBlock intsPointer = this.intsPointer;
        if (intsPointer != null) {
            try {
                intsPointer.dispose();
            } finally {
                this.intsPointer = null;
            }
            cursor = (phase + 11) % 128;
        }
        this.intsPointer = new NativeBlock(Native.getNativeSize(long.class) * 1);
        this.intsPointer.setPointer(0L, new Pointer(Pointer.nativeValue(this.intsBlock) + intsOffset()));
        NativeBlock intsView = this.intsView;
        if (intsView != null) {
            phase = (cursor + 41) % 128;
            try {
                intsView.dispose();
            } finally {
                this.intsView = null;
            }
        }
        // The view holds the pointer block's address XORed by xorPointerBlock; phase is updated
        // after the view is in place.
        this.intsView = xorPointerBlock(Pointer.nativeValue(this.intsPointer));
        phase = (cursor + 117) % 128;
    }

    /**
     * Needs all four input views set by allocBytes/writeBytes, putInt, allocData/writeData and
     * allocInts/writeInts; otherwise it throws IOException before allocating anything.
     */
    public final int readResult() throws IOException {
        cursor = (phase + 51) % 128;
        if (bytesView == null || intView == null || dataView == null || intsView == null) {
            char c = (char) TextUtils.getOffsetBefore("", 0);
            int f = android.os.Process.getThreadPriority(0) + 20;
            f >>= 6;
            int i = f;
            throw new IOException(decryptText(c, "", i, "", "").intern());
        }

        NativeBlock outBlock = this.outBlock;
        if (outBlock != null) {
            try {
                outBlock.dispose();
            } finally {
                this.outBlock = null;
            }
        }

        // Any previous output triple is disposed first, so repeated calls reuse the fields without
        // keeping old blocks.
        this.outBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + outputPadding());

        NativeBlock outPointer = this.outPointer;
        if (outPointer != null) {
            cursor = (phase + 19) % 128;
            try {
                outPointer.dispose();
            } finally {
                this.outPointer = null;
            }
        }

        this.outPointer = new NativeBlock(Native.getNativeSize(long.class) * 1);
        this.outPointer.setPointer(0L, new Pointer(Pointer.nativeValue(this.outBlock) + outputOffset()));

        NativeBlock outView = this.outView;
        if (outView != null) {
            phase = (cursor + 69) % 128;
            try {
                outView.dispose();
            } finally {
                this.outView = null;
            }
            phase = (cursor + 47) % 128;
        }

        // The output view is derived from the output pointer block's address by unpackLong and is
        // also kept in outView for releaseOutput.
        NativeBlock result = this.outView = unpackLong(Pointer.nativeValue(this.outPointer));
        // The output view goes first and the four input views follow in byte, int, data, int-array
        // order; the native side gets only these transformed blocks.
        NativeLoader.instance._LzawW7AHbNUz3Sznz9Sxmy3KkyryVfFmb(result, bytesView, intView, dataView, intsView);

        int[] values = new int[1];
        // The result is read as one int at outputOffset(), which is 80 on every call, the same
        // offset the pointer was built with.
        this.outBlock.read(outputOffset() + 0, values, 0, 1);

        return values[0];
    }

    /**
     * Disposes the output triple; as elsewhere, each field is nulled in finally before the parity
     * check that follows.
     */
    protected final void releaseOutput() {
        NativeBlock outBlock = this.outBlock;
        if (outBlock != null) {
            try {
                outBlock.dispose();
            } finally {
                this.outBlock = null;
            }
            phase = (cursor + 5) % 128;
        }
        NativeBlock outPointer = this.outPointer;
        if (outPointer != null) {
            int next = cursor + 15;
            phase = next % 128;
            boolean odd = next % 2 != 0;
            try {
                outPointer.dispose();
            } finally {
                this.outPointer = null;
            }
            if (!odd) {
                throw null;
            }
        }

        NativeBlock outView = this.outView;
        if (outView == null) {
            return;
        }
        int next = phase + 73;
        cursor = next % 128;
        boolean even = next % 2 == 0;
        try {
            outView.dispose();
        } finally {
            this.outView = null;
        }
        if (even) {
            return;
        }
        throw null;
    }

    /**
     * Returns 20 when cursor + 47 is even and 96 when it is odd, then advances cursor from the new
     * phase.
     */
    private int dataOffset() {
        int next = cursor + 47;
        int mixed = phase = next % 128;
        int offset = next % 2 == 0 ? 20 : 96;
        int after = mixed + 17;
        cursor = after % 128;
        if (after % 2 == 0) {
            return offset;
        }
        throw null;
    }

    /**
     * Extra bytes added to the data block beyond size, enough for either offset dataOffset
     * returns.
     */
    private int dataPadding() {
        int next = phase + 13;
        int mixed = cursor = next % 128;
        phase = (mixed + 109) % 128;
        return 125;
    }

    /**
     * Offset of the first int inside the int array block: 74 or 111, chosen by the parity of phase
     * + 13.
     */
    private int intsOffset() {
        int next = phase + 13;
        cursor = next % 128;
        if (next % 2 == 0) {
            return 74;
        }
        return 111;
    }

    /**
     * Output int offset; it is a fixed 80 and only updates cursor.
     */
    private int outputOffset() {
        cursor = (phase + 107) % 128;
        return 80;
    }

    /**
     * Bytes added to the output block beyond one int: 77 or 115, by the parity of cursor + 125.
     */
    private int outputPadding() {
        int next = cursor + 125;
        phase = next % 128;
        if (next % 2 == 0) {
            return 77;
        }
        return 115;
    }

    /**
     * Bytes added to the single int block: 42 or 101, by the parity of cursor + 119.
     */
    private int intPadding() {
        int next = cursor + 119;
        int mixed = next % 128;
        phase = mixed;
        int padding = next % 2 == 0 ? 42 : 101;
        mixed += 17;
        cursor = mixed % 128;
        return padding;
    }

    /**
     * Offset of the bytes inside bytesBlock: 98 or 103, by the parity of phase + 89.
     */
    private int bytesOffset() {
        int next = phase + 89;
        cursor = next % 128;
        if (next % 2 == 0) {
            return 98;
        }
        return 103;
    }

    /**
     * Returns 149 when cursor + 5 is odd; the value of phase is set twice, and only the second
     * assignment stands.
     */
    private int bytesPadding() {
        int base = cursor;
        phase = (base + 95) % 128;
        int next = base + 5;
        phase = next % 128;
        if (next % 2 != 0) {
            return 149;
        }
        throw null;
    }

    /**
     * Fixed offset 84 for the single int in intBlock; it also moves both counters.
     */
    private int valueOffset() {
        int next = phase + 55;
        int mixed = cursor = next % 128;
        phase = (mixed + 81) % 128;
        return 84;
    }

    /**
     * Fixed padding 113 for the int array block; the second assignment to cursor overwrites the
     * first.
     */
    private int intsPadding() {
        int base = phase;
        cursor = (base + 91) % 128;
        cursor = (base + 1) % 128;
        return 113;
    }

    /**
     * Frees the native blocks when the instance is collected; because every release method nulls
     * its fields, an earlier releaseAll makes this pass dispose nothing.
     */
    @Override
    protected final void finalize() {
        phase = (cursor + 27) % 128;
        releaseAll();
        cursor = (phase + 17) % 128;
    }

    /**
     * Releases the five groups in the order their fields are declared; callers should invoke it
     * after readResult rather than waiting for finalization.
     */
    public final void releaseAll() {
        cursor = (phase + 39) % 128;
        releaseBytes();
        releaseIntValue();
        releaseDataBlocks();
        releaseIntsList();
        releaseOutput();
    }

    /**
     * Memory subclass used for every block in this class; as an inner class each instance keeps a
     * reference to its enclosing NativeBuffers2.
     */
    final class NativeBlock extends Memory {
        private static int lastState;
        private static int seedState = 1;

        public NativeBlock(long size) {
            super(size);
        }

        /**
         * With seedState at its initial 1, mixed is (1 ^ 0x39) + ((1 & 0x39) << 1) = 56 + 2 = 58,
         * so lastState becomes 58, the value is even, and the method returns right after freeing
         * the memory.
         */
        @Override
        public final void dispose() {
            int seed = NativeBlock.seedState;
            int mixed = (seed ^ 0x39) + ((seed & 0x39) << 1);
            lastState = mixed % 128;
            boolean odd = mixed % 2 != 0;
            super.dispose();
            if (!odd) {
                return;
            }
            throw null;
        }
    }
}
