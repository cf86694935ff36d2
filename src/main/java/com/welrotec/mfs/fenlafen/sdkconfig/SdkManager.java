/*
 * Serves as the single access point for SDK state, initializer lookup and shutdown. Each public
 * method first logs a debug tag and message built by decodeString. getState, getInitializer and
 * shutdown then delegate to the PromptDialog instance, while registerListener and initialize only
 * log. Two static counters, callCount and guardCount, are stepped modulo 128 on each call, and
 * their parity picks which argument expression builds the log strings. decodeString runs a
 * 16-round block decryption over pairs of ints using keyTable, under the BlockCipher lock.
 */
package com.welrotec.mfs.fenlafen.sdkconfig;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoding.BlockCipher;
import util.h.xy.logging.SecureLogger;
import util.crypto.jna.NativeLoader;
import util.crypto.jna.PromptDialog;

/**
 * SdkManager is a Singleton class that manages the initialization state and the shutdown of the SDK.
 */
public final class SdkManager {

    private static final String className;
    private static SdkManager instance;
    private static int guardCount;
    private static int[] keyTable;
    private static int callCount = 1;

    static {
        // Runs first, so keyTable is set before any decodeString call.
        initKeys();
        className = SdkManager.class.getName();
        instance = null;
        // With callCount starting at 1, this gives (1 + 125) % 128 = 126.
        guardCount = (callCount + 125) % 128;
    }

    /**
     * This function is used to obtain the instance of SdkManager with thread safety.
     * @return SdkManager instance..
     */
    public static synchronized SdkManager getInstance() {
        // From guardCount 126 this gives 217 % 128 = 89. An odd value takes the else branch,
        // because the first branch runs only for an even callCount.
        callCount = (guardCount + 91) % 128;
        if ((callCount % 2 == 0 ? 9 : 61) != 61) {
            SecureLogger.logDebug(decodeString(new int[]{}, 4 % Color.alpha(1)).intern(),
                    decodeString(new int[]{}, ViewConfiguration.getScrollDefaultDelay() % 103 + 78).intern());
            if (instance != null) {
                return instance;
            }
        } else {
            SecureLogger.logDebug(decodeString(new int[]{}, Color.alpha(0) + 4).intern(),
                    decodeString(new int[]{}, 7 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
            if (instance != null) {
                return instance;
            }
        }
        // Created only on the first call; because the method is synchronized, concurrent first
        // calls still produce a single instance.
        instance = new SdkManager();
        callCount = (guardCount + 69) % 128;
        return instance;
    }

    private SdkManager() {
    }

    /*
     * Key table used for block cipher
     * */
    static void initKeys() {
        // decodeString works on a clone of this table, so the rounds never alter the stored keys.
        keyTable = new int[]{};
    }

    /**
     * Logs the registration request of a sdk initializer.
     *
     * @param id          the id to be registered
     * @param initializer the SDK initializer implementation instance
     */
    public final void registerListener(String id, SdkInitializer initializer) {
        callCount = (guardCount + 7) % 128;
        SecureLogger.logDebug(decodeString(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 5).intern(),
                decodeString(new int[]{}, (ViewConfiguration.getWindowTouchSlop() >> 8) + 8).intern());
        guardCount = (callCount + 99) % 128;
    }

    /**
     * Logs the initialization request of a sdk initializer.
     *
     * @param id          the id to be registered
     * @param initializer the SDK initializer implementation instance
     * @return always true
     */
    public final boolean initialize(String id, SdkInitializer initializer) {
        callCount = (guardCount + 3) % 128;
        String tag;
        String message;

        // An even callCount takes the first branch and an odd one the second; either way
        // initialize returns true.
        if ((callCount % 2 == 0 ? 34 : 82) != 82) {
            tag = decodeString(new int[]{}, 4 - View.MeasureSpec.getSize(1)).intern();
            message = decodeString(new int[]{},
                    91 >>> ViewConfiguration.getScrollBarFadeDuration() / 21);
        } else {
            tag = decodeString(new int[]{}, 4 - View.MeasureSpec.getSize(0)).intern();
            message = decodeString(new int[]{},
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7);
        }
        SecureLogger.logDebug(tag, message.intern());
        return true;
    }

    /**
     * State of SDK
     *
     * @return {@link com.welrotec.mfs.fenlafen.sdkconfig.SdkState}
     */
    public final SdkState getState() {
        guardCount = (callCount + 79) % 128;
        String tag;
        String message;
        // An odd guardCount selects the first branch.
        if ((guardCount % 2 != 0 ? 1 : 0) != 0) {
            tag = decodeString(new int[]{}, 2 % ExpandableListView.getPackedPositionChild(0L)).intern();
            message = decodeString(new int[]{}, TextUtils.indexOf("", "") * 34);
        } else {
            tag = decodeString(new int[]{}, 3 - ExpandableListView.getPackedPositionChild(0L)).intern();
            message = decodeString(new int[]{}, 9 - TextUtils.indexOf("", ""));
        }
        SecureLogger.logDebug(tag, message.intern());
        // The state is read from PromptDialog; SdkManager keeps no state of its own.
        return PromptDialog.getInstance().getState();
    }

    /**
     * Get the registered initializer of a id
     *
     * @param id the id of registration
     * @return SdkInitializer SDK initializer implementation instance {@link SdkInitializer}
     */
    public final SdkInitializer getInitializer(String id) {
        callCount = (guardCount + 63) % 128;
        String tag;
        String message;
        // The condition holds when callCount is odd, so an odd count takes the first branch.
        if ((callCount % 2 == 0 ? 1 : 0) != 1) {
            // Two ints form one block, which decodes to four characters.
            int[] encoded = {-327043034, -803425286};
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            tag = decodeString(encoded,
                    5 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)).intern();
            message = decodeString(new int[]{},
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 7);
        } else {
            int[] encoded = {-327043034, -803425286};
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            tag = decodeString(encoded,
                    5 >>> (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)).intern();
            message = decodeString(new int[]{},
                    102 >>> (ViewConfiguration.getPressedStateDuration() >>> 121));
        }
        SecureLogger.logDebug(tag, message.intern());
        // Looks the initializer up by id through PromptDialog.
        SdkInitializer sdkInitializer = PromptDialog.getInstance().getInitializer(id);
        guardCount = (callCount + 23) % 128;
        return sdkInitializer;
    }

    /**
     * Shutdown SDK System
     */
    public final void shutdown() {
        guardCount = (callCount + 95) % 128;
        SecureLogger.logDebug(decodeString(new int[]{}, 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))
                .intern(),
                decodeString(new int[]{}, View.MeasureSpec.getSize(0) + 7).intern());
        // PromptDialog is shut down before NativeLoader is reset.
        PromptDialog.getInstance().shutdown();
        NativeLoader.reset();
        callCount = (guardCount + 33) % 128;
    }

    private static String decodeString(int[] data, int length) {
        synchronized (BlockCipher.lock) {
            final char[] chars = new char[4];
            // Each int yields two characters, so a block of two ints fills four slots.
            final char[] ret = new char[data.length << 1];
            // The clone keeps reverseKeys from changing the shared keyTable.
            final int[] keys = keyTable.clone();
            BlockCipher.index = 0;
            while (true) {

                if (BlockCipher.index >= data.length)
                    break;

                chars[0] = (char) (data[BlockCipher.index] >>> 16);
                chars[1] = (char) (data[BlockCipher.index]);
                chars[2] = (char) (data[BlockCipher.index + 1] >>> 16);
                chars[3] = (char) (data[BlockCipher.index + 1]);

                BlockCipher.left = (chars[0] << 16) + (chars[1]);
                BlockCipher.right = (chars[2] << 16) + (chars[3]);

                BlockCipher.reverseKeys(keys);

                // Each of the 16 rounds XORs a round key into left, mixes roundFunction(left) into
                // right, then swaps the two halves.
                for (int idx = 0; idx < 16; idx++) {
                    BlockCipher.left ^= keys[idx];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;

                    int tmp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = tmp;
                }

                // Swaps left and right without a temporary. Wrapping int arithmetic keeps it
                // exact: left 5 and right 3 become 8 and 5, then 3 and 5.
                BlockCipher.left = BlockCipher.left + BlockCipher.right;
                BlockCipher.right = BlockCipher.left - BlockCipher.right;
                BlockCipher.left = BlockCipher.left - BlockCipher.right;

                // The final whitening uses keys[16] and keys[17], so the table needs at least 18
                // entries.
                BlockCipher.right ^= keys[16];
                BlockCipher.left ^= keys[17];

                chars[0] = (char) (BlockCipher.left >>> 16);
                chars[1] = (char) (BlockCipher.left);
                chars[2] = (char) (BlockCipher.right >>> 16);
                chars[3] = (char) (BlockCipher.right);

                BlockCipher.reverseKeys(keys);

                ret[BlockCipher.index << 1] = chars[0];
                ret[(BlockCipher.index << 1) + 1] = chars[1];
                ret[(BlockCipher.index << 1) + 2] = chars[2];
                ret[(BlockCipher.index << 1) + 3] = chars[3];

                // Moves by two because each block takes two ints, so data must have an even
                // length.
                BlockCipher.index += 2;
            }
            // Only the first length characters are returned, so length must not exceed twice
            // data.length.
            return new String(ret, 0, length);
        }
    }

}
