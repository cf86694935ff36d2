/*
 * Adapts an OkHttp Callback to a DataLoader<String>. A 2xx response is read as JSON, and one
 * string field, named by a decoded constant, is delivered through an anonymous ResultProvider.
 * Non-2xx statuses, malformed JSON and I/O failures go to callback.setListener. Strings are
 * decoded by XOR with a per-call key and the static xorKey, which initKey sets during class
 * initialization. onResponse handles the response only when flowState + 71 is even, and onFailure
 * picks one of two decode keys by the parity of flowStep + 49.
 */
package util.net.callback;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import analysis.NotNull;

import cipher.XorState;

import com.dynatrace.android.callback.i_2;
import com.galtador.tpcsdk.model.ResultProvider;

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

public class TextResponseCallback implements Callback {
    private static long xorKey;
    private static int flowStep;
    private static final String TAG;
    private static int flowState;
    DataLoader<String> callback;

    static {
        flowState = 1;
        initKey();
        TAG = TextResponseCallback.class.getSimpleName();
        // flowStep is 0 here, so flowState starts at 115. With that value onResponse computes 186,
        // which is even.
        int i = flowStep + 115;
        flowState = i % 128;
        int i1 = i % 2;
    }

    public TextResponseCallback(DataLoader<String> callback) {
        this.callback = callback;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String s, int key) {
        char[] ac = s == null ? null : s.toCharArray();
        // XorState.key and XorState.index are shared statics, so the lock serializes concurrent
        // decodes.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] ac1 = new char[ac.length];
            XorState.index = 0;
            while (XorState.index < ac.length) {
                int index = XorState.index;
                // Output char i is input char i XORed with key * i and with xorKey, keeping the
                // low 16 bits. Index 0 therefore depends only on xorKey.
                ac1[index] = (char) (ac[index] ^ XorState.key * index ^ xorKey);
                XorState.index++;
            }
            return new String(ac1);
        }
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response)
            throws IOException {
        i_2.f(call, response);
        try {
            int i = flowState + 71;
            flowStep = i % 128;
            if (i % 2 == 0) {
                if (!response.isSuccessful()) {
                    callback.setListener(CardSchemeUtils.fromResponse(response,
                            decode("", 28429 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()));
                    return;
                }
                String result = "";
                // A null body leaves result as the empty string, which is still delivered as a
                // success. A JSONException from parsing or from a missing field ends the call with
                // TPC_SERVER_INVALID_SERVER_RESPONSE.
                if (response.body() != null) {
                    try {
                        result = new JSONObject(CardSchemeUtils.readBody(response))
                                .getString(decode("", 19051 - Color.argb(0, 0, 0, 0)).intern());
                    } catch (JSONException e) {
                        callback.setListener(new CardServiceException(PayErrorCode.TPC_SERVER_INVALID_SERVER_RESPONSE));
                        return;
                    }
                    TextUtils.isEmpty(result);
                    int i3 = flowState + 57;
                    flowStep = i3 % 128;
                    int i4 = i3 % 2;
                }
                // result may be reassigned above, so the anonymous class captures this final copy.
                final String value = result;
                callback.deliver(new ResultProvider() {
                    private static int step;
                    private static int state = 1;

                    public final String getValue() {
                        int current = step;
                        int i5 = (current & 0x71) + (current | 0x71);
                        int i6 = i5 % 128;
                        state = i6;
                        if (i5 % 2 != 0) {
                            String s1 = value;
                            int i7 = i6 & 0xd;
                            int i8 = -(-(i6 ^ 0xd | i7));
                            int i9 = (i7 & i8) + (i8 | i7);
                            step = i9 % 128;
                            int i10 = i9 % 2;
                            return s1;
                        }
                        throw null;
                    }

                    @Override
                    public final Object getResult() {
                        // Trace from state 1: step becomes 122. getValue computes 235, sets state
                        // to 107, and, because 235 is odd, sets step to 120 and returns value.
                        // state then becomes 165 mod 128 = 37, and 165 is odd, so the string is
                        // returned.
                        int current = state;
                        int i = (current & 0x79) - ~(current | 0x79) - 1;
                        step = i % 128;
                        int i1 = i % 2;
                        String s = getValue();
                        int next = step;
                        int i2 = (next ^ 0x2e) + ((next & 0x2e) << 1) + 0 - 1;
                        state = i2 % 128;
                        if (i2 % 2 != 0) {
                            return s;
                        }
                        throw null;
                    }
                });
                return;
            }
            response.isSuccessful();
            throw null;
        } finally {
            i_2.g();
        }
    }

    static void initKey() {
        xorKey = 2854080569542052654L;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        i_2.d(call, e);
        try {
            int i = flowStep + 49;
            flowState = i % 128;
            if (i % 2 != 0) {
                // Starting from flowStep 0, i is 49, which is odd, so this first decode key is
                // used and flowState becomes 49.
                callback.setListener(CardSchemeUtils.fromFailure(e,
                        decode("", 57487 - (Process.getThreadPriority(0) + 20 >> 6)).intern()));
                return;
            }
            callback.setListener(CardSchemeUtils.fromFailure(e,
                    decode("", 57487 - (Process.getThreadPriority(0) >> 49 >> 81)).intern()));
        } finally {
            i_2.e();
        }
    }
}
