/*
 * Wraps another AeadCipher and adds block padding around its raw operation: when encrypting,
 * doFinal pads the input and then calls the delegate; when decrypting, it calls the delegate and
 * then strips the padding. A padded block is a type byte (1 or 2), a filler run (0xff for type 1,
 * non-zero random bytes for type 2), one zero separator and then the data, the PKCS #1 v1.5 block
 * layout. init must run before getKeySize, getIvSize or doFinal, because it sets the direction,
 * the key flag, the random source and the scratch block. The static stateIndex and stateSeed
 * counters are shared by all instances and rewritten throughout, and some branches depend on their
 * parity.
 */
package cipher2;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import textcodec.CharCipher;

import java.security.SecureRandom;
import java.util.Arrays;

import util.bits.Flags;
import util.crypto.engine.AeadCipher;
import util.crypto.engine.CipherParameters;
import util.crypto.engine.InvalidCipherException;
import util.crypto.engine.NativeBridge;
import util.crypto.params.RandomParameters;
import util.crypto5.AsymmetricKeyParameters;

public final class PaddedRsaCipher
    implements AeadCipher
{
    /**
     * Performs the raw block operation. Its getKeySize sizes decrypted blocks and the scratch
     * buffer, and its getIvSize sizes the blocks padBlock builds.
     */
    private AeadCipher delegate;
    /**
     * Mixed into each character by decryptString, together with the per-call offset.
     */
    private static long xorKey = -1860286275642752792L;

    /**
     * Set in init. True routes doFinal to padBlock and false to unpadBlock; it also changes what
     * getKeySize and getIvSize report.
     */
    private boolean forEncryption;

    /**
     * Set in init from key.isPrivate(). When true, padBlock writes type 1 with 0xff filler and
     * unpadBlock requires type 2. When false, padBlock writes type 2 with random filler and
     * unpadBlock requires type 1. recoverFixedBlock accepts only true.
     */
    private boolean keyIsPublic;

    /**
     * Supplies type 2 filler bytes and fixed-length fallback data. It comes from RandomParameters
     * or, for a non-private key when encrypting, from NativeBridge.
     */
    private SecureRandom random;

    /**
     * Zero-filled buffer of the delegate's key size, made in init. It replaces a decrypted result
     * that is too short, so reading block[0] stays in range.
     */
    private byte[] block;

    /**
     * -1 means ordinary unpadding. Any other value sends decryption through recoverFixedBlock,
     * which returns exactly this many bytes.
     */
    private int fixedLength = -1;

    /**
     * Bytes returned in fixed-length mode when the padding is malformed. When null, fresh random
     * bytes of fixedLength are drawn on each call.
     */
    private byte[] fixedData = null;
    
    // counters that steer the interleaved control flow
    private static int stateIndex;

    private static int stateSeed = 1;

    /**
     * Computed once by validateEnvironment. When true, a decrypted block whose length differs from
     * the delegate's key size can count as a failure.
     */
    private boolean modeValid;

    /**
     * XORs each character with offset times its position and with xorKey. It holds CharCipher.lock
     * because the loop keeps its key and index in CharCipher's shared static fields.
     */
    private static String decryptString(String enc, int offset) {
        char[] chars = enc != null ? enc.toCharArray() : null;
        synchronized (CharCipher.lock) {
            CharCipher.key = offset;
            char[] result = new char[chars.length];
            for (CharCipher.index = 0; CharCipher.index < chars.length; CharCipher.index++)
            {
                result[CharCipher.index] = (char) ( (int) chars[CharCipher.index] ^ (CharCipher.key * CharCipher.index) ^ xorKey);
            }
            return new String(result);
        }
    }

    public PaddedRsaCipher(AeadCipher cipher)
    {
        // Only the delegate and modeValid are set here; init must still be called before any other
        // method.
        this.delegate = cipher;
        modeValid = validateEnvironment();
    }

    /**
     * When the first Flags.isSet lookup is false, the result is the negation of the second lookup.
     * When it is true, the shared counters advance and false is returned.
     */
    private boolean validateEnvironment() {
        if ((Flags.isSet(decryptString("",
                46681 - AndroidCharacter.getMirror('0')).intern(), true) ? 36 : 22) != 36) {
            return !Flags.isSet(decryptString("",
                    47639 - TextUtils.indexOf("", "")).intern(), false);
        }
        int seed = stateSeed;
        int next = seed + 11;
        stateIndex = next % 128;
        int parity = next % 2;
        int next2 = seed + 81;
        stateIndex = next2 % 128;
        int parity2 = next2 % 2;
        return false;
    }

    /**
     * @see util.crypto.engine.AeadCipher#init(boolean, util.crypto.engine.CipherParameters)
     */
    @Override
    public final void init(boolean isEncryption, CipherParameters params)
    {
        int next = stateSeed + 51;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            AsymmetricKeyParameters key;
            // A RandomParameters wrapper supplies both the random source and the key, yet the
            // delegate still receives the wrapper itself at delegate.init.
            if (params instanceof RandomParameters)
            {
                RandomParameters param = (RandomParameters) params;
                random = param.getRandom();
                key = (AsymmetricKeyParameters) param.getParameters();
            }
            else
            {
                key = (AsymmetricKeyParameters) params;
                // A bare non-private key gets a random source only for encryption, where
                // padBlock's type 2 filler needs it.
                if (!key.isPrivate())
                {
                    int next2 = stateIndex + 41;
                    stateSeed = next2 % 128;
                    int parity = next2 % 2;
                    if (isEncryption)
                    {
                        random = NativeBridge.getSecureRandom(null);
                    }
                }
            }
            delegate.init(isEncryption, params);
            keyIsPublic = key.isPrivate();
            forEncryption = isEncryption;

            // Sized to the delegate's key size so that unpadBlock and recoverFixedBlock can swap
            // it in for a bad-length result.
            block = new byte[delegate.getKeySize()];
            if (fixedLength > 0)
            {
                int next3 = stateSeed + 107;
                stateIndex = next3 % 128;
                int parity = next3 % 2;
                // Without fixedData, recoverFixedBlock draws fallback bytes from random, so a
                // missing random source is rejected here rather than failing during decryption.
                if ((fixedData == null ? 0x56 : 0x13) == 0x56 && random == null)
                {
                    throw new IllegalArgumentException(decryptString("",
                            23592 - TextUtils.indexOf("", '0', 0, 0)).intern());
                }
            }
            int next4 = stateSeed + 87;
            stateIndex = next4 % 128;
            int parity = next4 % 2;
            return;
        }
        boolean isRandomParams = params instanceof RandomParameters;
        try
        {
            throw null;
        }
        catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @see util.crypto.engine.AeadCipher#getKeySize()
     */
    @Override
    public final int getKeySize()
    {
        int seed = stateSeed;
        int flag = 39;
        int next = seed + 39;
        stateIndex = next % 128;
        int parity = next % 2;
        int baseSize = delegate.getKeySize();
        // While decrypting, the size reported is 10 less than the delegate's, matching the minimum
        // overhead unpadBlock accepts: type byte, eight filler bytes and separator. For a 128-byte
        // key this gives 118.
        if ((forEncryption ? 0 : 1) != 0) {
            baseSize -= 10;
            int next2 = stateIndex + 63;
            stateSeed = next2 % 128;
            int parity2 = next2 % 2;
            return baseSize;
        }
        int next3 = stateIndex + 39;
        stateSeed = next3 % 128;
        if ((next3 % 2 == 0 ? 62 : flag) != 62) {
            return baseSize;
        }
        try
        {
            throw null;
        }
        catch (Throwable e) {
            throw e;
        }
    }

    /**
     * @see util.crypto.engine.AeadCipher#getIvSize()
     */
    @Override
    public final int getIvSize()
    {
        int next = stateSeed + 25;
        stateIndex = next % 128;
        int parity = next % 2;
        int baseSize = delegate.getIvSize();
        boolean forEncryption = this.forEncryption;
        int zero = 0;
        // While decrypting, the delegate's IV size passes through unchanged. padBlock treats this
        // method's result as the largest input it accepts.
        if ((forEncryption ? 0 : 1) != 0) {
            return baseSize;
        }
        int next2 = stateIndex + 57;
        stateSeed = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : zero) != 0) {
            // Leaves 10 bytes for padding overhead, so a 128-byte block admits at most 118 data
            // bytes.
            baseSize -= 10;
            return baseSize;
        }
        return baseSize / 98;
    }

    /**
     * @see util.crypto.engine.AeadCipher#doFinal(byte[], int, int)
     */
    @Override
    public final byte[] doFinal(byte[] input, int inOff, int length)
        throws InvalidCipherException
    {
        int index = stateIndex;
        int next = index + 73;
        stateSeed = next % 128;
        int parity = next % 2;
        // Encryption pads and then delegates. Decryption goes to unpadBlock, which delegates and
        // then strips the padding.
        if ((forEncryption ? 0x56 : 0x57) != 0x57) {
            index += 115;
            stateSeed = index % 128;
            int parity2 = index % 2;
            byte[] out = padBlock(input, inOff, length);
            int next2 = stateIndex + 7;
            stateSeed = next2 % 128;
            int parity3 = next2 % 2;
            return out;
        }
        return unpadBlock(input, inOff, length);
    }

    private byte[] unpadBlock(byte[] input, int inOff, int length)
                                                            throws InvalidCipherException
    {
        int next = stateSeed + 105;
        stateIndex = next % 128;
        int parity = next % 2;
        // Fixed-length mode takes its own path, which substitutes fallback bytes instead of
        // rejecting malformed padding.
        if (fixedLength != -1)
        {
            return recoverFixedBlock(input, inOff, length);
        }
        byte[] block = delegate.doFinal(input, inOff, length);
        boolean modeValid = this.modeValid;
        // A decrypted length that differs from the delegate's key size is only noted here. It
        // becomes a failure only when modeValid is true and the counter parity check below is odd.
        int sizeCheck = block.length != delegate.getKeySize() ? 12 : 28;
        int one = 1;
        boolean sizeMismatch;
        if (sizeCheck != 28)
        {
            int next2 = stateIndex + 17;
            stateSeed = next2 % 128;
            if (next2 % 2 != 0)
            {
                sizeMismatch = true;
            }
            else
            {
                sizeMismatch = false;
            }
        }
        else
        {
            sizeMismatch = false;
        }
        boolean failed = modeValid & sizeMismatch;
        // A result shorter than getKeySize is replaced by the zeroed scratch block, whose type
        // byte 0 then fails the type check.
        if (block.length < getKeySize())
        {
            block = this.block;
        }
        byte type = block[0];
        int badType;
        // Type 1 is required when keyIsPublic is false, and type 2 when it is true.
        if ((keyIsPublic ? 17 : 91) != 17)
        {
            if (type == 1)
            {
                badType = 0;
            }
            else
            {
                int next3 = stateIndex + 49;
                stateSeed = next3 % 128;
                int parity3 = next3 % 2;
                badType = 1;
            }
        }
        else if (type == 2)
        {
            badType = 0;
        }
        else
        {
            int next3 = stateIndex + 109;
            stateSeed = next3 % 128;
            int parity3 = next3 % 2;
            badType = 1;
        }
        // findPaddingEnd returns the separator index or -1. So start is 0 when no separator exists
        // or type 1 filler is bad, and 0 is below the limit of 10.
        int start = findPaddingEnd(type, block) + 1;
        // Rejects a wrong type or fewer than eight filler bytes. Start must be at least 10,
        // meaning the separator sits at index 9 or later. The two tests are joined with bitwise
        // OR, so both are always evaluated.
        if ((badType | ((start < 10 ? 1 : 0) != 1 ? 0 : one)) != 0)
        {
            // Zeroing before throwing keeps decrypted bytes from remaining in the buffer.
            Arrays.fill(block, (byte) 0);
            throw new InvalidCipherException(decryptString("",
                    40903 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
        }
        if (failed)
        {
            Arrays.fill(block, (byte) 0);
            throw new InvalidCipherException(decryptString("",
                    17430 - (byte) KeyEvent.getModifierMetaStateMask()).intern());
        }
        // The data is everything after the separator: a 128-byte block with its separator at index
        // 20 yields 107 bytes.
        int outLength = block.length - start;
        byte[] out = new byte[outLength];

        System.arraycopy(block, start, out, 0, outLength);

        return out;
    }

     private byte[] padBlock(byte[] input, int inOff, int length)
         throws InvalidCipherException
     {
         int next = stateSeed + 39;
         stateIndex = next % 128;
         // The limit is getIvSize rather than the delegate's size, leaving room for the type byte,
         // filler and separator.
         if ((next % 2 != 0 ? 1 : 0) != 0 ? length > getIvSize() : length > getIvSize())
         {
             throw new IllegalArgumentException(decryptString("",
                     57073 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
         }

         // The block is as long as the delegate's IV size, and the data is right-aligned in it.
         int keySize = delegate.getIvSize();
         byte[] block = new byte[keySize];
         if (keyIsPublic)
         {
             int next2 = stateSeed + 45;
             int index = stateIndex = next2 % 128;
             int parity = next2 % 2;
             block[0] = 1;

             int next3 = index + 113;
             stateSeed = next3 % 128;
             int parity2 = next3 % 2;
             // Filler runs from index 1 up to just before the separator. With keySize 128 and
             // length 20, indices 1 to 106 become 0xff.
             for (int i = 1; i != keySize - length - 1; i++)
             {
                 block[i] = (byte) 0xff;
             }
             int next4 = stateSeed + 63;
             stateIndex = next4 % 128;
             int parity3 = next4 % 2;
         }
         else
         {
             // Filling the whole block first gives random filler. The type byte, separator and
             // data then overwrite their slots.
             random.nextBytes(block);

             block[0] = 2;

             // padding bytes must be non-zero
             for (int i = 1; i != keySize - length - 1; i++)
             {
                 // Each zero filler byte is redrawn until it is non-zero, because a zero would be
                 // read as the separator.
                 while ((block[i] == 0 ? 0 : 1) != 1)
                 {
                     int next2 = stateIndex + 69;
                     stateSeed = next2 % 128;
                     int parity = next2 % 2;
                     block[i] = (byte) random.nextInt();
                 }
             }
         }

         // With keySize 128 and length 20, dataStart is 108, the separator sits at 107 and the
         // data fills 108 to 127.
         int dataStart = keySize - length;
         block[dataStart - 1] = 0;

         System.arraycopy(input, inOff, block, dataStart, length);

         // The entire padded block, not just the input, goes to the delegate.
         byte[] out = delegate.doFinal(block, 0, keySize);
         int next5 = stateSeed + 111;
         stateIndex = next5 % 128;
         int parity = next5 % 2;
         return out;
     }

     /**
      * Scans every byte from index 1 to the end without stopping early. pos records the first zero
      * byte, and for type 1 any non-0xff byte before that zero sets count. Returns -1 when count
      * is set; otherwise returns pos, which stays -1 if no zero exists.
      */
     private int findPaddingEnd(byte type, byte[] block)
         throws InvalidCipherException
     {
         int next = stateIndex + 83;
         stateSeed = next % 128;
         int parity = next % 2;
         int zero = 0;
         int pos = -1;
         int count = 0;
         for (int range = 1; (range != block.length ? 0x17 : 0x40) != 0x40; range++) {
             byte entry = block[range];
             // pos is set only while it is still negative, so only the first zero counts.
             if ((((entry == 0 ? 1 : 0) & ((pos < 0 ? 1 : 0) != 1 ? 0 : 1)) != 0 ? 1 : 0) != 0) {
                 pos = range;
             }
             int typeOne;
             if ((type == 1 ? 0x2d : 0x12) != 0x2d) {
                 typeOne = 0;
             } else {
                 int next2 = stateSeed + 61;
                 stateIndex = next2 % 128;
                 int parity2 = next2 % 2;
                 typeOne = 1;
             }
             // Filler is checked only for type 1 and only before the separator; type 2 filler may
             // hold any non-zero value.
             int beforeEnd = typeOne & (pos < 0 ? 1 : 0);
             int notFilled;
             if ((entry != -1 ? 57 : 96) != 96) {
                 int next3 = stateIndex + 23;
                 stateSeed = next3 % 128;
                 int parity3 = next3 % 2;
                 notFilled = 1;
             } else {
                 notFilled = 0;
             }
             count |= notFilled & beforeEnd;
         }
         if ((count == 0 ? 1 : zero) != 1) {
             int next4 = stateIndex + 125;
             stateSeed = next4 % 128;
             if ((next4 % 2 == 0 ? 1 : 0x4d) != 0x1) {
                 return -1;
             }
             try
             {
                 throw null;
             }
             catch (Throwable e)
             {
                 throw e;
             }
         }
         return pos;
     }

     private byte[] recoverFixedBlock(byte[] input, int inOff, int length)
                                                                  throws InvalidCipherException
     {
         // Fixed-length recovery accepts only keyIsPublic true, the case in which type 2 padding
         // is expected.
         if (!keyIsPublic)
         {
             throw new InvalidCipherException(decryptString("",
                     KeyEvent.keyCodeFromString("") + 10883).intern());
         }

         byte[] block = delegate.doFinal(input, inOff, length);

         byte[] data = fixedData;
         // Without preset fixedData, random fallback bytes are drawn on each call, which is why
         // init insists on a random source.
         if (data == null)
         {
             int next = stateIndex + 47;
             stateSeed = next % 128;
             int parity = next % 2;
             data = new byte[fixedLength];
             random.nextBytes(data);
         }

         boolean modeValid = this.modeValid;
         boolean sizeMismatch;
         if ((block.length != delegate.getKeySize() ? 1 : 0) != 0)
         {
             sizeMismatch = true;
         }
         else
         {
             int next = stateIndex + 67;
             stateSeed = next % 128;
             int parity = next % 2;
             sizeMismatch = false;
         }
         // When modeValid and the length mismatch both hold, the zeroed scratch block is used, and
         // its type byte 0 makes computeMask report malformed padding.
         if ((modeValid & sizeMismatch ? 0 : 1) == 0)
         {
             block = this.block;
             int next = stateIndex + 47;
             stateSeed = next % 128;
             int parity = next % 2;
         }
         // mask is 0 for well-formed padding and -1 otherwise, with no branch on the padding
         // content.
         int mask = computeMask(block, fixedLength);

         byte[] out = new byte[fixedLength];

         // take the decrypted tail when the padding is valid, the fixed data otherwise
         for (int i = 0; (i < fixedLength ? 1 : 0) == 1; i++)
         {
             int next = stateSeed + 85;
             stateIndex = next % 128;
             int parity = next % 2;
             // Branch-free selection: mask 0 keeps the decrypted byte, and mask -1 takes data[i].
             // The output always comes from the last fixedLength bytes of the block.
             out[i] = (byte) ((block[block.length - fixedLength + i] & ~mask) | (data[i] & mask));
         }

         // Decrypted bytes are wiped once copied, so out holds the only copy.
         Arrays.fill(block, (byte) 0);

         return out;
     }

     // returns all ones when the padding is malformed, zero otherwise
     private static int computeMask(byte[] data, int fixedLength)
     {
         // Starts non-zero unless the type byte is 2. Because data[0] is a byte, the low 8 bits of
         // the XOR are non-zero for any other type.
         int mask = data[0] ^ 2 | 0;
         int length = data.length;
         int tail = fixedLength + 1;
         // Filler occupies indices 1 to end-1, and the separator sits at end. For length 128 and
         // fixedLength 32, tail is 33, end is 95, and the output is bytes 96 to 127.
         int end = length - tail;
         int i = 1;
         while ((i < end ? 1 : 0) != 0)
         {
             int next = stateSeed + 95;
             int index = stateIndex = next % 128;
             int parity = next % 2;
             byte value = data[i];
             // OR-folding by 1, 2 and 4 moves any set bit of the low byte into bit 0. So ((fold &
             // 1) - 1) is -1 for a zero byte and 0 otherwise, and any zero filler byte marks the
             // block malformed.
             int folded = value | value >> 1;
             int folded2 = folded | folded >> 2;
             mask |= ((folded2 | folded2 >> 4) & 1) - 1;
             i++;
             int next2 = index + 29;
             stateSeed = next2 % 128;
             int parity2 = next2 % 2;
         }
         // last is zero only when the separator is zero and mask is still 0. The final fold then
         // gives ~(-1) = 0; in every other case it gives ~0 = -1.
         int last = data[data.length - tail] | mask;
         int folded = last | last >> 1;
         int folded2 = folded | folded >> 2;
         return ~(((folded2 | folded2 >> 4) & 1) - 1);
     }
}
