package util.codec2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.CounterLock;
import cc.DecodeState;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.j_2;
import com.welrotec.mfs.fenlafen.mobilegateway.utils.ResponseStatus;
import com.welrotec.mfs.fenlafen.mobilegateway.utils.TransactionType;

/**
 * Maps status strings to the SDK's enum values.
 */
public final class HexCodec2 {
    private static char modulus;
    private static int counterA = 1;
    private static long xorSeed;
    private static char[] data;
    private static char[] table;
    private static int counterB;

    public static String textA;

    public static String textB;

    public static String textC;

    public static String textD;

    public static String textE;

    public static String textF;

    public static String textG;

    public static String textH;

    public static String textI;

    public static String textJ;

    static {
        init();
        textA = (decrypt((ViewConfiguration.getDoubleTapTimeout() >> 16) + 9, (ViewConfiguration.getPressedStateDuration() >> 16) + 45, (char)((char)(TextUtils.lastIndexOf("", '0', 0, 0) + 61207)))).intern();
        textB = (decrypt(11 - TextUtils.getTrimmedLength(""), 54 - Color.red(0), (char)(23920 + (android.os.Process.getThreadPriority(0) + 20 >> 6)))).intern();
        textC = (decode((byte)((ViewConfiguration.getFadingEdgeLength() >> 16) + 121), "", (ExpandableListView.getPackedPositionChild(0L) + 16))).intern();
        textD = (decode((byte)(28 - KeyEvent.normalizeMetaState(0)), "", (View.resolveSize(0, 0) + 24))).intern();
        textE = (decode((byte)(ExpandableListView.getPackedPositionType(0L) + 110), "", 13 - ExpandableListView.getPackedPositionGroup(0L))).intern();
        textF = (decode((byte)(107 - Color.red(0)), "", TextUtils.indexOf("", '0', 0, 0) + 10)).intern();
        int measureSpec = 23 - View.MeasureSpec.makeMeasureSpec(0, 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        textG = (decrypt(measureSpec, 7 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)), (char)((char)(39698 - (ViewConfiguration.getTouchSlop() >> 8))))).intern();
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        textH = (decode((byte)(104 + (packedGroup < 0L ? -1 : (packedGroup == 0L ? 0 : 1))), "", 9 + (cpuTime < 0L ? -1 : (cpuTime == 0L ? 0 : 1)))).intern();
        textI = (decode((byte)(73 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), "", 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).intern();
        float fraction = TypedValue.complexToFraction(0, 0, 0);
        textJ = (decrypt(14 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)), (ViewConfiguration.getTapTimeout() >> 16) + 65, (char)(9360 + Color.red(0)))).intern();
        counterB = (counterA + 45) % 128;
    }

    static void init() {
        table = (new char[]{});
        modulus = '\u0005';
        xorSeed = 8382297372775129219L;
        data = (new char[]{});
    }

    private static String decode(final byte key, final String input, final int len) {
        // Primary decoding stage using Playfair decoder
        char[] chars = (input != null ? input.toCharArray() : null);
        synchronized (DecodeState.lock) {
            final char[] table = HexCodec2.table;
            final char modulus = HexCodec2.modulus;
            final char[] result = new char[len];
            final int paddedLen;
            if (len % 2 != 0) {
                paddedLen = len - 1;
                result[paddedLen] = (char) (chars[paddedLen] - key);
            } else {
                paddedLen = len;
            }
            if (paddedLen > 1) {
                for (DecodeState.index = 0; DecodeState.index < paddedLen; DecodeState.index += 2) {
                    DecodeState.first = chars[DecodeState.index];
                    DecodeState.second = chars[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        result[DecodeState.index] = (char) (DecodeState.first - key);
                        result[DecodeState.index + 1] = (char) (DecodeState.second - key);
                    } else {
                        DecodeState.row1 = DecodeState.first / modulus;
                        DecodeState.col1 = DecodeState.first % modulus;
                        DecodeState.row2 = DecodeState.second / modulus;
                        DecodeState.col2 = DecodeState.second % modulus;
                        if (DecodeState.col1 == DecodeState.col2) {
                            DecodeState.row1 = (DecodeState.row1 + modulus - 1) % modulus;
                            DecodeState.row2 = (DecodeState.row2 + modulus - 1) % modulus;
                            final int firstPos = DecodeState.row1 * modulus + DecodeState.col1;
                            final int secondPos = DecodeState.row2 * modulus + DecodeState.col2;
                            result[DecodeState.index] = table[firstPos];
                            result[DecodeState.index + 1] = table[secondPos];
                        } else if (DecodeState.row1 == DecodeState.row2) {
                            DecodeState.col1 = (DecodeState.col1 + modulus - 1) % modulus;
                            DecodeState.col2 = (DecodeState.col2 + modulus - 1) % modulus;
                            final int firstPos = DecodeState.row1 * modulus + DecodeState.col1;
                            final int secondPos = DecodeState.row2 * modulus + DecodeState.col2;
                            result[DecodeState.index] = table[firstPos];
                            result[DecodeState.index + 1] = table[secondPos];
                        } else {
                            final int firstPos = DecodeState.row1 * modulus + DecodeState.col2;
                            final int secondPos = DecodeState.row2 * modulus + DecodeState.col1;
                            result[DecodeState.index] = table[firstPos];
                            result[DecodeState.index + 1] = table[secondPos];
                        }
                    }
                }
            }
            // Secondary XOR stage
            for (int i = 0; i < len; i++) {
                result[i] ^= 0x359a;
            }
            return new String(result);
        }
    }

    /**
     * Translates a string into a {@link TransactionType} enum.
     *
     * @param hexString is the string to translate.
     * @return the {@link TransactionType}.
     */
    public static TransactionType toTransactionType(final String hexString) {
        TransactionType transactionType = TransactionType.OTHER;

        if (hexString != null && hexString.length() > 0) {
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            long uptime = SystemClock.elapsedRealtime();
            if (hexString.equalsIgnoreCase(decode((byte) (28 - (packedGroup < 0L ? -1 : (packedGroup == 0L ? 0 : 1))), "", 9 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)))
                    .intern())) {
                counterB = (counterA + 95) % 128;
                transactionType = TransactionType.PURCHASE;
            } else if (hexString.equalsIgnoreCase(decrypt(6 + View.getDefaultSize(0, 0), TextUtils.indexOf("", ""), (char) (59910 - (byte) KeyEvent.getModifierMetaStateMask()))
                    .intern())) {
                counterA = (counterB + 3) % 128;
                transactionType = TransactionType.REFUND;
            } else if (hexString.equalsIgnoreCase(decode((byte) (59 - TextUtils.indexOf("", "", 0)), "", 13 - (byte) KeyEvent.getModifierMetaStateMask())
                    .intern())) {
                final int step = counterA + 73;
                counterB = step % 128;
                if (step % 2 != 0) {
                    throw new NullPointerException();
                }
                transactionType = TransactionType.ATM_WITHDRAWAL;

            } else if (hexString.equalsIgnoreCase(decode((byte) (16 + (ViewConfiguration.getWindowTouchSlop() >> 8)), "", 17 + (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                transactionType = TransactionType.ATM_OTHER_SERVICE;
            }
        }

        return transactionType;
    }

    /**
     * Translates a string into a {@link ResponseStatus} enum.
     *
     * @param hexString is the string to translate.
     * @return the {@link ResponseStatus}.
     */
    public static ResponseStatus toResponseStatus(final String hexString) {
        ResponseStatus transactionType = ResponseStatus.DECLINED;

        if (hexString != null) {
            counterA = (counterB + 65) % 128;
            if (hexString.length() > 0) {
                counterA = (counterB + 99) % 128;
                if (hexString.equalsIgnoreCase(decode((byte) (98 - android.os.Process.getGidForName("")), "", 8 - (ViewConfiguration.getTouchSlop() >> 8))
                        .intern())) {
                    transactionType = ResponseStatus.APPROVED;
                } else {
                    final byte secondKey = (byte) (3 + View.resolveSize(0, 0));
                    final long nanos = SystemClock.elapsedRealtimeNanos();
                    if (hexString.equalsIgnoreCase(decode(secondKey, "", 7 + (nanos < 0L ? -1 : (nanos == 0L ? 0 : 1))).intern())) {
                        counterA = (counterB + 51) % 128;
                    } else if (hexString.equalsIgnoreCase(decode((byte) (56 - (TextUtils.lastIndexOf("", '0', 0, 0))),
                            "", 8 - (android.os.Process.myTid() >> 22)).intern())) {
                        counterA = (counterB + 19) % 128;
                        transactionType = ResponseStatus.REFUNDED;
                    } else {
                        final float minVolume = AudioTrack.getMinVolume();
                        final long laterNanos = SystemClock.elapsedRealtimeNanos();
                        if (hexString.equalsIgnoreCase(decode((byte) (13 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))),
                                "", 8 - (laterNanos < 0L ? -1 : (laterNanos == 0L ? 0 : 1))).intern())) {
                            transactionType = ResponseStatus.CLEARED;
                        }
                    }
                }
            }
        }

        return transactionType;
    }


    /**
     * Translates a string into a {@link j_2} enum.
     *
     * @param hexString the string to translate.
     * @return the {@link j_2}.
     */
    public static j_2 toState(final String hexString) {
        j_2 state = j_2.ACTIVE;

        if (hexString != null) {
            counterA = (counterB + 125) % 128;
            if (hexString.length() > 0) {
                if (hexString.equalsIgnoreCase(decrypt(23 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 5 - TextUtils.lastIndexOf("", '0', 0), (char) (39698 + View.MeasureSpec.getMode(0)))
                        .intern())) {
                    counterB = (counterA + 59) % 128;
                    state = j_2.IDV_METHOD_NOT_SELECTED;

                } else {
                    final long uptime = SystemClock.elapsedRealtime();
                    if (hexString.equalsIgnoreCase(decode((byte) (105 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1))), "", 10 - (ViewConfiguration.getTouchSlop() >> 8))
                            .intern())) {
                        state = j_2.OTP_NEEDED;
                    } else {
                        final float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (hexString.equalsIgnoreCase(decode((byte) (59 - (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1))), "", 13 + KeyEvent.getDeadChar(0, 0))
                                .intern())) {
                            state = j_2.WEB3DS_NEEDED;
                            counterA = (counterB + 71) % 128;
                        } else {
                            final float maxVolume = AudioTrack.getMaxVolume();
                            final int size = 17 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1));
                            final int startPos = 28 - ImageFormat.getBitsPerPixel(0);
                            final float length = PointF.length(0.0F, 0.0F);
                            if (hexString.equalsIgnoreCase(decrypt(size, startPos, (char) ((length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 25079))
                                    .intern())) {
                                state = j_2.APP2APP_SELECTED;
                                counterB = (counterA + 91) % 128;
                            }
                        }
                    }
                }
            }
        }

        return state;
    }

    /**
     * Decrypts a string.
     *
     * @param size      is the size of the encrypted data.
     * @param startPos  is the starting position where to take the characters
     * @param xorMask   is the key to unmask the characters.
     * @return the decrypted string.
     */
    private static String decrypt(final int size, final int startPos, final char xorMask) {
        synchronized (CounterLock.lock) {
            final char[] result = new char[size];
            for (CounterLock.index = 0; CounterLock.index < size; CounterLock.index++) {
                result[CounterLock.index] = (char) (data[startPos + CounterLock.index] ^ (CounterLock.index * xorSeed) ^ xorMask);
            }
            return new String(result);
        }
    }
}
