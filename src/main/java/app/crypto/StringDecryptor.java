/*
 * Produces its public strings at class load with decrypt, which expands its input through
 * CipherState2 under CipherState2.lock and then unmasks every char after a four-char header using
 * those header chars and decryptKey. Fields initialized at their declaration run before the static
 * block, in textual order.
 */
package app.crypto;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cipher.CipherState2;

public final class StringDecryptor {
    private static int callIndex;
    private static int nextIndex = 1;
    private static long decryptKey = 7226783018612224099L;

    public static final String flingKey = decrypt("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern();
    public static final String sizeKey = decrypt("", 1 - View.MeasureSpec.getSize(0)).intern();
    public static final String indexKey = decrypt("", -TextUtils.indexOf("", '0', 0)).intern();
    public static final String volumeKey;
    public static final String metaKey;
    public static final String redKey;
    public static final String colorKey;

    static {
        float maxVolume = AudioTrack.getMaxVolume();
        volumeKey = decrypt("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern();
        metaKey = decrypt("", KeyEvent.normalizeMetaState(0) + 1).intern();
        redKey = decrypt("", 1 - Color.red(0)).intern();
        colorKey = decrypt("", 1 - Color.red(0)).intern();
        int next = nextIndex + 1;
        callIndex = next % 128;
        int parity = next % 2;
    }

    private static String decrypt(String param, int block) {
        char[] data = param.toCharArray();
        synchronized (CipherState2.lock) {
            char[] fragments = CipherState2.expand(decryptKey, data, block);
            // index and offset live in CipherState2, so the lock keeps concurrent callers from
            // overwriting each other's loop state.
            CipherState2.index = 4;
            // XOR every char after the 4-char header with its position-based key stream
            while (CipherState2.index < fragments.length) {
                CipherState2.offset = (CipherState2.index - 4);
                // Header chars 0 to 3 are never rewritten, so they key the whole pass; at index 6
                // the char is XORed with fragments[2] and the low 16 bits of 2 * decryptKey.
                fragments[CipherState2.index] = (char) (fragments[CipherState2.index] ^ fragments[CipherState2.index % 4] ^ (CipherState2.offset * decryptKey));
                CipherState2.index++;
            }
            // The header is dropped from the result.
            return new String(fragments, 4, fragments.length - 4);
        }
    }
}
