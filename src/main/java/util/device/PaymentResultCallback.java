/*
 * Turns two callback outcomes into reports to the held DataLoader. Method a builds a
 * CardServiceException through SamsungPayClient.access$4800 from the result code, an int read from
 * the bundle and a decoded string, and hands it to the loader's setListener. Method c reads two
 * strings from the bundle under decoded keys. When both are non-empty, c passes them, with the
 * context, handler and config captured at construction, to SamsungPayClient.access$5000; otherwise
 * it reports TPC_SERVER_MISSING_PARAM to the loader. Every key comes from decryptString, which
 * holds a shared lock while it works through the static DecodeState fields.
 */
package util.device;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.samsung.android.sdk.samsungpay.v2.c0_2;
import com.galtador.tpcsdk.model.SessionConfig;
import com.galtador.tpcsdk.model.ActionHandler;

import app.dataload.DataLoader;
import decoding.DecodeState;
import error.CardServiceException;
import error.PayErrorCode;

final class PaymentResultCallback implements c0_2 {

    /**
     * Counters that a and c advance, each kept below 128 by the modulo; the parity values computed
     * from them are not read in this file.
     */
    private static int decodeIndex, decodeState = 1;
    private static char decodeKeyChar = 5;
    private static char[] decodeTable = {};

    /**
     * These are captured once at construction; c forwards all of them to
     * SamsungPayClient.access$5000, and both a and c report to callback.
     */
    final ActionHandler actionHandler;
    final String key;
    final SamsungPayClient outer;
    final Context context;
    final SessionConfig config;
    final DataLoader callback;


    PaymentResultCallback(SamsungPayClient outer, DataLoader loader, Context context, ActionHandler model, SessionConfig config) {
        super();

        this.outer = outer;
        callback = loader;
        this.context = context;
        actionHandler = model;
        this.config = config;

        // Decoded once per instance; intern returns the canonical copy, so equal keys from
        // different instances are the same object.
        key = decryptString((byte) (42 - TextUtils.getCapsMode("", 0, 0)), "", TextUtils.getCapsMode("", 0, 0) + 13).intern();

    }

    // Digraph substitution over decodeTable, read as rows of decodeKeyChar entries.
    private static String decryptString(byte shift, String encoded, int length) {
        // data is indexed up to length - 1 below, so encoded must supply at least length
        // characters.
        char[] data = encoded != null ? encoded.toCharArray() : null;

        String result;
        // DecodeState holds static scratch fields (index, pair, rows, columns); the lock stops two
        // decodes from overwriting each other's loop position in the middle of a pair.
        synchronized (DecodeState.lock) {
            char[] table = decodeTable;
            char width = decodeKeyChar;
            char[] buffer = new char[length];

            // An odd length leaves one unpaired final character: it is shifted on its own, and
            // length drops by one so the pair loop stops before it. With length 5, index 4 is
            // decoded here and pairs 0-1 and 2-3 are decoded below.
            if (length % 2 != 0) {
                length--;
                buffer[length] = (char) (data[length] - shift);
            }

            if (length > 1) {
                for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index += 2) {
                    DecodeState.first = data[DecodeState.index];
                    DecodeState.second = data[DecodeState.index + 1];
                    // Identical characters cannot form a pair in the grid, so both are simply
                    // lowered by shift.
                    if (DecodeState.first == DecodeState.second) {
                        buffer[DecodeState.index] = (char) (DecodeState.first - shift);
                        buffer[DecodeState.index + 1] = (char) (DecodeState.second - shift);
                    } else {
                        // Each character value names a grid cell: row is value / width and column
                        // is value % width. With width 5, value 12 sits at row 2, column 2.
                        DecodeState.firstRow = DecodeState.first / width;
                        DecodeState.firstColumn = DecodeState.first % width;
                        DecodeState.secondRow = DecodeState.second / width;
                        DecodeState.secondColumn = DecodeState.second % width;
                        int pos1, pos2;
                        // Same column: each cell moves up one row, and row 0 wraps to width - 1;
                        // adding width - 1 before the modulo keeps the index from going negative.
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + width - 1) % width;
                            DecodeState.secondRow = (DecodeState.secondRow + width - 1) % width;
                            pos1 = DecodeState.firstRow * width + DecodeState.firstColumn;
                            pos2 = DecodeState.secondRow * width + DecodeState.secondColumn;
                            buffer[DecodeState.index] = table[pos1];
                            buffer[DecodeState.index + 1] = table[pos2];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + width - 1) % width;
                            DecodeState.secondColumn = (DecodeState.secondColumn + width - 1) % width;
                            pos1 = DecodeState.firstRow * width + DecodeState.firstColumn;
                            pos2 = DecodeState.secondRow * width + DecodeState.secondColumn;
                            buffer[DecodeState.index] = table[pos1];
                            buffer[DecodeState.index + 1] = table[pos2];
                        } else {
                            pos1 = DecodeState.firstRow * width + DecodeState.secondColumn;
                            pos2 = DecodeState.secondRow * width + DecodeState.firstColumn;
                            buffer[DecodeState.index] = table[pos1];
                            buffer[DecodeState.index + 1] = table[pos2];
                        }
                    }
                }
            }

            // The buffer was sized to the original length argument, so an odd tail written earlier
            // is kept.
            result = new String(buffer);
        }

        return result;


    }

    /**
     * Result-code callback: the counter updates before and after the report do not affect what is
     * reported.
     */
    @Override
    public final void a(int resultCode, Bundle bundle) {
        int start = decodeIndex + 5;
        decodeState = start % 128;
        int startParity = start % 2;

        String success = decryptString((byte) (17 + (View.resolveSizeAndState(0, 0, 0))), "", 11 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();

        // access$4800 builds the exception from the result code, an int read from the bundle under
        // the decoded key and a second decoded string; its return value goes straight to the
        // loader.
        CardServiceException exception = SamsungPayClient.access$4800(
                outer, resultCode, bundle.getInt(success), decryptString((byte) (42 + (android.os.Process.myPid() >> 22)), "", View.resolveSize(0, 0) + 13).intern());

        callback.setListener(exception);
        int state = decodeIndex + 29;
        decodeState = state % 128;
        int parity = state % 2;


    }

    /**
     * Success callback: only two non-empty bundle strings lead on to access$5000.
     */
    @Override
    public final void c(int resultCode, Bundle bundle) {

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The shift is 124 plus the sign of the zoom-controls timeout (-1, 0 or 1), so the decoded
        // key depends on that platform value.
        String firstKey = decryptString((byte) (124 + (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), "", View.resolveSizeAndState(0, 0, 0) + 8).intern();
        String firstValue = bundle.getString(firstKey);
        String secondKey = decryptString((byte) (36 - android.os.Process.getGidForName("")), "", 12 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        String secondValue = bundle.getString(secondKey);

        // Both values are required; if either is null or empty, control falls through to the
        // missing-parameter error at the end.
        if (!TextUtils.isEmpty(firstValue)) {
            int i2 = decodeState + 41;
            decodeIndex = i2 % 128;

            if (!TextUtils.isEmpty(secondValue)) {
                // The second bundle value comes before the first in this call.
                SamsungPayClient.access$5000(outer, context, actionHandler, config, secondValue, firstValue, callback);

                int state = decodeIndex + 9;
                decodeState = state % 128;
                int parity = state % 2;
                // Returning here keeps the success path from also reporting the error below.
                return;
            }
        }

        callback.setListener(new CardServiceException(PayErrorCode.TPC_SERVER_MISSING_PARAM));

    }

}
