/*
 * Handles submission from the fixed-length input view that SubmitTask shows. On the accepted
 * action it reads the entered bytes and closes the view. It then hands user id, session key,
 * callback and bytes to ApiClient.access$5800 on a new single-thread executor, so the call runs
 * off the UI thread.
 */
package util.security.probe;

import android.view.KeyEvent;
import android.widget.TextView;

import com.galtador.welrotec.d1.core.a_2;

import java.util.concurrent.Executors;

final class SubmitEditorListener implements TextView.OnEditorActionListener {
    // State counters that drive the opaque branch conditions below
    private static int guardA;
    private static int guardB = 1;
    final SubmitTask task;
    final HttpConnection connection;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int state = guardB;
        int i1 = (state & 0x68) + (state | 0x68);
        int i2 = (i1 & ~0) + (i1 | 0xffffffff);
        guardA = i2 % 128;
        // Because (a&b)+(a|b) equals a+b, i2 is guardB + 103, and its parity picks the accepted
        // action. With guardB at its initial 1, i2 is 104, which is even, so only action 6 (done)
        // is accepted; an odd i2 would accept action 43 instead.
        if (i2 % 2 != 0 ? actionId != 43 : actionId != 6) {
            state += 11;
            guardA = state % 128;
            int i3 = state % 2;
            return false;
        }
        int i3 = (state | 0x55) << 1;
        int i4 = -(state ^ 0x55);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        guardA = i5 % 128;
        int i6 = i5 % 2;
        // Bytes are read before clear() so the entered value survives the reset of the view.
        final byte[] otp = this.connection.getInputBytes();
        this.connection.hideKeyboard(this.connection);
        this.connection.dismiss();
        this.connection.clear();
        // Values are copied into finals so the background task has them without reading the task
        // later.
        final String userId = this.task.userId;
        final String sessionKey = this.task.sessionKey;
        final a_2 callback = this.task.callback;
        // Each submission creates its own single-thread executor, and the method returns true
        // without waiting for the login.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                SubmitEditorListener.this.forwardLogin(userId, sessionKey, callback, otp);
            }
        });
        int state1 = guardB;
        int i7 = state1 & 3;
        int i8 = -(-(state1 ^ 3 | i7));
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        guardA = i9 % 128;
        int i10 = i9 % 2;
        return true;
    }

    SubmitEditorListener(SubmitTask task, HttpConnection connection) {
        this.task = task;
        this.connection = connection;
    }

    /**
     * Runs on the executor thread and passes the entered bytes unchanged as the confirmation
     * payload.
     */
    private void forwardLogin(String userId, String sessionKey, a_2 callback, byte[] otp) {
        int state = guardA;
        int i = state & ~0x1b | ~state & 0x1b;
        int i1 = (state & 0x1b) << 1;
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        guardB = i2 % 128;
        int i3 = i2 % 2;
        ApiClient.access$5800(this.task.client, userId, sessionKey, callback, otp);
        int state1 = guardB;
        int i4 = state1 & 0x77;
        int i5 = (state1 | 0x77) & ~i4;
        int i6 = i4 << 1;
        int i7 = (i5 & i6) + (i5 | i6);
        guardA = i7 % 128;
        int i8 = i7 % 2;
    }
}
