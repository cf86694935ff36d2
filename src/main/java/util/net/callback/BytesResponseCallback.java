/*
 * Adapts an OkHttp Callback to a DataLoader<byte[]>. On success it reads the body as JSON, takes
 * one string field whose name is decoded at run time, and delivers its bytes through a lambda
 * ResultProvider. Parse errors, empty values, non-2xx statuses and I/O failures go to
 * callback.setListener instead. Field names and messages are decoded by a 16-round block routine
 * keyed by the static keyTable, which initKeyTable fills during class initialization. flowState
 * and flowStep are shared static counters, and passThrough updates both.
 */
package util.net.callback;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import analysis.NotNull;

import cipher.BlockCipher;

import com.dynatrace.android.callback.i_2;

import app.dataload.DataLoader;

import error.CardServiceException;
import error.PayErrorCode;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.card.CardSchemeUtils;

public class BytesResponseCallback implements Callback {
    private static int[] keyTable;
    private static int flowStep;
    private static final String TAG;
    private static int flowState;
    DataLoader<byte[]> callback;

    static {
        flowState = 1;
        initKeyTable();
        TAG = BytesResponseCallback.class.getSimpleName();
        // flowStep is 0 at this point, so flowState starts at 39.
        int i = flowStep + 39;
        flowState = i % 128;
        int i1 = i % 2;
    }

    public BytesResponseCallback(DataLoader<byte[]> callback) {
        this.callback = callback;
    }

    // Decodes an obfuscated string constant, two ints (four chars) per block.
    private static String decode(int[] is, int length) {
        synchronized (BlockCipher.lock) {
            char[] ac = new char[4];
            char[] ac1 = new char[is.length << 1];
            // Working on a clone lets reverseKeys reorder the subkeys without touching keyTable.
            // The two reverseKeys calls per block restore the original order for the next block.
            int[] ai = keyTable.clone();
            BlockCipher.index = 0;
            // Each pass consumes two ints and yields four chars, taking the high 16 bits and then
            // the low 16 bits of each int. The input therefore must hold an even number of ints.
            while (BlockCipher.index < is.length) {
                int index = BlockCipher.index;
                ac[0] = (char) (is[index] >> 16);
                ac[1] = (char) is[index];
                ac[2] = (char) (is[index + 1] >> 16);
                index++;
                ac[3] = (char) is[index];
                BlockCipher.left = (ac[0] << 16) + ac[1];
                BlockCipher.right = (ac[2] << 16) + ac[3];
                BlockCipher.reverseKeys(ai);
                // Each of the sixteen Feistel rounds XORs left with subkey i1, folds the round
                // function of it into right, and swaps the halves. The swap after the loop undoes
                // the last one, and then subkeys 16 and 17 are applied.
                for (int i1 = 0; i1 < 16; i1++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= ai[i1]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ ai[16];
                BlockCipher.left ^= ai[17];
                int leftHalf = BlockCipher.left;
                ac[0] = (char) (leftHalf >>> 16);
                ac[1] = (char) leftHalf;
                int rightHalf = BlockCipher.right;
                ac[2] = (char) (rightHalf >>> 16);
                ac[3] = (char) rightHalf;
                BlockCipher.reverseKeys(ai);
                int position = BlockCipher.index;
                // Char position is twice the int index, so the block at int index 2 writes chars 4
                // to 7. The final String is cut to length chars.
                ac1[position << 1] = ac[0];
                ac1[(position << 1) + 1] = ac[1];
                ac1[(position << 1) + 2] = ac[2];
                ac1[(position << 1) + 3] = ac[3];
                BlockCipher.index = position + 2;
            }
            return new String(ac1, 0, length);
        }
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response)
            throws IOException {
        i_2.f(call, response);
        try {
            if (response.isSuccessful()) {
                int i = flowState + 93;
                flowStep = i % 128;
                int i1 = i % 2;
                // bytes starts empty, so a null body skips the check block and delivers an empty
                // array. A body whose field holds an empty string is instead reported through
                // setListener.
                byte[] bytes = new byte[0];
                check: {
                    if (response.body() != null) {
                        try {
                            // getBytes uses the platform default charset. A JSONException from
                            // parsing or from a missing field ends the call with
                            // TPC_SERVER_INVALID_SERVER_REQUEST.
                            bytes = new JSONObject(CardSchemeUtils.readBody(response))
                                    .getString(decode(new int[]{},
                                    17 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern()).getBytes();
                        } catch (JSONException e) {
                            callback.setListener(new CardServiceException(PayErrorCode.TPC_SERVER_INVALID_SERVER_REQUEST));
                            return;
                        }
                        if (bytes != null) {
                            int i2 = flowState + 115;
                            flowStep = i2 % 128;
                            int i3 = i2 % 2;
                            if (bytes.length != 0) {
                                break check;
                            }
                        }
                        callback.setListener(CardSchemeUtils.fromResponse(response,
                                decode(new int[]{}, AndroidCharacter.getMirror('0') - 3).intern()));
                        return;
                    }
                }
                // bytes is reassigned above, so the lambda needs this effectively final copy.
                final byte[] result = bytes;
                callback.deliver(() -> passThrough(result));
            } else {
                callback.setListener(CardSchemeUtils.fromResponse(response,
                        decode(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 45).intern()));
            }
        } finally {
            i_2.g();
        }
    }

    static void initKeyTable() {
        keyTable = new int[]{};
    }

    private static byte[] passThrough(byte[] bytes) {
        // Returns its argument unchanged. It only moves flowStep to flowState + 33, and flowState
        // to that value plus 35, both mod 128.
        int i = flowState + 33;
        int i1 = flowStep = i % 128;
        int i2 = i % 2;
        int i3 = i1 + 35;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return bytes;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        i_2.d(call, e);
        try {
            // The parity of flowStep + 23 chooses between two decode lengths. While flowStep is
            // still 0, i is 23, which is odd, so the call at the bottom runs.
            int i = flowStep + 23;
            flowState = i % 128;
            if (i % 2 == 0) {
                callback.setListener(CardSchemeUtils.fromFailure(e,
                        decode(new int[]{}, 73 >> TextUtils.indexOf("", "")).intern()));
                return;
            }
            callback.setListener(CardSchemeUtils.fromFailure(e,
                    decode(new int[]{}, 30 - TextUtils.indexOf("", "")).intern()));
        } finally {
            i_2.e();
        }
    }
}
