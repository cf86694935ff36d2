/*
 * Turns the result of the SecureLoginTask started by ImeSubmitListener into calls on the caller's
 * a_2 callback. Success calls onSuccess(null). A 403 response maps to the b_2.a_2.m error, a 404
 * to b_2.a_2.l, and any other failure is wrapped by b_2.d. On each path the caller is told first
 * and KeyBundle.run is called after.
 */
package util.security.probe;

import com.galtador.welrotec.d1.core.a_2;

import util.auth2.KeyBundle;
import util.http.HttpException;
import util.http.ResultCallback;

final class LoginCallback implements ResultCallback<Object> {
    // State counters that drive the opaque branch conditions below
    private static int guardA;
    private static int guardB = 1;
    final ImeSubmitListener listener;
    final a_2 callback;
    final KeyBundle keyBundle;

    /**
     * The caller is notified before the bundle runs, so success has already been reported if run
     * throws.
     */
    private void finishWithSuccess() {
        int state = guardB;
        int i = (state & 0x49) + (state | 0x49);
        guardA = i % 128;
        int i1 = i % 2;
        this.callback.onSuccess(null);
        this.keyBundle.run();
        int state1 = guardB;
        int i2 = (state1 ^ 0x5d) + ((state1 & 0x5d) << 1);
        guardA = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void onError(HttpException error) {
        int state = guardB;
        int i = state & 0x49;
        int i1 = state ^ 0x49 | i;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        guardA = i2 % 128;
        int i3 = i2 % 2;
        // error.getResponse() must be non-null here; it is read again for the 404 check.
        if (error.getResponse().getCode() == 403) {
            this.callback.a(new com.galtador.welrotec.d1.core.b_2(com.galtador.welrotec.d1.core.b_2.a_2.m));
            int state1 = guardA;
            int i4 = state1 & 0x33;
            int i5 = (state1 | 0x33) & ~i4;
            int i6 = -(-(i4 << 1));
            int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
            guardB = i7 % 128;
            int i8 = i7 % 2;
        } else if (error.getResponse().getCode() == 404) {
            this.callback.a(new com.galtador.welrotec.d1.core.b_2(com.galtador.welrotec.d1.core.b_2.a_2.l));
            int state1 = guardB;
            int i4 = ((state1 | 0x1b) << 1) - (state1 ^ 0x1b);
            guardA = i4 % 128;
            int i5 = i4 % 2;
        } else {
            // Any status other than 403 and 404 keeps the original exception, wrapped by b_2.d.
            this.callback.a(com.galtador.welrotec.d1.core.b_2.d(error));
            int i4 = guardB + 93;
            guardA = i4 % 128;
            int i5 = i4 % 2;
        }
        // Reached after each of the three error mappings, so the bundle runs on every failure as
        // it does on success.
        this.keyBundle.run();
        int state2 = guardB;
        int i4 = (state2 & 0x50) + (state2 | 0x50);
        int i5 = ~i4 + ((i4 & ~0) << 1);
        guardA = i5 % 128;
        int i6 = i5 % 2;
    }

    @Override
    public final void onSuccess(Object obj) {
        int state = guardA;
        int i = ((state | 0x7e) << 1) - (state ^ 0x7e) - 1;
        guardB = i % 128;
        int i1 = i % 2;
        finishWithSuccess();
        int state1 = guardA;
        int i2 = (state1 | 0x57) << 1;
        int i3 = -(~state1 & 0x57 | state1 & ~0x57);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        guardB = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * The bundle is kept so that each outcome can run it after reporting.
     */
    LoginCallback(ImeSubmitListener listener, a_2 resultCallback, KeyBundle keyBundle) {
        this.listener = listener;
        this.callback = resultCallback;
        this.keyBundle = keyBundle;
    }
}
