/*
 * Keeps a token id and a private copy of a byte array, both set in the constructor. The
 * constructor and both getters pass two strings from decodeChars to SecureLogger.logDebug before
 * returning. decodeChars reads its input back to front, shifts each element by an integer offset,
 * looks the result up in the static charTable and subtracts shiftValue; the mode flags choose
 * whether the input is a string's bytes, its chars or an int array. The getters update the static
 * counters genIndex and genSeed, whose parity selects getTokenId's offsets.
 */
package sdk.error;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import decoding.DecodeState2;
import util.h.xy.logging.SecureLogger;

public class TokenData {
    /**
     * No method here writes forwardMode, keyedMode, shiftValue or charTable after initialization,
     * so decodeChars always takes its first branch.
     */
    private static boolean forwardMode = true;
    /**
     * Each getter rewrites one of these counters from the other, modulo 128.
     */
    private static int genIndex = 0;
    private static int genSeed = 1;
    private static boolean keyedMode = true;
    private static int shiftValue = 66;
    private static char[] charTable = new char[0];
    private byte[] tokenBytes;
    private String tokenId;

    public TokenData(String tokenId, byte[] card) {
        // Color.blue(0) is 0, so the first offset is 127; the second is 127 for any scroll delay
        // below 65536. These values are offsets added to each element, not lengths.
        SecureLogger.logDebug(decodeChars(null, 127 - Color.blue(0), null, "").intern(), decodeChars(null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, null, "").intern());
        this.tokenId = tokenId;
        // clone fails on a null card. Copying here and again in getTokenBytes means no caller
        // shares the stored array.
        this.tokenBytes = (byte[]) card.clone();
    }

    // Decodes an obfuscated string by reversed table lookup.
    private static String decodeChars(String str, int i, int[] iArr, String str2) {
        String resultString;
        try {
            // Each branch needs only its own input: str2's bytes, str's chars, or iArr. The others
            // may be null.
            byte[] data = (byte[]) (str2 != null ? str2.getBytes("") : str2);
            char[] convertedChars = (char[]) (str != null ? str.toCharArray() : str);
            // DecodeState2.length and index are shared statics, so every loop runs under this
            // lock.
            synchronized (DecodeState2.lock) {
                char[] state = charTable;
                int i2 = shiftValue;
                char[] symbols;
                char[] cipher;
                if (forwardMode) {
                    cipher = new char[(DecodeState2.length = data.length)];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        // Output position k reads data[length-1-k], adds offset i, looks the sum
                        // up in charTable and subtracts shiftValue. Bytes are signed, so a byte of
                        // -1 with offset 127 reads index 126.
                        cipher[DecodeState2.index] = (char) (state[data[(DecodeState2.length - 1) - DecodeState2.index] + i] - i2);
                        DecodeState2.index++;
                    }
                    resultString = new String(cipher);
                } else if (keyedMode) {
                    symbols = new char[(DecodeState2.length = convertedChars.length)];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        // Same reversed lookup over chars, but the offset is subtracted: a char of
                        // 200 with i of 127 reads index 73.
                        symbols[DecodeState2.index] = (char) (state[convertedChars[(DecodeState2.length - 1) - DecodeState2.index] - i] - i2);
                        DecodeState2.index++;
                    }
                    resultString = new String(symbols);
                } else {
                    int[] indices = iArr;
                    symbols = new char[(DecodeState2.length = indices.length)];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        // Same as the char branch, applied to the int values.
                        symbols[DecodeState2.index] = (char) (state[indices[(DecodeState2.length - 1) - DecodeState2.index] - i] - i2);
                        DecodeState2.index++;
                    }
                    resultString = new String(symbols);
                }
            }
        } catch (Throwable e) {
            // Any failure, including an index outside charTable, leaves unchanged through rethrow.
            throw rethrow(e);
        }
        return resultString;
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    public String getTokenId() {
        int i;
        long packedPositionForGroup;
        long currentThreadTimeMillis;
        int i2 = genSeed + 99;
        genIndex = i2 % 128;
        // Odd i sets the flag to 9 and takes the second branch. From the initial genSeed 1, i is
        // 100, genIndex becomes 100 and the first branch runs.
        if (i2 % 2 != 0) {
            i = 9;
        } else {
            i = 57;
        }
        String intern;
        String intern2;
        if (i != 9) {
            packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // For a packed position of 0 the first offset is 127. Thread CPU time is never below
            // 0, so the comparison with -1 gives 1 and the second offset is also 127.
            intern = decodeChars(null, 127 - (packedPositionForGroup < 0 ? -1 : packedPositionForGroup == 0 ? 0 : 1), null, "").intern();
            currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            intern2 = decodeChars(null, 128 - (currentThreadTimeMillis < -1 ? -1 : currentThreadTimeMillis == -1 ? 0 : 1), null, "").intern();
        } else {
            packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
            intern = decodeChars(null, 34 >>> (packedPositionForGroup < 1 ? -1 : packedPositionForGroup == 1 ? 0 : 1), null, "").intern();
            currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            intern2 = decodeChars(null, (currentThreadTimeMillis < -1 ? -1 : currentThreadTimeMillis == -1 ? 0 : 1) * 13618, null, "").intern();
        }
        SecureLogger.logDebug(intern, intern2);
        return this.tokenId;
    }

    public byte[] getTokenBytes() {
        // From the initial genSeed 1, genIndex becomes 2 here and genSeed becomes 111 below.
        int i = genSeed + 1;
        genIndex = i % 128;
        boolean z = i % 2 != 0;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        SecureLogger.logDebug(decodeChars(null, 128 - (globalActionKeyTimeout < 0 ? -1 : globalActionKeyTimeout == 0 ? 0 : 1), null, "").intern(), decodeChars(null, KeyEvent.keyCodeFromString("") + 127, null, "").intern());
        // A fresh copy on each call, so callers can change the result without affecting this
        // object.
        byte[] bArr = (byte[]) this.tokenBytes.clone();
        int i2 = genIndex + 109;
        genSeed = i2 % 128;
        boolean z2 = i2 % 2 != 0;
        return bArr;
    }
}
