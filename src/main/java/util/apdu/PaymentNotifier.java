package util.apdu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.mfs.fenlafen.dcm.l_2;
import com.welrotec.mfs.fenlafen.payment.engine.q_2;
import com.welrotec.mfs.fenlafen.payment.engine.r_2;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.payment.n_2;

public final class PaymentNotifier {
    static final String EMPTY_TEXT;
    static int primaryCounter;
    static int secondaryCounter;

    static {
        EMPTY_TEXT = "";
        primaryCounter = 1;
        int next = primaryCounter + 3;
        secondaryCounter = next % 128;
        int parity = next % 2;
    }

    private static Runnable engineRunnable() {
        com.welrotec.mfs.fenlafen.payment.engine.d_2 engine = PaymentContext.holder.getEngine();
        EngineRunnable task = new EngineRunnable(engine);
        int next = secondaryCounter + 62 - 1;
        primaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    public static void notifyDisconnected(n_2 callback) {
        int current = secondaryCounter;
        int next = (current ^ 7) + ((current & 7) << 1);
        primaryCounter = next % 128;
        int parity = next % 2;
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(disconnectedRunnable(callback));
        int nextAfter = secondaryCounter + 99;
        primaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    public static void notifyNotInitialized(n_2 callback) {
        int next = primaryCounter + 94 - 1;
        secondaryCounter = next % 128;
        int parity = next % 2;
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(notInitializedRunnable(callback));
        int nextAfter = primaryCounter + 96 - 1;
        secondaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    public static void notifyError(n_2 callback, int code) {
        int current = primaryCounter;
        int next = (current & 0x3d) + (current | 0x3d);
        secondaryCounter = next % 128;
        if (next % 2 != 0) {}
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(errorRunnable(callback, code));
    }

    public static void notifyEnrollmentRequired(n_2 callback) {
        int current = secondaryCounter;
        int next = (current ^ 0x65) + ((current & 0x65) << 1);
        primaryCounter = next % 128;
        if (next % 2 == 0) {}
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(enrollmentRunnable(callback));
        int currentAfter = primaryCounter;
        int nextAfter = (currentAfter ^ 0x3f) + ((currentAfter & 0x3f) << 1);
        secondaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    // Posts the task to the main thread; without a context the engine task is posted instead.
    private static void postToUi(Runnable runnable) {
        int next = secondaryCounter + 75;
        primaryCounter = next % 128;
        int parity = next % 2;
        Context context = app.config2.MainThread.getInstance().getContext();
        int zero = 0;
        if ((context != null ? 1 : 0) != 1) {
            app.config2.MainThread.getInstance().runOnMain(engineRunnable());
            int step = primaryCounter + 14 - 1;
            secondaryCounter = step % 128;
            int stepParity = step % 2;
        } else {
            int current = primaryCounter;
            int step = (current ^ 3) + ((current & 3) << 1);
            secondaryCounter = step % 128;
            int even = step % 2 == 0 ? 1 : zero;
            app.config2.MainThread.getInstance().runOnMain(runnable);
            if (even != 1) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int currentAfter = secondaryCounter;
        int nextAfter = ((currentAfter | 0x53) << 1) - (currentAfter ^ 0x53);
        primaryCounter = nextAfter % 128;
        if ((nextAfter % 2 == 0 ? 68 : 73) == 73) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void notifyDefaultCard(n_2 callback, PaymentStatus errorCode, String message) {
        int current = secondaryCounter;
        int next = (current ^ 0x55) + ((current & 0x55) << 1);
        primaryCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 84) != 0) {
            util.helpers.core.session.SessionGuard.check();
            ErrorFactory.instance.refresh();
            postToUi(statusRunnable(callback, errorCode, message));
            return;
        }
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(statusRunnable(callback, errorCode, message));
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void sendToEngine(n_2 callback, v_2 parameter) {
        int current = secondaryCounter;
        int next = ((current | 0x1d) << 1) - (current ^ 0x1d);
        primaryCounter = next % 128;
        int parity = next % 2;
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(sendToEngineRunnable(callback, parameter));
        int nextAfter = secondaryCounter + 15;
        primaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    public static void notifyEngine(n_2 callback) {
        int next = secondaryCounter + 124 - 1;
        primaryCounter = next % 128;
        if (next % 2 == 0) {}
        postToUi(notifyEngineRunnable(callback));
        int nextAfter = secondaryCounter + 29;
        primaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    public static void dispatchTransaction(n_2 callback, com.welrotec.mfs.fenlafen.payment.engine.g_2 request, l_2 card, com.welrotec.mfs.fenlafen.dcm.e_2 options) {
        int current = primaryCounter;
        int next = (current & 0x3f) + (current | 0x3f);
        secondaryCounter = next % 128;
        int parity = next % 2;
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(dispatchRunnable(callback, request, card, options));
        int currentAfter = primaryCounter;
        int nextAfter = (currentAfter & 0x6d) + (currentAfter | 0x6d);
        secondaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    public static void notifyNoDefaultCard(String message, n_2 callback) {
        int next = primaryCounter + 27;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {}
        util.helpers.core.session.SessionGuard.check();
        ErrorFactory.instance.refresh();
        postToUi(noDefaultCardRunnable(message, callback));
        int current = secondaryCounter;
        int nextAfter = ((current | 7) << 1) - (current ^ 7);
        primaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    private static Runnable disconnectedRunnable(n_2 callback) {
        Runnable task = new Runnable() {
            private static long key = -7339347517669458535L;
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(String source, int seed) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                synchronized (codec.XorKeyState.lock) {
                    char[] expanded = codec.XorKeyState.expand(key, chars, seed);
                    codec.XorKeyState.index = 4;
                    while (true) {
                        int position = codec.XorKeyState.index;
                        if (position >= expanded.length) {
                            return new String(expanded, 4, expanded.length - 4);
                        }
                        position -= 4;
                        codec.XorKeyState.offset = position;
                        int current = codec.XorKeyState.index;
                        expanded[current] = (char) (int) (expanded[current] ^ expanded[current % 4] ^ codec.XorKeyState.offset * key);
                        codec.XorKeyState.index++;
                    }
                }
            }

            @Override
            public final void run() {
                done: {
                    try {
                        com.welrotec.mfs.fenlafen.sdkconfig.c_2.c().d();
                        com.welrotec.mfs.fenlafen.sdkconfig.SdkState initializedState = com.welrotec.mfs.fenlafen.sdkconfig.SdkState.STATE_INITIALIZED;
                        if ((callback != null ? 92 : 78) == 78) {
                            PaymentNotifier.emptyMessage();
                            break done;
                        }
                        util.h.xy.logging.SecureLogger.logDebug(decode("",
                                Color.rgb(0, 0, 0) + 16777217).intern(),
                                decode("",
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1).intern());
                        callback.a(ErrorFactory.forStatus(PaymentStatus.POS_COMM_DISCONNECTED,
                                decode("",
                                View.resolveSizeAndState(0, 0, 0) + 1).intern()));
                    } catch (Throwable e) {
                        PaymentNotifier.emptyMessage();
                        e.getMessage();
                        util.h.xy.logging.SecureLogger.logDebug(decode("",
                                1 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                                decode("",
                                Color.green(0) + 1).intern());
                        break done;
                    }
                    int next = tick + 95;
                    tock = next % 128;
                    int parity = next % 2;
                }
                int next = tick + 37;
                tock = next % 128;
                if ((next % 2 == 0 ? 66 : 62) == 62) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        };
        int next = secondaryCounter + 38 - 1;
        primaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable enrollmentRunnable(n_2 callback) {
        Runnable task = new Runnable() {
            private static char key0 = '\ub85e';
            private static char key1 = '\ucea8';
            private static char key2 = '\u707b';
            private static char key3 = '\u0183';
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(String source, int length) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                synchronized (codec.TeaState.lock) {
                    char[] result = new char[chars.length];
                    codec.TeaState.index = 0;
                    char[] block = new char[2];
                    while (true) {
                        int position = codec.TeaState.index;
                        if (position >= chars.length) {
                            return new String(result, 0, length);
                        }
                        block[0] = chars[position];
                        position++;
                        block[1] = chars[position];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                            sum -= 40503;
                        }
                        int start = codec.TeaState.index;
                        result[start] = block[0];
                        result[start + 1] = block[1];
                        codec.TeaState.index = start + 2;
                    }
                }
            }

            @Override
            public final void run() {
                done: {
                    Throwable failure;
                    failed: {
                        try {
                            if ((callback != null ? 1 : 0) != 1) {
                                PaymentNotifier.emptyMessage();
                                break done;
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int next = tick + 55;
                        tock = next % 128;
                        int parity = next % 2;
                        try {
                            util.h.xy.logging.SecureLogger.logDebug(decode("", (android.os.Process.myPid() >> 22) + 4)
                                    .intern(),
                                    decode("",
                                    13 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
                            callback.a(ErrorFactory.forStatus(PaymentStatus.PAYMENT_NOT_ALLOWED_SECURE_WALLET_ENROLLMENT_REQUIRED,
                                    decode("",
                                    64 - TextUtils.indexOf("", "", 0)).intern()));
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int nextAfter = tock + 93;
                        tick = nextAfter % 128;
                        int parityAfter = nextAfter % 2;
                        break done;
                    }
                    PaymentNotifier.emptyMessage();
                    failure.getMessage();
                    util.h.xy.logging.SecureLogger.logDebug(decode("", (ViewConfiguration.getTapTimeout() >> 16) + 4)
                            .intern(),
                            decode("",
                            ExpandableListView.getPackedPositionGroup(0L) + 14).intern());
                }
                int next = tock + 27;
                tick = next % 128;
                int parity = next % 2;
            }
        };
        int next = secondaryCounter + 115;
        primaryCounter = next % 128;
        if ((next % 2 == 0 ? 17 : 76) != 17) {
            return task;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Runnable pingRunnable(n_2 callback) {
        Runnable task = new Runnable() {
            private static int shift = 115;
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(int length, int offset, int rotation, String source, boolean reverse) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                synchronized (codec.ShiftState.lock) {
                    char[] result = new char[length];
                    codec.ShiftState.index = 0;
                    while (true) {
                        int position = codec.ShiftState.index;
                        if (position >= length) {
                            break;
                        }
                        codec.ShiftState.current = chars[position];
                        result[codec.ShiftState.index] = (char) (codec.ShiftState.current + offset);
                        int target = codec.ShiftState.index;
                        result[target] -= shift;
                        codec.ShiftState.index = target + 1;
                    }
                    if (rotation > 0) {
                        codec.ShiftState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int tail = codec.ShiftState.rotation;
                        System.arraycopy(copy, 0, result, length - tail, tail);
                        int head = codec.ShiftState.rotation;
                        System.arraycopy(copy, head, result, 0, length - head);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        codec.ShiftState.index = 0;
                        while (true) {
                            int position = codec.ShiftState.index;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = result[length - position - 1];
                            position++;
                            codec.ShiftState.index = position;
                        }
                        result = reversed;
                    }
                    return new String(result);
                }
            }

            @Override
            public final void run() {
                int next = tock + 89;
                tick = next % 128;
                int parity = next % 2;
                try {
                    if ((callback instanceof com.welrotec.mfs.fenlafen.payment.engine.d_2 ? 3 : 32) != 3) {
                        PaymentNotifier.emptyMessage();
                    } else {
                        String tag = decode(ExpandableListView.getPackedPositionChild(0L) + 5,
                                188 - TextUtils.indexOf("", '0'), 1 - (android.os.Process.myPid() >> 22),
                                "", true).intern();
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        util.h.xy.logging.SecureLogger.logDebug(tag,
                                decode((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 11, 187 - TextUtils.indexOf("", "", 0, 0), -16777211 - Color.rgb(0, 0, 0),
                                "", true).intern());
                        ((com.welrotec.mfs.fenlafen.payment.engine.d_2) callback).h();
                    }
                } catch (Throwable e) {
                    PaymentNotifier.emptyMessage();
                    e.getMessage();
                    int tagLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 4;
                    int tagOffset = 189 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    String tag = decode(tagLength, tagOffset, elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1,
                            "", true).intern();
                    int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12;
                    float length = PointF.length(0.0F, 0.0F);
                    float length1 = PointF.length(0.0F, 0.0F);
                    util.h.xy.logging.SecureLogger.logDebug(tag,
                            decode(messageLength, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 187,
                            (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) + 11,
                            "", true).intern());
                    return;
                }
                int nextAfter = tick + 119;
                tock = nextAfter % 128;
                int parityAfter = nextAfter % 2;
            }
        };
        int next = primaryCounter + 37;
        secondaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable notifyEngineRunnable(n_2 callback) {
        Runnable task = new Runnable() {
            private static long maskHigh;
            private static int maskLow;
            private static char maskChar = '\u4569';
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(char seed, String stateText, int increment, String cipherText, String carryText) {
                char[] carry = (char[]) (carryText != null ? carryText.toCharArray() : carryText);
                char[] cipher = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
                char[] state = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
                synchronized (codec.LcgState.lock) {
                    char[] stateCopy = (char[]) state.clone();
                    char[] carryCopy = (char[]) carry.clone();
                    stateCopy[0] = (char) (seed ^ stateCopy[0]);
                    carryCopy[2] += (char) increment;
                    int length = cipher.length;
                    char[] result = new char[length];
                    codec.LcgState.index = 0;
                    while (true) {
                        int position = codec.LcgState.index;
                        if (position >= length) {
                            return new String(result);
                        }
                        int carryIndex = (position + 2) % 4;
                        int slot = (position + 3) % 4;
                        char value = codec.LcgState.value = (char) ((stateCopy[position % 4] * 32718 + carryCopy[carryIndex]) % 65535);
                        carryCopy[slot] = (char) ((stateCopy[slot] * 32718 + carryCopy[carryIndex]) / 65535);
                        stateCopy[slot] = value;
                        int target = codec.LcgState.index;
                        result[target] = (char) (int) (cipher[target] ^ stateCopy[slot] ^ maskHigh ^ maskLow ^ maskChar);
                        codec.LcgState.index = target + 1;
                    }
                }
            }

            @Override
            public final void run() {
                int current = tock;
                int next = current + 45;
                tick = next % 128;
                int parity = next % 2;
                Throwable failure;
                failed: {
                    try {
                        if ((callback instanceof com.welrotec.mfs.fenlafen.payment.engine.d_2 ? 1 : 0) != 1) {
                            PaymentNotifier.emptyMessage();
                            return;
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    current += 37;
                    tick = current % 128;
                    int parityAfter = current % 2;
                    try {
                        util.h.xy.logging.SecureLogger.logDebug(decode((char) (1015 - (ViewConfiguration.getTapTimeout() >> 16)),
                                "", ViewConfiguration.getScrollDefaultDelay() >> 16,
                                "", "").intern(),
                                decode((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                "", ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                "", "")
                                .intern());
                        ((com.welrotec.mfs.fenlafen.payment.engine.d_2) callback).g();
                        return;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                PaymentNotifier.emptyMessage();
                failure.getMessage();
                float minVolume = AudioTrack.getMinVolume();
                util.h.xy.logging.SecureLogger.logDebug(decode((char) (1015 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        "", ExpandableListView.getPackedPositionType(0L),
                        "", "").intern(),
                        decode((char) (4747 - TextUtils.indexOf("", "", 0)), "",
                        509545914 - ExpandableListView.getPackedPositionGroup(0L),
                        "", "")
                        .intern());
            }
        };
        int next = secondaryCounter + 23;
        primaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable errorRunnable(n_2 callback, int code) {
        Runnable task = new Runnable() {
            private static int baseIndex = -423593723;
            private static int lengthOffset = 106;
            private static int charOffset = 867622377;
            private static short[] shortData;
            private static int tick;
            private static int tock = 1;
            private static byte[] byteData = {};

            // Decodes an obfuscated string constant.
            private static String decode(short delta, int lengthSeed, byte mask, int start, int firstChar) {
                String text;
                synchronized (codec.DeltaState.lock) {
                    StringBuilder builder = new StringBuilder();
                    int adjust = lengthOffset;
                    int length = lengthSeed + adjust;
                    int zero = 0;
                    int fromTable;
                    if (length == -1) {
                        fromTable = 1;
                    } else {
                        fromTable = 0;
                    }
                    if (fromTable != 0) {
                        byte[] bytes = byteData;
                        if (bytes != null) {
                            length = (byte) (bytes[baseIndex + start] + adjust);
                        } else {
                            length = (short) (shortData[baseIndex + start] + adjust);
                        }
                    }
                    if (length > 0) {
                        codec.DeltaState.position = start + length - 2 + baseIndex + (fromTable != 0 ? 1 : zero);
                        builder.append(codec.DeltaState.current = (char) (firstChar + charOffset));
                        codec.DeltaState.previous = codec.DeltaState.current;
                        codec.DeltaState.count = 1;
                        while (codec.DeltaState.count < length) {
                            byte[] bytes = byteData;
                            if (bytes != null) {
                                byte value = bytes[codec.DeltaState.position--];
                                codec.DeltaState.current = (char) (codec.DeltaState.previous + ((byte) (value + delta) ^ mask));
                            } else {
                                short value = shortData[codec.DeltaState.position--];
                                codec.DeltaState.current = (char) (codec.DeltaState.previous + ((short) (value + delta) ^ mask));
                            }
                            builder.append(codec.DeltaState.current);
                            codec.DeltaState.previous = codec.DeltaState.current;
                            codec.DeltaState.count++;
                        }
                    }
                    text = builder.toString();
                }
                return text;
            }

            @Override
            public final void run() {
                Throwable failure;
                failed: {
                    proceed: {
                        try {
                            if ((callback != null ? 1 : 0) == 1) {
                                break proceed;
                            }
                            PaymentNotifier.emptyMessage();
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int next = tick + 61;
                        tock = next % 128;
                        int parity = next % 2;
                        return;
                    }
                    int next = tick + 69;
                    tock = next % 128;
                    int parity = next % 2;
                    try {
                        short delta = (short) (4 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        String tag = decode(delta,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 101,
                                (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 5),
                                423593724 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 867622301).intern();
                        long uptimeMillis = SystemClock.uptimeMillis();
                        util.h.xy.logging.SecureLogger.logDebug(tag,
                                decode((short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 88),
                                TextUtils.getTrimmedLength("") - 95,
                                (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 38),
                                423593726 - ExpandableListView.getPackedPositionGroup(0L),
                                -867622313 - TextUtils.indexOf("", '0', 0)).intern());
                        callback.a(ErrorFactory.forCode(code));
                        return;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                PaymentNotifier.emptyMessage();
                failure.getMessage();
                short firstDelta = (short) (KeyEvent.getDeadChar(0, 0) + 4);
                int firstLengthSeed = KeyEvent.keyCodeFromString("") - 102;
                byte firstMask = (byte) (View.MeasureSpec.getSize(0) - 4);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                String tag = decode(firstDelta, firstLengthSeed, firstMask,
                        423593723 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        -867622301 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
                short secondDelta = (short) (TextUtils.indexOf("", "") + 123);
                int secondLengthSeed = -94 - TextUtils.getCapsMode("", 0, 0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                util.h.xy.logging.SecureLogger.logDebug(tag,
                        decode(secondDelta, secondLengthSeed, (byte) (81 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 423593736,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) - 867622312).intern());
            }
        };
        int current = primaryCounter;
        int next = ((current | 0x4d) << 1) - (current ^ 0x4d);
        PaymentNotifier.secondaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable routeRunnable(n_2 callback, com.welrotec.mfs.fenlafen.payment.engine.g_2 request, l_2 card, com.welrotec.mfs.fenlafen.dcm.e_2 options) {
        Runnable task = new Runnable() {
            private static int shift = 102;
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(int length, int offset, int rotation, String source, boolean reverse) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                synchronized (codec.ShiftState.lock) {
                    char[] result = new char[length];
                    codec.ShiftState.index = 0;
                    while (true) {
                        int position = codec.ShiftState.index;
                        if (position >= length) {
                            break;
                        }
                        codec.ShiftState.current = chars[position];
                        result[codec.ShiftState.index] = (char) (codec.ShiftState.current + offset);
                        int target = codec.ShiftState.index;
                        result[target] -= shift;
                        codec.ShiftState.index = target + 1;
                    }
                    if (rotation > 0) {
                        codec.ShiftState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int tail = codec.ShiftState.rotation;
                        System.arraycopy(copy, 0, result, length - tail, tail);
                        int head = codec.ShiftState.rotation;
                        System.arraycopy(copy, head, result, 0, length - head);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        codec.ShiftState.index = 0;
                        while (true) {
                            int position = codec.ShiftState.index;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = result[length - position - 1];
                            position++;
                            codec.ShiftState.index = position;
                        }
                        result = reversed;
                    }
                    return new String(result);
                }
            }

            @Override
            public final void run() {
                done: {
                    Throwable failure;
                    failed: {
                        asEngine: {
                            try {
                                n_2 target = callback;
                                if ((target instanceof com.welrotec.mfs.fenlafen.payment.engine.d_2 ? 70 : 84) != 84) {
                                    break asEngine;
                                }
                                int notQ = target instanceof q_2 ? 0 : 1;
                                int marker = 9;
                                if (notQ == 1) {
                                    if ((!(target instanceof r_2) ? 77 : marker) != 77) {
                                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                        String tag = decode((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                                + 4, (ViewConfiguration.getLongPressTimeout() >> 16) + 176,
                                                -TextUtils.lastIndexOf("", '0', 0, 0), "",
                                                false).intern();
                                        int messageLength = 13 - Color.argb(0, 0, 0, 0);
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        util.h.xy.logging.SecureLogger.logDebug(tag,
                                                decode(messageLength,
                                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 172,
                                                3 - TextUtils.lastIndexOf("", '0', 0),
                                                "",
                                                true).intern());
                                        ((r_2) callback).b(request, card, options);
                                        break done;
                                    }
                                    PaymentNotifier.emptyMessage();
                                    break done;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            int next = tick + 105;
                            tock = next % 128;
                            int parity = next % 2;
                            try {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int tagLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3;
                                int tagOffset = 176 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                                util.h.xy.logging.SecureLogger.logDebug(decode(tagLength, tagOffset,
                                        zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1,
                                        "", false).intern(),
                                        decode(11 - TextUtils.indexOf("", '0', 0),
                                        175 - ExpandableListView.getPackedPositionType(0L),
                                        9 - TextUtils.indexOf("", "", 0, 0),
                                        "", true).intern());
                                ((q_2) callback).b(request, card, options);
                                break done;
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                        }
                        int next = tick + 53;
                        tock = next % 128;
                        int parity = next % 2;
                        try {
                            util.h.xy.logging.SecureLogger.logDebug(decode(4 - KeyEvent.getDeadChar(0, 0),
                                    176 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1,
                                    "", false).intern(),
                                    decode(TextUtils.indexOf("", '0') + 13, 172 - TextUtils.indexOf("", '0', 0),
                                    12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    "", true).intern());
                            ((com.welrotec.mfs.fenlafen.payment.engine.d_2) callback).b(request, card, options);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int nextAfter = tick + 125;
                        tock = nextAfter % 128;
                        int parityAfter = nextAfter % 2;
                        break done;
                    }
                    PaymentNotifier.emptyMessage();
                    failure.getMessage();
                    util.h.xy.logging.SecureLogger.logDebug(decode(52 - AndroidCharacter.getMirror('0'),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 176,
                            -16777215 - Color.rgb(0, 0, 0), "", false).intern(),
                            decode(12 - TextUtils.getOffsetAfter("", 0), ImageFormat.getBitsPerPixel(0) + 175,
                            11 - TextUtils.indexOf("", "", 0),
                            "", true).intern());
                    return;
                }
                int next = tock + 121;
                tick = next % 128;
                int parity = next % 2;
            }
        };
        int next = PaymentNotifier.primaryCounter + 116 - 1;
        PaymentNotifier.secondaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable dispatchRunnable(n_2 callback, com.welrotec.mfs.fenlafen.payment.engine.g_2 request, l_2 card, com.welrotec.mfs.fenlafen.dcm.e_2 options) {
        Runnable task = new Runnable() {
            private static int tick;
            private static int tock = 1;
            private static char[] table = {};
            private static char width = '\u0004';

            // Decodes an obfuscated string constant.
            private static String decode(byte shift, String source, int length) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                String text;
                synchronized (codec.PlayfairState.lock) {
                    char[] grid = table;
                    char size = width;
                    char[] result = new char[length];
                    int pairEnd;
                    if (length % 2 != 0) {
                        pairEnd = length - 1;
                        result[pairEnd] = (char) (chars[pairEnd] - shift);
                    } else {
                        pairEnd = length;
                    }
                    int position = 0;
                    if (pairEnd > 1) {
                        codec.PlayfairState.index = 0;
                        while (true) {
                            int current = codec.PlayfairState.index;
                            if (current >= pairEnd) {
                                break;
                            }
                            codec.PlayfairState.first = chars[current];
                            codec.PlayfairState.second = chars[codec.PlayfairState.index + 1];
                            if (codec.PlayfairState.first == codec.PlayfairState.second) {
                                result[codec.PlayfairState.index] = (char) (codec.PlayfairState.first - shift);
                                result[codec.PlayfairState.index + 1] = (char) (codec.PlayfairState.second - shift);
                            } else {
                                codec.PlayfairState.firstRow = codec.PlayfairState.first / size;
                                codec.PlayfairState.firstColumn = codec.PlayfairState.first % size;
                                codec.PlayfairState.secondRow = codec.PlayfairState.second / size;
                                codec.PlayfairState.secondColumn = codec.PlayfairState.second % size;
                                if (codec.PlayfairState.firstColumn == codec.PlayfairState.secondColumn) {
                                    codec.PlayfairState.firstRow = (codec.PlayfairState.firstRow + size - 1) % size;
                                    codec.PlayfairState.secondRow = (codec.PlayfairState.secondRow + size - 1) % size;
                                    int firstCell = codec.PlayfairState.firstRow * size + codec.PlayfairState.firstColumn;
                                    int secondCell = codec.PlayfairState.secondRow * size + codec.PlayfairState.secondColumn;
                                    int target = codec.PlayfairState.index;
                                    result[target] = grid[firstCell];
                                    result[target + 1] = grid[secondCell];
                                } else if (codec.PlayfairState.firstRow == codec.PlayfairState.secondRow) {
                                    codec.PlayfairState.firstColumn = (codec.PlayfairState.firstColumn + size - 1) % size;
                                    codec.PlayfairState.secondColumn = (codec.PlayfairState.secondColumn + size - 1) % size;
                                    int firstCell = codec.PlayfairState.firstRow * size + codec.PlayfairState.firstColumn;
                                    int secondCell = codec.PlayfairState.secondRow * size + codec.PlayfairState.secondColumn;
                                    int target = codec.PlayfairState.index;
                                    result[target] = grid[firstCell];
                                    result[target + 1] = grid[secondCell];
                                } else {
                                    int firstCell = codec.PlayfairState.firstRow * size + codec.PlayfairState.secondColumn;
                                    int secondCell = codec.PlayfairState.secondRow * size + codec.PlayfairState.firstColumn;
                                    int target = codec.PlayfairState.index;
                                    result[target] = grid[firstCell];
                                    result[target + 1] = grid[secondCell];
                                }
                            }
                            codec.PlayfairState.index += 2;
                        }
                    }
                    for (; position < length; position++) {
                        result[position] ^= 0x359a;
                    }
                    text = new String(result);
                }
                return text;
            }

            @Override
            public final void run() {
                Throwable failure;
                failed: {
                    viaRouter: {
                        try {
                            n_2 target = callback;
                            if ((target instanceof com.welrotec.mfs.fenlafen.payment.engine.d_2 ? 7 : 0) != 0) {
                                String tag = decode((byte) (17 - KeyEvent.normalizeMetaState(0)), "",
                                        4 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
                                byte shift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 89);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                util.h.xy.logging.SecureLogger.logDebug(tag,
                                        decode(shift, "",
                                        12 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern());
                                ((com.welrotec.mfs.fenlafen.payment.engine.d_2) callback).b(request, card, options);
                                return;
                            }
                            if ((target instanceof q_2 ? 0 : 1) == 0) {
                                util.h.xy.logging.SecureLogger.logDebug(decode((byte) (17 - TextUtils.getTrimmedLength("")),
                                        "", 4 - TextUtils.indexOf("", "", 0)).intern(),
                                        decode((byte) (View.combineMeasuredStates(0, 0) + 43),
                                        "",
                                        11 - View.MeasureSpec.getMode(0)).intern());
                                ((q_2) callback).b(request, card, options);
                                return;
                            }
                            if (target instanceof r_2) {
                                break viaRouter;
                            }
                            PaymentNotifier.emptyMessage();
                            request.a();
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int next = tock + 105;
                        tick = next % 128;
                        int parity = next % 2;
                        return;
                    }
                    int next = tick + 107;
                    tock = next % 128;
                    int parity = next % 2;
                    try {
                        String tag = decode((byte) (-16777199 - Color.rgb(0, 0, 0)), "",
                                4 - View.resolveSize(0, 0)).intern();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        util.h.xy.logging.SecureLogger.logDebug(tag,
                                decode((byte) (110 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                "",
                                (byte) KeyEvent.getModifierMetaStateMask() + 12).intern());
                        ((r_2) callback).b(request, card, options);
                        return;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                PaymentNotifier.emptyMessage();
                failure.getMessage();
                util.h.xy.logging.SecureLogger.logDebug(decode((byte) (View.MeasureSpec.getMode(0) + 17), "",
                        4 - KeyEvent.getDeadChar(0, 0)).intern(),
                        decode((byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 73),
                        "",
                        60 - AndroidCharacter.getMirror('0')).intern());
            }
        };
        int next = PaymentNotifier.primaryCounter + 118 - 1;
        PaymentNotifier.secondaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable statusRunnable(n_2 callback, PaymentStatus errorCode, String message) {
        Runnable task = new Runnable() {
            private static int shift = 91;
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(int length, int offset, int rotation, String source, boolean reverse) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                synchronized (codec.ShiftState.lock) {
                    char[] result = new char[length];
                    codec.ShiftState.index = 0;
                    while (true) {
                        int position = codec.ShiftState.index;
                        if (position >= length) {
                            break;
                        }
                        codec.ShiftState.current = chars[position];
                        result[codec.ShiftState.index] = (char) (codec.ShiftState.current + offset);
                        int target = codec.ShiftState.index;
                        result[target] -= shift;
                        codec.ShiftState.index = target + 1;
                    }
                    if (rotation > 0) {
                        codec.ShiftState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int tail = codec.ShiftState.rotation;
                        System.arraycopy(copy, 0, result, length - tail, tail);
                        int head = codec.ShiftState.rotation;
                        System.arraycopy(copy, head, result, 0, length - head);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        codec.ShiftState.index = 0;
                        while (true) {
                            int position = codec.ShiftState.index;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = result[length - position - 1];
                            position++;
                            codec.ShiftState.index = position;
                        }
                        result = reversed;
                    }
                    return new String(result);
                }
            }

            @Override
            public final void run() {
                int next = tock + 123;
                int state = next % 128;
                tick = state;
                int parity = next % 2;
                Throwable failure;
                failed: {
                    skip: {
                        try {
                            if ((callback != null ? 1 : 0) == 0) {
                                PaymentNotifier.emptyMessage();
                                break skip;
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        state += 61;
                        tock = state % 128;
                        int parityAfter = state % 2;
                        try {
                            PaymentNotifier.emptyMessage();
                            int tagLength = View.combineMeasuredStates(0, 0) + 4;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            String tag = decode(tagLength, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 164,
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 4, "",
                                    false).intern();
                            int messageLength = 10 - TextUtils.getOffsetBefore("", 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            util.h.xy.logging.SecureLogger.logDebug(tag,
                                    decode(messageLength,
                                    160 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    KeyEvent.getDeadChar(0, 0) + 1, "",
                                    true).intern());
                            callback.a(ErrorFactory.forStatus(errorCode, message));
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    try {
                        return;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                PaymentNotifier.emptyMessage();
                failure.getMessage();
                String tag = decode(4 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 165,
                        4 - View.MeasureSpec.makeMeasureSpec(0, 0), "", false).intern();
                int messageLength = ExpandableListView.getPackedPositionChild(0L) + 12;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                util.h.xy.logging.SecureLogger.logDebug(tag,
                        decode(messageLength, 161 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        51 - AndroidCharacter.getMirror('0'), "", true)
                        .intern());
            }
        };
        int current = PaymentNotifier.primaryCounter;
        int next = (current ^ 0x13) + ((current & 0x13) << 1);
        PaymentNotifier.secondaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    static String emptyMessage() {
        int current = secondaryCounter;
        int next = (current & 0x27) + (current | 0x27);
        primaryCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            return EMPTY_TEXT;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Runnable reportRunnable(n_2 callback, int code) {
        Runnable task = new Runnable() {
            private static int tick;
            private static int tock = 1;
            private static char[] table = {};
            private static char width = '\u0006';

            // Decodes an obfuscated string constant.
            private static String decode(byte shift, String source, int length) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                String text;
                synchronized (codec.PlayfairState.lock) {
                    char[] grid = table;
                    char size = width;
                    char[] result = new char[length];
                    int pairEnd;
                    if (length % 2 != 0) {
                        pairEnd = length - 1;
                        result[pairEnd] = (char) (chars[pairEnd] - shift);
                    } else {
                        pairEnd = length;
                    }
                    int position = 0;
                    if (pairEnd > 1) {
                        codec.PlayfairState.index = 0;
                        while (true) {
                            int current = codec.PlayfairState.index;
                            if (current >= pairEnd) {
                                break;
                            }
                            codec.PlayfairState.first = chars[current];
                            codec.PlayfairState.second = chars[codec.PlayfairState.index + 1];
                            if (codec.PlayfairState.first == codec.PlayfairState.second) {
                                result[codec.PlayfairState.index] = (char) (codec.PlayfairState.first - shift);
                                result[codec.PlayfairState.index + 1] = (char) (codec.PlayfairState.second - shift);
                            } else {
                                codec.PlayfairState.firstRow = codec.PlayfairState.first / size;
                                codec.PlayfairState.firstColumn = codec.PlayfairState.first % size;
                                codec.PlayfairState.secondRow = codec.PlayfairState.second / size;
                                codec.PlayfairState.secondColumn = codec.PlayfairState.second % size;
                                if (codec.PlayfairState.firstColumn == codec.PlayfairState.secondColumn) {
                                    codec.PlayfairState.firstRow = (codec.PlayfairState.firstRow + size - 1) % size;
                                    codec.PlayfairState.secondRow = (codec.PlayfairState.secondRow + size - 1) % size;
                                    int firstCell = codec.PlayfairState.firstRow * size + codec.PlayfairState.firstColumn;
                                    int secondCell = codec.PlayfairState.secondRow * size + codec.PlayfairState.secondColumn;
                                    int target = codec.PlayfairState.index;
                                    result[target] = grid[firstCell];
                                    result[target + 1] = grid[secondCell];
                                } else if (codec.PlayfairState.firstRow == codec.PlayfairState.secondRow) {
                                    codec.PlayfairState.firstColumn = (codec.PlayfairState.firstColumn + size - 1) % size;
                                    codec.PlayfairState.secondColumn = (codec.PlayfairState.secondColumn + size - 1) % size;
                                    int firstCell = codec.PlayfairState.firstRow * size + codec.PlayfairState.firstColumn;
                                    int secondCell = codec.PlayfairState.secondRow * size + codec.PlayfairState.secondColumn;
                                    int target = codec.PlayfairState.index;
                                    result[target] = grid[firstCell];
                                    result[target + 1] = grid[secondCell];
                                } else {
                                    int firstCell = codec.PlayfairState.firstRow * size + codec.PlayfairState.secondColumn;
                                    int secondCell = codec.PlayfairState.secondRow * size + codec.PlayfairState.firstColumn;
                                    int target = codec.PlayfairState.index;
                                    result[target] = grid[firstCell];
                                    result[target + 1] = grid[secondCell];
                                }
                            }
                            codec.PlayfairState.index += 2;
                        }
                    }
                    for (; position < length; position++) {
                        result[position] ^= 0x359a;
                    }
                    text = new String(result);
                }
                return text;
            }

            @Override
            public final void run() {
                int next = tick + 47;
                tock = next % 128;
                int parity = next % 2;
                try {
                    n_2 target = callback;
                    if ((target != null ? 7 : 63) != 63
                            && (target instanceof com.welrotec.mfs.fenlafen.payment.engine.d_2 ? 1 : 0) != 0) {
                        util.h.xy.logging.SecureLogger.logDebug(decode((byte) (40 - ExpandableListView.getPackedPositionChild(0L)),
                                "", TextUtils.indexOf("", "") + 4).intern(),
                                decode((byte) (AndroidCharacter.getMirror('0') - 31),
                                "",
                                TextUtils.indexOf("", '0', 0, 0) + 14).intern());
                        ((com.welrotec.mfs.fenlafen.payment.engine.d_2) callback)
                                .f(1,
                                decode((byte) (94 - TextUtils.getCapsMode("", 0, 0)),
                                "",
                                View.MeasureSpec.getSize(0) + 75).intern(), code);
                        return;
                    }
                    PaymentNotifier.emptyMessage();
                } catch (Throwable e) {
                    PaymentNotifier.emptyMessage();
                    e.getMessage();
                    util.h.xy.logging.SecureLogger.logDebug(decode((byte) (41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            "", (ViewConfiguration.getJumpTapTimeout() >> 16) + 4).intern(),
                            decode((byte) (95 - (android.os.Process.myPid() >> 22)),
                            "",
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14).intern());
                    return;
                }
                int nextAfter = tick + 107;
                tock = nextAfter % 128;
                int parityAfter = nextAfter % 2;
            }
        };
        int next = PaymentNotifier.secondaryCounter + 36 - 1;
        primaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    private static Runnable noDefaultCardRunnable(String message, n_2 callback) {
        Runnable task = new Runnable() {
            private static long maskHigh;
            private static int maskLow;
            private static char maskChar = '\u7597';
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(char seed, String stateText, int increment, String cipherText, String carryText) {
                char[] carry = (char[]) (carryText != null ? carryText.toCharArray() : carryText);
                char[] cipher = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
                char[] state = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
                synchronized (codec.LcgState.lock) {
                    char[] stateCopy = (char[]) state.clone();
                    char[] carryCopy = (char[]) carry.clone();
                    stateCopy[0] = (char) (seed ^ stateCopy[0]);
                    carryCopy[2] += (char) increment;
                    int length = cipher.length;
                    char[] result = new char[length];
                    codec.LcgState.index = 0;
                    while (true) {
                        int position = codec.LcgState.index;
                        if (position >= length) {
                            return new String(result);
                        }
                        int carryIndex = (position + 2) % 4;
                        int slot = (position + 3) % 4;
                        char value = codec.LcgState.value = (char) ((stateCopy[position % 4] * 32718 + carryCopy[carryIndex]) % 65535);
                        carryCopy[slot] = (char) ((stateCopy[slot] * 32718 + carryCopy[carryIndex]) / 65535);
                        stateCopy[slot] = value;
                        int target = codec.LcgState.index;
                        result[target] = (char) (int) (cipher[target] ^ stateCopy[slot] ^ maskHigh ^ maskLow ^ maskChar);
                        codec.LcgState.index = target + 1;
                    }
                }
            }

            @Override
            public final void run() {
                int next = tick + 97;
                tock = next % 128;
                int branch = next % 2 == 0 ? 19 : 63;
                Throwable failure;
                failed: {
                    skip: {
                        n_2 target;
                        PaymentStatus status;
                        String text;
                        deliver: {
                            try {
                                if (branch != 19 ? callback == null : (callback != null ? 29 : 55) != 29) {
                                    PaymentNotifier.emptyMessage();
                                    break skip;
                                }
                                String tag = decode((char) ((ViewConfiguration.getTouchSlop() >> 8) + 43971),
                                        "", ViewConfiguration.getTapTimeout() >> 16,
                                        "", "").intern();
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                util.h.xy.logging.SecureLogger.logDebug(tag,
                                        decode((char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                        "", -1 - TextUtils.indexOf("", '0'),
                                        "",
                                        "").intern());
                                target = callback;
                                status = PaymentStatus.NO_DEFAULT_CARD;
                                text = message;
                                if (text != null) {
                                    break deliver;
                                }
                                char seed = (char) KeyEvent.keyCodeFromString("");
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                text = decode(seed, "",
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 948344619,
                                        "",
                                        "").intern();
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            int nextAfter = tick + 89;
                            tock = nextAfter % 128;
                            int parityAfter = nextAfter % 2;
                        }
                        try {
                            target.a(ErrorFactory.forStatus(status, text));
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                    }
                    try {
                        return;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                PaymentNotifier.emptyMessage();
                failure.getMessage();
                util.h.xy.logging.SecureLogger.logDebug(decode((char) (43971 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        "", TextUtils.getCapsMode("", 0, 0), "",
                        "").intern(),
                        decode((char) (25214 - KeyEvent.normalizeMetaState(0)), "",
                        View.resolveSizeAndState(0, 0, 0) - 1376570212,
                        "", "")
                        .intern());
            }
        };
        int current = primaryCounter;
        int next = (current & 3) + (current | 3);
        PaymentNotifier.secondaryCounter = next % 128;
        int parity = next % 2;
        return task;
    }

    public static void pingEngine(n_2 callback) {
        int next = secondaryCounter + 120 - 1;
        primaryCounter = next % 128;
        int parity = next % 2;
        postToUi(pingRunnable(callback));
        int nextAfter = secondaryCounter + 59;
        primaryCounter = nextAfter % 128;
        int parityAfter = nextAfter % 2;
    }

    public static void routeTransaction(n_2 callback, com.welrotec.mfs.fenlafen.payment.engine.g_2 request, l_2 card, com.welrotec.mfs.fenlafen.dcm.e_2 options) {
        int next = primaryCounter + 83;
        secondaryCounter = next % 128;
        int parity = next % 2;
        postToUi(routeRunnable(callback, request, card, options));
        int nextAfter = primaryCounter + 43;
        secondaryCounter = nextAfter % 128;
        if ((nextAfter % 2 != 0 ? 61 : 58) != 61) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Runnable notInitializedRunnable(n_2 callback) {
        Runnable task = new Runnable() {
            private static char key0 = '\u172c';
            private static char key1 = '\u8e1a';
            private static char key2 = '\u3d4c';
            private static char key3 = '\u0d25';
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(String source, int length) {
                char[] chars = (char[]) (source != null ? source.toCharArray() : source);
                synchronized (codec.TeaState.lock) {
                    char[] result = new char[chars.length];
                    codec.TeaState.index = 0;
                    char[] block = new char[2];
                    while (true) {
                        int position = codec.TeaState.index;
                        if (position >= chars.length) {
                            return new String(result, 0, length);
                        }
                        block[0] = chars[position];
                        position++;
                        block[1] = chars[position];
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                            sum -= 40503;
                        }
                        int start = codec.TeaState.index;
                        result[start] = block[0];
                        result[start + 1] = block[1];
                        codec.TeaState.index = start + 2;
                    }
                }
            }

            @Override
            public final void run() {
                int next = tick + 67;
                int state = next % 128;
                tock = state;
                int parity = next % 2;
                Throwable failure;
                try {
                    if ((callback != null ? 0 : 1) == 1) {
                        PaymentNotifier.emptyMessage();
                        return;
                    }
                } catch (Throwable e) {
                    failure = e;
                    PaymentNotifier.emptyMessage();
                    failure.getMessage();
                    util.h.xy.logging.SecureLogger.logDebug(decode("", TextUtils.indexOf("", "", 0) + 4).intern(),
                            decode("",
                            13 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
                    return;
                }
                state += 27;
                tick = state % 128;
                int parityAfter = state % 2;
                try {
                    util.h.xy.logging.SecureLogger.logDebug(decode("", 4 - View.combineMeasuredStates(0, 0)).intern(),
                            decode("",
                            12 - Color.blue(0)).intern());
                    callback.a(ErrorFactory.forStatus(PaymentStatus.PAYMENT_NOT_ALLOWED_SDK_NOT_INITIALIZED,
                            decode("",
                            52 - Color.alpha(0)).intern()));
                    return;
                } catch (Throwable e) {
                    failure = e;
                }
                PaymentNotifier.emptyMessage();
                failure.getMessage();
                util.h.xy.logging.SecureLogger.logDebug(decode("", TextUtils.indexOf("", "", 0) + 4).intern(),
                        decode("",
                        13 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
            }
        };
        int next = primaryCounter + 21;
        secondaryCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            return task;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static Runnable sendToEngineRunnable(n_2 callback, v_2 parameter) {
        Runnable task = new Runnable() {
            private static long maskHigh;
            private static int maskLow;
            private static char maskChar = '\u999c';
            private static int tick;
            private static int tock = 1;

            // Decodes an obfuscated string constant.
            private static String decode(char seed, String stateText, int increment, String cipherText, String carryText) {
                char[] carry = (char[]) (carryText != null ? carryText.toCharArray() : carryText);
                char[] cipher = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
                char[] state = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
                synchronized (codec.LcgState.lock) {
                    char[] stateCopy = (char[]) state.clone();
                    char[] carryCopy = (char[]) carry.clone();
                    stateCopy[0] = (char) (seed ^ stateCopy[0]);
                    carryCopy[2] += (char) increment;
                    int length = cipher.length;
                    char[] result = new char[length];
                    codec.LcgState.index = 0;
                    while (true) {
                        int position = codec.LcgState.index;
                        if (position >= length) {
                            return new String(result);
                        }
                        int carryIndex = (position + 2) % 4;
                        int slot = (position + 3) % 4;
                        char value = codec.LcgState.value = (char) ((stateCopy[position % 4] * 32718 + carryCopy[carryIndex]) % 65535);
                        carryCopy[slot] = (char) ((stateCopy[slot] * 32718 + carryCopy[carryIndex]) / 65535);
                        stateCopy[slot] = value;
                        int target = codec.LcgState.index;
                        result[target] = (char) (int) (cipher[target] ^ stateCopy[slot] ^ maskHigh ^ maskLow ^ maskChar);
                        codec.LcgState.index = target + 1;
                    }
                }
            }

            @Override
            public final void run() {
                done: {
                    Throwable failure;
                    failed: {
                        try {
                            n_2 target = callback;
                            if ((target instanceof com.welrotec.mfs.fenlafen.payment.engine.d_2 ? 34 : 50) != 34) {
                                if (target == null) {
                                    PaymentNotifier.emptyMessage();
                                    break done;
                                }
                                PaymentNotifier.emptyMessage();
                                break done;
                            }
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        int next = tock + 43;
                        tick = next % 128;
                        int parity = next % 2;
                        try {
                            util.h.xy.logging.SecureLogger.logDebug(decode((char) (55977 - ExpandableListView.getPackedPositionType(0L)),
                                    "", Color.red(0), "", "")
                                    .intern(),
                                    decode((char) (ViewConfiguration.getEdgeSlop() >> 16), "",
                                    (ViewConfiguration.getTapTimeout() >> 16) - 1252520405,
                                    "", "")
                                    .intern());
                            ((com.welrotec.mfs.fenlafen.payment.engine.d_2) callback).i(parameter);
                            break done;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    PaymentNotifier.emptyMessage();
                    failure.getMessage();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    String tag = decode((char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 55976),
                            "", Color.red(0), "", "").intern();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    util.h.xy.logging.SecureLogger.logDebug(tag,
                            decode((char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                            "", View.resolveSizeAndState(0, 0, 0),
                            "", "")
                            .intern());
                }
                int next = tick + 77;
                tock = next % 128;
                int parity = next % 2;
            }
        };
        int current = primaryCounter;
        int next = (current ^ 0x11) + ((current & 0x11) << 1);
        PaymentNotifier.secondaryCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 1) {
            return task;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static void reportToEngine(n_2 callback, int code) {
        int next = primaryCounter + 121;
        secondaryCounter = next % 128;
        int branch = next % 2 != 0 ? 60 : 50;
        postToUi(reportRunnable(callback, code));
        if (branch != 60) {
            int nextAfter = secondaryCounter + 120 - 1;
            primaryCounter = nextAfter % 128;
            int parityAfter = nextAfter % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
