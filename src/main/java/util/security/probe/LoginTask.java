/*
 * Opens the key entry view for a login or store request. It limits input to 4 to 8 characters,
 * installs an ImeSubmitListener bound to this task and the view, and shows the view. The listener
 * later reads userId, token, keyRequest, callback and client from this task.
 */
package util.security.probe;

import com.galtador.welrotec.d1.core.a_2;

import util.payment.profile.KeyRequest;
import util.ui.widget.ViewWrapper;

final class LoginTask implements Runnable {
    // State counters that drive the opaque branch conditions below
    private static int guardA;
    private static int guardB = 1;
    final String userId;
    final a_2 callback;
    final ViewWrapper wrapper;
    final KeyRequest keyRequest;
    final String token;
    final ApiClient client;

    @Override
    public final void run() {
        HttpConnection conn = this.wrapper.getView();
        // Bounds and listener are set before show, so the view opens with them in place.
        conn.setMinLength(4);
        conn.setMaxLength(8);
        conn.setActionListener(new ImeSubmitListener(this, conn));
        conn.show();
        int i = guardA + 90 - 1;
        guardB = i % 128;
        int i1 = i % 2;
    }

    LoginTask(ApiClient client, ViewWrapper viewWrapper, KeyRequest keyRequest, a_2 resultCallback, String userId, String token) {
        this.client = client;
        this.wrapper = viewWrapper;
        this.keyRequest = keyRequest;
        this.callback = resultCallback;
        this.userId = userId;
        this.token = token;
    }
}
