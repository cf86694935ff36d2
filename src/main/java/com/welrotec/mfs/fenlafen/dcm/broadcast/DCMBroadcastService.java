package com.welrotec.mfs.fenlafen.dcm.broadcast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import cipher.DecodeState;

import app.config2.MainThread;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;

import util.card.session.CardService;
import util.sdk.core.keys.KeyProvider;
import util.h.xy.logging.SecureLogger;
import util.wallet.ServiceStarter;

public class DCMBroadcastService extends JobIntentService {
    private static final String TAG;
    private boolean initialized;
    private final int timeout;
    private static int flowIndex;
    private static char[] table;
    private static char tableWidth;
    private static int flowSeed = 1;

    public DCMBroadcastService() {
        this.timeout = 60;
        this.initialized = false;
    }

    private void removeEntry(String name) {
        int step = flowIndex + 97;
        flowSeed = step % 128;
        int parity = step % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        SecureLogger.logDebug(decode((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 3, (byte) (30 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), "").intern(), decode(TextUtils.indexOf("", '0', 0) + 8, (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 114), "").intern());
        CardService cardService = KeyProvider.getCardService(MainThread.getInstance().getContext());
        try {
            cardService.deleteFile(name);
        } catch (ProcessingException ignored) {
            // Failures are ignored.
        }
        int next = flowIndex + 89;
        flowSeed = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void onDestroy() {
        int step = flowIndex + 5;
        flowSeed = step % 128;
        int parity = step % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String tag = decode(5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (byte) (android.os.Process.getGidForName("") + 30), "").intern();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SecureLogger.logDebug(tag, decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 7, (byte) (126 - View.resolveSizeAndState(0, 0, 0)), "").intern());
        super.onDestroy();
        int next = flowSeed + 101;
        flowIndex = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int step = flowSeed + 13;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            super.onStartCommand(intent, flags, startId);
            if (MainThread.getInstance().getContext() == null) {
                MainThread.getInstance().init(getApplicationContext());
            }
        } else {
            super.onStartCommand(intent, flags, startId);
            if ((MainThread.getInstance().getContext() == null ? 1 : 0) != 0) {
                MainThread.getInstance().init(getApplicationContext());
            }
        }
        int next = flowIndex + 115;
        flowSeed = next % 128;
        int parity = next % 2;
        return 1;
    }

    public static void enqueue(Context context, Intent intent) {
        int step = flowSeed + 41;
        flowIndex = step % 128;
        int jobId = (step % 2 != 0 ? 0 : 1) != 0 ? 120 : 8;
        JobIntentService.enqueueWork(context, DCMBroadcastService.class, jobId, intent);
        int next = flowIndex + 23;
        flowSeed = next % 128;
        int parity = next % 2;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        int doubleTapTimeout = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 4;
        int zero = 0;
        SecureLogger.logDebug(decode(doubleTapTimeout, (byte) (TextUtils.getOffsetAfter("", 0) + 29), "").intern(), decode(9 - (android.os.Process.myPid() >> 22), (byte) (KeyEvent.keyCodeFromString("") + 121), "").intern());
        String stringExtra = intent.getStringExtra(decode(36 - Color.blue(0), (byte) (10 - TextUtils.lastIndexOf("", '0', 0)), "").intern());
        if ((stringExtra != null ? 10 : 24) == 10) {
            int step = flowIndex + 43;
            flowSeed = step % 128;
            int parity = step % 2;
            int minimumFlingVelocity = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 36;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            if (intent.getStringExtra(decode(minimumFlingVelocity, (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10), "").intern()).equalsIgnoreCase(decode(34 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (byte) (ImageFormat.getBitsPerPixel(0) + 66), "").intern())) {
                try {
                    if (MainThread.getInstance().getContext() == null) {
                        MainThread.getInstance().init(getApplicationContext());
                    }
                    ServiceStarter.start(true);
                } catch (ProcessingException e) {
                    return;
                }
                int next = flowSeed + 105;
                flowIndex = next % 128;
                int nextParity = next % 2;
                return;
            }
        }
        if (stringExtra != null && (intent.getStringExtra(decode(TextUtils.indexOf("", "") + 36, (byte) (10 - TextUtils.lastIndexOf("", '0', 0, 0)), "").intern()).equalsIgnoreCase(decode(View.MeasureSpec.getSize(0) + 35, (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 51), "").intern()) ? 1 : zero) != 0) {
            int step = flowIndex + 75;
            flowSeed = step % 128;
            int parity = step % 2;
            String entry = intent.getStringExtra(decode(33 - MotionEvent.axisFromString(""), (byte) (53 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), "").intern());
            if (entry != null) {
                int next = flowIndex + 77;
                flowSeed = next % 128;
                int nextParity = next % 2;
                if ((!entry.isEmpty() ? 99 : 89) != 89) {
                    removeEntry(entry);
                }
            }
        }
    }

    static void initTable() {
        table = new char[]{};
        tableWidth = '\u0006';
    }

    static {
        initTable();
        TAG = DCMBroadcastService.class.getSimpleName();
        int step = flowSeed + 55;
        flowIndex = step % 128;
        int parity = step % 2;
    }

    // Decodes an obfuscated string against the key table, then applies the XOR mask.
    private static String decode(int length, byte shift, String encoded) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (DecodeState.lock) {
            char[] keys = DCMBroadcastService.table;
            char width = DCMBroadcastService.tableWidth;
            char[] out = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                out[pairEnd] = (char) (chars[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            int k = 0;
            if (pairEnd > 1) {
                DecodeState.pos = 0;
                while (true) {
                    int pos = DecodeState.pos;
                    if (pos >= pairEnd) {
                        break;
                    }
                    DecodeState.first = chars[pos];
                    DecodeState.second = chars[DecodeState.pos + 1];
                    if (DecodeState.first == DecodeState.second) {
                        out[DecodeState.pos] = (char) (DecodeState.first - shift);
                        out[DecodeState.pos + 1] = (char) (DecodeState.second - shift);
                    } else {
                        DecodeState.row1 = DecodeState.first / width;
                        DecodeState.col1 = DecodeState.first % width;
                        DecodeState.row2 = DecodeState.second / width;
                        DecodeState.col2 = DecodeState.second % width;
                        if (DecodeState.col1 == DecodeState.col2) {
                            DecodeState.row1 = ((DecodeState.row1 + width) - 1) % width;
                            DecodeState.row2 = ((DecodeState.row2 + width) - 1) % width;
                            int index1 = (DecodeState.row1 * width) + DecodeState.col1;
                            int index2 = (DecodeState.row2 * width) + DecodeState.col2;
                            int at = DecodeState.pos;
                            out[at] = keys[index1];
                            out[at + 1] = keys[index2];
                        } else if (DecodeState.row1 == DecodeState.row2) {
                            DecodeState.col1 = ((DecodeState.col1 + width) - 1) % width;
                            DecodeState.col2 = ((DecodeState.col2 + width) - 1) % width;
                            int index1 = (DecodeState.row1 * width) + DecodeState.col1;
                            int index2 = (DecodeState.row2 * width) + DecodeState.col2;
                            int at = DecodeState.pos;
                            out[at] = keys[index1];
                            out[at + 1] = keys[index2];
                        } else {
                            int index1 = (DecodeState.row1 * width) + DecodeState.col2;
                            int index2 = (DecodeState.row2 * width) + DecodeState.col1;
                            int at = DecodeState.pos;
                            out[at] = keys[index1];
                            out[at + 1] = keys[index2];
                        }
                    }
                    DecodeState.pos += 2;
                }
            }
            for (; k < length; k++) {
                out[k] ^= 0x359a;
            }
            result = new String(out);
        }
        return result;
    }
}
