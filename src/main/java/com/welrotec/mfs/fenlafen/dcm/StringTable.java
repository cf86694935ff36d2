/*
 * Holds twenty-two public string constants that are produced when the class loads rather than
 * written as literals. The static initializer first calls initKeys to set the table, key and mask
 * fields. It then builds each constant by passing values derived from Android platform calls to
 * either decodeChars, which XORs a slice of the shared char table, or decrypt, which runs a
 * rolling four-slot key transform. Each result is interned. Both decoders keep their loop counter
 * in a shared codec-package state object and hold that object's lock while looping, so concurrent
 * decodes through the same state are serialized.
 */
package com.welrotec.mfs.fenlafen.dcm;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import codec.CipherState;
import codec.TableDecodeState;

@SuppressWarnings("all")
public final class StringTable {
  /**
   * cipherIntMask, cipherLongMask and cipherCharMask are all XORed into each output char of
   * decrypt, and initKeys assigns them.
   */
  private static int cipherIntMask;
  private static long cipherLongMask;
  /**
   * guardSeed is never assigned in this class, so it keeps its default of 0 when the static block
   * reads it.
   */
  private static int guardSeed;
  private static int guardState;
  /**
   * Source chars that decodeChars reads at offsets key through key+count-1; tableKey is the
   * multiplier in its per-position XOR.
   */
  private static char[] table;
  private static long tableKey;
  private static char cipherCharMask;
  /**
   * Each constant is final and assigned exactly once in the static block below, holding the
   * interned result of a decode.
   */
  public static final String constantA;;;
  public static final String constantB;;;
  public static final String constantC;;;
  public static final String constantD;;;
  public static final String constantE;;;
  public static final String constantF;;;
  public static final String constantG;;;
  public static final String constantH;;;
  public static final String constantI;;;
  public static final String constantJ;;;
  public static final String constantK;;;
  public static final String constantL;;;
  public static final String constantM;;;
  public static final String constantN;;;
  public static final String constantO;;;
  public static final String constantP;;;
  public static final String constantQ;;;
  public static final String constantR;;;
  public static final String constantS;;;
  public static final String constantT;;;
  public static final String constantU;;;
  public static final String constantV;;;

  static {
    // Set before decoding starts and overwritten at the end of the block.
    guardState = 1;
    // Must come before every decode, because until it runs table is null and the masks hold their
    // defaults.
    initKeys();

    // decodeChars takes a table offset, a char count and an XOR char, here all computed from
    // platform calls. intern makes the constant share the string-pool instance.
    constantV = decodeChars(ViewConfiguration.getScrollDefaultDelay() >> 16, (int)(23 + (ViewConfiguration.getJumpTapTimeout() >> 16)), (char)(2431 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern();
    // decrypt calls pass an int offset and a char key mask computed at load time, plus the three
    // text arguments as written.
    constantU = decrypt("", -634485927 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char)TextUtils.indexOf("", "", 0, 0), "", "").intern();
    constantT = decrypt("", -2094920431 - android.graphics.Color.blue(0), (char)(64506 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), "", "").intern();
    constantS = decrypt("", ExpandableListView.getPackedPositionGroup(0L) - 1764008761, (char)(40265 + android.view.View.resolveSize(0, 0)), "", "").intern();
    constantR = decodeChars(23 - (android.os.Process.myPid() >> 22), (int)(23 + android.graphics.Color.argb(0, 0, 0, 0)), (char)(9908 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L))).intern();
    constantQ = decrypt("", AndroidCharacter.getMirror('0') - 2120935059, (char)ExpandableListView.getPackedPositionType(0L), "", "").intern();
    constantP = decodeChars(46 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (int)(11 + (TextUtils.indexOf("", "", 0))), (char)(-1 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L))).intern();
    constantO = decodeChars(57 - (ViewConfiguration.getPressedStateDuration() >> 16), (int)(7 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)), (char)TextUtils.indexOf("", "", 0)).intern();
    constantN = decodeChars(63 + Long.compare(SystemClock.elapsedRealtimeNanos(), 0L), (int)(15 - (ViewConfiguration.getPressedStateDuration() >> 16)), (char)(10429 - android.graphics.Color.argb(0, 0, 0, 0))).intern();
    // The sign of complexToFloat(0), as -1, 0 or 1, is subtracted from the count used for
    // constantM.
    float complexToFloat = TypedValue.complexToFloat(0);
    constantM = decodeChars(79 + android.view.View.resolveSize(0, 0), (int)(18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), (char)(ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
    constantL = decrypt("", TextUtils.getTrimmedLength(""), (char)Color.red(0), "", "").intern();
    constantK = decrypt("", android.graphics.Color.blue(0), (char)TextUtils.getOffsetAfter("", 0), "", "").intern();
    constantJ = decodeChars(97 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (int)(14 + (TextUtils.indexOf("", "", 0))), (char)(ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
    // The sign of the maximum volume, minus one, becomes the XOR char for constantI.
    float maxVolume = AudioTrack.getMaxVolume();
    constantI = decodeChars(111 + (ViewConfiguration.getJumpTapTimeout() >> 16), (int)(14 + (TextUtils.lastIndexOf("", '0', 0))), (char)((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)).intern();
    constantH = decodeChars(123 - ImageFormat.getBitsPerPixel(0), (int)(9 + (ViewConfiguration.getJumpTapTimeout() >> 16)), (char)(Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1)).intern();
    constantG = decrypt("", (byte)KeyEvent.getModifierMetaStateMask() + 1, (char)(59527 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "", "").intern();
    constantF = decrypt("", 1483374080 + android.view.View.resolveSize(0, 0), (char)(ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", "").intern();
    constantE = decodeChars(133 + android.view.View.resolveSize(0, 0), (int)(14 + (ViewConfiguration.getLongPressTimeout() >> 16)), (char)(1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L))).intern();
    constantD = decrypt("", 1298286123 + (ViewConfiguration.getEdgeSlop() >> 16), (char)(2083 + (Color.red(0))), "", "").intern();
    // The sign of the zero vector's length is subtracted from the key mask for constantC.
    float length = PointF.length(0.0F, 0.0F);
    constantC = decrypt("", 391176614 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char)(60748 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), "", "").intern();
    constantB = decrypt("", android.os.Process.myPid() >> 22, (char)(16790 + Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)), "", "").intern();
    constantA = decrypt("", -634485928 - TextUtils.lastIndexOf("", '0', 0), (char)Color.alpha(0), "", "").intern();
    // With guardSeed at 0, seed is 115, so guardState becomes 115 and the odd value skips the
    // throw. An even seed would throw a NullPointerException out of the initializer.
    int seed = guardSeed + 115;
    guardState = seed % 128;
    if (seed % 2 == 0) {
      throw null;
    }
  }

  /**
   * Private constructor, since the class exposes only static constants.
   */
  private StringTable() {
  }

  /**
   * Assigns the table, key and masks that both decoders read; the static block calls it before any
   * decode.
   */
  static void initKeys() {
    tableKey = 4682638758833150208L;
    table = new char[]{};
    cipherLongMask = 0L;
    cipherIntMask = 0;
    cipherCharMask = '\uad1a';
  }

  // XOR-decodes count chars of the table starting at key.
  private static String decodeChars(int key, int count, char type) {
    // The loop counter lives in the shared TableDecodeState.index. Holding the lock keeps two
    // threads decoding at once from advancing each other's position.
    synchronized (TableDecodeState.lock) {
      char[] chars = new char[count];
      TableDecodeState.index = 0;
      while (true) {
        final int i = TableDecodeState.index;
        final boolean bWhile = i < count;
        if (bWhile) {
          // key+count must stay within table, or this throws ArrayIndexOutOfBoundsException.
          char ch = table[key + i];
          // The XOR is computed as a long and cast down to its low 16 bits. At i=0 the product is
          // zero, so the first char is table[key] XOR type.
          char decoded = (char)(ch ^ (i * tableKey) ^ (type));
          chars[i] = decoded;
          TableDecodeState.index = i + 1;
        } else {
          break;
        }
      }
      String s = new String(chars);
      return s;
    }
  }

  // Decodes cipherText with a rolling four-slot key state built from keyText and seedText.
  private static String decrypt(String seedText, int seedOffset, char keyMask, String cipherText, String keyText) {
    // A null text stays null, and the clone below would then throw NullPointerException.
    char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
    char[] cipherChars = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
    char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
    // The lock covers CipherState.index and lastValue, which this loop uses as its shared counter
    // and last keystream value.
    synchronized (CipherState.lock) {
      // These are working copies, so the caller's arrays are not altered. keyText and seedText
      // need at least four chars, since slots 0 to 3 are indexed.
      char[] keyState = keyChars.clone();
      char[] seedState = seedChars.clone();
      // Before the loop, the key mask is XORed into key slot 0, and seedOffset is added to seed
      // slot 2 with wraparound at 65536.
      keyState[0] = (char)(keyMask ^ keyState[0]);
      seedState[2] += (char)seedOffset;
      int length = cipherChars.length;
      char[] clear = new char[length];
      CipherState.index = 0;
      while (true) {
        final int position = CipherState.index;
        final boolean bWhile = position < length;
        if (bWhile) {
          // Slots rotate with position: at position 0, current is 0, ahead is 2 and behind is 3;
          // at position 1 they are 1, 3 and 0.
          int ahead = (position + 2) % 4;
          int behind = (position + 3) % 4;
          int current = (position % 4);
          // next is (key[current]*32718 + seed[ahead]) mod 65535. The quotient by 65535 of the
          // same form, using key[behind], becomes the new seed[behind].
          char next = (char)((keyState[current] * 32718 + seedState[ahead]) % 65535);
          CipherState.lastValue = next;
          seedState[behind] = (char)((keyState[behind] * 32718 + seedState[ahead]) / 65535);
          // next replaces key[behind], and that slot is the keystream char XORed into this
          // position's output.
          keyState[behind] = next;
          int pos = CipherState.index;
          // The output char is the cipher char XOR the keystream XOR all three masks, truncated to
          // 16 bits.
          clear[pos] = (char)(int)(cipherChars[pos] ^ keyState[behind] ^ cipherLongMask ^ cipherIntMask ^ cipherCharMask);
          CipherState.index = pos + 1;
        } else {
          break;
        }
      }
      String s = new String(clear);
      return s;
    }
  }
}
