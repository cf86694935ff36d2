/*
 * Wraps a byte array as a ByteValue whose text form is hex and whose hash and equality follow the
 * array's contents; serialization sizes and writes the array through a ByteWriter.
 */
package util.bytes3;

import java.io.IOException;

import util.bits.ArrayUtils2;
import util.codec.HexCodec;

public final class ByteString extends ByteValue
{
    /**
     * The array is stored without copying, so a caller that changes it later also changes this
     * value's hash and equality.
     */
    ByteString(byte[] argBytes)
    {
        this.bytes = argBytes;
    }

    @java.lang.Override
    public final String toString()
    {
        return encodeHex();
    }

    private String encodeHex()
    {
        return HexCodec.toHexString(bytes);
    }

    @java.lang.Override
    public final int hashCode()
    {
        return (ArrayUtils2.hashByteArray(bytes));
    }

    @java.lang.Override
    final int getSerializedBytesCount()
    {
        // one leading byte, the encoded length, then the bytes themselves
        return (1 + BitMath.roundUp(bytes.length) + bytes.length);
    }

    @java.lang.Override
    final boolean requiresPrefixLevel2()
    {
        return false;
    }

    @java.lang.Override
    final void writeTo(ByteWriter argWriter, boolean intentionalPart1) throws IOException
    {
        argWriter.writeBytes(intentionalPart1, 0x12, bytes);
    }

    @java.lang.Override
    final boolean equals(ByteValue argValue)
    {
        // Null, or any other ByteValue kind, fails here, so equal bytes held by another subclass
        // never match.
        if(!(argValue instanceof ByteString))
            return false;
        ByteString possibleWarning2 = (ByteString)argValue;
        byte[] possibleWarning3 = (bytes);
        return ((ArrayUtils2.equalsBytes(possibleWarning3, (possibleWarning2.bytes))));
    }

    private final byte[] bytes;

} // end class
