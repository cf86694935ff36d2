/*
 * An Android service that registers a CdcvmReceiver for one action when started and unregisters it
 * when destroyed; onBind returns null, so clients cannot bind to it. The action and log text come
 * from decode, which XORs chars from the static table with index times key and a mask, holding
 * CounterLock.lock. onStartCommand returns 1, Service.START_STICKY, from registerCdcvmReceiver.
 */
package com.welrotec.mfs.fenlafen.payment.cdcvm;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cc.CounterLock;

import util.h.xy.logging.SecureLogger;

public class CdcvmService extends Service {
    private static final String TAG;
    private static char[] table;
    private static long key;

    static {
        initKeys();
        TAG = CdcvmService.class.getName();
    }

    static void initKeys() {
        key = 1466665351549907867L;
        table = new char[]{};
    }

    /**
     * Each start builds and registers a new receiver and overwrites the field; onDestroy
     * unregisters whichever receiver the field then holds.
     */
    private int registerCdcvmReceiver(Intent intent, int flags, int startId) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decode(34, 25, (char) 0).intern());
        receiver = new CdcvmReceiver();
        registerReceiver(receiver, intentFilter);
        return 1;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Decodes length characters from the table starting at offset, xor-ed with a position-dependent key.
    private static String decode(int length, int offset, char mask) {
        synchronized (CounterLock.lock) {
            char[] chars = new char[length];
            CounterLock.counter = 0;
            while (true) {
                int index = CounterLock.counter;
                if (index >= length) {
                    return new String(chars);
                }
                // index * key is computed as a long and narrowed to its low 16 bits, so at index 0
                // only the table char and mask matter.
                chars[index] = (char) (table[offset + index] ^ index * key ^ mask);
                index++;
                CounterLock.counter = index;
            }
        }
    }

    @Override
    public void onDestroy() {
        SecureLogger.logDebug(decode(4, 0, (char) 0).intern(), decode(10, 15, (char) 8954).intern());
        unregisterReceiver(receiver);
    }

    private CdcvmReceiver receiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SecureLogger.logDebug(decode(4, 0, (char) 0).intern(), decode(11, 4, (char) 0).intern());
        return registerCdcvmReceiver(intent, flags, startId);
    }
}
