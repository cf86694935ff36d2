/*
 * Receives a configuration-change broadcast, writes a debug log line and hands the broadcast's
 * relevant string extras to MGConfigurationChangeService through enqueueWork. Every extra key, log
 * tag and message is decoded at call time by decodeString. That method uses the same 16-round
 * TEA-style decipher as ConfigStrings, but with this class's own keys, and it shares
 * CharDecodeState's lock and position. The static block must run initKeys before any decoding.
 * Control runs from onReceive to SecureLogger.logDebug, then to forwardConfigurationChange and
 * finally to enqueueWork.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cc.CharDecodeState;
import util.h.xy.logging.SecureLogger;

public class ConfigurationChangeReceiver extends BroadcastReceiver
{
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey4;
    private static char cipherKey3;
    private static int flowState;
    private static final String TAG;
    private static int flowSeed = 1;

    /**
     * The keys are assigned in a different order from their declarations, but all four are set,
     * which decodeString needs before its first call.
     */
    static void initKeys() {
    	cipherKey1 = 63250;
    	cipherKey3 = 2823;
    	cipherKey2 = 62837;
    	cipherKey4 = 23074;
    }

    // Forwards the broadcast's extras to MGConfigurationChangeService
    private void forwardConfigurationChange(final Context context, final Intent p_Intent) {
        final int step = flowSeed + 23;
        flowState = step % 128;
        final int parity = step % 2;
        final String extraKey = decodeString("", 56 + TextUtils.indexOf("", '0')).intern();
        // A null context stops here with nothing enqueued. The ternary only tests whether context
        // is non-null.
        if (((context != null) ? 99 : 60) != 99) {
            return;
        }
        // A null intent also enqueues nothing.
        if (p_Intent != null) {
            final Intent intent = new Intent(context, MGConfigurationChangeService.class);
            // The labeled block lets a failed value check skip the second extra by breaking out,
            // while still reaching enqueueWork below.
            copyExtras: {
                // When the extra under extraKey is absent, no extras are copied, but an empty
                // service intent is still enqueued.
                if ((p_Intent.getStringExtra(extraKey) != null ? 34 : 21) != 21) {
                    final int stepCopy = flowState + 97;
                    flowSeed = stepCopy % 128;
                    final int parityCopy = stepCopy % 2;
                    intent.putExtra(extraKey, p_Intent.getStringExtra(extraKey));
                    // If the value equals the first decoded string, ignoring case, control falls
                    // through to copy the second extra. Otherwise it is tested against a second
                    // decoded string, and a value that matches neither breaks out before that
                    // copy.
                    if (!p_Intent.getStringExtra(extraKey).equalsIgnoreCase(decodeString("", 53 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                        final int stepCompare = flowState + 43;
                        flowSeed = stepCompare % 128;
                        final int parityCompare = stepCompare % 2;
                        final String stringExtra = p_Intent.getStringExtra(extraKey);
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        // Uptime is normally positive, which gives a length of 59 - 1 = 58.
                        if (!stringExtra.equalsIgnoreCase(decodeString("", 59 - (int)((uptimeMillis > 0L) ? 1 : ((uptimeMillis == 0L) ? 0 : -1))).intern())) {
                            break copyExtras;
                        }
                    }
                    // makeMeasureSpec(0, 0) is 0, and a scrollbar size under 256 shifted right by
                    // 8 is also 0, so both decoded keys here use a length of 63.
                    intent.putExtra(decodeString("", 63 + View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), p_Intent.getStringExtra(decodeString("", 63 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()));
                }
            }
            // This runs for every non-null context and intent, whether zero, one or two extras
            // were copied.
            MGConfigurationChangeService.enqueueWork(context, intent);
            final int stepDone = flowState + 97;
            flowSeed = stepDone % 128;
            final int parityDone = stepDone % 2;
        }
    }

    // TEA-style block decryption of obfuscated string constants
    private static String decodeString(final String encoded, final int length) {
        final char[] source = (encoded != null) ? encoded.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            final char[] output = new char[source.length];
            CharDecodeState.position = 0;
            final char[] block = new char[2];
            while (true) {
                int index = CharDecodeState.position;
                if (index >= source.length) {
                    return new String(output, 0, length);
                }
                block[0] = source[index];
                index++;
                block[1] = source[index];
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + delta ^ (block[0] << 4) + cipherKey3 ^ (block[0] >>> 5) + cipherKey4;
                    block[0] -= block[1] + delta ^ (block[1] << 4) + cipherKey1 ^ (block[1] >>> 5) + cipherKey2;
                    delta -= 40503;
                }
                final int position = CharDecodeState.position;
                output[position] = block[0];
                output[position + 1] = block[1];
                CharDecodeState.position = position + 2;
            }
        }
    }

    static {
        // flowSeed is reset to 1 here, and initKeys runs before anything else in this class can
        // decode.
        flowSeed = 1;
        initKeys();
        TAG = ConfigurationChangeReceiver.class.getSimpleName();
        final int step = flowState + 89;
        flowSeed = step % 128;
        final int parity = step % 2;
    }

    @Override
    public void onReceive(final Context context, final Intent p_Intent) {
        final int step = flowState + 1;
        flowSeed = step % 128;
        final String tag;
        final int messageLength;
        // The parity of flowState + 1 chooses between two decoded tag and message pairs: an odd
        // step takes the first branch, an even step the second.
        if (((step % 2 == 0) ? 15 : 90) != 15) {
            tag = decodeString("", 3 - TextUtils.indexOf("", '0', 0, 0)).intern();
            final float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume() returns 0.0, so the sign term is 0 and the message length
            // is 8.
            messageLength = 8 - ((minVolume > 0.0F) ? 1 : ((minVolume == 0.0F) ? 0 : -1));
        }
        else {
            tag = decodeString("", TextUtils.indexOf("", 'G', 1, 1) * 4).intern();
            final float minVolume = AudioTrack.getMinVolume();
            // Against 1.0, the minimum volume of 0.0 compares lower, so the term is -1 and the
            // length is 67 + 1 = 68.
            messageLength = 67 - ((minVolume > 1.0F) ? 1 : ((minVolume == 1.0F) ? 0 : -1));
        }
        // The log line is written before the null checks in forwardConfigurationChange, so it
        // appears for every broadcast received.
        SecureLogger.logDebug(tag, decodeString("", messageLength).intern());
        forwardConfigurationChange(context, p_Intent);
    }
}
