/*
 * Defines the exception the keystore ciphers throw and the ErrorCode it carries, which
 * getErrorInfo exposes as an ErrorDetail. Constructors either take a ready ErrorCode or build one
 * from a number and text through ErrorCode.create. The texts of the four fixed codes, and the
 * pieces create joins, come from decodeString in the static initializer or at call time.
 * decodeString works under a lock shared through CharPermuter and uses the key set by initKey, so
 * initKey must run before any decode.
 */
package util.keystore;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import crypto2.CharPermuter;
import util.errors.ErrorDetail;
import util.errors.SdkException;

/**
 * Exception thrown by the ciphers in this package, carrying an {@code ErrorCode}.
 */
public final class CipherException extends SdkException {

  /**
   * Non-null after construction, because every constructor reads the code's message before storing
   * it.
   */
  private final ErrorCode errorCode;

  public CipherException(ErrorCode errorCode) {
    super(errorCode.message);
    this.errorCode = errorCode;
  }

  public CipherException(ErrorCode errorCode, Throwable e) {
    super(errorCode.message, e);
    this.errorCode = errorCode;
  }

  /**
   * The ErrorCode text combines a decoded prefix, the number and the message. The inherited
   * message field is then overwritten with the raw text, so the two texts differ.
   */
  public CipherException(int errorNum, String message) {
    this(ErrorCode.create(errorNum, message));
    this.message = message;
  }

  public CipherException(int errorNum, String message, Throwable e) {
    this(ErrorCode.create(errorNum, message), e);
    this.message = message;
  }

  @NonNull
  private ErrorCode resolveCode() {
    return errorCode;
  }

  @Override
  @NonNull
  public final ErrorDetail getErrorInfo() {
    return resolveCode();
  }

  public static final class ErrorCode implements ErrorDetail {

    /**
     * Static and non-final, so it is zero until initKey assigns it.
     */
    public static long decodeKey;
    public static final ErrorCode CODE_1281;
    public static final ErrorCode CODE_1282;
    public static final ErrorCode CODE_1283;
    public static final ErrorCode CODE_1284;

    private int code;
    private String message;

    // the messages are stored encoded and decoded when the class loads
    static {
      // Must come first, because every decodeString call below reads decodeKey.
      initKey();
      Object[] message1281 = new Object[1];
      // Each decode writes its result into a one-element array, which is then cast to String and
      // interned.
      decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1, message1281);
      CODE_1281 = new ErrorCode(1281, ((String) message1281[0]).intern());
      Object[] message1282 = new Object[1];
      decodeString("", -TextUtils.indexOf("", '0'), message1282);
      CODE_1282 = new ErrorCode(1282, ((String) message1282[0]).intern());
      Object[] message1283 = new Object[1];
      decodeString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1, message1283);
      CODE_1283 = new ErrorCode(1283, ((String) message1283[0]).intern());
      long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
      Object[] message1284 = new Object[1];
      decodeString("", Long.compare(packedPosition, 0L) + 1, message1284);
      CODE_1284 = new ErrorCode(1284, ((String) message1284[0]).intern());
    }

    private ErrorCode(int code, String message) {
      this.code = code;
      this.message = message;
    }

    /**
     * Decodes an encoded string and stores the result in {@code result[0]}.
     */
    private static void decodeString(String encoded, int seed, Object[] result) {
      // A null input is handed on to permuteChars instead of being rejected.
      char[] input = encoded != null ? encoded.toCharArray() : null;
      String decoded;
      // CharPermuter.position and offset are shared static fields, so the whole pass holds
      // CharPermuter.lock to keep concurrent decodes from corrupting each other's indices.
      synchronized (CharPermuter.lock) {
        char[] chars = CharPermuter.permuteChars(decodeKey, input, seed);
        // The first four permuted characters act as a mask. Each later character is XORed with the
        // mask character at pos % 4 and with its offset from index 4 times decodeKey, truncated to
        // char; at pos 6 that means chars[2] and offset 2.
        CharPermuter.position = 4;
        while (CharPermuter.position < chars.length) {
          CharPermuter.offset = CharPermuter.position - 4;
          int pos = CharPermuter.position;
          chars[pos] = (char) (int) (chars[pos] ^ chars[pos % 4] ^ CharPermuter.offset * decodeKey);
          CharPermuter.position++;
        }
        // Drops the four mask characters, so the result is four characters shorter than the
        // permuted array.
        decoded = new String(chars, 4, chars.length - 4);
      }
      result[0] = decoded;
    }

    static void initKey() {
      decodeKey = 1574592407510015725L;
    }

    /**
     * Both joining pieces are decoded again on every call, and each decode takes the shared lock.
     */
    private static ErrorCode create(int errorNum, String message) {
      Object[] prefix = new Object[1];
      decodeString("", 1 - Color.green(0), prefix);
      Object[] separator = new Object[1];
      decodeString("", (ViewConfiguration.getEdgeSlop() >> 16) + 1, separator);
      return new ErrorCode(errorNum, ((String) prefix[0]).intern() + errorNum + ((String) separator[0]).intern() + message);
    }

    /**
     * Returns the same value as getCode.
     */
    public final int getErrorNumber() {
      return code;
    }

    public final int getCode() { return code; }

    @Override
    @NonNull
    public final String getMessage() {
      return message;
    }

  }

}
