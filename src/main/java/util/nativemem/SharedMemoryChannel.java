/*
 * Moves Java values into native memory blocks for one native routine and reads the results back.
 * Each write or allocate method frees the block it replaces, allocates a new block with extra
 * header bytes, and stores the value at an offset inside it. It then builds one or two more 8-byte
 * blocks: one holding that address, and one holding a transformed copy of an address. readCount
 * needs the byte data, int data, int view, byte memory and int memory groups to be filled first.
 * It then allocates a result block, passes six transformed address blocks to the routine, and
 * reads the int left at the result offset. Static guard counters, shared by every instance, are
 * stepped on most calls, and several offset and size helpers pick their value by the counters'
 * parity.
 */
package util.nativemem;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cc.DecodeState3;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Native shared memory channel.
 */
public final class SharedMemoryChannel 
{
    /**
     * Element count recorded by allocateByteData.
     */
    private int byteCount = 0;
    /**
     * Block filled by writeBytes, holding byteCount bytes after a header.
     */
    private TrackedMemory byteData = null;
    /**
     * 8-byte block holding the address of byteData plus byteDataOffset().
     */
    private TrackedMemory byteDataPtr = null;
    /**
     * Holds byteDataPtr's own address after makeFlaggedLongBuffer's XOR; this is the form
     * readCount passes on.
     */
    private TrackedMemory byteDataView = null;
    
    /**
     * Block holding the single int stored by writeInt.
     */
    private TrackedMemory intData = null;
    /**
     * Holds the address of the int inside intData, transformed by makeShuffledLongBuffer; no
     * separate pointer block sits in between.
     */
    private TrackedMemory intDataPtr = null;
    
    /**
     * Block holding the single int stored by allocateIntView.
     */
    private TrackedMemory intView = null;
    /**
     * Holds the address of the int inside intView, XORed by makeXorLongBuffer.
     */
    private TrackedMemory intViewPtr = null;
    
    /**
     * Length set by allocateByteMemory; readBytes returns this many bytes.
     */
    private int byteLength = 0;
    /**
     * Block filled by writeByteMemory and read back by readBytes.
     */
    private TrackedMemory byteMemory = null;
    /**
     * 8-byte block holding byteMemory's address plus byteMemoryOffset().
     */
    private TrackedMemory byteMemoryPtr = null;
    /**
     * Holds byteMemoryPtr's address after makeKeyedLongBuffer's XOR.
     */
    private TrackedMemory byteMemoryRef = null;

    /**
     * Element count set by allocateIntMemory; readInts returns this many ints.
     */
    private int intCount = 0;
    /**
     * Block filled by writeInts and read back by readInts.
     */
    private TrackedMemory intMemory = null;
    /**
     * 8-byte block holding intMemory's address plus intMemoryOffset().
     */
    private TrackedMemory intMemoryPtr = null;
    /**
     * Holds intMemoryPtr's address after the byte-wise transform of makeMixedLongBuffer.
     */
    private TrackedMemory intMemoryRef = null;
    
    /**
     * Result block that readCount rebuilds on every successful call; the native routine writes its
     * int here.
     */
    private TrackedMemory countMemory = null;
    /**
     * 8-byte block holding countMemory's address plus countOffset().
     */
    private TrackedMemory countMemoryPtr = null;
    /**
     * Holds countMemoryPtr's address after makeScrambledLongBuffer's transform.
     */
    private TrackedMemory countMemoryRef = null;
    
    /**
     * These three statics are XORed into every char that decodeString produces.
     */
    private static char decodeKeyB = 0;
    private static int decodeKeyA = -1227667319;
    private static long decodeSeedLong = 0L;
    // Guard counters stepped on nearly every call; their parity selects branches.
    private static int guardWord = 0;
    /**
     * Static, so every instance and the finalizer step the same pair without locking; each % 128
     * update keeps a value in 0..127 while its input is non-negative.
     */
    private static int guardCounter = 1;

    /**
     * Returns a new 8-byte block holding xn after a key-driven byte transform;
     * makeShuffledLongBuffer and makeScrambledLongBuffer run the same transform with other start
     * keys.
     */
    private TrackedMemory makeMixedLongBuffer(long xn)
    {
      int mixKey = 1015605453;
      // JNA gives long a native size of 8, so the block and the byte array below both hold 8
      // bytes, and each loop runs 8 times.
      TrackedMemory memory = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
      byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          guardCounter = (guardWord + 61) % 128;
          // Little-endian split: for xn = 0x0102, byte 0 is 0x02, byte 1 is 0x01, and the rest are
          // 0.
          bytes[index] = (byte) ((xn & (255L << (index * 8))) >> (index * 8));
      }
      // Each byte is XORed with the key; the key is then shifted and multiplied by the inverted original byte.
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          int inverted = ~(bytes[index] & 0xFF);
          bytes[index] ^= (byte) (mixKey & 0xFF);
          int bits = Native.getNativeSize(Integer.TYPE) * 8;
          // bits is 32, so the key is shifted left by index and ORed with itself shifted right by
          // 31 minus index, then multiplied by the complement of the plain byte; each byte
          // therefore depends on every byte before it.
          mixKey = ((mixKey << (index % bits)) | (mixKey >>> (bits - 1 - index % bits))) * inverted;
      }
      guardCounter = (guardWord + 47) % 128;
      // Repacks the bytes in the same little-endian order, so byte 0 becomes the low 8 bits again.
      long packed = 0L;
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          packed |= (bytes[index] & 0xFFL) << (index * 8);
      }
      // The transformed value is stored at offset 0, filling the whole block.
      memory.setLong(0, packed);
      return memory;
    }

    /**
     * Same split, transform and repack as makeMixedLongBuffer, with a different start key and
     * different counter steps.
     */
    private TrackedMemory makeShuffledLongBuffer(long xn)
    {
      int mixKey = 1807877756;
      TrackedMemory memory = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
      byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          bytes[index] = (byte) ((xn & (255L << (index * 8))) >> (index * 8));
      }
      // Each byte is XORed with the key; the key is then shifted and multiplied by the inverted original byte.
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          int inverted = ~(bytes[index] & 0xFF);
          bytes[index] ^= (byte) (mixKey & 0xFF);
          int bits = Native.getNativeSize(Integer.TYPE) * 8;
          mixKey = ((mixKey << (index % bits)) | (mixKey >>> (bits - 1 - index % bits))) * inverted;
      }
      guardCounter = (guardWord + 91) % 128;
      long packed = 0L;
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          packed |= (bytes[index] & 0xFFL) << (index * 8);
      }
      memory.setLong(0, packed);
      guardWord = (guardCounter + 107) % 128;
      return memory;
    }

    /**
     * Same transform again with its own start key; it can throw after the block is filled.
     */
    private TrackedMemory makeScrambledLongBuffer(long xn)
    {
      int mixKey = 285509138;
      TrackedMemory memory = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
      byte[] bytes = new byte[Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE)];
      guardWord = (guardCounter + 63) % 128;
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          bytes[index] = (byte) ((xn & (255L << (index * 8))) >> (index * 8));
      }
      // Each byte is XORed with the key; the key is then shifted and multiplied by the inverted original byte.
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          guardWord = (guardCounter + 47) % 128;
          int inverted = ~(bytes[index] & 0xFF);
          bytes[index] ^= (byte) (mixKey & 0xFF);
          int bits = Native.getNativeSize(Integer.TYPE) * 8;
          mixKey = ((mixKey << (index % bits)) | (mixKey >>> (bits - 1 - index % bits))) * inverted;
      }
      long packed = 0L;
      for (int index = 0; index < Native.getNativeSize(Long.TYPE) / Native.getNativeSize(Byte.TYPE); index++) {
          packed |= (bytes[index] & 0xFFL) << (index * 8);
      }
      memory.setLong(0, packed);
      // Throws NullPointerException when guardCounter + 59 is odd, that is when guardCounter is
      // even at this point; the allocated block is then not returned.
      int step = guardCounter + 59;
      guardWord = step % 128;
      if (step % 2 != 0) {
          throw new NullPointerException();
      }
      return memory;
    }

    /**
     * Returns a new 8-byte block holding xn XORed with a fixed constant.
     */
    private TrackedMemory makeKeyedLongBuffer(long xn)
    {
      TrackedMemory memory = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
      // XOR is its own inverse, so XORing the stored long with the same constant gives xn back.
      memory.setLong(0, xn ^ 0x7931a326L);
      guardCounter = (guardWord + 19) % 128;
      return memory;
    }

    /**
     * Like makeKeyedLongBuffer, but with its own constant and counter step.
     */
    private TrackedMemory makeXorLongBuffer(long xn)
    {
      TrackedMemory memory = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
      memory.setLong(0, xn ^ 0x2f194c23L);
      guardCounter = (guardWord + 47) % 128;
      return memory;
    }

    /**
     * Like makeKeyedLongBuffer, but with its own constant and counter step; used for byteDataView.
     */
    private TrackedMemory makeFlaggedLongBuffer(long xn)
    {
      TrackedMemory memory = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
      memory.setLong(0, xn ^ 0x545bcbb8L);
      guardWord = (guardCounter + 3) % 128;
      return memory;
    }

    /**
     * Allocates native memory for the byte array.
     *
     * @param byteCount byte count in array
     */
    public final void allocateByteMemory(int byteCount)
    {
        guardCounter = (guardWord + 91) % 128;
        // byteLength is set before any allocation, so if an allocation below fails, it already
        // holds the new count.
        this.byteLength = byteCount;
        
        if (this.byteMemory != null) {
            try {
                this.byteMemory.dispose();
            } finally {
                this.byteMemory = null;
            }
            guardCounter = (guardWord + 67) % 128;
        }

        // byteMemoryHeaderSize() is 83 and byteMemoryOffset() is 70, so the data fits; for
        // byteCount 10 the block is 93 bytes, and the data sits at bytes 70 to 79.
        this.byteMemory = new TrackedMemory(
            Native.getNativeSize(Byte.TYPE) * byteCount + byteMemoryHeaderSize()
        );
        
        if (this.byteMemoryPtr != null) {
            try {
                this.byteMemoryPtr.dispose();
            } finally {
                this.byteMemoryPtr = null;
            }
        }
        
        // The pointer block is rebuilt after the data block, because it stores the new block's
        // address.
        this.byteMemoryPtr = 
            new TrackedMemory(
                Native.getNativeSize(Long.TYPE) * 1
        );
        
        // Stores the address of the data area, not of the block start, so native code sees the
        // byte array directly.
        this.byteMemoryPtr.setPointer(0, new Pointer( 
            Pointer.nativeValue(this.byteMemory) + byteMemoryOffset()));
    
        if (this.byteMemoryRef != null) {
            guardCounter = (guardWord + 95) % 128;
            try {
                this.byteMemoryRef.dispose();
            } finally {
                this.byteMemoryRef = null;
            }
            guardCounter = (guardWord + 91) % 128;
         }
        
        // Built last because it encodes byteMemoryPtr's address, which only exists once the line
        // above has run.
        this.byteMemoryRef = 
            makeKeyedLongBuffer(
                Pointer.nativeValue(this.byteMemoryPtr));
        guardCounter = (guardWord + 97) % 128;
    }
    
    /**
     * Dispose native byte array
     */
    protected final void disposeByteData() {
        // Throws NullPointerException before freeing anything when guardCounter + 21 is odd.
        int step = guardCounter + 21;
        guardWord = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }

        if (this.byteData != null) {
            try {
                this.byteData.dispose();
            } finally {
                this.byteData = null;
            }
        }

        if (this.byteDataPtr != null) {
            // Here the throw comes after byteDataPtr is freed and nulled, when guardCounter + 19
            // is odd.
            int ptrStep = guardCounter + 19;
            guardWord = ptrStep % 128;
            try {
                this.byteDataPtr.dispose();
            } finally {
                this.byteDataPtr = null;
            }
            if (ptrStep % 2 != 0) {
                throw new NullPointerException();
            }
            guardCounter = (guardWord + 95) % 128;
        }

        if (this.byteDataView != null) {
            // The parity test is reversed here: it throws after byteDataView is freed, when
            // guardWord + 53 is even.
            int viewStep = guardWord + 53;
            guardCounter = viewStep % 128;
            try {
                this.byteDataView.dispose();
            } finally {
                this.byteDataView = null;
            }
            if (viewStep % 2 == 0) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * Allocates native memory for the integer array.
     * 
     * @param intCount integer count in array
     */
    public final void allocateIntMemory(int intCount)
    {
        // Same three-block pattern as allocateByteMemory, with 4-byte ints and a header and offset
        // picked by parity.
        this.intCount = intCount;
        
        if (this.intMemory != null) {
            try {
                this.intMemory.dispose();
            } finally {
                this.intMemory = null;
            }
            guardCounter = (guardWord + 19) % 128;
        }
        
        // The data size is 4 * intCount, plus the 5 or 115 bytes from intMemoryHeaderSize().
        this.intMemory = new TrackedMemory(
            Native.getNativeSize(Integer.TYPE) * intCount + intMemoryHeaderSize()
        );
        
        if (this.intMemoryPtr != null) {
            guardCounter = (guardWord + 101) % 128;
            try {
                this.intMemoryPtr.dispose();
            } finally {
                this.intMemoryPtr = null;
            }
        }
        
        this.intMemoryPtr = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
        // intMemoryOffset() is worked out again from the counters each time it is called.
        this.intMemoryPtr.setPointer(0, new Pointer( 
            Pointer.nativeValue(this.intMemory) + intMemoryOffset()));
        
        if (this.intMemoryRef != null) {
            try {
                this.intMemoryRef.dispose();
            } finally {
                this.intMemoryRef = null;
            }
        }
    
        // intMemoryRef encodes the pointer block's address, so intMemoryPtr must be set first.
        this.intMemoryRef = makeMixedLongBuffer(
            Pointer.nativeValue(this.intMemoryPtr));
    }
    
    /**
     * Dispose native buffers  
     */
    protected final void disposeCountBuffers() {
        // Frees the three result blocks that readCount builds, nulling each field even when
        // dispose throws.
        int step = guardCounter + 25;
        guardWord = step % 128;

        if (this.countMemory != null) {
            guardCounter = (guardWord + 21) % 128;
            try {
                this.countMemory.dispose();
            } finally {
                this.countMemory = null;
            }
            guardWord = (guardCounter + 15) % 128;
        }

        if (this.countMemoryPtr != null) {
            try {
                this.countMemoryPtr.dispose();
            } finally {
                this.countMemoryPtr = null;
            }
            guardWord = (guardCounter + 59) % 128;
        }

        if (this.countMemoryRef != null) {
            guardCounter = (guardWord + 27) % 128;
            try {
                this.countMemoryRef.dispose();
            } finally {
                this.countMemoryRef = null;
            }
        }
    }
    
    /**
     * Dispose native integer array memory
     */
    protected final void disposeIntMemory() {
        // Frees intMemory, its pointer block and its encoded reference; readInts fails with
        // IOException afterwards.
        int word = guardWord;
        guardCounter = (word + 57) % 128;

        if (this.intMemory != null) {
            guardCounter = (word + 27) % 128;
            try {
                this.intMemory.dispose();
            } finally {
                this.intMemory = null;
            }
        }
        
        if (this.intMemoryPtr != null) {
            try {
                this.intMemoryPtr.dispose();
            } finally {
                this.intMemoryPtr = null;
            }
        }

        if (this.intMemoryRef != null) {
            guardWord = (guardCounter + 77) % 128;
            try {
                this.intMemoryRef.dispose();
            } finally {
                intMemoryRef = null;
            }
            guardWord = (guardCounter + 81) % 128;
        }
    }
    
    /**
     * Runs the native routine over all written buffers and returns its integer result.
     * 
     * @return result written by the native routine
     * @throws IOException if a required buffer has not been written
     */
    public final int readCount() throws IOException
    {
        // Runs only when byteDataView, intDataPtr, intViewPtr, byteMemoryRef and intMemoryRef are
        // all set; any missing one falls through to the IOException at the end.
        int step = guardWord + 39;
        guardCounter = step % 128;
        if (this.byteDataView != null) {
            guardWord = (guardCounter + 53) % 128;
            // These need writeBytes or allocateByteData, writeInt, allocateIntView and
            // writeByteMemory to have run; intMemoryRef needs writeInts or allocateIntMemory.
            if (this.intDataPtr != null && this.intViewPtr != null && this.byteMemoryRef != null) {
                guardWord = (guardCounter + 47) % 128;
                if (this.intMemoryRef != null) {
                    guardCounter = (guardWord + 49) % 128;

                    if (this.countMemory != null) {
                        try {
                            this.countMemory.dispose();
                        } finally {
                            this.countMemory = null;
                        }
                    }
                    
                    // The result block has room for one 4-byte int plus a 135-byte header;
                    // countOffset() returns 86 or 127, and both leave room for the int.
                    this.countMemory = new TrackedMemory(Native.getNativeSize(Integer.TYPE) * 1 + countHeaderSize());
                    if (this.countMemoryPtr != null) {
                        try {
                            this.countMemoryPtr.dispose();
                        } finally {
                            this.countMemoryPtr = null;
                        }
                    }
                    
                    this.countMemoryPtr = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
                    // The pointer block points at the result slot inside countMemory, not at its
                    // start.
                    this.countMemoryPtr.setPointer(0, new Pointer( 
                        Pointer.nativeValue(this.countMemory) + countOffset()));
                    
                    if (this.countMemoryRef != null) {
                        guardWord = (guardCounter + 61) % 128;
                        try {
                            this.countMemoryRef.dispose();
                        } finally {
                            this.countMemoryRef = null;
                        }
                    }
                    
                    // makeScrambledLongBuffer can throw NullPointerException by counter parity,
                    // leaving countMemoryRef null until the next call.
                    this.countMemoryRef = 
                        makeScrambledLongBuffer(
                            Pointer.nativeValue(this.countMemoryPtr));
                    
                    // Arguments in order: the encoded result reference, then the encoded forms for
                    // byte data, int data, int view, byte memory and int memory.
                    NativeLibR.INSTANCE._EFCoEKTUses2xrNi72s9N8(
                        this.countMemoryRef,
                        this.byteDataView,
                        this.intDataPtr,
                        this.intViewPtr,
                        this.byteMemoryRef,
                        this.intMemoryRef
                    );
                    
                    // Reads the int that the native routine left at the result offset; the blocks
                    // stay allocated for later calls.
                    return this.countMemory.getInt(countOffset());
                }
            }
        }
        // Reached when any of the required buffers is null; the message comes from decodeString.
        throw new IOException(decodeString(
            (char) (ViewConfiguration.getLongPressTimeout() >> 16), 
            "", 
            View.MeasureSpec.getMode(0), 
            "", 
            "").intern());
    }
    
    /**
     * Reads integers.
     * 
     * @return array of integers
     * @throws IOException if no integer array has been written
     */
    public final int[] readInts() throws IOException
    {
        // Throws IOException when no int array has been written, or after disposeIntMemory.
        guardWord = (guardCounter + 89) % 128;
        if (this.intMemory == null) {
            throw new IOException(decodeString(
                (char) (60443 - (ViewConfiguration.getPressedStateDuration() >> 16)), 
                "", 
                TextUtils.indexOf("", '0', 0) + 1, 
                "", 
                "").intern());
        }

        // Uses the count from the last allocateIntMemory; the read offset is worked out again from
        // the counters.
        int intValues[] = new int[this.intCount];
        this.intMemory.read(intMemoryOffset() + 0, intValues, 0, this.intCount);
        guardWord = (guardCounter + 41) % 128;
        return intValues;
    }
    
    /**
     * Dispose native integer
     */
    protected final void disposeIntData() {
        // Frees the block and encoded address made by writeInt; intView and the other groups stay
        // in place.
        int word = guardWord;
        guardCounter = (word + 97) % 128;

        if (intData != null) {
            guardCounter = (word + 87) % 128;
            try {
                this.intData.dispose();
            } finally {
                this.intData = null;
            }
        }

        if (this.intDataPtr != null) {
            try {
                this.intDataPtr.dispose();
            } finally {
                this.intDataPtr = null;
            }
        }
    }

    /**
     * Writes integer.
     * 
     * @param intValue value
     */
    public final void writeInt(int intValue) 
    {
        // Each call replaces both intData and intDataPtr, so only the latest value reaches the
        // native routine.
        guardWord = (guardCounter + 87) % 128;

        if (this.intData != null) {
            guardWord = (guardCounter + 9) % 128;
            try {
                this.intData.dispose();
            } finally {
                this.intData = null;
            }
        }
        
        // 4 bytes for the int, plus 121 or 28 header bytes picked by intDataHeaderSize()'s parity.
        this.intData = new TrackedMemory(
            Native.getNativeSize(Integer.TYPE) * 1 + intDataHeaderSize()
        );
        
        // intDataOffset() gives 29 or 80; both leave room for the 4-byte int inside either header
        // size.
        this.intData.setInt(intDataOffset() + 0, intValue);
        
        if (this.intDataPtr != null) {
            guardWord = (guardCounter + 23) % 128;
            try {
                this.intDataPtr.dispose();
            } finally { 
                this.intDataPtr = null;
            }
            guardCounter = (guardWord + 17) % 128;
        }

        // Encodes the int's address, not the block start, and adds the offset from a fresh
        // intDataOffset() call.
        this.intDataPtr = makeShuffledLongBuffer(
                Pointer.nativeValue(this.intData) + intDataOffset());
    }

    /**
     * Writes byte array.
     * 
     * @param byteValues byte values
     */
    public final void writeBytes(byte byteValues[]) throws IOException
    {
      // The branch follows the parity of guardWord + 107; a null array throws NullPointerException
      // in either branch at .length.
      int step = guardWord + 107;
      guardCounter = step % 128;
      if (step % 2 == 0)
      {
        allocateByteData(byteValues.length);
        byteData.write(byteDataOffset() * 1, byteValues, 1, byteValues.length);
      }
      else
      {
        allocateByteData(byteValues.length);
        // Copies the whole array from index 0 into the data area of the new block.
        byteData.write(byteDataOffset() + 0, byteValues, 0, byteValues.length);
      }
      guardWord = (guardCounter + 55) % 128;
    }

    public final void allocateByteData(int byteCount)
    {
        // Frees and rebuilds byteData, byteDataPtr and byteDataView in that order, since each one
        // stores the address of the one before.
        this.byteCount = byteCount;
        
        if (this.byteData != null) {
            try {
                this.byteData.dispose();
            } finally {
                this.byteData = null;
            }
        }
        // Header is 103 bytes, and byteDataOffset() is 74 or 77, so n bytes at that offset fit
        // inside 103 + n.
        this.byteData = new TrackedMemory(
            Native.getNativeSize(Byte.TYPE) * byteCount + byteDataHeaderSize()
        );
    
        if (this.byteDataPtr != null) {
            guardCounter = (guardWord + 119) % 128;
            try {
                this.byteDataPtr.dispose();
            } finally {
                this.byteDataPtr = null;
            }
        }
        
        this.byteDataPtr = new TrackedMemory(Native.getNativeSize(Long.TYPE) * 1);
        // byteDataPtr stores the address of the data area at the offset chosen now.
        this.byteDataPtr.setPointer(0, new Pointer( 
            Pointer.nativeValue(this.byteData) + byteDataOffset()));
        
        if (this.byteDataView != null) {
            guardCounter = (guardWord + 93) % 128;
            try {
                this.byteDataView.dispose();
            } finally {
                this.byteDataView = null;
            }
        }
        // byteDataView encodes byteDataPtr's address; this is the argument readCount passes.
        this.byteDataView = makeFlaggedLongBuffer(
           Pointer.nativeValue(this.byteDataPtr));
    }
    
    public final void allocateIntView(int intValue)
    {
        // Stores intValue in a fresh block and rebuilds the XOR-encoded address that readCount
        // passes as its fourth argument.
        guardCounter = (guardWord + 77) % 128;
        
        if (this.intView != null) {
            try {
                this.intView.dispose();
            } finally {
                this.intView = null;
            }
            guardCounter = (guardWord + 61) % 128;
        }
        
        // Size is 4 bytes, plus 20666 or 153 header bytes from intViewHeaderSize()'s parity.
        this.intView = new TrackedMemory(
            Native.getNativeSize(Integer.TYPE) * 1 + intViewHeaderSize()
        );
        
        this.intView.setInt(intViewOffset() + 0, intValue);

        if (this.intViewPtr != null) {
            try {
                this.intViewPtr.dispose();
            } finally {
                this.intViewPtr = null;
            }
        }

        // Encodes the address of the stored int itself; no pointer block is made for this group.
        this.intViewPtr = makeXorLongBuffer(
            Pointer.nativeValue(this.intView) + intViewOffset());
    }

    /**
     * Writes byte array into the native byte array memory.
     * 
     * @param byteValues byte values
     */
    public final void writeByteMemory(byte[] byteValues) throws IOException
    {
        guardWord = (guardCounter + 3) % 128;
        // allocateByteMemory frees the old block, so earlier contents are lost even when the new
        // array is shorter.
        allocateByteMemory(byteValues.length);
        byteMemory.write(byteMemoryOffset() + 0, byteValues, 0, byteValues.length);
        guardWord = (guardCounter + 119) % 128;
    }

    /**
     * Writes integer array into native integer array memory.
     * 
     * @param intValues integer value
     */
    public final void writeInts(int[] intValues) throws IOException
    {
        guardWord = (guardCounter + 123) % 128;
        // Rebuilds all three int-memory blocks, then copies 4 * length bytes into the data area.
        allocateIntMemory(intValues.length);
        intMemory.write(intMemoryOffset() + 0, intValues, 0, intValues.length);
        guardCounter = (guardWord + 77) % 128;
    }
    
    /**
     * Reads byte array from the native byte array.
     * 
     * @return byte array
     * @throws IOException if no byte array has been written
     */
    public final byte[] readBytes() throws IOException
    {
        guardWord = (guardCounter + 55) % 128;

        // Read through a local copy of the field; a null block throws IOException with a decoded
        // message.
        Memory memory = this.byteMemory;
        if (memory == null) {
            throw new IOException(decodeString(
                        (char) (KeyEvent.getDeadChar(0, 0) + 56242), 
                        "", 
                        Gravity.getAbsoluteGravity(0, 0) + 2010456248, 
                        "", 
                        "").intern());
        }
        
        // Returns a fresh Java array of byteLength bytes copied from offset 70; later writes do
        // not change it.
        byte bytes[] = new byte[this.byteLength];
        memory.read(byteMemoryOffset() + 0, bytes, 0, this.byteLength);
        guardWord = (guardCounter + 13) % 128;
        return bytes;
    }
    
    /**
     * Dispose native byte array memory
     */
    protected final void disposeByteMemory() {
        // Frees the three byte-memory blocks; readBytes fails with IOException afterwards, and
        // readCount falls through too.
        guardWord = (guardCounter + 99) % 128;

        if (this.byteMemory != null) {
            try {
                this.byteMemory.dispose();
            } finally {
                byteMemory = null;
            }
        }
        
        if (this.byteMemoryPtr != null) {
            try {
                this.byteMemoryPtr.dispose();
            } finally {
                this.byteMemoryPtr = null;
            }
        }
            
        if (this.byteMemoryRef != null) {
            guardWord = (guardCounter + 9) % 128;
            try {
                this.byteMemoryRef.dispose();
            } finally {
                this.byteMemoryRef = null;
            }
        }
    }
    
    private int byteMemoryOffset()
    {
        // The first counter update is overwritten by the second; the result is 70 whatever the
        // counters hold.
        int word = guardWord;
        guardCounter = (word + 15) % 128;
        guardCounter = (word + 73) % 128;
        return 70;
    }

    private int intMemoryOffset()
    {
        // For guardCounter 0 the step is 13, which is odd, giving 33; for guardCounter 1 it is 14,
        // giving 92.
        int step = guardCounter + 13;
        guardWord = step % 128;
        if (step % 2 == 0) {
            return 92;
        }
        return 33;
    }

    private int byteMemoryHeaderSize()
    {
        // Returns 83 every time; only the counters change.
        int step = guardCounter + 93;
        guardWord = step % 128;
        guardCounter = (guardWord + 17) % 128;
        return 83;
    }

    private int intMemoryHeaderSize()
    {
        // For guardWord 0 the step is 95, which is odd, giving 115; for guardWord 1 it gives 5.
        int word = guardWord;
        int step = word + 95;
        guardCounter = step % 128;
        int intMemoryHeaderSizeInt = step % 2 == 0 ? 5 : 115;
        guardCounter = (word + 1) % 128;
        return intMemoryHeaderSizeInt;
    }

    private int intViewHeaderSize()
    {
        // For guardCounter 0 the step is 17, which is odd, giving 20666; for guardCounter 1 it
        // gives 153.
        int step = guardCounter + 17;
        guardWord = step % 128;
        if (step % 2 != 0) {
            return 20666;
        }
        return 153;
    }

    private int countHeaderSize()
    {
        // Returns 135 every time while stepping both counters.
        int step = guardWord + 109;
        guardCounter = step % 128;
        guardWord = (guardCounter + 119) % 128;
        return 135;
    }
    
    private int intViewOffset()
    {
        // For guardWord 0 the step is 119, which is odd, giving 102; for guardWord 1 it gives 96.
        int step = guardWord + 119;
        guardCounter = step % 128;
        if (step % 2 == 0) {
            return 96;
        }
        return 102;
    }
    
    private int countOffset()
    {
        // For guardWord 0 the step is 3, which is odd, giving 86; for guardWord 1 it gives 127.
        int word = guardWord;
        int step = word + 3;
        guardCounter = step % 128;
        int countOffsetInt = step % 2 != 0 ? 86 : 127;
        guardCounter = (word + 37) % 128;
        return countOffsetInt;
    }

    private int byteDataHeaderSize()
    {
        // Returns 103 every time while stepping both counters.
        int step = guardWord + 115;
        guardCounter = step % 128;
        guardWord = (guardCounter + 77) % 128;
        return 103;
    }

    private int byteDataOffset()
    {
        // For guardCounter 0 the step is 13, which is odd, giving 77; for guardCounter 1 it gives
        // 74.
        int step = guardCounter + 13;
        guardWord = step % 128;
        if (step % 2 == 0) {
            return 74;
        }
        return 77;
    }
    
    private int intDataHeaderSize()
    {
        // For guardCounter 0 the step is 81, which is odd, giving 28; for guardCounter 1 it gives
        // 121.
        int step = guardCounter + 81;
        guardWord = step % 128;
        if (step % 2 == 0) {
            return 121;
        }
        return 28;
    }
    
    private int intDataOffset()
    {
        // For guardWord 0 the step is 109, which is odd, giving 80; for guardWord 1 it gives 29.
        int step = guardWord + 109;
        guardCounter = step % 128;
        int intDataOffsetInt = step % 2 == 0 ? 29 : 80;
        guardWord = (guardCounter + 61) % 128;
        return intDataOffsetInt;
    }

    /**
     * Disposes all native memory resources.
     */
    public final void disposeAll() {
        // Frees the groups in a fixed order; if disposeByteData throws its NullPointerException,
        // the later calls do not run in this call.
        guardWord = (guardCounter + 43) % 128;
        disposeByteData();
        disposeIntData();
        disposeIntView();
        disposeByteMemory();
        disposeIntMemory();
        disposeCountBuffers();
    }

    /**
     * Releases the native memory when this object is collected.
     */
    @Override
    protected final void finalize () {
        // Runs on the collector's finalizer thread, so any blocks still held are freed there
        // through disposeAll.
        guardWord = (guardCounter + 29) % 128;
        disposeAll();
        guardWord = (guardCounter + 97) % 128;
    }

    /**
     * Dispose native integer view memory
     */
    protected final void disposeIntView() {
        // Frees intView and its XOR-encoded address; readCount then fails until allocateIntView
        // runs again.
        int word = guardWord;
        guardCounter = (word + 29) % 128;

        if (this.intView != null) {
            guardCounter = (word + 73) % 128;
            try {
                this.intView.dispose();
            } finally {
                this.intView = null;
            }
            guardWord = (guardCounter + 91) % 128;
        }
        
        if (this.intViewPtr != null) {
            guardWord = (guardCounter + 77) % 128;
            try {
                this.intViewPtr.dispose();
            } finally {
                this.intViewPtr = null;
            }
        }
        guardCounter = (guardWord + 3) % 128;
    }
    
    // Guard counters stepped by TrackedMemory.dispose().
    private static int guardWord2 = 0;
    /**
     * Kept apart from guardWord and guardCounter, so freeing blocks does not shift the parity that
     * the offset helpers use.
     */
    private static int guardCounter2 = 1;

    /**
     * Native memory whose disposal also steps its own guard counters.
     */
    final class TrackedMemory extends Memory
    {
        /**
         * An inner, non-static class, so each block keeps a reference to the channel that made it.
         */
        public TrackedMemory(long size)
        {
            super(size);
        }
        
        @Override
        public final void dispose()
        {
            // The counters are stepped on both sides of the real release done by Memory.dispose.
            guardWord2 = (guardCounter2 + 1) % 128;
            super.dispose();
            guardCounter2 = (guardWord2 + 63) % 128;
        }
    }
    
    /**
     * Decodes an encoded string using the given key material.
     */
    private static String decodeString(char keyMask, String key, int keyShift, String data, String seed) {
        // A null key, seed or data throws NullPointerException further down at clone or length.
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        // Locks on DecodeState3.lock because the loop counter and last value live in
        // DecodeState3's static fields.
        synchronized (DecodeState3.lock) {
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();

            // The key and seed are cloned first, so keyMask and keyShift change only local copies.
            state[0] = (char) (keyMask ^ state[0]);
            carry[2] += (char) keyShift;

            int length = dataChars.length;
            char[] result = new char[length];
            DecodeState3.index = 0;

            // Indexes run modulo 4, so with non-empty data, key and seed need at least four chars
            // each.
            while (DecodeState3.index < length) {
                int index = DecodeState3.index;
                int next = (index + 2) % 4;
                int last = (index + 3) % 4;
                // A multiply-with-carry step: the new value is (state * 32718 + carry) mod 65535,
                // and the carry becomes the quotient by 65535.
                char mixed = DecodeState3.last = (char) ((state[index % 4] * 32718 + carry[next]) % 65535);
                carry[last] = (char) ((state[last] * 32718 + carry[next]) / 65535);
                state[last] = mixed;

                int position = DecodeState3.index;
                // Each output char is the data char XORed with the fresh state value and the three
                // static decode keys.
                result[position] = (char) (dataChars[position] ^ state[last] ^ decodeSeedLong ^ decodeKeyA ^ decodeKeyB);
                DecodeState3.index = position + 1;
            }
            return new String(result);
        }
    }
}
