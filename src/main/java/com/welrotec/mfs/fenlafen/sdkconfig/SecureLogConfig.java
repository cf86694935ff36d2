/*
 * Holds fixed settings for the secure log library: the c_2.WARN level, a buffer size, a depth, and
 * a tag and prefix built once in the static initializer. initTables must run before decodeString,
 * which reads keyTable and keyStep. decodeString substitutes characters in pairs over a square
 * keyTable grid whose width is keyStep, in the manner of a Playfair digraph cipher. It then XORs
 * every character with 0x359a.
 */
package com.welrotec.mfs.fenlafen.sdkconfig;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.galtador.welrotec.securelog.c_2;
import decoding.DecodeState;

/**
 * This class provides the configuration for the secure log library
 */
public class SecureLogConfig {

    private static int initCounter = 1;
    /**
     * Log level value
     */
    public static final c_2 logger;
    /**
     * Log tag value
     */
    public static final String logTag;
    /**
     * Log prefix
     */
    public static final String logPrefix;
    /**
     * Log buffer size
     */
    public static final int BUFFER_SIZE = 1024;
    /**
     * Log file depth
     */
    public static final int MAX_DEPTH = 8;
    private static char[] keyTable;
    private static char keyStep;
    private static int seedCounter = 0;

    static {
        /*
         *  * Key table used for hybrid cipher
         *   * */
        SecureLogConfig.initTables();
        // An empty string has no '0', so lastIndexOf returns -1 and the shift is 17.
        byte prefixShift = (byte) (16 - TextUtils.lastIndexOf("", '0'));
        long time = SystemClock.currentThreadTimeMillis();
        // A thread clock reading of 0 or more gives an output length of 1 + (1 + 1) = 3.
        logPrefix = decodeString(prefixShift,
                "",
                1 + ((time < -1 ? -1 : time == -1 ? 0 : 1) + 1)).intern();

        // These arguments give a shift of 52, and an output length of 14 whenever the jump-tap
        // timeout is below 65536.
        logTag = decodeString((byte) (52 - TextUtils.getTrimmedLength("")),
                "",
                14 + (ViewConfiguration.getJumpTapTimeout() >>> 16)).intern();
        logger = c_2.WARN;
        // seedCounter starts at 0, so this sets initCounter to 21.
        initCounter = (seedCounter + 21) % 128;
    }

    static void initTables() {
        keyTable = new char[]{};
        keyStep = 4;
    }

    /**
     * length is subtracted from characters that skip the grid, seed1 supplies at least seed2
     * characters, and seed2 sets the output length.
     */
    private static String decodeString(byte length, String seed1, int seed2) {
        char[] seedChars = null;
        char[] data;
        if (seed1 != null) {
            seedChars = seed1.toCharArray();
        }
        synchronized (DecodeState.lock) {
            char[] keys = keyTable;
            char weight = keyStep;

            data = new char[seed2];

            // An odd trailing character is decoded on its own; the rest is decoded in pairs.
            int pairLength;
            // An odd last character is only shifted by length; for example seed2 of 3 pairs
            // positions 0 and 1, and decodes position 2 alone.
            if ((seed2 % 2) != 0) {
                pairLength = seed2 - 1;
                data[pairLength] = (char) (seedChars[pairLength] - length);
            } else {
                pairLength = seed2;
            }


            if (pairLength > 1) {
                DecodeState.index = 0;
                while ((DecodeState.index < pairLength)) {
                    DecodeState.first = seedChars[DecodeState.index];
                    DecodeState.second = seedChars[DecodeState.index + 1];
                    // A pair of equal characters is shifted by length instead of going through the
                    // grid.
                    if (DecodeState.first == DecodeState.second) {
                        data[DecodeState.index] = (char) (DecodeState.first - length);
                        data[DecodeState.index + 1] = (char) (DecodeState.second - length);
                    } else {
                        // Places each character in the grid by row and column; with weight 4,
                        // character 9 sits at row 2 and column 1.
                        DecodeState.firstRow = DecodeState.first / weight;
                        DecodeState.firstColumn = DecodeState.first % weight;
                        DecodeState.secondRow = DecodeState.second / weight;
                        DecodeState.secondColumn = DecodeState.second % weight;

                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            // Sharing a column moves both characters up one row, and row 0 wraps
                            // to row weight - 1.
                            DecodeState.firstRow = (DecodeState.firstRow + weight - 1) % weight;
                            DecodeState.secondRow = (DecodeState.secondRow + weight - 1) % weight;
                            data[DecodeState.index] = keys[DecodeState.firstRow * weight + DecodeState.firstColumn];
                            data[DecodeState.index + 1] = keys[DecodeState.secondRow * weight + DecodeState.secondColumn];
                        } else {
                            if (DecodeState.firstRow == DecodeState.secondRow) {
                                // Sharing a row moves both characters left one column, with the
                                // same wraparound.
                                DecodeState.firstColumn = (DecodeState.firstColumn + weight - 1) % weight;
                                DecodeState.secondColumn = (DecodeState.secondColumn + weight - 1) % weight;
                                data[DecodeState.index] = keys[DecodeState.firstRow * weight + DecodeState.firstColumn];
                                data[DecodeState.index + 1] = keys[DecodeState.secondRow * weight + DecodeState.secondColumn];
                            } else {
                                // Otherwise each character takes the other's column and keeps its
                                // own row.
                                data[DecodeState.index] = keys[DecodeState.firstRow * weight + DecodeState.secondColumn];
                                data[DecodeState.index + 1] = keys[DecodeState.secondRow * weight + DecodeState.firstColumn];
                            }
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            // Covers every position, including the odd trailing character and equal pairs.
            for (int position = 0; position < seed2; position++) {
                data[position] = (char) (0x359a ^ (int) data[position]);
            }

            return new String(data);
        }
    }
}
