/*
 * A broadcast receiver that, for any intent it receives, logs a debug message, turns FlagHolder
 * off and sets the ControlHub.RecordStore state to true, ignoring the intent's contents. report
 * logs and then stores the single-byte array {1} in CdcvmStateStore. Log text comes from decode,
 * which runs a Feistel block decoding over pairs of ints, using keySchedule and the shared
 * BlockCipher fields under BlockCipher.lock.
 */
package com.welrotec.mfs.fenlafen.payment.cdcvm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.BlockCipher;

import com.welrotec.mfs.fenlafen.dcm.cdcvm.CdcvmStateStore;

import util.sdk.core.control.ControlHub;
import util.h.xy.logging.SecureLogger;
import util.auth.session.FlagHolder;

public class CdcvmReceiver extends BroadcastReceiver {

    /**
     * decode clones keySchedule for each call, so whatever expandKey does to its argument stays
     * local to that call.
     */
    static void initSchedule() {
        keySchedule = new int[]{};
    }

    static {
        initSchedule();
        TAG = CdcvmReceiver.class.getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SecureLogger.logDebug(decode(new int[]{}, 4).intern(), decode(new int[]{}, 10).intern());
        handleBroadcast(context, intent);
    }

    /**
     * Only ExceptionInInitializerError is caught; any other exception from store propagates to
     * report's caller.
     */
    private void initCdcvm() {
        try {
            CdcvmStateStore.instance.store(new byte[]{1});
        } catch (ExceptionInInitializerError e) {
            e.getMessage();
        }
    }

    public void report() {
        SecureLogger.logDebug(decode(new int[]{}, 4).intern(), decode(new int[]{}, 9).intern());
        initCdcvm();
    }

    private void handleBroadcast(Context context, Intent intent) {
        FlagHolder.setEnabled(false);
        ControlHub.RecordStore.setState(true);
    }

    // Decodes 64-bit blocks with a 16-round Feistel network keyed by keySchedule.
    private static String decode(int[] data, int length) {
        // All cipher state lives in BlockCipher's static fields, so the whole decode must hold its
        // lock.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int yields two chars, and length caps how many are returned; data must hold an
            // even number of ints because data[index + 1] is read.
            char[] output = new char[data.length << 1];
            int[] schedule = keySchedule.clone();
            BlockCipher.counter = 0;
            while (true) {
                int index = BlockCipher.counter;
                if (index >= data.length) {
                    return new String(output, 0, length);
                }
                // Two ints form one 64-bit block split into four 16-bit chars, e.g. 0x00010002
                // gives block[0]=1 and block[1]=2.
                block[0] = (char) (data[index] >> 16);
                block[1] = (char) data[index];
                block[2] = (char) (data[index + 1] >> 16);
                index++;
                block[3] = (char) data[index];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.expandKey(schedule);
                // Each round XORs left with schedule[round], mixes it into right and swaps the
                // halves, so schedule needs at least 18 entries counting the two whitening words
                // below.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left ^= schedule[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last round's swap before whitening with schedule[16] and
                // schedule[17].
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ schedule[16];
                BlockCipher.left ^= schedule[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.expandKey(schedule);
                // counter still points at the block's first int, so its four chars land at
                // output[2*position] through output[2*position + 3], and counter then advances by
                // two ints.
                int position = BlockCipher.counter;
                output[position << 1] = block[0];
                output[(position << 1) + 1] = block[1];
                output[(position << 1) + 2] = block[2];
                output[(position << 1) + 3] = block[3];
                BlockCipher.counter = position + 2;
            }
        }
    }

    private static int[] keySchedule;
    private static final String TAG;
}
