/*
 * Produces a stream of bytes one block at a time from a keyed BlockCipher driven through update
 * and doFinal. init must run first: it keys the engine from CipherParams and stores the trailer,
 * IV, counter width, sealed flag and byte ceiling. read hands out bytes from the current block and
 * calls finishBlock at each block boundary. finishBlock feeds the previous block (or the IV for
 * the first), the block number when sealed, and the trailer, then writes the new block into
 * buffer. The static state and counter fields are stepped along the way, but the branches chosen
 * by their parity do the same work.
 */
package util.cipher;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.math.BigInteger;

import crypto2.IntStateHolder;
import util.crypto.core.BlockCipher;
import util.crypto.core.CipherException;
import util.crypto.engine.CipherParameters;
import util.crypto5.CipherParams;
import util.crypto5.InputBuffer;

/**
 * Generates output bytes block by block from a keyed primitive.
 */
public final class CipherReader {

  public static long decodeKey;
  public static char[] decodeChars;

  private static int state;
  private static int counter;

  // Decodes a run of the character table into a string, stored in out[0].
  private static void decodeString(char seedChar, int length, int encodedOffset, Object[] out) {

    // Output char i is decodeChars[encodedOffset + i] XORed with i times decodeKey and with
    // seedChar; the loop index lives in IntStateHolder.value, hence the lock.
    synchronized (IntStateHolder.lock) {
      char[] chars = new char[length];
      for (IntStateHolder.value = 0;
           IntStateHolder.value < length;
           IntStateHolder.value++) {
        int encodedIndex = encodedOffset + IntStateHolder.value;
        char charAtIndex = decodeChars[encodedIndex];
        long multResult = IntStateHolder.value * decodeKey;
        char decodedChar = (char) ((long) charAtIndex ^ multResult ^ (long) seedChar);
        chars[IntStateHolder.value] = decodedChar;
      }

      out[0] = new String(chars);
      return;
    }
  }

  private final BlockCipher engine;
  private final int blockSize;
  /**
   * Count of bytes already handed out; position modulo blockSize is the read point inside buffer.
   */
  private int position;
  private byte[] buffer;
  private byte[] iv;
  private byte[] trailer;
  private byte[] lengthBytes;
  private boolean usePadding;
  /**
   * Ceiling on position + len, checked by read.
   */
  private int maxBytes;

  static void initTables() {
    decodeKey = -3943711122506484946L;
    decodeChars = new char[] {  };
  }
  private static final BigInteger maxIntValue = BigInteger.valueOf((long) Integer.MAX_VALUE);
  private static final BigInteger two = BigInteger.valueOf(2L);

  static {
    state = 1;
    CipherReader.initTables();
    state = (counter + 81) % 128;
  }

  public CipherReader(BlockCipher engine) {
    this.engine = engine;
    this.blockSize = engine.getBlockSize();
    this.buffer = new byte[this.blockSize];
  }

  public final void init(CipherParameters params) {
    if (params instanceof CipherParams) {
      CipherParams cipherParams = (CipherParams) params;

      engine.init(new InputBuffer(cipherParams.getKeyData()));
      trailer = cipherParams.getExtraData();
      int lengthBits = cipherParams.getFlags();
      // Counter width in bytes, e.g. 32 flag bits give 4; finishBlock accepts only widths 1 to 4.
      lengthBytes = new byte[lengthBits / 8];
      int maxBytes0;
      if (!cipherParams.isSealed()) {
        maxBytes0 = Integer.MAX_VALUE;
      } else {
        int step = state + 89;
        counter = step % 128;
        if (step % 2 != 0) {
          // The ceiling is 2^lengthBits blocks: with 8 bits and 16-byte blocks that is 256 * 16 =
          // 4096 bytes; with 32 bits it exceeds Integer.MAX_VALUE and is capped there.
          BigInteger lengthMax = two.pow(lengthBits).multiply(BigInteger.valueOf((long) blockSize));
          boolean over = lengthMax.compareTo(maxIntValue) == +1;
          if (!over) {
            maxBytes0 = lengthMax.intValue();
          } else {
            maxBytes0 = Integer.MAX_VALUE;
            counter = (state + 65) % 128;
          }
        } else {
          BigInteger lengthMax = two.pow(lengthBits).multiply(BigInteger.valueOf((long) blockSize));
          boolean over = lengthMax.compareTo(maxIntValue) == +1;
          if (!over) {
            maxBytes0 = lengthMax.intValue();
          } else {
            maxBytes0 = Integer.MAX_VALUE;
            counter = (state + 65) % 128;
          }
        }
      }
      maxBytes = maxBytes0;
      iv = cipherParams.getAuxData();
      usePadding = cipherParams.isSealed();
      position = 0;
      return;
    }

    // Parameters other than CipherParams are rejected with an IllegalArgumentException carrying a
    // decoded message.
    char seedChar = (char) ((android.os.Process.getThreadPriority(0) + 20) >> 6);
    int length = 29 - (ViewConfiguration.getWindowTouchSlop() >> 8);
    int encodedOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
    Object[] out = new Object[1];
    decodeString(seedChar, length, encodedOffset, out);
    String msg = ((String) out[0]).intern();
    throw new IllegalArgumentException(msg);
  }

  public final int read(byte[] buffer, int off, int len) throws CipherException, IllegalArgumentException {

    // The negative test catches int overflow of position + len; the bound is exclusive, so with
    // maxBytes 4096 a request ending exactly at 4096 is refused.
    if (position + len < 0 || position + len >= maxBytes) {

      StringBuilder sb = new StringBuilder();
      char seedChar = (char) ((android.os.Process.getThreadPriority(0) + 20) >> 6);
      int length = 36 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
      int encodedOffset = -16777187 - Color.rgb(0, 0, 0);
      Object[] out = new Object[1];
      decodeString(seedChar, length, encodedOffset, out);
      String fatal = ((String) out[0]).intern();
      String msg = sb.append(fatal).append(maxBytes).toString();

      char seedChar2 = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
      int length2 = TextUtils.indexOf("", '0', 0, 0) + 7;
      int encodedOffset2 = 65 - (ViewConfiguration.getScrollBarSize() >> 8);
      Object[] out2 = new Object[1];
      decodeString(seedChar2, length2, encodedOffset2, out2);
      String maxBytesStr = ((String) out2[0]).intern();
      msg += maxBytesStr;

      throw new CipherException(msg);
    }

    // At a boundary, including the first read at position 0, the block is empty or used up, so a
    // fresh one is computed first.
    if (position % blockSize == 0) {
      counter = (state + 87) % 128;
      finishBlock();
    }

    // Example with 16-byte blocks, position 10 and len 20: 6 bytes come from offsets 10 to 15,
    // then the loop computes a new block and copies the other 14, leaving position at 30.
    int blockOffset = position % blockSize;
    int maxLen = blockSize - position % blockSize;
    int readable = Math.min(maxLen, len);

    // Output is written from the caller's offset in the target array.
    System.arraycopy(this.buffer, blockOffset, buffer, off, readable);

    position += readable;

    int restLen = len - readable;
    int restOff = off + readable;
    while (restLen > 0) {
      finishBlock();

      readable = Math.min(blockSize, restLen);
      System.arraycopy(this.buffer, 0, buffer, restOff, readable);
      position += readable;

      restLen -= readable;
      restOff += readable;
      counter = (state + 41) % 128;
    }

    // A call that passes the bound check fills all len bytes.
    return len;
  }

  /**
   * Computes the next block of output into the buffer.
   */
  private void finishBlock() {

    state = (counter + 97) % 128;
    // Chaining: from the second block on, the previous output block is fed back in; position 0
    // uses the IV instead.
    if (counter % 2 == 0 ? position != 0 : position != 0) {
      engine.update(buffer, 0, buffer.length);
    } else {
      engine.update(iv, 0, iv.length);
      state = (counter + 19) % 128;
    }

    if (usePadding) {
      byte[] lengthBytes = this.lengthBytes;
      // Blocks are numbered from 1: position 0 gives 1, and position 16 with 16-byte blocks gives
      // 2.
      int blockPosition = position / blockSize + 1;

      // Cases fall through, writing the number big-endian into the last bytes, e.g. 258 in two
      // bytes becomes 0x01, 0x02; other widths throw IllegalStateException.
      switch (lengthBytes.length) {
        case 4:
          lengthBytes[0] = (byte) (blockPosition >>> 24);
        case 3:
          lengthBytes[lengthBytes.length - 3] = (byte) (blockPosition >>> 16);
        case 2:
          lengthBytes[lengthBytes.length - 2] = (byte) (blockPosition >>> 8);
        case 1:
          lengthBytes[lengthBytes.length - 1] = (byte) (blockPosition);
          state = (counter + 49) % 128;
          break;
        default:
          char seedChar = (char) (TextUtils.getOffsetAfter("", 0) + 24311);
          int length = 29 - (ViewConfiguration.getTouchSlop() >> 8);
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int encodedOffset = Long.compare(zoomControlsTimeout, 0L) + 70;
          Object[] out = new Object[1];
          decodeString(seedChar, length, encodedOffset, out);
          String msg = ((String) out[0]).intern();
          throw new IllegalStateException(msg);
      }

      engine.update(lengthBytes, 0, lengthBytes.length);
    }

    // Append the fixed trailer data
    engine.update(trailer, 0, trailer.length);

    // Final transform
    engine.doFinal(buffer, 0);
    // buffer now holds the new block that read copies from.
    state = (counter + 17) % 128;
  }

}
