/*
 * Immutable pair of a TokenSyncError and a detail string describing a sync outcome. The
 * constructor logs an error through SecureLogger, using a tag and separator decoded from the
 * class's own char table, so creating an instance also writes a log entry. Getters return the
 * stored fields but first update the shared static guard counters.
 */
package com.welrotec.mfs.fenlafen.dcm;

import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import codec.TableDecodeState;
import util.h.xy.logging.SecureLogger;

@SuppressWarnings("all")
public class SyncResult {
  /**
   * Key and table for decodeChars, whose parameters are ordered (count, key, type), unlike
   * StringTable's version.
   */
  private static long tableKey = 9047533630650002900L;
  private static int guardState;
  private static int guardSeed = 1;
  private static char[] table = {};

  private final String detail;;;

  private final TokenSyncError error;;;

  public SyncResult(TokenSyncError error, String detail) {
    this.detail = detail;
    this.error = error;
    final String tag = decodeChars(5 - (ViewConfiguration.getDoubleTapTimeout() >> 16), KeyEvent.keyCodeFromString(""), (char)(ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
    final StringBuilder message = new StringBuilder().append(detail);
    char mask = (char)(48981 - AndroidCharacter.getMirror('0'));
    final String separator = decodeChars(1 - Drawable.resolveOpacity(0, 0), 5 - TextUtils.indexOf("", "", 0), mask).intern();
    // The message is detail, then the separator, then the error. StringBuilder renders a null
    // detail or error as the text null.
    SecureLogger.logError(tag, message.append(separator).append(error).toString());
  }

  // XOR-decodes count chars of the table starting at key.
  private static String decodeChars(int count, int key, char type) {
    synchronized (TableDecodeState.lock) {
      char[] chars = new char[count];
      TableDecodeState.index = 0;
      while (true) {
        final int i = TableDecodeState.index;
        final boolean bWhile = i < count;
        if (bWhile) {
          char ch = table[key + i];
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

  public TokenSyncError getError() {
    // With guardSeed at its initial 1, next is 38, which is even, so error is returned. After
    // getDetail sets guardSeed to 91, next is 128, also even.
    int seed = guardSeed;
    guardState = (seed + 43) % 128;
    TokenSyncError error = this.error;
    int next = seed + 37;
    guardState = next % 128;
    if (next % 2 == 0) {
      return error;
    }

    throw null;
  }

  public String getDetail() {
    // With guardState at 0, next is 91, which is odd, so detail is returned and guardSeed becomes
    // 91. After getError leaves guardState at 38, next is 129, still odd.
    int next = guardState + 91;
    guardSeed = next % 128;
    if (next % 2 != 0) {
      return detail;
    }

    throw null;
  }
}
