/*
 * Signals release to a ConfigData callback. run logs a tag and a message decoded by decodePairs
 * through SecureLogger and then calls onReleased. decodePairs undoes a pair-based substitution
 * over the static table, read as a grid with base columns, and then strips a fixed XOR mask from
 * every character.
 */
package util.enrollment2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.DecodeState;

import util.h.xy.logging.SecureLogger;

import listener.ConfigData;

final class ReleaseTask implements Runnable {
    private static char[] table = {
    };

    private static char base = (char) 0b100;

    /**
     * Characters are handled in pairs. An odd final character and any pair of two equal characters
     * are only shifted down by baseDelta, while unequal pairs are located in the grid by row =
     * value / gridSize and column = value % gridSize.
     */
    private static String decodePairs(byte baseDelta, String encodedInput, int outputLen) {
        String decodedString;
        char[] sourceArray = encodedInput != null ? encodedInput.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] grid = table;
            char gridSize = base;
            char[] result = new char[outputLen];
            int len = outputLen;
            // For an odd outputLen such as 5, len becomes 4, result[4] is set from sourceArray[4]
            // - baseDelta, and the loop below covers indexes 0 to 3.
            if (outputLen % 2 != 0) {
                len--;
                result[len] = (char) (sourceArray[len] - baseDelta);
            }
            if (len > 1) {
                for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index += 2) {
                    DecodeState.first = sourceArray[DecodeState.index];
                    DecodeState.second = sourceArray[DecodeState.index + 1];

                    if (DecodeState.first == DecodeState.second) {
                        result[DecodeState.index] = (char) (DecodeState.first - baseDelta);
                        result[DecodeState.index + 1] = (char) (DecodeState.second - baseDelta);
                    } else {
                        DecodeState.rowA = DecodeState.first / gridSize;
                        DecodeState.colA = DecodeState.first % gridSize;
                        DecodeState.rowB = DecodeState.second / gridSize;
                        DecodeState.colB = DecodeState.second % gridSize;

                        // Same column: both rows step back one with wraparound. With gridSize 4,
                        // values 5 and 9 sit at rows 1 and 2 of column 1, become rows 0 and 1, and
                        // read grid[1] and grid[5].
                        if (DecodeState.colA == DecodeState.colB) {
                            DecodeState.rowA = (DecodeState.rowA + gridSize - 1) % gridSize;
                            DecodeState.rowB = (DecodeState.rowB + gridSize - 1) % gridSize;

                            int idxA = DecodeState.colA + (DecodeState.rowA * gridSize);
                            int idxB = DecodeState.colB + (DecodeState.rowB * gridSize);

                            result[DecodeState.index] = grid[idxA];
                            result[DecodeState.index + 1] = grid[idxB];
                        } else if (DecodeState.rowA == DecodeState.rowB) {
                            DecodeState.colA = (DecodeState.colA + gridSize - 1) % gridSize;
                            DecodeState.colB = (DecodeState.colB + gridSize - 1) % gridSize;

                            int idxA = DecodeState.colA + (DecodeState.rowA * gridSize);
                            int idxB = DecodeState.colB + (DecodeState.rowB * gridSize);

                            result[DecodeState.index] = grid[idxA];
                            result[DecodeState.index + 1] = grid[idxB];
                        } else {
                            // Different row and column: each character keeps its own row and takes
                            // the other's column, which gives the opposite corners of the
                            // rectangle the pair spans.
                            int idxA = DecodeState.colB + (DecodeState.rowA * gridSize);
                            int idxB = DecodeState.colA + (DecodeState.rowB * gridSize);

                            result[DecodeState.index] = grid[idxA];
                            result[DecodeState.index + 1] = grid[idxB];
                        }
                    }
                }
            }
            // The mask is applied after the pair step, so the table lookups and baseDelta shifts
            // work on masked values.
            for (int i = 0; i < outputLen; i++) {
                result[i] ^= 0x359a;
            }

            decodedString = new String(result);
        }
        return decodedString;
    }
private static int rotation =1;
private static int state;
    final ISUserInfoCallback owner;
    final ConfigData callback;

    @Override
    public final void run() {
        int next = state + 109;
        rotation = next % 128;
        SecureLogger.logDebug(decodePairs(
                (byte) (60 - TextUtils.indexOf("", "")),
                "", 4 + Color.alpha(0)).intern(),

                decodePairs((byte) (10 + ExpandableListView.getPackedPositionChild(0)),

                        "",
                        14 + (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
        callback.onReleased();

        next = state + 37;
        rotation = next % 128;

    }


    ReleaseTask(ISUserInfoCallback owner, ConfigData callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
