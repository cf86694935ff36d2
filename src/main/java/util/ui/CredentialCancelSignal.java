package util.ui;

import android.os.Build;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import codec.DecodeState;
import util.apdu.EngineHolder;
import util.h.xy.logging.SecureLogger;

/**
 * 取消通知
 */
public class CredentialCancelSignal implements com.welrotec.mfs.fenlafen.cdcvm.b_2 {

    static char[] charTable;
    private static char modulus;
    private static int stateValue;
    private static final String TAG;
    private static int stateCounter;

    static {
        stateCounter = 1;
        initCharTable();
        TAG = CredentialCancelSignal.class.getSimpleName();
        stateCounter = (stateValue + 83) % 128;
    }

    /**
     * API 29及以上使用的取消通知
     */
    private CancellationSignal signal = new CancellationSignal();
    /**
     * 兼容低版本的取消通知
     */
    private androidx.core.os.CancellationSignal compatSignal = new androidx.core.os.CancellationSignal();

    /**
     * Decodes an obfuscated string literal using a pair-substitution table.
     */
    private static String decryptString(byte length, String string, int offset) {
        char[] chars = string != null ? string.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] table = charTable;
            char x = modulus;
            char[] result = new char[offset];
            int pairLength;
            if (offset % 2 != 0) {
                pairLength = offset - 1;
                result[pairLength] = (char) (chars[pairLength] - length);
            } else {
                pairLength = offset;
            }
            if (pairLength > 1) {
                DecodeState.index = 0;
                for (; DecodeState.index < pairLength; DecodeState.index += 2) {
                    DecodeState.first = chars[DecodeState.index];
                    DecodeState.second = chars[DecodeState.index + 1];

                    if (DecodeState.first == DecodeState.second) {
                        result[DecodeState.index] = (char) (DecodeState.first - length);
                        result[DecodeState.index + 1] = (char) (DecodeState.second - length);
                    } else {
                        DecodeState.firstRow = DecodeState.first / x;
                        DecodeState.firstColumn = DecodeState.first % x;
                        DecodeState.secondRow = DecodeState.second / x;
                        DecodeState.secondColumn = DecodeState.second % x;

                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + x - 1) % x;
                            DecodeState.secondRow = (DecodeState.secondRow + x - 1) % x;
                            result[DecodeState.index] = table[(DecodeState.firstRow * x) + DecodeState.firstColumn];
                            result[DecodeState.index + 1] = table[(DecodeState.secondRow * x) + DecodeState.secondColumn];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + x - 1) % x;
                            DecodeState.secondColumn = (DecodeState.secondColumn + x - 1) % x;
                            result[DecodeState.index] = table[(DecodeState.firstRow * x) + DecodeState.firstColumn];
                            result[DecodeState.index + 1] = table[(DecodeState.secondRow * x) + DecodeState.secondColumn];
                        } else {
                            result[DecodeState.index] = table[(DecodeState.firstRow * x) + DecodeState.secondColumn];
                            result[DecodeState.index + 1] = table[(DecodeState.secondRow * x) + DecodeState.firstColumn];
                        }
                    }
                }
            }
            for (int i = 0; i < offset; ++i) {
                result[i] = (char) (result[i] ^ 0x359a);
            }
            return new String(result);
        }
    }

    @Override
    public void cancel() {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String tag = decryptString((byte) (9 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                "", 4 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        SecureLogger.logDebug(tag,
                decryptString((byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 17),
                        "", 8 - KeyEvent.keyCodeFromString("")).intern());
        EngineHolder.engine.getSessionState().setCancelled(true);
        if (Build.VERSION.SDK_INT >= 29) {
            stateValue = (stateCounter + 115) % 128;
            if (!signal.isCanceled()) {
                signal.cancel();
                stateCounter = (stateValue + 23) % 128;
            }
            return;
        }
        if (!compatSignal.isCanceled()) {
            compatSignal.cancel();
        }
    }

    static void initCharTable() {
        charTable = new char[]{};
        modulus = '\u0003';
    }

    androidx.core.os.CancellationSignal getCompatSignal() {
        int value = stateValue;
        stateCounter = (value + 91) % 128;
        androidx.core.os.CancellationSignal local = compatSignal;
        stateCounter = (value + 65) % 128;
        return local;
    }

    CancellationSignal getSignal() {
        stateCounter = (stateValue + 97) % 128;
        if (stateCounter % 2 != 0) {
            return signal;
        }
        throw null;
    }
}
