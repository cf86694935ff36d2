/*
 * Manages the native memory blocks that feed one call into a native library and carry back its
 * integer result. The value and the index store the address of their int as a byte-scrambled long.
 * Data, the byte array and the int array get a block holding the data address, plus a second block
 * holding that block's own address, either XORed with a constant or scrambled. readResult builds a
 * result slot the same way, passes all six references to the native function and returns the int
 * left in the slot, so every writer must run before it. The static counters flowSeed and flowIndex
 * are stepped on nearly every call and are shared by all instances; their parity decides several
 * branches, some of which throw. release and finalize free every block.
 */
package util.nativemem;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import codec.CipherState2;

import java.io.IOException;

/**
 * Holds the native buffers that are handed to the native library in {@link #readResult()}.
 */
public final class NativeBuffer2
{
 
    /**
     * Both counters stay in 0..127, since each update adds a positive constant to a value in that
     * range and takes it mod 128. Because 128 is even, adding an odd constant flips parity and
     * adding an even one keeps it, which fixes in advance which branch each parity test takes.
     */
    private static int flowSeed = 1; private static int flowIndex;
    /**
     * Holds the int from writeValue at offset 80; rawIntPointer holds the scrambled address of
     * that int.
     */
    private MemoryBlock rawIntBuffer = null;

    private MemoryBlock rawIntPointer = null;

    private int dataLength = 0;
    /**
     * The data input uses three blocks: the bytes, a pointer to them (dataPointer), and
     * dataPointer's own address XORed by allocLongXorC (dataPointerRef).
     */
    private MemoryBlock dataBuffer = null;

    private MemoryBlock dataPointer = null;
    private MemoryBlock dataPointerRef = null;

    private MemoryBlock indexBuffer = null;

    private MemoryBlock indexPointer = null;

    /**
     * The number of bytes readBytes copies out; intCount plays the same role for readInts.
     */
    private int byteCount = 0;
    private MemoryBlock byteBuffer = null;

    private MemoryBlock bytePointer = null;
    private MemoryBlock bytePointerRef = null;

    private int intCount = 0;
    private MemoryBlock intBuffer = null;

    private MemoryBlock intPointer = null;
    private MemoryBlock intPointerRef = null;

    private MemoryBlock resultBuffer = null;

    private MemoryBlock resultPointer = null;
    private MemoryBlock resultPointerRef = null;
	
    /**
     * Writes j XOR a constant into a new long-sized block. flowIndex becomes (flowSeed + 63) %
     * 128, which is even exactly when flowSeed is odd, so the block is returned only for odd
     * flowSeed; otherwise a NullPointerException follows the allocation. Example: flowSeed 1 gives
     * 64, so the block is returned.
     */
    private MemoryBlock allocLongXorA(long j) {
        MemoryBlock memoryBlock = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        memoryBlock.setLong(0, j ^ 0x53ef2391L);
        flowIndex = (flowSeed + 63) % 128;
        if (flowIndex % 2 == 0) {
            return memoryBlock;
        }
        throw null;
    }
	
    // Decodes an encoded string with the shared cipher state.
    private static String decodeText(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // CipherState2.position and relative are static fields written inside the loop, so the
        // transform and the loop run under CipherState2.lock to keep concurrent callers from
        // interleaving.
        synchronized (CipherState2.lock) {
            char[] decoded = CipherState2.transform(key, charArray, i);
			// The first four transformed chars act as a repeating key; mixing starts at index 4
			// and they are dropped from the result.
			CipherState2.position = 4;
            while (CipherState2.position < decoded.length) {
                CipherState2.relative = CipherState2.position - 4;
                int position = CipherState2.position;
                // The int-and-long XOR yields a long that is narrowed to char, keeping its low 16
                // bits. At position 4 the second term is 0, so only key char 0 applies.
                decoded[position] = (char) ((decoded[position] ^ decoded[position % 4]) ^ (CipherState2.relative * key));
                CipherState2.position += 1;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }
	
    /**
     * Used both as the transform parameter and as the per-position multiplier in decodeText.
     */
    private static long key = -7575060544153294242L;
	
    /**
     * Same scheme as allocLongXorA with a different constant: (flowSeed + 29) % 128 is even only
     * for odd flowSeed, so the block is returned only then.
     */
    private MemoryBlock allocLongXorB(long j) {
        MemoryBlock memoryBlock = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        memoryBlock.setLong(0, j ^ 0x2f194c23L);
        flowIndex = (flowSeed + 29) % 128;
        if (flowIndex % 2 == 0) {
            return memoryBlock;
        }
        throw null;
    }
	
    /**
     * Unlike the other two XOR helpers, this one always returns its block.
     */
    private MemoryBlock allocLongXorC(long j) {
        MemoryBlock memoryBlock = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        memoryBlock.setLong(0, j ^ 0x545bcbb8L);
        flowIndex = (flowSeed + 59) % 128;
        return memoryBlock;
    }

    // Stores the address with its bytes mixed by a rolling key.
    private MemoryBlock scrambleAddressA(long j) {
        int mask = 285509138;
        MemoryBlock memoryBlock = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        // JNA reports 8 bytes for long and 1 for byte, so the loops below run eight times.
        byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        int index = 0;
        while (index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            int step = flowSeed + 19;
            flowIndex = step % 128;
            // flowSeed does not change inside this loop, so every pass takes the same branch. On
            // even steps, byte index gets bits 8*index to 8*index+7 of j (little-endian). On odd
            // steps, byte 0 gets another value and index jumps by 68, ending the loop after one
            // pass.
            if (step % 2 == 0) {
                int shift = index * 8;
                bytes[index] = (byte) ((255L << shift & j) >> shift);
                index++;
                continue;
            }
            bytes[index] = (byte) (j % (255L >> index * 10) >>> index % 9);
            index += 68;
        }
        // Each byte is XORed with the low byte of the rolling mask. The mask is then rebuilt from
        // its shifts by k and 31 - k and multiplied by the complement of the byte's unmixed value,
        // so each later byte depends on earlier ones. The start mask 285509138 makes byte 0 XOR
        // 18.
        for (int k = 0; k < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); k++) {
            int inverted = ~(bytes[k] & 0xff);
            bytes[k] ^= (byte) (mask & 0xff);
            int bits = Native.getNativeSize(Integer.TYPE) * 8;
            int rotated = mask << k % bits;
            mask = (mask >>> bits - 1 - k % bits | rotated) * inverted;
        }
        long address = 0L;
        int position = 0;
        while (position < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            // The & 0xff stops a negative byte from sign-extending over higher bits of the
            // reassembled address.
            address |= (long) (bytes[position] & 0xff) << position * 8;
            position++;
            flowSeed = (flowIndex + 59) % 128;
        }
        memoryBlock.setLong(0, address);
        return memoryBlock;
    }

    // Stores the address with its bytes mixed by a rolling key.
    private MemoryBlock scrambleAddressB(long j) {
        int mask = 1807877756;
        MemoryBlock memoryBlock = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        flowSeed = (flowIndex + 109) % 128;
        // All eight bytes are split unconditionally here, least significant first.
        for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
            int shift = index * 8;
            bytes[index] = (byte) ((255L << shift & j) >> shift);
        }
        flowIndex = (flowSeed + 9) % 128;
        // Same rolling-mask mixing as scrambleAddressA; the start mask 1807877756 has low byte
        // 124, so byte 0 is XORed with 124.
        for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
            flowSeed = (flowIndex + 19) % 128;
            int inverted = ~(bytes[index] & 0xff);
            bytes[index] ^= (byte) (mask & 0xff);
            int bits = Native.getNativeSize(Integer.TYPE) * 8;
            int rotated = mask << index % bits;
            mask = (mask >>> bits - 1 - index % bits | rotated) * inverted;
        }
        long address = 0L;
        for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
            address |= (long) (bytes[index] & 0xff) << index * 8;
        }
        memoryBlock.setLong(0, address);
        flowIndex = (flowSeed + 9) % 128;
        return memoryBlock;
    }

    // Stores the address with its bytes mixed by a rolling key.
    private MemoryBlock scrambleAddressC(long j) {
        int mask = 390490424;
        MemoryBlock memoryBlock = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
            int shift = index * 8;
            bytes[index] = (byte) ((255L << shift & j) >> shift);
        }
        // The start mask 390490424 has low byte 56, so the lowest address byte is XORed with 56.
        for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
            int inverted = ~(bytes[index] & 0xff);
            bytes[index] ^= (byte) (mask & 0xff);
            int bits = Native.getNativeSize(Integer.TYPE) * 8;
            int rotated = mask << index % bits;
            mask = (mask >>> bits - 1 - index % bits | rotated) * inverted;
        }
        flowSeed = (flowIndex + 1) % 128;
        long address = 0L;
        for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
            flowIndex = (flowSeed + 7) % 128;
            address |= (long) (bytes[index] & 0xff) << index * 8;
        }
        memoryBlock.setLong(0, address);
        return memoryBlock;
    }
	
    /**
     * Frees the int array's buffer, its pointer block and its encoded reference. Each field is
     * nulled in a finally block, so a failing dispose still leaves the field empty, and null
     * fields are skipped, so repeated calls do nothing more.
     */
    protected final void releaseIntBuffers() {
        flowIndex = (flowSeed + 33) % 128;
        if (this.intBuffer != null) {
            try {
                this.intBuffer.dispose();
            } finally {
                this.intBuffer = null;
            }
        }
        MemoryBlock intPointer = this.intPointer;
        if (intPointer != null) {
            flowSeed = (flowIndex + 43) % 128;
            try {
                intPointer.dispose();
            } finally {
                this.intPointer = null;
            }
        }
        MemoryBlock intPointerRef = this.intPointerRef;
        if (intPointerRef != null) {
            try {
                intPointerRef.dispose();
            } finally {
                this.intPointerRef = null;
            }
            flowSeed = (flowIndex + 113) % 128;
        }
        flowIndex = (flowSeed + 61) % 128;
    }

    /**
     * The early return when rawIntPointer is null skips only the final counter step.
     */
    protected final void releaseValueBuffers() {
        flowIndex = (flowSeed + 27) % 128;
        if (this.rawIntBuffer != null) {
            try {
                this.rawIntBuffer.dispose();
            } finally {
                this.rawIntBuffer = null;
            }
        }
        MemoryBlock rawIntPointer = this.rawIntPointer;
        if (rawIntPointer == null) {
            return;
        }
        try {
            rawIntPointer.dispose();
        } finally {
            this.rawIntPointer = null;
        }
        flowIndex = (flowSeed + 41) % 128;
    }

    /**
     * Builds a getValueOffset() 121 + 4 = 125-byte buffer and puts i at getValueHeaderSize() 80,
     * bytes 80..83. rawIntPointer then holds that int's own address, scrambled, so this input has
     * one level of indirection.
     */
    public final void writeValue(int i) {
        // The old buffer is freed first, so repeated calls do not accumulate native memory.
        if (this.rawIntBuffer != null) {
            try {
                this.rawIntBuffer.dispose();
            } finally {
                this.rawIntBuffer = null;
            }
        }
        this.rawIntBuffer = new MemoryBlock(getValueOffset() + (Native.getNativeSize(Integer.TYPE) * 1));
        this.rawIntBuffer.setInt(getValueHeaderSize() + 0, i);
        MemoryBlock rawIntPointer = this.rawIntPointer;
        if (rawIntPointer != null) {
            flowSeed = (flowIndex + 99) % 128;
            try {
                rawIntPointer.dispose();
            } finally {
                this.rawIntPointer = null;
            }
        }
        // getValueHeaderSize is called again for its counter steps; it still returns 80, matching
        // where the int was written.
        this.rawIntPointer = scrambleAddressB(Pointer.nativeValue(this.rawIntBuffer) + ((long) getValueHeaderSize()));
        flowSeed = (flowIndex + 41) % 128;
    }
	
    /**
     * Reserves getDataHeaderSize() 103 + i bytes. dataPointer holds the buffer address plus
     * getDataOffset(), and dataPointerRef holds dataPointer's address XORed by allocLongXorC.
     */
    public final void allocateData(int i) {
        flowSeed = (flowIndex + 69) % 128;
        // flowSeed is even exactly when flowIndex was odd on entry; then dataLength is set and the
        // method throws before touching memory. Example: flowIndex 0 gives 69, odd, so allocation
        // proceeds.
        if (flowSeed % 2 == 0) {
            this.dataLength = i;
            throw null;
        }
        this.dataLength = i;
        if (this.dataBuffer != null) {
            try {
                this.dataBuffer.dispose();
            } finally {
                this.dataBuffer = null;
            }
        }
        this.dataBuffer = new MemoryBlock(getDataHeaderSize() + (Native.getNativeSize(Byte.TYPE) * i));
        MemoryBlock dataPointer = this.dataPointer;
        if (dataPointer != null) {
            flowIndex = (flowSeed + 95) % 128;
            try {
                dataPointer.dispose();
            } finally {
                this.dataPointer = null;
            }
        }
        this.dataPointer = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        // getDataOffset either returns 74 or throws. A throw here leaves the new dataBuffer in
        // place and the fresh dataPointer unfilled.
        this.dataPointer.setPointer(0, new Pointer(Pointer.nativeValue(this.dataBuffer) + ((long) getDataOffset())));
        MemoryBlock dataPointerRef = this.dataPointerRef;
        if (dataPointerRef != null) {
            flowSeed = (flowIndex + 99) % 128;
            try {
                dataPointerRef.dispose();
            } finally {
                this.dataPointerRef = null;
            }
            flowIndex = (flowSeed + 9) % 128;
        }
        this.dataPointerRef = allocLongXorC(Pointer.nativeValue(this.dataPointer));
    }

    public final int readResult() throws IOException {
        flowSeed = (flowIndex + 69) % 128;
        // The five references come from writeValue, allocateData or writeData, writeIndex,
        // allocateBytes or writeBytes, and allocateInts or writeInts respectively.
        if (this.rawIntPointer == null || this.dataPointerRef == null || this.indexPointer == null
                || this.bytePointerRef == null || this.intPointerRef == null) {
            throw new IOException(decodeText("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern());
        }
        flowIndex = (flowSeed + 1) % 128;
        MemoryBlock resultBuffer = this.resultBuffer;
        if (resultBuffer != null) {
            flowIndex = (flowSeed + 17) % 128;
            try {
                resultBuffer.dispose();
            } finally {
                this.resultBuffer = null;
            }
        }
        // The buffer is 4 + 99 = 103 bytes, and the result int sits at getResultOffset() 78, bytes
        // 78..81.
        this.resultBuffer = new MemoryBlock((Native.getNativeSize(Integer.TYPE) * 1) + getResultHeaderSize());
        MemoryBlock resultPointer = this.resultPointer;
        if (resultPointer != null) {
            try {
                resultPointer.dispose();
            } finally {
                this.resultPointer = null;
            }
            flowSeed = (flowIndex + 49) % 128;
        }
        this.resultPointer = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        this.resultPointer.setPointer(0, new Pointer(Pointer.nativeValue(this.resultBuffer) + ((long) getResultOffset())));
        MemoryBlock resultPointerRef = this.resultPointerRef;
        if (resultPointerRef != null) {
            try {
                resultPointerRef.dispose();
            } finally {
                this.resultPointerRef = null;
            }
        }
        this.resultPointerRef = allocLongXorB(Pointer.nativeValue(this.resultPointer));
        // The arguments are the encoded result reference followed by value, data, index, bytes and
        // ints, in that order.
        NativeLibM0.INSTANCE._EFCoEKTUsesSSwpAKUhiws(this.resultPointerRef, this.rawIntPointer, this.dataPointerRef, this.indexPointer, this.bytePointerRef, this.intPointerRef);
        // The returned value is the int at offset 78 of resultBuffer after the call. The buffer
        // stays allocated until the next readResult or release.
        return this.resultBuffer.getInt((long) getResultOffset());
    }

    protected final void releaseResultBuffers() {
        flowSeed = (flowIndex + 77) % 128;
        if (this.resultBuffer != null) {
            try {
                this.resultBuffer.dispose();
            } finally {
                this.resultBuffer = null;
            }
        }
        MemoryBlock resultPointer = this.resultPointer;
        if (resultPointer != null) {
            flowIndex = (flowSeed + 55) % 128;
            try {
                resultPointer.dispose();
            } finally {
                this.resultPointer = null;
            }
        }
        MemoryBlock resultPointerRef = this.resultPointerRef;
        if (resultPointerRef != null) {
            try {
                resultPointerRef.dispose();
            } finally {
                this.resultPointerRef = null;
            }
        }
    }
	
    /**
     * The buffer is getIntHeaderSize() + 4*i bytes and the array starts at getIntOffset() 98.
     * Example: i 10 with header 133 gives 173 bytes, with the ints at 98..137.
     */
    public final void allocateInts(int i) {
        this.intCount = i;
        MemoryBlock intBuffer = this.intBuffer;
        if (intBuffer != null) {
            flowIndex = (flowSeed + 7) % 128;
            try {
                intBuffer.dispose();
            } finally {
                this.intBuffer = null;
            }
            flowSeed = (flowIndex + 25) % 128;
        }
        this.intBuffer = new MemoryBlock(getIntHeaderSize() + (Native.getNativeSize(Integer.TYPE) * i));
        MemoryBlock intPointer = this.intPointer;
        if (intPointer != null) {
            flowSeed = (flowIndex + 123) % 128;
            try {
                intPointer.dispose();
            } finally {
                this.intPointer = null;
            }
        }
        this.intPointer = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        this.intPointer.setPointer(0, new Pointer(Pointer.nativeValue(this.intBuffer) + ((long) getIntOffset())));
        MemoryBlock intPointerRef = this.intPointerRef;
        if (intPointerRef != null) {
            try {
                intPointerRef.dispose();
            } finally {
                this.intPointerRef = null;
            }
        }
        // allocLongXorA throws unless flowSeed is odd at that moment; intBuffer and intPointer are
        // already set by then.
        this.intPointerRef = allocLongXorA(Pointer.nativeValue(this.intPointer));
    }

    /**
     * Overrides JNA Memory's protected dispose as public so the outer class, which is not a Memory
     * subclass, can free each allocation explicitly.
     */
    static final class MemoryBlock extends Memory {
        private static int disposeCount;
        private static int disposeIndex = 1;

        @Override
        public final void dispose() {
            disposeIndex = (disposeCount + 115) % 128;
            super.dispose();
            disposeIndex = (disposeCount + 9) % 128;
        }
		public MemoryBlock(long size) {
            super(size);
        }
    }
	
	/**
	 * The buffer is getByteOffset() (125 or 64) + i bytes. bytePointer points at offset
	 * getByteHeaderSize() 80, and bytePointerRef stores bytePointer's address scrambled by
	 * scrambleAddressC.
	 */
	public final void allocateBytes(int i) {
        this.byteCount = i;
        MemoryBlock byteBuffer = this.byteBuffer;
        if (byteBuffer != null) {
            flowIndex = (flowSeed + 95) % 128;
            // The parity is captured before dispose, so the throw comes only after the old buffer
            // is freed and its field cleared.
            boolean odd = flowIndex % 2 != 0;
			try
			{
                byteBuffer.dispose();
            }
			finally
			{
                this.byteBuffer = null;
            }
            if (odd) {
                throw null;
            }
        }
        this.byteBuffer = new MemoryBlock(getByteOffset() + (Native.getNativeSize(Byte.TYPE) * i));
        if (this.bytePointer != null) {
            try {
                this.bytePointer.dispose();
            } finally {
                this.bytePointer = null;
            }
        }
        this.bytePointer = new MemoryBlock(Native.getNativeSize(Long.TYPE) * 1);
        this.bytePointer.setPointer(0, new Pointer(Pointer.nativeValue(this.byteBuffer) + ((long) getByteHeaderSize())));
        MemoryBlock bytePointerRef = this.bytePointerRef;
        if (bytePointerRef != null) {
            flowIndex = (flowSeed + 95) % 128;
            try {
                bytePointerRef.dispose();
            } finally {
                this.bytePointerRef = null;
            }
        }
        this.bytePointerRef = scrambleAddressC(Pointer.nativeValue(this.bytePointer));
    }
	
    /**
     * flowSeed is even exactly when flowIndex is odd, giving 20684; otherwise 133. Example:
     * flowIndex 1 gives 72, so 20684.
     */
    private int getIntHeaderSize() {
        flowSeed = (flowIndex + 71) % 128;
        return flowSeed % 2 == 0 ? 20684 : 133;
    }

    /**
     * Always 99; only the second flowIndex write survives.
     */
    private int getResultHeaderSize() {
        int seed = flowSeed;
        flowIndex = (seed + 41) % 128;
        flowIndex = (seed + 105) % 128;
        return 99;
    }

    /**
     * The final flowSeed is the entry flowSeed + 122 mod 128, which has the same parity, so this
     * returns 80 for odd entry values and throws for even ones.
     */
    private int getByteHeaderSize() {
        flowIndex = (flowSeed + 55) % 128;
        flowSeed = (flowIndex + 67) % 128;
        if (flowSeed % 2 == 0) {
            throw null;
        }
        return 80;
    }
	
    private int getIndexOffset() {
        flowIndex = (flowSeed + 121) % 128;
        flowSeed = (flowIndex + 29) % 128;
        return 92;
    }
	
    /**
     * Both flowSeed writes use the saved flowIndex. Returns 125 when flowIndex is even and 64 when
     * odd. Example: flowIndex 0 gives 111, odd, so 125, and flowSeed ends at 117.
     */
    private int getByteOffset() {
        int counter = flowIndex;
        flowSeed = (counter + 111) % 128;
        int i = flowSeed % 2 != 0 ? 125 : 64;
        flowSeed = (counter + 117) % 128;
        return i;
    }

    private int getResultOffset() {
        int seed = flowSeed;
        flowIndex = (seed + 47) % 128;
        flowIndex = (seed + 29) % 128;
        return 78;
    }

    /**
     * Adding 103 flips parity, so flowIndex is even exactly when flowSeed is odd, and then i is
     * 74. A returned value is therefore always 74; the 121 case always throws.
     */
    private int getDataOffset() {
        flowSeed = (flowIndex + 63) % 128;
        int i = flowSeed % 2 == 0 ? 121 : 74;
        flowIndex = (flowSeed + 103) % 128;
        if (flowIndex % 2 == 0) {
            return i;
        }
        throw null;
    }
	
    private int getValueOffset() {
        flowIndex = (flowSeed + 119) % 128;
        flowSeed = (flowIndex + 29) % 128;
        return 121;
    }

    private int getDataHeaderSize() {
        flowIndex = (flowSeed + 85) % 128;
        flowSeed = (flowIndex + 61) % 128;
        return 103;
    }
	
    private int getValueHeaderSize() {
        flowIndex = (flowSeed + 57) % 128;
        flowSeed = (flowIndex + 45) % 128;
        return 80;
    }

    /**
     * Returns 72 when flowIndex is odd and 109 when even; flowSeed is then overwritten from the
     * same saved value.
     */
    private int getIndexHeaderSize() {
        int counter = flowIndex;
        flowSeed = (counter + 79) % 128;
        int i = flowSeed % 2 == 0 ? 72 : 109;
        flowSeed = (counter + 87) % 128;
        return i;
    }
	
    private int getIntOffset() {
        flowSeed = (flowIndex + 55) % 128;
        flowIndex = (flowSeed + 103) % 128;
        return 98;
    }
	
    /**
     * Frees groups in the order value, data, index, bytes, ints, result. Each group's fields end
     * null, so a later writer allocates afresh.
     */
    public final void release() {
        flowSeed = (flowIndex + 105) % 128;
        releaseValueBuffers();
        releaseDataBuffers();
        releaseIndexBuffers();
        releaseByteBuffers();
        releaseIntBuffers();
        releaseResultBuffers();
        flowSeed = (flowIndex + 63) % 128;
    }

    protected final void releaseDataBuffers() {
        if (this.dataBuffer != null) {
            try {
                this.dataBuffer.dispose();
            } finally {
                this.dataBuffer = null;
            }
        }
        MemoryBlock dataPointer = this.dataPointer;
        if (dataPointer != null) {
            flowIndex = (flowSeed + 125) % 128;
            try {
                dataPointer.dispose();
            } finally {
                this.dataPointer = null;
            }
            flowSeed = (flowIndex + 47) % 128;
        }
        MemoryBlock dataPointerRef = this.dataPointerRef;
        if (dataPointerRef != null) {
            try {
                dataPointerRef.dispose();
            } finally {
                this.dataPointerRef = null;
            }
            flowSeed = (flowIndex + 87) % 128;
        }
    }
	
    public final void writeIndex(int i) {
        flowIndex = (flowSeed + 77) % 128;
        if (this.indexBuffer != null) {
            flowSeed = (flowIndex + 31) % 128;
            try {
                this.indexBuffer.dispose();
            } finally {
                this.indexBuffer = null;
            }
        }
        // The buffer is 4 + getIndexHeaderSize() bytes, and the int goes at getIndexOffset() 92.
        this.indexBuffer = new MemoryBlock((Native.getNativeSize(Integer.TYPE) * 1) + getIndexHeaderSize());
        this.indexBuffer.setInt(getIndexOffset() + 0, i);
        MemoryBlock indexPointer = this.indexPointer;
        if (indexPointer != null) {
            flowSeed = (flowIndex + 89) % 128;
            // Parity is read before dispose, so on a throw indexPointer is already null and
            // readResult rejects calls until writeIndex succeeds.
            boolean even = flowSeed % 2 == 0;
            try {
                indexPointer.dispose();
            } finally {
                this.indexPointer = null;
            }
            if (even) {
                throw null;
            }
        }
        this.indexPointer = scrambleAddressA(Pointer.nativeValue(this.indexBuffer) + ((long) getIndexOffset()));
    }
	
    public final void writeData(byte[] bArr) throws IOException {
        flowIndex = (flowSeed + 81) % 128;
        // On the odd branch, 0 shifted by any amount is 0, so the bytes start at offset 0;
        // getDataOffset still runs for its counter steps and may throw. The even branch writes at
        // getDataOffset(), which is 74 whenever it returns.
        if (flowIndex % 2 != 0) {
            allocateData(bArr.length);
            this.dataBuffer.write((long) (0 << getDataOffset()), bArr, 0, bArr.length);
        } else {
            allocateData(bArr.length);
            this.dataBuffer.write((long) (getDataOffset() + 0), bArr, 0, bArr.length);
        }
        flowIndex = (flowSeed + 91) % 128;
    }
	
    public final byte[] readBytes() throws IOException {
        flowIndex = (flowSeed + 19) % 128;
        Memory byteBuffer = this.byteBuffer;
        if (byteBuffer == null) {
            throw new IOException(decodeText("", (byte) KeyEvent.getModifierMetaStateMask() + 1).intern());
        }
        // Copies byteCount bytes from offset 80, the same address bytePointer was given.
        byte[] bArr = new byte[this.byteCount];
        byteBuffer.read((long) (getByteHeaderSize() + 0), bArr, 0, this.byteCount);
        flowSeed = (flowIndex + 99) % 128;
        return bArr;
    }
	
    public final void writeBytes(byte[] bArr) throws IOException {
        flowIndex = (flowSeed + 101) % 128;
        allocateBytes(bArr.length);
        this.byteBuffer.write((long) (getByteHeaderSize() + 0), bArr, 0, bArr.length);
        flowIndex = (flowSeed + 125) % 128;
        // The bytes are already written when this check runs. It returns only when flowSeed is odd
        // at this point, since adding 125 flips parity.
        if (flowIndex % 2 == 0) {
            return;
        }
        throw null;
    }
	
    public final int[] readInts() throws IOException {
        flowIndex = (flowSeed + 55) % 128;
        Memory intBuffer = this.intBuffer;
        if (intBuffer == null) {
            throw new IOException(decodeText("", TextUtils.lastIndexOf("", '0') + 1).intern());
        }
        // Reads intCount ints from offset 98, where allocateInts pointed intPointer.
        int[] intArray = new int[this.intCount];
        intBuffer.read((long) (getIntOffset() + 0), intArray, 0, this.intCount);
        flowIndex = (flowSeed + 13) % 128;
        return intArray;
    }

    protected final void releaseByteBuffers() {
        MemoryBlock byteBuffer = this.byteBuffer;
        if (byteBuffer != null) {
            flowIndex = (flowSeed + 3) % 128;
            try {
                byteBuffer.dispose();
            } finally {
                this.byteBuffer = null;
            }
        }
        if (this.bytePointer != null) {
            try {
                this.bytePointer.dispose();
            } finally {
                this.bytePointer = null;
            }
        }
        MemoryBlock bytePointerRef = this.bytePointerRef;
        if (bytePointerRef != null) {
            flowIndex = (flowSeed + 61) % 128;
            try {
                // Both branches free bytePointerRef and clear it in finally; the odd branch then
                // throws.
                if (flowIndex % 2 == 0) {
                    bytePointerRef.dispose();
                    return;
                }
                bytePointerRef.dispose();
            } finally {
                this.bytePointerRef = null;
            }
            throw null;
        }
    }
	
    protected final void releaseIndexBuffers() {
        flowSeed = (flowIndex + 99) % 128;
        if (this.indexBuffer != null) {
            flowSeed = (flowIndex + 57) % 128;
            try {
                this.indexBuffer.dispose();
            } finally {
                this.indexBuffer = null;
            }
            flowSeed = (flowIndex + 75) % 128;
        }
        MemoryBlock indexPointer = this.indexPointer;
        if (indexPointer != null) {
            flowIndex = (flowSeed + 55) % 128;
            try {
                indexPointer.dispose();
            } finally {
                this.indexPointer = null;
            }
        }
    }
	
    public final void writeInts(int[] iArr) throws IOException {
        // allocateInts may throw inside allocLongXorA before anything is copied.
        flowIndex = (flowSeed + 23) % 128;
        allocateInts(iArr.length);
        this.intBuffer.write((long) (getIntOffset() + 0), iArr, 0, iArr.length);
        flowSeed = (flowIndex + 89) % 128;
    }
	
    @Override
    protected final void finalize() {
        flowSeed = (flowIndex + 91) % 128;
        // Parity is taken before release, so every group is freed regardless; an exception thrown
        // from finalize is ignored by the JVM's finalizer.
        boolean z = flowSeed % 2 == 0;
        release();
        if (z) {
            throw null;
        }
    }
}
