/*
 * Manages five groups of JNA native memory: a byte buffer, a single int, a data byte buffer, an
 * int array and a count int. Most groups form a chain of three blocks: the buffer, padded by a
 * private size helper; an 8-byte block holding the buffer's address plus a private offset; and a
 * reference block holding that pointer block's address in encoded form. The allocate and write
 * methods build or replace a chain. readCount needs the byte, int, data and int-array references
 * present, builds the count chain, hands all five encoded references to
 * RandomProvider.NativeBufferValidator, then reads an int back. Release methods, releaseAll and
 * finalize free the chains, while static cursors are stepped by most methods and steer some
 * branches by parity.
 */
package util.memory;

import android.text.TextUtils;
import android.view.Gravity;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Each instance owns its own native blocks; the cursor, char table and decode flag fields are
 * static and so are shared by every instance.
 */
public final class NativeBufferSet {
    /**
     * Records the size last passed to allocateByteBuffer, without the padding that byteBufferSize
     * adds.
     */
    private int bufferLength = 0;
    private TrackedMemory byteBuffer = null;
    private TrackedMemory bytePointer = null;
    private TrackedMemory byteRefBlock = null;
    private TrackedMemory intBuffer = null;
    private TrackedMemory intBufferRef = null;
    /**
     * Set by allocateDataBuffer and used by readDataBytes as the exact number of bytes to copy
     * out.
     */
    private int dataLength = 0;
    private TrackedMemory dataBuffer = null;
    private TrackedMemory dataPointer = null;
    private TrackedMemory dataRefBlock = null;
    /**
     * Set by allocateIntArray to the element count, not the byte size.
     */
    private int intCount = 0;
    private TrackedMemory intArray = null;
    private TrackedMemory intArrayPointer = null;
    private TrackedMemory intArrayRef = null;
    private TrackedMemory countBuffer = null;
    private TrackedMemory countPointer = null;
    private TrackedMemory countRef = null;
    /**
     * Most methods rewrite these as (other + constant) % 128, so both stay within 0..127. Their
     * parity picks the padding in intBufferOffset, countOffset and byteBufferSize and selects
     * branches elsewhere. They are static and unsynchronized, so calls on any instance shift them.
     */
    private static int cursorA = 0;
    private static int cursorB = 1;
    /**
     * charTable and charOffset feed decodeString. With both flags true, decodeString reads its
     * byte input.
     */
    private static char[] charTable = new char[0];
    private static int charOffset = 197;
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;

    // Reads the input back to front and maps each element through the char table.
    private static String decodeString(int[] nums, String src, int adj, String bytesStr) {
        try {
            // Only the input chosen by the flags is dereferenced; if that one is null, the
            // NullPointerException leaves through rethrow$.
            byte[] bytes = bytesStr != null ? bytesStr.getBytes("") : null;
            char[] chars = src != null ? src.toCharArray() : null;
            // The loop index and length are shared static fields of crypto4.CodecState, so the
            // whole conversion holds its lock to keep concurrent decodes from overwriting each
            // other's position.
            synchronized (crypto4.CodecState.lock) {
                char[] table = charTable;
                int offset = charOffset;
                if (decodeFromBytes) {
                    char[] buf = new char[crypto4.CodecState.length = bytes.length];
                    crypto4.CodecState.index = 0;
                    while (crypto4.CodecState.index < crypto4.CodecState.length) {
                        // Output element i comes from input element length-1-i, which is shifted
                        // by adj into the table and then lowered by offset. With length 3, output
                        // 0 comes from input 2. The byte path adds adj, while the char and int
                        // paths subtract it.
                        buf[crypto4.CodecState.index] = (char)(table[bytes[crypto4.CodecState.length - 1 - crypto4.CodecState.index] + adj] - offset);
                        crypto4.CodecState.index += 1;
                    }
                    return new String(buf);
                } else if (decodeFromChars) {
                    char[] buf = new char[crypto4.CodecState.length = chars.length];
                    crypto4.CodecState.index = 0;
                    while (crypto4.CodecState.index < crypto4.CodecState.length) {
                        buf[crypto4.CodecState.index] = (char)(table[chars[crypto4.CodecState.length - 1 - crypto4.CodecState.index] - adj] - offset);
                        crypto4.CodecState.index += 1;
                    }
                    return new String(buf);
                } else {
                    char[] buf = new char[crypto4.CodecState.length = nums.length];
                    crypto4.CodecState.index = 0;
                    while (crypto4.CodecState.index < crypto4.CodecState.length) {
                        buf[crypto4.CodecState.index] = (char)(table[nums[crypto4.CodecState.length - 1 - crypto4.CodecState.index] - adj] - offset);
                        crypto4.CodecState.index += 1;
                    }
                    return new String(buf);
                }
            }
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves unchanged through rethrow$, which is why the
            // method declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Stores the given address XOR-masked.
    private TrackedMemory makeByteRef(long val) {
        TrackedMemory m = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        int mask = 0x45EB76AC;
        // The int mask is positive, so widening it to long leaves the upper 32 bits zero and the
        // XOR flips only low-half bits. XORing the stored long with the same mask gives back the
        // address.
        m.setLong(0, (val ^ (mask)));
        cursorA = (cursorB + 83) % 128;
        return m;
    }

    /**
     * Encodes an address by XOR with a different positive int mask, so only the low 32 bits
     * change. allocateIntArray uses it for intArrayRef.
     */
    private TrackedMemory makeIntRef(long val) {
        TrackedMemory m = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        int mask = 0x4E07B74C;
        m.setLong(0, (val ^ (mask)));
        cursorA = (cursorB + 117) % 128;
        if (cursorA % 2 == 0) {
            return m;
        } else {
            throw null;
        }
    }

    // Splits the address into bytes, scrambles them with a rolling key and packs them again.
    private TrackedMemory makeDataRef(long val) {
        int key = 411874935;
        TrackedMemory m = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        int z = 0;
        // Bytes are taken little-endian when the updated cursorB is odd: byte z is bits 8z to 8z+7
        // of val, so byte 0 is the lowest.
        while (z < (Native.getNativeSize(long.class) / Native.getNativeSize(byte.class))) {
            cursorB = (cursorA + 77) % 128;
            if (cursorB % 2 != 0) {
                bytes[z] = (byte)((val & (255L << z * 8)) >> (z * 8));
                z++;
            } else {
                bytes[z] = (byte)((255L >>> (z << 52)) * val << (z % 45));
                z += 17;
            }
        }
        cursorB = (cursorA + 51) % 128;
        // Each byte is XORed with the key's low byte. The key is then rebuilt from a left shift by
        // i and an unsigned right shift by 31-i and multiplied by v, the complement of the byte's
        // value before the XOR. This makes every later byte's mask depend on the earlier
        // unscrambled bytes.
        for (int i = 0; i < (Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)); i++) {
            int v = ~(bytes[i] & 0xFF);
            int newb = 0xFF & (key);
            bytes[i] ^= (byte)(newb);
            key = (key << (i % (Native.getNativeSize(int.class) * 8))) | (key >>> (Native.getNativeSize(int.class) * 8 - 1 - (i % (Native.getNativeSize(int.class) * 8))));
            key *= v;
        }
        long acc = 0;
        int l = 0;
        // When the updated cursorA is even, the scrambled bytes are packed back little-endian, so
        // byte l lands at bits 8l upward.
        while (l < (Native.getNativeSize(long.class) / Native.getNativeSize(byte.class))) {
            cursorA = (cursorB + 63) % 128;
            if (cursorA % 2 != 0) {
                acc %= (long)(bytes[l] & 0x1266) >>> (l >> 21);
                l += 103;
            } else {
                acc |= ((long)(bytes[l] & 0xFF)) << (l * 8);
                l++;
            }
        }
        m.setLong(0, acc);
        return m;
    }

    /**
     * XORs the address with a positive int mask, so only its low 32 bits change. allocateIntBuffer
     * uses it for intBufferRef.
     */
    private TrackedMemory makeIntArrayRef(long val) {
        TrackedMemory m = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        int mask = 0x1ED3966A;
        m.setLong(0, (val ^ (mask)));
        cursorB = (cursorA + 79) % 128;
        return m;
    }

    // Splits the address into bytes, scrambles them with a rolling key and packs them again.
    private TrackedMemory makeCountRef(long val) {
        int key = 1278367391;
        TrackedMemory m = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
        // Splits val little-endian: for val 0x0102, byte 0 is 0x02, byte 1 is 0x01 and the rest
        // are zero.
        for (int z = 0; z < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class); z++) {
            bytes[z] = (byte)((val & (255L << z * 8)) >> (z * 8));
        }
        // The key scramble works as in makeDataRef. Here the first key's low byte is 159, so byte
        // 0 is XORed with 159 before the key changes.
        for (int i = 0; i < (Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)); i++) {
            cursorB = (cursorA + 99) % 128;
            int v = ~(bytes[i] & 0xFF);
            int newb = 255 & (key);
            bytes[i] ^= (byte)(newb);
            key = (key << (i % (Native.getNativeSize(int.class) * 8))) | (key >>> (Native.getNativeSize(int.class) * 8 - 1 - (i % (Native.getNativeSize(int.class) * 8))));
            key *= v;
        }
        long acc = 0;
        int i = 0;
        // The scrambled bytes are repacked little-endian into the long stored as the reference.
        while (i < (Native.getNativeSize(long.class) / Native.getNativeSize(byte.class))) {
            acc |= ((long)(bytes[i] & 0xFF)) << (i * 8);
            i++;
            cursorA = (cursorB + 73) % 128;
        }
        m.setLong(0, acc);
        cursorA = (cursorB + 105) % 128;
        return m;
    }

    /**
     * Frees the array, its pointer block and its reference. Each field is nulled in a finally,
     * even if dispose throws, so a later allocate or release never disposes the same block twice.
     */
    protected final void releaseIntArrays() {
        cursorB = (cursorA + 119) % 128;
        if (intArray != null) {
            try {
                intArray.dispose();
            } finally {
                intArray = null;
            }
        }
        {
            TrackedMemory toClose = intArrayPointer;
            if (toClose != null) {
                cursorA = (cursorB + 33) % 128;
                try {
                    toClose.dispose();
                } finally {
                    intArrayPointer = null;
                }
            }
        }
        {
            TrackedMemory toClose = intArrayRef;
            if (toClose != null) {
                cursorB = (cursorA + 21) % 128;
                try {
                    toClose.dispose();
                } finally {
                    intArrayRef = null;
                }
            }
        }
        cursorA = (cursorB + 33) % 128;
    }

    /**
     * Replaces the whole int-array chain in order: buffer, then the pointer block that holds the
     * buffer's address, then the reference that encodes the pointer block's address. Each later
     * step needs the block made just before it.
     */
    public final void allocateIntArray(int n) {
        intCount = n;
        if (intArray != null) {
            cursorA = (cursorB + 95) % 128;
            try {
                intArray.dispose();
            } finally {
                intArray = null;
            }
        }
        // The byte size is 4n plus padding from intBufferOffset, which gives 103 or 13 by cursor
        // parity. With cursorB 1, cursorA becomes 106, which is even, so the padding is 103; n = 3
        // then yields 115 bytes.
        intArray = new TrackedMemory(Native.getNativeSize(int.class) * n + intBufferOffset());
        if (intArrayPointer != null) {
            try {
                intArrayPointer.dispose();
            } finally {
                intArrayPointer = null;
            }
        }
        intArrayPointer = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        // Adds intArrayOffset, the same offset writeIntArray writes at, so the stored address
        // points at element 0.
        intArrayPointer.setPointer(0, new Pointer(Pointer.nativeValue(intArray) + intArrayOffset()));
        if (intArrayRef != null) {
            try {
                intArrayRef.dispose();
            } finally {
                intArrayRef = null;
            }
        }
        // Encodes the pointer block's address, not the array's. readCount passes this reference
        // last to the validator.
        intArrayRef = makeIntRef(Pointer.nativeValue(intArrayPointer));
        cursorB = (cursorA + 59) % 128;
        if (cursorB % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Rebuilds the byte chain sized to data.length, then copies the array to byteBufferOffset, the
     * offset bytePointer refers to. An empty array leaves a padding-only buffer and copies
     * nothing.
     */
    public final void writeByteBuffer(byte[] data) throws IOException {
        cursorB = (cursorA + 3) % 128;
        allocateByteBuffer(data.length);
        byteBuffer.write(byteBufferOffset() + 0, data, 0, data.length);
        cursorA = (cursorB + 111) % 128;
    }

    /**
     * Frees the data buffer, its pointer block and its reference, nulling each field in a finally.
     */
    protected final void releaseDataBuffers() {
        if (dataBuffer != null) {
            try {
                dataBuffer.dispose();
            } finally {
                dataBuffer = null;
            }
        }
        {
            TrackedMemory toClose = dataPointer;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    dataPointer = null;
                }
            }
        }
        {
            TrackedMemory toClose = dataRefBlock;
            if (toClose != null) {
                cursorB = (cursorA + 67) % 128;
                try {
                    toClose.dispose();
                } finally {
                    dataRefBlock = null;
                }
            }
        }
        cursorB = (cursorA + 39) % 128;
    }

    /**
     * Sets dataLength before allocating, so readDataBytes copies exactly n bytes. The buffer gets
     * n bytes plus 127 from dataSize, and the pointer block stores its address plus dataOffset.
     */
    public final void allocateDataBuffer(int n) {
        cursorB = (cursorA + 61) % 128;
        dataLength = n;
        if (dataBuffer != null) {
            cursorA = (cursorB + 15) % 128;
            int parity = cursorA % 2;
            try {
                dataBuffer.dispose();
            } finally {
                dataBuffer = null;
            }
            if (parity != 0) {
                throw null;
            }
        }
        dataBuffer = new TrackedMemory(Native.getNativeSize(byte.class) * n + dataSize());
        if (dataPointer != null) {
            try {
                dataPointer.dispose();
            } finally {
                dataPointer = null;
            }
        }
        dataPointer = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        dataPointer.setPointer(0, new Pointer(Pointer.nativeValue(dataBuffer) + dataOffset()));
        if (dataRefBlock != null) {
            try {
                dataRefBlock.dispose();
            } finally {
                dataRefBlock = null;
            }
        }
        // Unlike the byte chain, this reference is made with the byte-scrambling makeCountRef
        // rather than an XOR mask.
        dataRefBlock = makeCountRef(Pointer.nativeValue(dataPointer));
    }

    /**
     * Builds the int chain without a pointer block. The buffer holds one int plus 123 bytes from
     * intSize, val is written at offset 70, and the reference encodes that value's address
     * directly.
     */
    public final void allocateIntBuffer(int val) {
        cursorA = (cursorB + 121) % 128;
        {
            TrackedMemory toClose = intBuffer;
            if (toClose != null) {
                cursorB = (cursorA + 119) % 128;
                try {
                    toClose.dispose();
                } finally {
                    intBuffer = null;
                }
            }
        }
        intBuffer = new TrackedMemory(Native.getNativeSize(int.class) * 1 + intSize());
        intBuffer.setInt(intBufferValueOffset() + 0, val);
        {
            TrackedMemory toClose = intBufferRef;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    intBufferRef = null;
                }
            }
        }
        intBufferRef = makeIntArrayRef(Pointer.nativeValue(intBuffer) + intBufferValueOffset());
        cursorA = (cursorB + 71) % 128;
    }

    /**
     * Rebuilds the data chain for data.length bytes and copies the array to dataOffset, matching
     * where dataPointer points.
     */
    public final void writeDataBytes(byte[] data) throws IOException {
        cursorA = (cursorB + 33) % 128;
        allocateDataBuffer(data.length);
        dataBuffer.write(dataOffset() + 0, data, 0, data.length);
        cursorB = (cursorA + 63) % 128;
    }

    /**
     * Frees the byte buffer, its pointer block and its reference, nulling each field in a finally.
     */
    protected final void releaseByteBuffers() {
        cursorA = (cursorB + 107) % 128;
        {
            TrackedMemory toClose = byteBuffer;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    byteBuffer = null;
                }
            }
        }
        {
            TrackedMemory toClose = bytePointer;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    bytePointer = null;
                }
            }
        }
        {
            TrackedMemory toClose = byteRefBlock;
            if (toClose != null) {
                cursorA = (cursorB + 17) % 128;
                try {
                    toClose.dispose();
                } finally {
                    byteRefBlock = null;
                }
                cursorB = (cursorA + 111) % 128;
            }
        }
    }

    /**
     * bufferLength keeps the requested size. The block gets size plus 89 or 119 from
     * byteBufferSize, and bytePointer stores its address plus 74.
     */
    public final void allocateByteBuffer(int size) {
        cursorB = (cursorA + 81) % 128;
        bufferLength = size;
        if (byteBuffer != null) {
            try {
                byteBuffer.dispose();
            } finally {
                byteBuffer = null;
            }
        }
        byteBuffer = new TrackedMemory(Native.getNativeSize(byte.class) * size + byteBufferSize());
        if (bytePointer != null) {
            try {
                bytePointer.dispose();
            } finally {
                bytePointer = null;
            }
        }
        bytePointer = new TrackedMemory(Native.getNativeSize(long.class) * 1);
        bytePointer.setPointer(0, new Pointer(Pointer.nativeValue(byteBuffer) + byteBufferOffset()));
        {
            TrackedMemory toClose = byteRefBlock;
            if (toClose != null) {
                cursorB = (cursorA + 107) % 128;
                try {
                    toClose.dispose();
                } finally {
                    byteRefBlock = null;
                }
            }
        }
        byteRefBlock = makeByteRef(Pointer.nativeValue(bytePointer));
    }

    /**
     * Releases only two blocks, because allocateIntBuffer builds no pointer block for the int
     * chain.
     */
    protected final void releaseIntBuffers() {
        {
            TrackedMemory toClose = intBuffer;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    intBuffer = null;
                }
            }
        }
        {
            TrackedMemory toClose = intBufferRef;
            if (toClose != null) {
                cursorB = (cursorA + 75) % 128;
                try {
                    toClose.dispose();
                } finally {
                    intBufferRef = null;
                }
            }
        }
        cursorB = (cursorA + 105) % 128;
        if (cursorB % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Copies dataLength bytes from dataOffset into a new array. It throws IOException, with a
     * message built by decodeString, when no data buffer exists, for example before writeDataBytes
     * or after releaseAll.
     */
    public final byte[] readDataBytes() throws IOException {
        cursorA = (cursorB + 113) % 128;
        Memory buffer = dataBuffer;
        if (buffer == null) {
            throw new IOException(decodeString(null, null, 126 - TextUtils.indexOf("", '0', 0), "").intern());
        }
        byte[] data = new byte[dataLength];
        buffer.read(dataOffset() + 0, data, 0, dataLength);
        cursorA = (cursorB + 45) % 128;
        if (cursorA % 2 == 0) {
            return data;
        }
        throw null;
    }

    /**
     * Frees the count buffer, its pointer block and its reference, nulling each field in a
     * finally.
     */
    protected final void releaseCountBuffers() {
        cursorB = (cursorA + 119) % 128;
        if (countBuffer != null) {
            cursorA = (cursorB + 73) % 128;
            try {
                countBuffer.dispose();
            } finally {
                countBuffer = null;
            }
        }
        {
            TrackedMemory toClose = countPointer;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    countPointer = null;
                }
            }
        }
        {
            TrackedMemory toClose = countRef;
            if (toClose != null) {
                try {
                    toClose.dispose();
                } finally {
                    countRef = null;
                }
            }
        }
    }

    /**
     * Rebuilds the int-array chain for data.length elements, then writes them starting at
     * intArrayOffset.
     */
    public final void writeIntArray(int[] data) throws IOException {
        cursorA = (cursorB + 85) % 128;
        allocateIntArray(data.length);
        intArray.write(intArrayOffset() + 0, data, 0, data.length);
        cursorA = (cursorB + 103) % 128;
    }

    /**
     * Requires the byte, int, data and int-array references, each set by its allocate or write
     * method. If any is null, it throws IOException with a decoded message. Each successful call
     * frees and rebuilds the count chain.
     */
    public final int readCount() throws IOException {
        if (byteRefBlock != null && intBufferRef != null && dataRefBlock != null) {
            cursorA = (cursorB + 115) % 128;
            if (cursorA % 2 != 0) {
                throw null;
            }
            if (intArrayRef != null) {
                if (countBuffer != null) {
                    try {
                        countBuffer.dispose();
                    } finally {
                        countBuffer = null;
                    }
                }
                // The count block holds one int plus 30607 or 137 bytes from countOffset, chosen
                // by cursor parity.
                countBuffer = new TrackedMemory(Native.getNativeSize(int.class) * 1 + countOffset());
                if (countPointer != null) {
                    cursorA = (cursorB + 103) % 128;
                    try {
                        countPointer.dispose();
                    } finally {
                        countPointer = null;
                    }
                    cursorB = (cursorA + 21) % 128;
                }
                countPointer = new TrackedMemory(Native.getNativeSize(long.class) * 1);
                countPointer.setPointer(0, new Pointer(Pointer.nativeValue(countBuffer) + countPointerOffset()));
                {
                    TrackedMemory toClose = countRef;
                    if (toClose != null) {
                        try {
                            toClose.dispose();
                        } finally {
                            countRef = null;
                        }
                    }
                }
                // The count reference uses makeDataRef, the byte scramble driven by cursor
                // branches.
                countRef = makeDataRef(Pointer.nativeValue(countPointer));
                // The five encoded references go in this order: count, byte, int, data, int array.
                RandomProvider.NativeBufferValidator._7jmDAo92iTybiQiSZVSgTp(countRef, byteRefBlock, intBufferRef, dataRefBlock, intArrayRef);
                {
                    int[] out = new int[1];
                    // Reads the int at countPointerOffset, the same address countPointer holds,
                    // after the validator call returns.
                    countBuffer.read(countPointerOffset() + 0, out, 0, 1);
                    return out[0];
                }
            }
        }
        throw new IOException(decodeString(null, null, 127 - Gravity.getAbsoluteGravity(0, 0), "").intern());
    }

    /**
     * Padding for the int-array block: with the updated cursorA even it is 103, otherwise 13.
     */
    private int intBufferOffset() {
        cursorA = (cursorB + 105) % 128;
        int res = cursorA % 2 == 0 ? 103 : 13;
        cursorB = (cursorA + 21) % 128;
        if (cursorB % 2 != 0) {
            return res;
        }
        throw null;
    }

    /**
     * Offset 70, at which allocateIntBuffer stores the value and which its reference encodes.
     */
    private int intBufferValueOffset() {
        cursorB = (cursorA + 5) % 128;
        cursorA = (cursorB + 41) % 128;
        return 70;
    }

    /**
     * Offset 90, where writeIntArray places element 0 and which intArrayPointer targets.
     */
    private int intArrayOffset() {
        cursorA = (cursorB + 95) % 128;
        cursorB = (cursorA + 11) % 128;
        if (cursorB % 2 != 0) {
            return 90;
        }
        throw null;
    }

    /**
     * Padding for the count block: 30607 when the updated cursorB is even, else 137. With cursorA
     * 0, cursorB becomes 41, which is odd, so the padding is 137.
     */
    private int countOffset() {
        cursorB = (cursorA + 41) % 128;
        int res = cursorB % 2 == 0 ? 30607 : 137;
        cursorA = (cursorB + 121) % 128;
        return res;
    }

    /**
     * Offset 92, shared by countPointer and the final read in readCount.
     */
    private int countPointerOffset() {
        cursorA = (cursorB + 11) % 128;
        cursorA = (cursorB + 35) % 128;
        return 92;
    }

    /**
     * Offset 84, shared by writeDataBytes, readDataBytes and dataPointer.
     */
    private int dataOffset() {
        cursorA = (cursorB + 117) % 128;
        cursorB = (cursorA + 9) % 128;
        if (cursorB % 2 != 0) {
            return 84;
        }
        throw null;
    }

    /**
     * Offset 74, shared by writeByteBuffer and bytePointer.
     */
    private int byteBufferOffset() {
        cursorB = (cursorA + 1) % 128;
        cursorB = (cursorA + 59) % 128;
        return 74;
    }

    /**
     * Padding for the byte block: 89 when the first cursorA value is odd, else 119. With cursorB
     * 0, cursorA becomes 81, which is odd, so the padding is 89.
     */
    private int byteBufferSize() {
        cursorA = (cursorB + 81) % 128;
        int res = cursorA % 2 != 0 ? 89 : 119;
        cursorA = (cursorB + 27) % 128;
        return res;
    }

    /**
     * Fixed padding of 127 bytes added to the data block.
     */
    private int dataSize() {
        cursorA = (cursorB + 89) % 128;
        cursorB = (cursorA + 79) % 128;
        return 127;
    }

    /**
     * Fixed padding of 123 bytes added to the int block.
     */
    private int intSize() {
        cursorB = (cursorA + 77) % 128;
        cursorB = (cursorA + 91) % 128;
        return 123;
    }

    /**
     * Calls releaseAll so the native blocks are freed when the object is collected without an
     * explicit release.
     */
    @Override
    protected final void finalize() {
        cursorB = (cursorA + 39) % 128;
        boolean even = cursorB % 2 == 0;
        releaseAll();
        if (!even) {
            cursorB = (cursorA + 17) % 128;
            return;
        }
        throw null;
    }

    /**
     * Releases the chains in a fixed order: byte, int, data, int array, count. A second call finds
     * every field null and disposes nothing.
     */
    public final void releaseAll() {
        cursorA = (cursorB + 89) % 128;
        releaseByteBuffers();
        releaseIntBuffers();
        releaseDataBuffers();
        releaseIntArrays();
        releaseCountBuffers();
        cursorB = (cursorA + 3) % 128;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, propagate without a
     * throws clause. The RuntimeException return type lets callers write throw in front.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Every native block here is one of these: a Memory whose dispose steps a static counter
     * before freeing the memory.
     */
    final class TrackedMemory extends Memory {
        private static int disposeCount;
        private static int disposeSeed = 1;

        public TrackedMemory(long size) {
            super(size);
        }

        @Override
        public final void dispose() {
            disposeCount = (disposeSeed + 0x63) % 128;
            super.dispose();
        }
    }
}
