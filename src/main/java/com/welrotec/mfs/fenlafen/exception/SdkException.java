package com.welrotec.mfs.fenlafen.exception;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import cipher.DecodeState;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkErrorCode;

import java.util.HashMap;

import util.h.xy.logging.SecureLogger;
import util.auth.session.ErrorTrace;

public class SdkException extends Exception {
    private static char[] table = {};
    private static char tableWidth = '\u0003';

    public SdkException(String message) {
        super(message);
        SecureLogger.logError(decode(TextUtils.lastIndexOf("", '0', 0, 0) + 6, (byte) (Gravity.getAbsoluteGravity(0, 0) + 104), "").intern(), message);
    }

    // Decodes an obfuscated string against the key table, then applies the XOR mask.
    private static String decode(int length, byte shift, String encoded) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (DecodeState.lock) {
            char[] keys = SdkException.table;
            char width = tableWidth;
            char[] out = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                out[pairEnd] = (char) (chars[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            int k = 0;
            if (pairEnd > 1) {
                DecodeState.pos = 0;
                while (true) {
                    int pos = DecodeState.pos;
                    if (pos >= pairEnd) {
                        break;
                    }
                    DecodeState.first = chars[pos];
                    DecodeState.second = chars[DecodeState.pos + 1];
                    if (DecodeState.first == DecodeState.second) {
                        out[DecodeState.pos] = (char) (DecodeState.first - shift);
                        out[DecodeState.pos + 1] = (char) (DecodeState.second - shift);
                    } else {
                        DecodeState.row1 = DecodeState.first / width;
                        DecodeState.col1 = DecodeState.first % width;
                        DecodeState.row2 = DecodeState.second / width;
                        DecodeState.col2 = DecodeState.second % width;
                        if (DecodeState.col1 == DecodeState.col2) {
                            DecodeState.row1 = ((DecodeState.row1 + width) - 1) % width;
                            DecodeState.row2 = ((DecodeState.row2 + width) - 1) % width;
                            int index1 = (DecodeState.row1 * width) + DecodeState.col1;
                            int index2 = (DecodeState.row2 * width) + DecodeState.col2;
                            int at = DecodeState.pos;
                            out[at] = keys[index1];
                            out[at + 1] = keys[index2];
                        } else if (DecodeState.row1 == DecodeState.row2) {
                            DecodeState.col1 = ((DecodeState.col1 + width) - 1) % width;
                            DecodeState.col2 = ((DecodeState.col2 + width) - 1) % width;
                            int index1 = (DecodeState.row1 * width) + DecodeState.col1;
                            int index2 = (DecodeState.row2 * width) + DecodeState.col2;
                            int at = DecodeState.pos;
                            out[at] = keys[index1];
                            out[at + 1] = keys[index2];
                        } else {
                            int index1 = (DecodeState.row1 * width) + DecodeState.col2;
                            int index2 = (DecodeState.row2 * width) + DecodeState.col1;
                            int at = DecodeState.pos;
                            out[at] = keys[index1];
                            out[at + 1] = keys[index2];
                        }
                    }
                    DecodeState.pos += 2;
                }
            }
            for (; k < length; k++) {
                out[k] ^= 0x359a;
            }
            result = new String(out);
        }
        return result;
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        SecureLogger.logError(decode((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 4, (byte) (104 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), "").intern(), message + decode(View.resolveSize(0, 0) + 1, (byte) (18 - View.MeasureSpec.getSize(0)), "").intern() + ErrorTrace.stackTraceOf(cause));
    }

    // The getters the SDK start (util.crypto.jna.PromptDialog) reads. No constructor gives a code or details:
    // the code is the failed start's, and there are no details.
    public SdkErrorCode getCode() {
        return SdkErrorCode.SDK_INIT_FAILED;
    }

    public String getDescription() {
        return getMessage();
    }

    public Throwable getCauseInfo() {
        return getCause();
    }

    public HashMap<String, Object> getExtra() {
        return new HashMap<>();
    }
}
