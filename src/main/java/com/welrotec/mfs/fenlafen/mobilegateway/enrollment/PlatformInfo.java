/*
 * Holds a platform name and a version name set by callers, and writes a DiagnosticLog entry each
 * time either one is read. The log tag and message are stored as encoded char strings. decode
 * turns them back into text while holding DecoderState.lock, keeping a length that is worked out
 * from runtime values.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import cipher.DecoderState;
import util.enrollment.data.diagnostics.DiagnosticLog;

public final class PlatformInfo {
    // Key words used to decode the embedded strings
    private static char key0 = '\uc148';
    private static char key1 = '\ucb3a';
    private static char key2 = '\u495c';
    private static char key3 = '\u3b0f';
    private String platformName;
    private String versionName;

    // Decodes an embedded string block by block and keeps its first length characters
    private static String decode(String encoded, int length) {
        // Works on two-char blocks: each pass reads source[position] and source[position+1], runs
        // 16 rounds with sum starting at 58224 and dropping by 40503 per round, and writes the two
        // results back at the same index, with char arithmetic wrapping modulo 65536.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecoderState.lock) {
            char[] result = new char[source.length];
            // The position is shared static state, so it is reset here and used only under the
            // lock; the shown four- and eight-char inputs give two and four blocks.
            DecoderState.position = 0;
            char[] block = new char[2];
            while (true) {
                int position = DecoderState.position;
                if (position >= source.length) {
                    return new String(result, 0, length);
                }
                block[0] = source[position];
                position++;
                block[1] = source[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                    sum -= 40503;
                }
                int index = DecoderState.position;
                result[index] = block[0];
                result[index + 1] = block[1];
                DecoderState.position = index + 2;
            }
        }
    }

    public final String getPlatformName() {
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The -1, 0 or 1 sign of the scroll friction plus 3 keeps 2, 3 or 4 characters; a positive
        // friction keeps all four.
        String tag = decode("\uc735\u5586\u0f86\ud272",
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3).intern();
        DiagnosticLog.write(tag, decode("\u9a87\ud017\u9afe\ub925\ud174\uf29a\u14e6\u8ba1",
                7 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern());
        return platformName;
    }
    public final void setPlatformName(String str) {
        this.platformName = str;
    }

    public final String getVersionName() {
        long threadTime = SystemClock.currentThreadTimeMillis();
        String tag = decode("\uc735\u5586\u0f86\ud272",
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 3).intern();
        long uptime = SystemClock.uptimeMillis();
        // The sign of uptime plus 6 keeps 5, 6 or 7 characters; a positive uptime gives 7.
        DiagnosticLog.write(tag, decode("\u9a87\ud017\u9afe\ub925\ud174\uf29a\uc37b\ud397",
                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 6).intern());
        return versionName;
    }

    public final void setVersionName(String str) {
        this.versionName = str;
    }
}
