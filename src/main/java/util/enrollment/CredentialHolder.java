package util.enrollment;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.d_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.i_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.z_2;

import java.util.List;

import codec.CipherDecodeState;
import codec.TableDecodeState;
import util.h.xy.logging.SecureLogger;

public final class CredentialHolder implements i_2 {
  private String secret;
  private String nonce;
  private List<Integer> codes;
  private String alias;
  private String expiry;
  private String pin;
  private String token;
  private d_2 enrollment;
  private SessionToken settings;
  private String cvv;
  private static short[] shortTable;
  private static byte[] byteTable = new byte[] {};
  private String cardNumber;
  private double amount;
  private static char xorKeyChar;

  private static int xorKeyInt;
  private static long xorKeyLong = 5602909763599791177L;
  // Call counters updated by every method; some parities make a method throw
  private static int stateIndex;
  private static int stateCounter = 1;
  private static int offsetBase = -1677130696;
  private static int bias = 30;
  private static int charBase = 1681796657;

  private static String decodeWithTables(short key, int offset, byte mask, int base, int charOffset) {
    synchronized (TableDecodeState.lock) {
      StringBuilder sb = new StringBuilder();
      int len = offset + bias;
      // A length of -1 means the real length is read from the table
      boolean useTable = len == -1;
      if (useTable) {
        if (byteTable != null) {
          len = (byte) (byteTable[offsetBase + base] + bias);
        } else {
          len = (short) (shortTable[offsetBase + base] + bias);
        }
      }
      if (len > 0) {
        TableDecodeState.position = base + len - 2 + offsetBase + (useTable ? 1 : 0);
        TableDecodeState.current = (char) (charOffset + charBase);
        TableDecodeState.previous = TableDecodeState.current;
        sb.append(TableDecodeState.current);
        for (TableDecodeState.count = 1; TableDecodeState.count < len; TableDecodeState.count++) {
          if (byteTable != null) {
            byte val = byteTable[TableDecodeState.position--];
            TableDecodeState.current = (char) (TableDecodeState.previous + ((byte) (val + key) ^ mask));
          } else {
            short val = shortTable[TableDecodeState.position--];
            TableDecodeState.current = (char) (TableDecodeState.previous + ((short) (val + key) ^ mask));
          }
          sb.append(TableDecodeState.current);
          TableDecodeState.previous = TableDecodeState.current;
        }
      }
      return sb.toString();
    }
  }

  private static String decryptString(char seed, String keyText, int shift, String cipherText, String stateText) {
    char[] stateChars = (stateText != null) ? stateText.toCharArray() : null;
    char[] encBytes = (cipherText != null) ? cipherText.toCharArray() : null;
    char[] keyChars = (keyText != null) ? keyText.toCharArray() : null;
    synchronized (CipherDecodeState.lock) {
      char[] key = keyChars.clone();
      char[] state = stateChars.clone();
      key[0] = (char) (seed ^ key[0]);
      state[2] += (char) shift;
      char[] result = new char[encBytes.length];
      CipherDecodeState.index = 0;
      while (CipherDecodeState.index < result.length) {
        int index = CipherDecodeState.index;
        int idx2 = (index + 2) % 4;
        int idx3 = (index + 3) % 4;
        char next = CipherDecodeState.value = (char) ((key[index % 4] * 32718 + state[idx2]) % 65535);
        state[idx3] = (char) ((key[idx3] * 32718 + state[idx2]) / 65535);
        key[idx3] = next;
        result[index] = (char) (encBytes[index] ^ key[idx3] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
        CipherDecodeState.index = index + 1;
      }
      return new String(result);
    }
  }

  @Override
  public final String a() {
    int counter = stateCounter + 101;
    stateIndex = counter % 128;
    String encText = "";
    String tag = decryptString(
        (char) (Color.red(0) + 54359),
        encText, View.getDefaultSize(0, 0), encText, encText).intern();
    float minVolume = AudioTrack.getMinVolume();
    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    SecureLogger.logDebug(tag, decodeWithTables(
        (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
        (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) - 31,
        (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 25),
        1677130696 - ExpandableListView.getPackedPositionGroup(0L),
        -1681796590 - TextUtils.indexOf("", '0', 0, 0)).intern());
    String result = token;
    counter = stateIndex + 67;
    stateCounter = counter % 128;
    return result;
  }

  @Override
  public final String b() {
    int counter = stateIndex + 15;
    stateCounter = counter % 128;
    String encText = "";
    SecureLogger.logDebug(decryptString(
        (char) (54359 - Color.argb(0, 0, 0, 0)),
        encText, ViewConfiguration.getEdgeSlop() >> 16,
        encText, encText).intern(), decryptString(
        (char) TextUtils.getOffsetAfter("", 0),
        encText, KeyEvent.getDeadChar(0, 0) + 1790134175, encText,
        encText).intern());
    String result = alias;
    counter = stateCounter + 33;
    stateIndex = counter % 128;
    return result;
  }

  @Override
  public final d_2 c() {
    int counter = stateCounter + 21;
    stateIndex = counter % 128;
    String encText = "";
    String tag = decryptString(
        (char) (54358 - (byte) KeyEvent.getModifierMetaStateMask()),
        encText, android.os.Process.myTid() >> 22,
        encText, encText).intern();
    SecureLogger.logDebug(tag, decodeWithTables(
        (short) (TextUtils.indexOf("", '0', 0, 0) + 1),
        (ViewConfiguration.getWindowTouchSlop() >> 8) - 31,
        (byte) (25 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
        1677130742 - ExpandableListView.getPackedPositionGroup(0L),
        -1681796589 - Drawable.resolveOpacity(0, 0)).intern());
    d_2 result = enrollment;
    counter = stateIndex + 61;
    stateCounter = counter % 128;
    if (counter % 2 == 0) {
      throw new NullPointerException();
    }
    return result;
  }

  @Override
  public final double d() {
    int counter = stateIndex + 47;
    stateCounter = counter % 128;
    String encText = "";
    long packed = ExpandableListView.getPackedPositionForChild(0, 0);
    String tag = decryptString(
        (char) (54358 - (packed < 0L ? -1 : packed == 0L ? 0 : 1)),
        encText, TextUtils.getTrimmedLength(""), encText, encText).intern();
    short key = (short) TextUtils.getCapsMode("", 0, 0);
    int offset = ExpandableListView.getPackedPositionGroup(0L) - 31;
    byte mask = (byte) (Color.green(0) - 54);
    int base = 1677130719 - Color.red(0);
    long elapsed = SystemClock.elapsedRealtime();
    String message = decodeWithTables(
        key,
        offset,
        mask,
        base,
        (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1681796590).intern();
    SecureLogger.logDebug(tag, message);
    double result = amount;
    counter = stateIndex + 35;
    stateCounter = counter % 128;
    return result;
  }

  @Override
  public final String e() {
    int counter = stateIndex + 91;
    stateCounter = counter % 128;
    String encText = "";
    String tag = decryptString(
        (char) (54358 - TextUtils.indexOf("", '0', 0, 0)),
        encText, View.resolveSizeAndState(0, 0, 0), encText, encText).intern();
    short key = (short) (Color.rgb(0, 0, 0) + 16777216);
    long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
    String message = decodeWithTables(
        key,
        -30 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
        (byte) (View.resolveSize(0, 0) - 46),
        1677130734 - Color.blue(0),
        -1681796590 - ExpandableListView.getPackedPositionChild(0L)).intern();
    SecureLogger.logDebug(tag, message);
    String result = expiry;
    counter = stateIndex + 51;
    stateCounter = counter % 128;
    return result;
  }

  @Override
  public final String f() {
    int counter = stateIndex + 95;
    stateCounter = counter % 128;
    String encText = "";
    long cpuTime = android.os.Process.getElapsedCpuTime();
    String tag = decryptString(
        (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 54358),
        encText, ViewConfiguration.getMinimumFlingVelocity() >> 16,
        encText, encText).intern();
    String message = decryptString(
        (char) View.resolveSize(0, 0),
        encText, -591894347 - (ViewConfiguration.getPressedStateDuration() >> 16),
        encText, encText).intern();
    SecureLogger.logDebug(tag, message);
    String result = cardNumber;
    counter = stateIndex + 73;
    stateCounter = counter % 128;
    return result;
  }

  @Override
  public final String g() {
    int counter = stateCounter + 69;
    stateIndex = counter % 128;
    String encText = "";
    String tag = decryptString(
        (char) (View.MeasureSpec.getMode(0) + 54359),
        encText, KeyEvent.getDeadChar(0, 0), encText, encText).intern();
    String message = decodeWithTables(
        (short) (android.os.Process.getThreadPriority(0) + 20 >> 6),
        (ViewConfiguration.getScrollBarSize() >> 8) - 31,
        (byte) (TextUtils.getOffsetBefore("", 0) + 101),
        1660353495 - Color.rgb(0, 0, 0),
        -1681796589 - TextUtils.getCapsMode("", 0, 0)).intern();
    SecureLogger.logDebug(tag, message);
    String result = secret;
    counter = stateCounter + 95;
    stateIndex = counter % 128;
    return result;
  }

  @Override
  public final String h() {
    int counter = stateIndex + 99;
    stateCounter = counter % 128;
    String encText = "";
    float length = PointF.length(0.0f, 0.0f);
    String tag = decryptString(
        (char) (54359 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
        encText, ViewConfiguration.getLongPressTimeout() >> 16,
        encText, encText).intern();
    short key = (short) Color.blue(0);
    float complex = TypedValue.complexToFloat(0);
    String message = decodeWithTables(
        key,
        -31 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
        (byte) (60 - (ViewConfiguration.getLongPressTimeout() >> 16)),
        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1677130703,
        TextUtils.indexOf("", "", 0, 0) - 1681796589).intern();
    SecureLogger.logDebug(tag, message);
    String result = nonce;
    counter = stateIndex + 99;
    stateCounter = counter % 128;
    return result;
  }

  @Override
  public final List<Integer> i() {
    int counter = stateCounter + 37;
    stateIndex = counter % 128;
    String encText = "";
    float scrollFriction = ViewConfiguration.getScrollFriction();
    String tag = decryptString(
        (char) (54360 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
        encText, -1 - ImageFormat.getBitsPerPixel(0),
        encText, encText).intern();
    char seed = (char) View.combineMeasuredStates(0, 0);
    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    String message = decryptString(
        seed,
        encText, (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 469153525,
        encText, encText).intern();
    SecureLogger.logDebug(tag, message);
    List<Integer> result = codes;
    counter = stateIndex + 39;
    stateCounter = counter % 128;
    return result;
  }

  @Override
  public final String j() {
    int counter = stateIndex + 99;
    stateCounter = counter % 128;
    String encText = "";
    String tag = decryptString(
        (char) (Drawable.resolveOpacity(0, 0) + 54359),
        encText, -1 - TextUtils.lastIndexOf("", '0', 0),
        encText, encText).intern();
    String message = decryptString(
        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
        encText, ExpandableListView.getPackedPositionChild(0L) + 1,
        encText, encText).intern();
    SecureLogger.logDebug(tag, message);
    String result = cvv;
    counter = stateIndex + 57;
    stateCounter = counter % 128;
    if (counter % 2 != 0) {
      return result;
    }
    throw new NullPointerException();
  }

  @Override
  public final z_2 k() {
    int counter = stateCounter + 35;
    stateIndex = counter % 128;
    String encText = "";
    char seed = (char) (View.resolveSize(0, 0) + 54359);
    float minVolume = AudioTrack.getMinVolume();
    String tag = decryptString(
        seed,
        encText, minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, encText, encText).intern();
    short key = (short) Color.alpha(0);
    int offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 31;
    byte mask = (byte) (5 - TextUtils.lastIndexOf("", '0', 0));
    float complex = TypedValue.complexToFloat(0);
    String message = decodeWithTables(
        key,
        offset,
        mask,
        1677130749 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
        -1681796589 - View.MeasureSpec.getSize(0)).intern();
    SecureLogger.logDebug(tag, message);
    SessionToken result = settings;
    counter = stateCounter + 49;
    stateIndex = counter % 128;
    return result;
  }

  public final String getPin() {
    int counter = stateIndex + 45;
    stateCounter = counter % 128;
    String encText = "";
    String tag = decryptString(
        (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 54359),
        encText, android.os.Process.getThreadPriority(0) + 20 >> 6,
        encText, encText).intern();
    String message = decodeWithTables(
        (short) View.combineMeasuredStates(0, 0),
        (ViewConfiguration.getJumpTapTimeout() >> 16) - 31,
        (byte) (94 - Color.alpha(0)),
        1677130725 - TextUtils.lastIndexOf("", '0', 0),
        ExpandableListView.getPackedPositionType(0L) - 1681796589).intern();
    SecureLogger.logDebug(tag, message);
    String result = pin;
    counter = stateIndex + 61;
    stateCounter = counter % 128;
    return result;
  }

  public final void setSessionToken(String tag, String reference) {
    int counter = stateCounter + 103;
    stateIndex = counter % 128;
    if (settings == null) {
      settings = new SessionToken();
    }
    settings.setTag(tag);
    settings.setReference(reference);
    counter = stateCounter + 43;
    stateIndex = counter % 128;
  }

  public final void setCvv(String value) {
    int counter = stateIndex + 121;
    stateCounter = counter % 128;
    boolean odd = counter % 2 != 0;
    this.cvv = value;
    if (odd) {
      return;
    }
    throw new NullPointerException();
  }

  public final void setPin(String value) {
    int counter = stateCounter + 105;
    int next = counter % 128;
    stateIndex = next;
    this.pin = value;
    next += 3;
    stateCounter = next % 128;
    if (next % 2 != 0) {
      return;
    }
    throw new NullPointerException();
  }

  public final void setEnrollment(d_2 value) {
    int index = stateIndex;
    stateCounter = (index + 81) % 128;
    this.enrollment = value;
    index += 95;
    stateCounter = index % 128;
  }

  public final void setCardNumber(String value) {
    int counter = stateIndex + 69;
    int next = stateCounter = counter % 128;
    this.cardNumber = value;
    stateIndex = (next + 61) % 128;
  }

  public final void setCodes(List<Integer> value) {
    int counter = stateIndex + 29;
    int next = counter % 128;
    stateCounter = next;
    this.codes = value;
    next += 7;
    stateIndex = next % 128;
    if (next % 2 == 0) {
      return;
    }
    throw new NullPointerException();
  }

  public final void setNonce(String value) {
    int current = stateCounter;
    stateIndex = (current + 107) % 128;
    this.nonce = value;
    int counter = current + 17;
    stateIndex = counter % 128;
    if (counter % 2 == 0) {
      return;
    }
    throw new NullPointerException();
  }

  public final void setSecret(String value) {
    int counter = stateCounter + 79;
    stateIndex = counter % 128;
    this.secret = value;
    if (counter % 2 == 0) {
      return;
    }
    throw new NullPointerException();
  }

  public final void setAmount(double value) {
    int counter = stateIndex + 17;
    int next = counter % 128;
    stateCounter = next;
    boolean odd = counter % 2 != 0;
    this.amount = value;
    if (odd) {
      next += 71;
      stateIndex = next % 128;
      if (next % 2 == 0) {
        return;
      }
      throw new NullPointerException();
    }
    throw new NullPointerException();
  }

  public final void setToken(String value) {
    int index = stateIndex;
    stateCounter = (index + 105) % 128;
    this.token = value;
    stateCounter = (index + 25) % 128;
  }

  public final void setAlias(String value) {
    int current = stateCounter;
    stateIndex = (current + 107) % 128;
    this.alias = value;
    stateIndex = (current + 89) % 128;
  }

  public final void setExpiry(String value) {
    int index = stateIndex;
    stateCounter = (index + 101) % 128;
    this.expiry = value;
    stateCounter = (index + 101) % 128;
  }
}
