/*
 * Keeps three groups of native memory, data, a single int and a length result, and passes their
 * masked handles to a native routine that fills in an int. allocData (or setPointer3) and setValue
 * must both run before readValue, which otherwise throws IOException. Each buffer is allocated
 * with spare bytes and its payload sits at an inner offset, and each handle stores an address in
 * masked or scrambled form. Nearly every outer method also steps the static flowCounter and
 * flowCursor fields, shared by all instances. disposeAll, also run from finalize, frees each group
 * and nulls its fields.
 */
package util.nativemem;

import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import cipher.CipherState2;

import java.io.IOException;

public final class NativeBlock
{
    /**
     * Key passed to CipherState2.transform and mixed again into each payload char by
     * decryptString.
     */
    private static long cipherKey = 8280954687674096212L;
    // Control-flow counters that are stepped on every call; they steer the opaque branches below.
    private static int flowCounter;
    private static int flowCursor = 1;
    /**
     * Byte count asked for by the most recent allocData call.
     */
    private int size = 0;
    /**
     * Data group: dataBuffer holds the bytes, dataPointer holds an address inside dataBuffer, and
     * dataHandle holds dataPointer's own address in scrambled form.
     */
    private ManagedMemory dataBuffer = null;
    private ManagedMemory dataPointer = null;
    private ManagedMemory dataHandle = null;
    /**
     * Int group: intBuffer holds the setValue value at an inner offset, and intHandle holds that
     * value's address XORed with a constant, with no pointer slot in between.
     */
    private ManagedMemory intBuffer = null;
    private ManagedMemory intHandle = null;
    /**
     * Length group, rebuilt on each readValue: lenBuffer receives the native result, lenPointer
     * points into it, and lenHandle holds lenPointer's address XORed with a constant.
     */
    private ManagedMemory lenBuffer = null;
    private ManagedMemory lenPointer = null;
    private ManagedMemory lenHandle = null;
    
    /**
     * The lock is held across both the transform and the loop because the loop writes the shared
     * CipherState2.index and CipherState2.offset fields. A null text reaches transform as a null
     * array.
     */
    private static String decryptString(final String text, final int n) {
        final char[] transform = text != null ? text.toCharArray() : null;
        synchronized (CipherState2.lock) {
            final char[] decrypted = CipherState2.transform(NativeBlock.cipherKey, transform, n);
            // The first four chars are the rolling key; the payload follows them.
            for (CipherState2.index = 4; CipherState2.index < decrypted.length; ++CipherState2.index) {
                CipherState2.offset = CipherState2.index - 4;
                final int n2 = CipherState2.index;
                // For index 5, offset is 1, so the char is XORed with decrypted[1] and with 1 *
                // cipherKey; narrowing the long through int to char keeps only the low 16 bits of
                // the result.
                decrypted[n2] = (char)(int)(decrypted[n2] ^ decrypted[n2 % 4] ^ CipherState2.offset * NativeBlock.cipherKey);
            }
            // A transformed array shorter than four chars gives a negative length here, and the
            // String constructor throws.
            return new String(decrypted, 4, decrypted.length - 4);
        }
    }
    
    /**
     * Allocates one native long holding the address XORed with a positive 32-bit constant, so only
     * the low 32 bits change; setValue uses it for intHandle.
     */
    private ManagedMemory allocMaskedA(final long longValue) {
        final ManagedMemory managedMemory = new ManagedMemory((long)Native.getNativeSize(Long.TYPE) * 1L);
        managedMemory.setLong(0L, longValue ^ 0x6ebb6b60L);
        final int step = NativeBlock.flowCursor + 55;
        NativeBlock.flowCounter = step % 128;
        final int parity = step % 2;
        return managedMemory;
    }
    
    /**
     * Stores the value in one native long after splitting it into bytes, mixing each byte with a
     * running mask and packing the bytes back.
     */
    private ManagedMemory allocScrambled(final long n) {
        int mask = 2025213877;
        final ManagedMemory managedMemory = new ManagedMemory((long)Native.getNativeSize(Long.TYPE) * 1L);
        final byte[] array = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
        final int entryStep = NativeBlock.flowCounter + 9;
        NativeBlock.flowCursor = entryStep % 128;
        final int entryParity = entryStep % 2;
        int packIndex = 0;
        int byteIndex = 0;
        // Split the value into its little-endian bytes.
        while (byteIndex < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)) {
            final int step = NativeBlock.flowCursor + 111;
            NativeBlock.flowCounter = step % 128;
            // Only the even branch extracts byte byteIndex; the odd branch writes one byte and
            // adds 28 to byteIndex, which ends the loop for an 8-byte long.
            if (step % 2 == 0) {
                final int shift = byteIndex * 8;
                // For byteIndex 2 the shift is 16, so 0xFF << 16 keeps bits 16 to 23 of n and the
                // right shift moves them into the low byte.
                array[byteIndex] = (byte)((255L << shift & n) >> shift);
                byteIndex++;
                continue;
            }
            array[byteIndex] = (byte)(n / (255L << byteIndex * 11) >>> byteIndex / 34);
            byteIndex += 28;
        }
        // Mix each byte with a rotating mask derived from the previous bytes.
        for (int i = 0; i < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); ++i) {
            // Taken from the byte before it is mixed, so the next mask depends on the plain byte
            // rather than the mixed one.
            final int inverted = ~(array[i] & 0xFF);
            // The first byte is XORed with the low 8 bits of the starting mask 2025213877; later
            // bytes use the updated mask.
            array[i] ^= (byte)(mask & 0xFF);
            final int shiftedLeft = mask << i % (Native.getNativeSize(Integer.TYPE) * 8);
            // The mask is shifted left by i and ORed with itself shifted right by 31 minus i, then
            // multiplied by the inverted byte; for a plain byte 0x10 that factor is ~16, which is
            // -17.
            mask = (mask >>> Native.getNativeSize(Integer.TYPE) * 8 - 1 - i % (Native.getNativeSize(Integer.TYPE) * 8) | shiftedLeft) * inverted;
        }
        long packed = 0L;
        for (; packIndex < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); ++packIndex) {
            final int step = NativeBlock.flowCursor + 55;
            NativeBlock.flowCounter = step % 128;
            final int parity = step % 2;
            // Masking with 0xFF stops sign extension of negative bytes from setting the high bits
            // of packed.
            packed |= (long)(array[packIndex] & 0xFF) << packIndex * 8;
        }
        managedMemory.setLong(0L, packed);
        return managedMemory;
    }
    
    /**
     * Same layout as allocMaskedA with a different constant; readValue uses it for lenHandle.
     */
    private ManagedMemory allocMaskedB(final long longValue) {
        final ManagedMemory managedMemory = new ManagedMemory((long)Native.getNativeSize(Long.TYPE) * 1L);
        managedMemory.setLong(0L, longValue ^ 0x4b578f80L);
        final int step = NativeBlock.flowCounter + 7;
        NativeBlock.flowCursor = step % 128;
        final int parity = step % 2;
        return managedMemory;
    }
    
    /**
     * Frees intBuffer, then intHandle; each field is nulled in a finally block, so a throwing
     * dispose still clears it, and a repeat call finds null and skips it.
     */
    protected final void disposeIntBuffers() {
        final int step = NativeBlock.flowCounter + 123;
        int cursor = step % 128;
        NativeBlock.flowCursor = cursor;
        final int parity = step % 2;
        final ManagedMemory intBuffer = this.intBuffer;
        if (intBuffer != null) {
            cursor += 83;
            NativeBlock.flowCounter = cursor % 128;
            final int innerParity = cursor % 2;
            try {
                intBuffer.dispose();
            }
            finally {
                this.intBuffer = null;
            }
            final int tailStep = NativeBlock.flowCursor + 111;
            NativeBlock.flowCounter = tailStep % 128;
            final int tailParity = tailStep % 2;
        }
        final ManagedMemory intHandle = this.intHandle;
        if (intHandle != null) {
            final int handleStep = NativeBlock.flowCounter + 23;
            NativeBlock.flowCursor = handleStep % 128;
            final int handleParity = handleStep % 2;
            try {
                intHandle.dispose();
            }
            finally {
                this.intHandle = null;
            }
        }
    }
    
    /**
     * Sizes the data area to one native pointer, then overwrites the address in dataPointer's slot
     * with the given pointer, so the slot behind dataHandle refers to the caller's memory rather
     * than into dataBuffer.
     */
    public final void setPointer3(final Pointer pointer) {
        final int step = NativeBlock.flowCursor + 69;
        NativeBlock.flowCounter = step % 128;
        final int parity = step % 2;
        this.allocData(Native.POINTER_SIZE);
        this.dataPointer.setPointer(0L, pointer);
    }
    
    /**
     * Frees lenBuffer, lenPointer and lenHandle in that order, nulling each in a finally block.
     */
    protected final void disposeLenBuffers() {
        final int step = NativeBlock.flowCursor + 37;
        NativeBlock.flowCounter = step % 128;
        if (this.lenBuffer != null) {
            try {
                this.lenBuffer.dispose();
            }
            finally {
                this.lenBuffer = null;
            }
            final int tailStep = NativeBlock.flowCursor + 65;
            NativeBlock.flowCounter = tailStep % 128;
            final int tailParity = tailStep % 2;
        }
        final ManagedMemory lenPointer = this.lenPointer;
        if (lenPointer != null) {
            try {
                lenPointer.dispose();
            }
            finally {
                this.lenPointer = null;
            }
        }
        final ManagedMemory lenHandle = this.lenHandle;
        if (lenHandle != null) {
            try {
                lenHandle.dispose();
            }
            finally {
                this.lenHandle = null;
            }
        }
    }
    
    /**
     * Replaces the int group: the old buffer and handle are freed first, then a new buffer holds
     * val and a new handle records the value's address.
     */
    public final void setValue(final int val) {
        int cursor = NativeBlock.flowCursor;
        final int step = cursor + 81;
        NativeBlock.flowCounter = step % 128;
        if (step % 2 == 0) {
            final ManagedMemory intBuffer = this.intBuffer;
            if (intBuffer != null) {
                cursor += 61;
                NativeBlock.flowCounter = cursor % 128;
                final int parity = cursor % 2;
                try {
                    intBuffer.dispose();
                }
                finally {
                    this.intBuffer = null;
                }
            }
            (this.intBuffer = new ManagedMemory((long)Native.getNativeSize(Integer.TYPE) * 1L + this.getIntOffset())).setInt(this.getIntBufOffset() + 0, val);
            final ManagedMemory intHandle = this.intHandle;
            if (intHandle != null) {
                try {
                    intHandle.dispose();
                }
                finally {
                    this.intHandle = null;
                }
            }
            // getIntBufOffset is called again here; it can only return 98, so the address matches
            // the slot written above.
            this.intHandle = this.allocMaskedA(Pointer.nativeValue(this.intBuffer) + this.getIntBufOffset());
            return;
        }
        throw null;
    }
    
    protected final void disposeDataBuffers() {
        final int step = NativeBlock.flowCounter + 45;
        int cursor = step % 128;
        NativeBlock.flowCursor = cursor;
        final int parity = step % 2;
        final ManagedMemory dataBuffer = this.dataBuffer;
        if (dataBuffer != null) {
            cursor += 15;
            NativeBlock.flowCounter = cursor % 128;
            final int innerParity = cursor % 2;
            try {
                dataBuffer.dispose();
            }
            finally {
                this.dataBuffer = null;
            }
        }
        final ManagedMemory dataPointer = this.dataPointer;
        if (dataPointer != null) {
            final int pointerStep = NativeBlock.flowCounter + 85;
            NativeBlock.flowCursor = pointerStep % 128;
            final int pointerParity = pointerStep % 2;
            try {
                dataPointer.dispose();
            }
            finally {
                this.dataPointer = null;
            }
        }
        final ManagedMemory dataHandle = this.dataHandle;
        if (dataHandle != null) {
            try {
                dataHandle.dispose();
            }
            finally {
                this.dataHandle = null;
            }
        }
        final int tailStep = NativeBlock.flowCounter + 95;
        NativeBlock.flowCursor = tailStep % 128;
        if (tailStep % 2 != 0) {
            return;
        }
        throw null;
    }
    
    public final int readValue() throws IOException {
        final int step = NativeBlock.flowCursor + 95;
        int cursor = step % 128;
        NativeBlock.flowCounter = cursor;
        final int parity = step % 2;
        // Requires both the data handle and the int handle, so allocData or setPointer3, and
        // setValue, must run first.
        if (this.dataHandle == null || this.intHandle == null) {
            throw new IOException(decryptString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern());
        }
        cursor += 21;
        int counter = cursor % 128;
        NativeBlock.flowCursor = counter;
        if (this.lenBuffer != null) {
            counter += 109;
            NativeBlock.flowCounter = counter % 128;
            final int innerParity = counter % 2;
            try {
                this.lenBuffer.dispose();
            }
            finally {
                this.lenBuffer = null;
            }
            final int tailStep = NativeBlock.flowCursor + 23;
            NativeBlock.flowCounter = tailStep % 128;
            final int tailParity = tailStep % 2;
        }
        // A fresh length buffer on each call: 4 bytes plus getLenOffset(), with the result slot at
        // getLenRefOffset(), which is always 78.
        this.lenBuffer = new ManagedMemory((long)Native.getNativeSize(Integer.TYPE) * 1L + this.getLenOffset());
        final ManagedMemory lenPointer = this.lenPointer;
        if (lenPointer != null) {
            try {
                lenPointer.dispose();
            }
            finally {
                this.lenPointer = null;
            }
        }
        (this.lenPointer = new ManagedMemory((long)Native.getNativeSize(Long.TYPE) * 1L)).setPointer(0L, new Pointer(Pointer.nativeValue(this.lenBuffer) + this.getLenRefOffset()));
        final ManagedMemory lenHandle = this.lenHandle;
        if (lenHandle != null) {
            try {
                lenHandle.dispose();
            }
            finally {
                this.lenHandle = null;
            }
        }
        final ManagedMemory handle = this.lenHandle = this.allocMaskedB(Pointer.nativeValue(this.lenPointer));
        // Passes the length, data and int handles to the native routine; the int returned next is
        // read from lenBuffer, not taken from this call.
        NativeLibQ.INSTANCE._L5Yns3ZsrmnyXWG9UW52YjFTrr3c4ti3M(handle, this.dataHandle, this.intHandle);
        final int int1 = this.lenBuffer.getInt(this.getLenRefOffset());
        final int exitStep = NativeBlock.flowCounter + 1;
        NativeBlock.flowCursor = exitStep % 128;
        final int exitParity = exitStep % 2;
        return int1;
    }
    
    /**
     * Rebuilds the data group for size bytes; the old buffer, pointer slot and handle are each
     * freed before being replaced.
     */
    public final void allocData(final int size) {
        this.size = size;
        final ManagedMemory dataBuffer = this.dataBuffer;
        if (dataBuffer != null) {
            final int step = NativeBlock.flowCursor + 113;
            NativeBlock.flowCounter = step % 128;
            final int parity = step % 2;
            try {
                dataBuffer.dispose();
            }
            finally {
                this.dataBuffer = null;
            }
        }
        // Size plus 107 spare bytes; for size 16 the block is 123 bytes.
        this.dataBuffer = new ManagedMemory((long)Native.getNativeSize(Byte.TYPE) * size + this.getDataOffset());
        final ManagedMemory dataPointer = this.dataPointer;
        if (dataPointer != null) {
            try {
                dataPointer.dispose();
            }
            finally {
                this.dataPointer = null;
            }
        }
        (this.dataPointer = new ManagedMemory((long)Native.getNativeSize(Long.TYPE) * 1L)).setPointer(0L, new Pointer(Pointer.nativeValue(this.dataBuffer) + this.getRefOffset()));
        final ManagedMemory dataHandle = this.dataHandle;
        if (dataHandle != null) {
            final int step = NativeBlock.flowCursor + 77;
            NativeBlock.flowCounter = step % 128;
            final int parity = step % 2;
            try {
                dataHandle.dispose();
            }
            finally {
                this.dataHandle = null;
            }
            final int tailStep = NativeBlock.flowCounter + 11;
            NativeBlock.flowCursor = tailStep % 128;
            final int tailParity = tailStep % 2;
        }
        // dataHandle holds the address of dataPointer, not of dataBuffer, in the form
        // allocScrambled produces.
        this.dataHandle = this.allocScrambled(Pointer.nativeValue(this.dataPointer));
    }
    
    /**
     * Always returns 131; the counter updates do not change the result.
     */
    private int getIntOffset() {
        final int step = NativeBlock.flowCounter + 89;
        final int cursor = NativeBlock.flowCursor = step % 128;
        final int parity = step % 2;
        final int nextStep = cursor + 67;
        NativeBlock.flowCounter = nextStep % 128;
        final int nextParity = nextStep % 2;
        return 131;
    }
    
    /**
     * Always returns 107, the spare bytes added to each data buffer.
     */
    private int getDataOffset() {
        final int step = NativeBlock.flowCursor + 71;
        final int counter = NativeBlock.flowCounter = step % 128;
        final int parity = step % 2;
        final int nextStep = counter + 43;
        NativeBlock.flowCursor = nextStep % 128;
        final int nextParity = nextStep % 2;
        return 107;
    }
    
    /**
     * Whenever this returns, it returns 98: returning needs counter + 111 to be odd, so counter
     * and step are even, which selects 98.
     */
    private int getIntBufOffset() {
        final int step = NativeBlock.flowCursor + 125;
        int counter = step % 128;
        NativeBlock.flowCounter = counter;
        final int offset = step % 2 == 0 ? 98 : 126;
        counter += 111;
        NativeBlock.flowCursor = counter % 128;
        if (counter % 2 != 0) {
            return offset;
        }
        throw null;
    }
    
    /**
     * Always returns 78; flowCounter is assigned twice, so only (cursor + 73) % 128 remains.
     */
    private int getLenRefOffset() {
        final int cursor = NativeBlock.flowCursor;
        final int step = cursor + 29;
        NativeBlock.flowCounter = step % 128;
        final int parity = step % 2;
        final int nextStep = cursor + 73;
        NativeBlock.flowCounter = nextStep % 128;
        final int nextParity = nextStep % 2;
        return 78;
    }
    
    /**
     * Returns 115 when flowCounter + 23 is odd, that is when flowCounter is even, and 35
     * otherwise.
     */
    private int getLenOffset() {
        final int step = NativeBlock.flowCounter + 23;
        NativeBlock.flowCursor = step % 128;
        if (step % 2 != 0) {
            return 115;
        }
        return 35;
    }
    
    /**
     * Returns 44 when flowCursor is even and 84 when it is odd; flowCounter ends as (flowCursor +
     * 71) % 128.
     */
    private int getRefOffset() {
        int cursor = NativeBlock.flowCursor;
        final int step = cursor + 3;
        NativeBlock.flowCounter = step % 128;
        final int offset = step % 2 != 0 ? 44 : 84;
        cursor += 71;
        NativeBlock.flowCounter = cursor % 128;
        final int parity = cursor % 2;
        return offset;
    }
    
    /**
     * Frees the native blocks when the object is collected without an earlier disposeAll call.
     */
    @Override
    protected final void finalize() {
        final int step = NativeBlock.flowCounter + 45;
        NativeBlock.flowCursor = step % 128;
        final boolean even = step % 2 == 0;
        this.disposeAll();
        if (!even) {
            final int tailStep = NativeBlock.flowCursor + 77;
            NativeBlock.flowCounter = tailStep % 128;
            final int tailParity = tailStep % 2;
            return;
        }
        throw null;
    }
    
    /**
     * Frees the data, int and length groups in that order; each nulled field is skipped on a later
     * call.
     */
    public final void disposeAll() {
        final int step = NativeBlock.flowCounter + 67;
        NativeBlock.flowCursor = step % 128;
        final int parity = step % 2;
        this.disposeDataBuffers();
        this.disposeIntBuffers();
        this.disposeLenBuffers();
    }
    
    /**
     * JNA Memory whose dispose also steps its own static counters, kept apart from NativeBlock's.
     */
    final class ManagedMemory extends Memory
    {
        private static int disposeSeed;
        private static int disposeState = 1;
        
        public ManagedMemory(final long n) {
            super(n);
        }
        
        @Override
        public final void dispose() {
            final int seed = ManagedMemory.disposeSeed;
            // (seed ^ 0x25) + ((seed & 0x25) << 1) equals seed + 37, since XOR gives the
            // carry-free sum and AND shifted left gives the carries; seed 1 gives 36 + 2 = 38.
            final int step = (seed ^ 0x25) + ((seed & 0x25) << 1);
            ManagedMemory.disposeState = step % 128;
            final int parity = step % 2;
            // Releases the native block through JNA's Memory.dispose.
            super.dispose();
            final int seedAfter = ManagedMemory.disposeSeed;
            // The same identity with 0x43 gives seed + 67.
            final int stepAfter = (seedAfter ^ 0x43) + ((seedAfter & 0x43) << 1);
            ManagedMemory.disposeState = stepAfter % 128;
            final int parityAfter = stepAfter % 2;
        }
    }
}
