package util.logging;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.galtador.welrotec.securelog.a_2;
import com.galtador.welrotec.securelog.b_2;
import com.galtador.welrotec.securelog.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import crypto2.MultiStateHolder;
import logging.FlushableSecureLogWriter;
import logging.SecureLogWriter;
import writers.Logger2;

public final class SecureLogRegistry {

    // Substitution table and its row size used by decode
    public static char[] table;
    public static char tableSize;

    private static final String logName;
    private static final String encodedTag;
    private final Map<String, a_2> loggers;
    private final b_2 logger;
    private static final byte[] keyBytes;
    private static final byte[] ivBytes;
    private static int counter = 1;

    private static int sequence;

    static {
        counter = 1;
        tick();
        int length = 16 - View.MeasureSpec.getMode(0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        byte offset = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 113);
        Object[] out = new Object[1];
        decode(length, offset, "", out);
        logName = ((String) out[0]).intern();
        int tagLength = (ViewConfiguration.getTouchSlop() >> 8) + 9;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        byte tagOffset = (byte) (116 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] tagOut = new Object[1];
        decode(tagLength, tagOffset, "", tagOut);
        encodedTag = ((String) tagOut[0]).intern();
        ivBytes = new byte[]{};
        keyBytes = new byte[]{};
        counter = (sequence + 11) % 128;
    }

    public SecureLogRegistry(@NonNull Context context) {
        b_2.b_3 builder = new b_2.b_3(context)
                .e(keyBytes, ivBytes)
                .d(c_2.WARN);
        Object[] out = new Object[1];
        decode(9 - TextUtils.indexOf("", ""), (byte) (115 - ExpandableListView.getPackedPositionType(0L)), "", out);
        logger = builder
                .c(((String) out[0]).intern())
                .f(8).g(1024)
                .a();

        loggers = new HashMap<>();
    }

    // Fills the substitution table used by decode
    static void tick() {
        table = new char[]{};
        tableSize = '\u0005';
    }

    // Decodes a stored string through the shared substitution table; the result goes to out[0]
    private static void decode(int length, byte offset, String input, Object[] out) {
        char[] source = input != null ? input.toCharArray() : null;
        String result;
        synchronized (MultiStateHolder.lock) {
            char[] cells = table;
            char size = tableSize;
            char[] decoded = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                decoded[pairLength] = (char) (source[pairLength] - offset);
            } else {
                pairLength = length;
            }

            if (pairLength > 1) {
                MultiStateHolder.counterA = 0;
                while (MultiStateHolder.counterA < pairLength) {
                    MultiStateHolder.markerA = source[MultiStateHolder.counterA];
                    MultiStateHolder.markerB = source[MultiStateHolder.counterA + 1];

                    if (MultiStateHolder.markerA == MultiStateHolder.markerB) {
                        decoded[MultiStateHolder.counterA] = (char) (MultiStateHolder.markerA - offset);
                        decoded[MultiStateHolder.counterA + 1] = (char) (MultiStateHolder.markerB - offset);
                    } else {
                        MultiStateHolder.counterB = MultiStateHolder.markerA / size; // row1
                        MultiStateHolder.counterD = MultiStateHolder.markerA % size; // col1
                        MultiStateHolder.counterC = MultiStateHolder.markerB / size; // row2
                        MultiStateHolder.counterE = MultiStateHolder.markerB % size; // col2

                        if (MultiStateHolder.counterD == MultiStateHolder.counterE) {
                            MultiStateHolder.counterB = (MultiStateHolder.counterB + size - 1) % size;
                            MultiStateHolder.counterC = (MultiStateHolder.counterC + size - 1) % size;

                            decoded[MultiStateHolder.counterA] = cells[(MultiStateHolder.counterB * size) + MultiStateHolder.counterD];
                            decoded[MultiStateHolder.counterA + 1] = cells[(MultiStateHolder.counterC * size) + MultiStateHolder.counterE];
                        } else if (MultiStateHolder.counterB == MultiStateHolder.counterC) {
                            MultiStateHolder.counterD = (MultiStateHolder.counterD + size - 1) % size;
                            MultiStateHolder.counterE = (MultiStateHolder.counterE + size - 1) % size;

                            decoded[MultiStateHolder.counterA] = cells[(MultiStateHolder.counterB * size) + MultiStateHolder.counterD];
                            decoded[MultiStateHolder.counterA + 1] = cells[(MultiStateHolder.counterC * size) + MultiStateHolder.counterE];
                        } else {
                            decoded[MultiStateHolder.counterA] = cells[(MultiStateHolder.counterB * size) + MultiStateHolder.counterE];
                            decoded[MultiStateHolder.counterA + 1] = cells[(MultiStateHolder.counterC * size) + MultiStateHolder.counterD];
                        }
                    }

                    MultiStateHolder.counterA += 2;
                }
            }

            for (int index = 0; index < length; index++) {
                decoded[index] ^= 0x359a;
            }

            result = new String(decoded);
        }
        out[0] = result;
    }

    private a_2 getOrCreateLogger(String target) {
        counter = (sequence + 11) % 128;
        if (loggers.containsKey(target)) {
            return loggers.get(target);
        }

        SecureLogWriter logger2 = new Logger2(logger);
        logger2.setTag(target);

        byte v = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] out = new Object[1];
        decode((ViewConfiguration.getScrollDefaultDelay() >> 16) + 16, (byte) (113 - v), "", out);
        logger2.write(50, ((String) out[0]).intern());

        loggers.put(target, logger2);

        sequence = (counter + 75) % 128;

        return logger2;
    }

    public final void register(@NonNull a_2 logger, @NonNull String clazz) {
        counter = (sequence + 1) % 128;
        boolean containsClass = loggers.containsKey(clazz);

        if (containsClass) {
            return;
        }

        loggers.put(clazz, logger);

        sequence = (counter + 109) % 128;
    }

    public final void setLevel(@NonNull c_2 logLevel) {
        sequence = (counter + 61) % 128;
        try {
            for (String key : loggers.keySet()) {
                int state = counter + 77;
                sequence = state % 128;

                a_2 loggerTwo = loggers.get(key);
                loggerTwo.i(logLevel);

                // An odd state ends the pass after this entry
                if (state % 2 != 0) {
                    return;
                }
            }
        } catch (RuntimeException e) {
            return;
        }
    }

    public final List<File> getLogFiles() {
        try {
            List<File> result = new ArrayList<>();

            for (String target : loggers.keySet()) {
                a_2 logger = loggers.get(target);
                List<File> logFiles = logger.g();

                if (logFiles != null) {
                    counter = (sequence + 119) % 128;
                    if (!logFiles.isEmpty()) {
                        counter = (sequence + 81) % 128;
                        result.addAll(logFiles);
                    }
                }
                sequence = (counter + 19) % 128;
            }
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public final void flushAll() {
        int state = counter + 23;
        sequence = state % 128;
        try {
            // An odd state skips the flush
            if (state % 2 != 0) {
                return;
            }
            counter = (sequence + 99) % 128;
            for (String loggerStrings : loggers.keySet()) {
                sequence = (counter + 103) % 128;
                loggers.get(loggerStrings).a();
            }
        } catch (RuntimeException e) {
            return;
        }
    }

    public final void log(@NonNull String clazz, @NonNull c_2 logLevel, @NonNull String tag, @NonNull String message) {
        int state = counter + 83;
        sequence = state % 128;
        try {
            SecureLogWriter flushableSecureLogWriter;
            String str;
            Object[] out = new Object[1];
            if (state % 2 != 0) {
                flushableSecureLogWriter = (FlushableSecureLogWriter) getOrCreateLogger(clazz);
                decode(86 - ViewConfiguration.getLongPressTimeout() * 121,
                        (byte) (5 % (ViewConfiguration.getTouchSlop() << 82)), "", out);
                str = (String) out[0];
            } else {
                flushableSecureLogWriter = (FlushableSecureLogWriter) getOrCreateLogger(clazz);
                decode(16 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (byte) (114 - (ViewConfiguration.getTouchSlop() >> 8)), "", out);
                str = (String) out[0];
            }
            flushableSecureLogWriter.writeEntry(str.intern(), logLevel, tag, message);
        } catch (RuntimeException e) {
            return;
        }
        sequence = (counter + 93) % 128;
    }

    public final b_2 getConfig() {
        counter = (sequence + 95) % 128;
        b_2 config = logger;
        sequence = (counter + 31) % 128;
        return config;
    }
}
