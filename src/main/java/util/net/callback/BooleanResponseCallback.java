/*
 * Adapts an OkHttp Callback to a DataLoader<Boolean>. A 2xx response delivers a provider that
 * yields Boolean.TRUE. A non-2xx status or a transport failure is passed to callback.setListener,
 * after CardSchemeUtils turns it, with a message string decoded from the static key material, into
 * a value. Each callback calls i_2 on entry and again in finally, so the second call runs on
 * normal return and on exceptions. flowState and flowStep are static counters shared by all
 * instances.
 */
package util.net.callback;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import analysis.NotNull;

import cipher.CharXorState;

import com.dynatrace.android.callback.i_2;
import com.galtador.tpcsdk.model.ResultProvider;

import app.dataload.DataLoader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util.card.CardSchemeUtils;

public class BooleanResponseCallback implements Callback {
    /**
     * keyChars and xorKey are filled by initKeys from the static initializer, so they are set
     * before any decode call reads them.
     */
    private static char[] keyChars;
    private static long xorKey;
    private static int flowStep;
    private static final String TAG;
    private static int flowState;
    /**
     * Receives either the success provider or the error value; it is set once in the constructor.
     */
    DataLoader<Boolean> callback;

    static {
        flowState = 1;
        initKeys();
        TAG = BooleanResponseCallback.class.getSimpleName();
        // flowStep still holds its default 0 here, so flowState becomes 3. flowState is written
        // nowhere else in this class, so it stays 3 for every later callback.
        int i = flowStep + 3;
        flowState = i % 128;
        int i1 = i % 2;
    }

    public BooleanResponseCallback(DataLoader<Boolean> callback) {
        this.callback = callback;
    }

    // Decodes an obfuscated string constant from the shared key characters.
    private static String decode(int offset, char key, int length) {
        // CharXorState.index is a shared static used as the loop counter, so the lock keeps
        // concurrent decodes from overwriting each other's position.
        synchronized (CharXorState.lock) {
            char[] ac = new char[length];
            CharXorState.index = 0;
            while (CharXorState.index < length) {
                int index = CharXorState.index;
                // Output char i is keyChars[offset + i] XORed with i * xorKey and with key, and
                // the cast keeps the low 16 bits. At index 0 the xorKey term is zero, so that char
                // is keyChars[offset] ^ key.
                ac[index] = (char) (keyChars[offset + index] ^ index * xorKey ^ key);
                CharXorState.index = index + 1;
            }
            return new String(ac);
        }
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response)
            throws IOException {
        i_2.f(call, response);
        try {
            int i = flowState + 89;
            flowStep = i % 128;
            int i1 = i % 2;
            if (response.isSuccessful()) {
                callback.deliver(new ResultProvider() {
                    private static int step;
                    private static int state = 1;

                    public final Boolean getFlag() {
                        int i = state + 41;
                        int i1 = i % 128;
                        step = i1;
                        int i2 = i % 2;
                        Boolean flag = Boolean.TRUE;
                        int i3 = (i1 | 0x25) << 1;
                        int i4 = -(~i1 & 0x25 | i1 & ~0x25);
                        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
                        state = i5 % 128;
                        int i6 = i5 % 2;
                        return flag;
                    }

                    @Override
                    public final Object getResult() {
                        // state moves to step + 49 by the identity ((a | b) << 1) - (a ^ b) = a +
                        // b. Then getFlag runs, and state is set to step + 19. No branch depends
                        // on these counters, so the result is always Boolean.TRUE.
                        int current = step;
                        int i = current & 0x31;
                        int i1 = -(-(current ^ 0x31 | i));
                        int i2 = ((i | i1) << 1) - (i1 ^ i);
                        state = i2 % 128;
                        int i3 = i2 % 2;
                        Boolean flag = getFlag();
                        int i4 = step + 20 - 1;
                        state = i4 % 128;
                        int i5 = i4 % 2;
                        return flag;
                    }
                });
            } else {
                // The decode arguments come from platform calls at run time. intern() returns the
                // pooled copy of the decoded message.
                callback.setListener(CardSchemeUtils.fromResponse(response,
                        decode((KeyEvent.getMaxKeyCode() >> 16) + 30, (char) View.MeasureSpec.getSize(0),
                        45 - View.getDefaultSize(0, 0)).intern()));
            }
            int i3 = flowState + 65;
            flowStep = i3 % 128;
            // flowState is fixed at 3, so i3 is 68, which is even, and this branch is not taken.
            if (i3 % 2 != 0) {
                throw null;
            }
        } finally {
            i_2.g();
        }
    }

    static void initKeys() {
        xorKey = 6653647386406249727L;
        keyChars = new char[]{};
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        i_2.d(call, e);
        try {
            int i = flowState + 81;
            flowStep = i % 128;
            int i1 = i % 2;
            callback.setListener(CardSchemeUtils.fromFailure(e,
                    decode(ViewConfiguration.getJumpTapTimeout() >> 16, (char) View.MeasureSpec.getMode(0),
                    29 - ExpandableListView.getPackedPositionChild(0L)).intern()));
            int i2 = flowState + 45;
            flowStep = i2 % 128;
            // Likewise 3 + 45 = 48 is even, so onFailure returns normally after setListener.
            if (i2 % 2 != 0) {
                throw null;
            }
        } finally {
            i_2.e();
        }
    }
}
