/*
 * Picks how a session is confirmed from the AuthType that SessionRegistry holds for its key. NONE
 * or null dismisses any open view and reports the b_2.a_2.i error. PIN and PASSCODE report
 * b_2.a_2.j when there is no input view. DEVICE takes no input: it dismisses any open view and
 * sends the type's own text as the confirmation bytes on a background executor. Any other type
 * shows the view with an exact length from ApiClient and leaves submission to
 * SubmitEditorListener.
 */
package util.security.probe;

import com.galtador.welrotec.d1.core.a_2;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import util.payment.profile.AuthType;
import util.ui.widget.ViewWrapper;

final class SubmitTask implements Runnable {
    // State counters that drive the opaque branch conditions below
    private static int guardA;
    private static int guardB = 1;
    final String userId;
    final String sessionKey;
    final ViewWrapper wrapper;
    final ApiClient client;
    final a_2 callback;

    /**
     * The payload is the UTF-8 bytes of authType.toString(), and both branches make the same call.
     */
    private void forwardResult(String userId, String sessionKey, a_2 callback, AuthType authType) {
        int i = guardA + 30;
        int i1 = (i & ~0) + (i | 0xffffffff);
        guardB = i1 % 128;
        if (i1 % 2 != 0) {
            ApiClient.access$5800(this.client, userId, sessionKey, callback, authType.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        ApiClient.access$5800(this.client, userId, sessionKey, callback, authType.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public final void run() {
        int state = guardB;
        int i = state & 0x5d;
        int i1 = -(-(state ^ 0x5d | i));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        guardA = i2 % 128;
        int i3 = i2 % 2;
        // An unregistered key returns NONE and reaches the error path at the end.
        final AuthType authType = SessionRegistry.lookup(this.sessionKey);
        if (authType != AuthType.NONE) {
            int state1 = guardB;
            int i5 = state1 & 0x69;
            int i6 = (state1 ^ 0x69 | i5) << 1;
            int i7 = -((state1 | 0x69) & ~i5);
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            guardA = i8 % 128;
            int i9 = i8 % 2;
            // A null type is handled like NONE and goes to the same error path.
            if (authType != null) {
                checkView:
                {
                    // PIN skips straight to the view check, PASSCODE falls through to it, and any
                    // other type breaks out of the block without checking for a view.
                    if (authType != AuthType.PIN) {
                        int state2 = guardA;
                        int i10 = (state2 | 0x5b) << 1;
                        int i11 = -(state2 ^ 0x5b);
                        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
                        guardB = i12 % 128;
                        if (i12 % 2 == 0) {
                            AuthType passcode = AuthType.PASSCODE;
                            throw null;
                        }
                        if (authType != AuthType.PASSCODE) {
                            break checkView;
                        }
                    }
                    // PIN and PASSCODE need an input view
                    if (this.wrapper.getView() == null) {
                        int i10 = guardB + 86;
                        int i11 = ((i10 | 0xffffffff) << 1) - ~i10;
                        guardA = i11 % 128;
                        int i12 = i11 % 2;
                        // Without a view the flow ends with the b_2.a_2.j error; nothing is shown
                        // or sent.
                        this.callback.a(com.galtador.welrotec.d1.core.b_2.h(com.galtador.welrotec.d1.core.b_2.a_2.j));
                        int i13 = guardA + 72;
                        int i14 = (i13 & ~0) + (i13 | 0xffffffff);
                        guardB = i14 % 128;
                        int i15 = i14 % 2;
                        return;
                    }
                }
                // DEVICE needs no typed input, so an open view is closed and the type itself is
                // sent.
                if (authType == AuthType.DEVICE) {
                    int state2 = guardA;
                    int i10 = state2 & 0xf;
                    int i11 = ((state2 ^ 0xf | i10) << 1) - ~-((state2 | 0xf) & ~i10) - 1;
                    guardB = i11 % 128;
                    int i12 = i11 % 2;
                    if (this.wrapper.getView() != null) {
                        int state3 = guardA;
                        int i13 = state3 & 0x19;
                        int i14 = i13 + (state3 ^ 0x19 | i13);
                        guardB = i14 % 128;
                        int i15 = i14 % 2;
                        ((HttpConnection) this.wrapper.getView()).dismiss();
                        int state4 = guardA;
                        int i16 = state4 ^ 0x5b;
                        int i17 = (state4 & 0x5b | i16) << 1;
                        int i18 = -i16;
                        int i19 = (i17 ^ i18) + ((i17 & i18) << 1);
                        guardB = i19 % 128;
                        int i20 = i19 % 2;
                    }
                    // The executor thread reads userId, sessionKey and callback from this task's
                    // final fields through the enclosing instance.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            SubmitTask.this.forwardResult(userId, sessionKey, callback, authType);
                        }
                    });
                    int state5 = guardB;
                    int i13 = state5 & 0x65;
                    int i14 = -(-(state5 ^ 0x65 | i13));
                    int i15 = (i13 & i14) + (i14 | i13);
                    guardA = i15 % 128;
                    int i16 = i15 % 2;
                    return;
                }
                // Reached for every type except NONE, null and DEVICE.
                HttpConnection conn = this.wrapper.getView();
                // Min and max are both the ApiClient length for this type, so the input must be
                // exactly that many characters.
                int length = ApiClient.access$5600(this.client, authType);
                conn.setMinLength(length);
                conn.setMaxLength(length);
                // Submission continues in SubmitEditorListener, which reads userId, sessionKey,
                // callback and client from this task.
                conn.setActionListener(new SubmitEditorListener(this, conn));
                conn.show();
                int state6 = guardA;
                int i11 = state6 & 0x37;
                int i12 = state6 | 0x37;
                int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                guardB = i13 % 128;
                int i14 = i13 % 2;
                return;
            }
        }
        // On the error path any open view is closed before the b_2.a_2.i error is reported.
        if (this.wrapper.getView() != null) {
            int state7 = guardA;
            int i5 = (state7 & 0x16) + (state7 | 0x16);
            int i6 = ~i5 + ((i5 & ~0) << 1);
            guardB = i6 % 128;
            ((HttpConnection) this.wrapper.getView()).dismiss();
        }
        this.callback.a(com.galtador.welrotec.d1.core.b_2.h(com.galtador.welrotec.d1.core.b_2.a_2.i));
        int i5 = guardA + 58 - 1;
        guardB = i5 % 128;
        int i6 = i5 % 2;
    }

    SubmitTask(ApiClient client, String sessionKey, ViewWrapper viewWrapper, a_2 resultCallback, String userId) {
        this.client = client;
        this.sessionKey = sessionKey;
        this.wrapper = viewWrapper;
        this.callback = resultCallback;
        this.userId = userId;
    }
}
