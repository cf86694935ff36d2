package util.payment.secure;

import android.graphics.Color;
import android.os.Process;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.DecodeState;

import com.welrotec.mfs.fenlafen.payment.chverification.b_2;

import util.h.xy.logging.SecureLogger;

final class VerificationResult<T> implements b_2 {

    private static int sequence;
    private static int nextSequence = 1;
    // Substitution grid and its row width, used by decodeString.
    private static char[] grid = {};
    private static char gridSize = '\u0004';
    private final T result;
    private final boolean successful;
    private final String message;

    public VerificationResult(boolean successful, T result, String message) {
        float fraction = TypedValue.complexToFloat(0);
        SecureLogger.logDebug(decodeString((byte) (72 + TextUtils.indexOf("", "", 0)), "", 52 - AndroidCharacter.getMirror('0')).intern(), decodeString((byte) (110 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", 7 + (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern());
        this.result = result;
        this.successful = successful;
        this.message = message;
    }

    // Decodes a string constant: character pairs are mapped through the grid, then every character is xored.
    private static String decodeString(byte offset, String str, int length) {
        char[] source;
        if (str != null) {
            source = str.toCharArray();
        } else {
            source = null;
        }

        synchronized (DecodeState.lock) {
            char[] table = grid;
            char size = gridSize;
            char[] decoded = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (source[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                DecodeState.index = 0;
                while (true) {
                    int index = DecodeState.index;
                    if (index >= pairedLength) {
                        break;
                    }
                    DecodeState.first = source[index];
                    DecodeState.second = source[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        decoded[DecodeState.index] = (char) (DecodeState.first - offset);
                        decoded[DecodeState.index + 1] = (char) (DecodeState.second - offset);
                    } else {
                        DecodeState.firstRow = DecodeState.first / size;
                        DecodeState.firstColumn = DecodeState.first % size;
                        DecodeState.secondRow = DecodeState.second / size;
                        DecodeState.secondColumn = DecodeState.second % size;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + size - 1) % size;
                            DecodeState.secondRow = (DecodeState.secondRow + size - 1) % size;
                            int firstCell = DecodeState.firstRow * size + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * size + DecodeState.secondColumn;
                            int target = DecodeState.index;
                            decoded[target] = table[firstCell];
                            decoded[target + 1] = table[secondCell];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + size - 1) % size;
                            DecodeState.secondColumn = (DecodeState.secondColumn + size - 1) % size;
                            int firstCell = DecodeState.firstRow * size + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * size + DecodeState.secondColumn;
                            int target = DecodeState.index;
                            decoded[target] = table[firstCell];
                            decoded[target + 1] = table[secondCell];
                        } else {
                            int firstCell = DecodeState.firstRow * size + DecodeState.secondColumn;
                            int secondCell = DecodeState.secondRow * size + DecodeState.firstColumn;
                            int target = DecodeState.index;
                            decoded[target] = table[firstCell];
                            decoded[target + 1] = table[secondCell];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (decoded[i] ^ 13722);
            }
            return new String(decoded);
        }
    }

    @Override // b_2
    public final String a() {
        nextSequence = (sequence + 107) % 128;
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        SecureLogger.logDebug(decodeString((byte) (72 + Color.alpha(0)), "", TextUtils.indexOf("", '0', 0) + 5).intern(), decodeString((byte) (81 + KeyEvent.keyCodeFromString("")), "", 9 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern());
        String str = message;
        nextSequence = (sequence + 49) % 128;
        return str;
    }

    @Override // b_2
    public final T getResult() {
        sequence = (nextSequence + 71) % 128;
        float fraction = TypedValue.complexToFloat(0);
        SecureLogger.logDebug(decodeString((byte) (72 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)), "", 3 - ((byte) KeyEvent.getModifierMetaStateMask())).intern(), decodeString((byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 99), "", 8 - TextUtils.indexOf("", "")).intern());
        T result = this.result;
        nextSequence = (sequence + 83) % 128;
        return result;
    }

    @Override // b_2
    public final boolean isSuccessful() {
        nextSequence = (sequence + 5) % 128;
        SecureLogger.logDebug(decodeString((byte) (72 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L)), "", 4 + TextUtils.indexOf("", "", 0, 0)).intern(), decodeString((byte) (61 - Long.compare(Process.getElapsedCpuTime(), 0L)), "", 8 - KeyEvent.normalizeMetaState(0)).intern());
        boolean successful = this.successful;
        nextSequence = (sequence + 61) % 128;
        return successful;
    }
}
