package util.auth;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import codec.DecodeState;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import sdk.error.ErrorMessage;
import util.h.xy.logging.SecureLogger;
import util.mobile.wallet.session.AuthSessionManager;
import util.h.xy.task.SecurityPolicy;

final class AuthTask
        implements Runnable {

    private static int flowCounter;
    private static int flowState = 1;
    private static char[] table = {};
    private static char tableWidth = '\u0003';
    final AuthManager manager;
    final String tag;
    final ErrorMessage error;

    AuthTask(final AuthManager manager, final String tag, final ErrorMessage error) {
        this.manager = manager;
        this.tag = tag;
        this.error = error;
    }

    // Pair substitution over the lookup table, then an XOR mask on every char
    private static String decode(byte shift, String text, int length) {
        char[] source = text != null ? text.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            char[] chars = table;
            char width = tableWidth;
            char[] output = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                output[pairEnd] = (char) (source[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            int position = 0;
            if (pairEnd > 1) {
                DecodeState.index = 0;
                while (true) {
                    int index = DecodeState.index;
                    if (index >= pairEnd) {
                        break;
                    }
                    DecodeState.first = source[index];
                    DecodeState.second = source[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        output[DecodeState.index] = (char) (DecodeState.first - shift);
                        output[DecodeState.index + 1] = (char) (DecodeState.second - shift);
                    } else {
                        DecodeState.firstRow = DecodeState.first / width;
                        DecodeState.firstColumn = DecodeState.first % width;
                        DecodeState.secondRow = DecodeState.second / width;
                        DecodeState.secondColumn = DecodeState.second % width;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + width - 1) % width;
                            DecodeState.secondRow = (DecodeState.secondRow + width - 1) % width;
                            int firstCell = DecodeState.firstRow * width + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.secondColumn;
                            int target = DecodeState.index;
                            output[target] = chars[firstCell];
                            output[target + 1] = chars[secondCell];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + width - 1) % width;
                            DecodeState.secondColumn = (DecodeState.secondColumn + width - 1) % width;
                            int firstCell = DecodeState.firstRow * width + DecodeState.firstColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.secondColumn;
                            int target = DecodeState.index;
                            output[target] = chars[firstCell];
                            output[target + 1] = chars[secondCell];
                        } else {
                            int firstCell = DecodeState.firstRow * width + DecodeState.secondColumn;
                            int secondCell = DecodeState.secondRow * width + DecodeState.firstColumn;
                            int target = DecodeState.index;
                            output[target] = chars[firstCell];
                            output[target + 1] = chars[secondCell];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for (; position < length; position++) {
                output[position] ^= 0x359a;
            }
            result = new String(output);
        }
        return result;
    }

    @Override
    public final void run() {
        if ((AuthManager.access$4800(this.manager) ? 19 : 0) != 19) {
            SecureLogger.logDebug(decode((byte) (View.resolveSizeAndState(0, 0, 0) + 41), "",
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 4).intern(),
                    decode((byte) (7 - Color.argb(0, 0, 0, 0)),
                    "", 12 - Color.green(0)).intern());
            if ((AuthManager.access$4900(this.manager) != null ? 35 : 87) != 87) {
                AuthManager.access$4900(this.manager).onFailure(this.tag, this.error);
            }
        } else {
            AuthenticationMethod method = AuthSessionManager.instance.getAuthenticationMethod();
            verified: {
                if ((method == AuthenticationMethod.WALLET_PIN ? 76 : 68) == 76) {
                    int step = flowState + 119;
                    flowCounter = step % 128;
                    if (step % 2 != 0 ? SecurityPolicy.getInstance().isWalletPinSet() : SecurityPolicy.getInstance().isWalletPinSet()) {
                        break verified;
                    }
                }
                if (method != AuthenticationMethod.BIOMETRICS) {
                    int step = flowState + 125;
                    flowCounter = step % 128;
                    int parity = step % 2;
                    if (method != AuthenticationMethod.DEVICE_KEYGUARD) {
                        AuthManager.access$4700();
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        SecureLogger.logDebug(decode((byte) (40
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                "", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 4)
                                .intern(),
                                decode((byte) (6 - MotionEvent.axisFromString("")),
                                "",
                                11 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
                        if (AuthManager.access$4900(this.manager) != null) {
                            int nextStep = flowCounter + 67;
                            flowState = nextStep % 128;
                            int nextParity = nextStep % 2;
                            AuthManager.access$4900(this.manager).onFailure("", this.error);
                        }
                        int exitStep = flowState + 77;
                        flowCounter = exitStep % 128;
                        int exitParity = exitStep % 2;
                        return;
                    }
                }
            }
            float maxVolume = AudioTrack.getMaxVolume();
            String title = decode((byte) (42 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), "",
                    (byte) KeyEvent.getModifierMetaStateMask() + 5).intern();
            byte shift = (byte) (7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            SecureLogger.logDebug(title,
                    decode(shift, "",
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 12).intern());
            if (AuthManager.access$4900(this.manager) != null) {
                AuthManager.access$4900(this.manager).onFailure(this.tag, this.error);
            }
        }
        int step = flowState + 77;
        flowCounter = step % 128;
        int parity = step % 2;
    }

}
