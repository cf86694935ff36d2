/*
 * Passes the four arguments of a to a GatewaySession that each client creates and owns. Before the
 * call it logs a debug message whose tag and text come from decode. decode asks
 * CipherState2.prepare for a working array built from longKey and the key. It then XORs each
 * character after the first four with one of those four and with a position-times-longKey term,
 * and returns everything past the first four. Static counters modulo 128 are updated around each
 * call.
 */
package app.gateway;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import cipher.CipherState2;

import com.welrotec.mfs.fenlafen.mobilegateway.k_2;

import provider.RandomProvider;

import util.h.xy.logging.SecureLogger;
import util.enrollment.data.session.GatewaySession;

public final class MobileGatewayClient implements k_2 {
    // Counters that drive the opaque control flow
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Used both by CipherState2.prepare and as the per-position multiplier inside decode.
     */
    private static long longKey = -5323077484318436627L;
    private GatewaySession session = new GatewaySession();

    // Decodes a string whose first four characters seed the XOR of the remaining ones
    private static String decode(String string, int key) {
        char[] input;
        if (string != null) {
            input = string.toCharArray();
        } else {
            input = null;
        }
        // CipherState2.index and offset are static, so the lock keeps overlapping decodes from
        // mixing them.
        synchronized (CipherState2.lock) {
            char[] decoded = CipherState2.prepare(longKey, input, key);
            CipherState2.index = 4;
            while (true) {
                int index = CipherState2.index;
                if (index < decoded.length) {
                    CipherState2.offset = index - 4;
                    // Position index is XORed with decoded[index % 4] and offset * longKey. For
                    // example, index 6 uses decoded[2] and 2 * longKey, keeping only the low 16
                    // bits after the cast.
                    decoded[index] = (char) (decoded[index] ^ (decoded[index % 4] ^ ((long) CipherState2.offset) * longKey));
                    CipherState2.index++;
                } else {
                    int remaining = decoded.length - 4;
                    int offset = 4;
                    int count = remaining;
                    return new String(decoded, offset, count);
                }
            }
        }
    }

    @Override
    public final void a(String group, String key, String value, RandomProvider providerToUse) throws IllegalArgumentException, IllegalStateException {
        int step = flowState + 125;
        flowCounter = step % 128;
        // The step parity picks 99 or 93. A value other than 99 selects the first indexOf call,
        // otherwise the second, and the negated result becomes the decode key.
        SecureLogger.logDebug(
                decode("", -((step % 2 == 0 ? 99 : 93) != 99
                        ? TextUtils.indexOf("", '0', 0, 0)
                        : TextUtils.indexOf("", 'k', 0, 1))).intern(),
                decode("", -ImageFormat.getBitsPerPixel(0)).intern()
        );
        // Any IllegalArgumentException or IllegalStateException from process propagates, and then
        // the trailing counter update is skipped.
        this.session.process(group, key, value, providerToUse);
        int nextStep = flowCounter + 7;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
    }

}
