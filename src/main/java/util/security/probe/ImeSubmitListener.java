/*
 * Handles the done action of the key entry view that LoginTask opens, and either stores the
 * entered key or checks it and logs in. For a STORE request the entered bytes go into ByteCache
 * under a name built by decodeString, and the callback succeeds at once. For any other request the
 * entered bytes are compared with the cached bytes. On a match the cache entry is removed and a
 * KeyBundle login runs on the dispatcher's thread pool, while a mismatch reports an error. Every
 * handled action then hides the keyboard and dismisses and clears the view.
 */
package util.security.probe;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galtador.welrotec.d1.core.a_2;

import crypto2.IntStateHolder;

import java.util.Arrays;

import app.mask.ByteMasker;

import util.payment.profile.KeyRequest;
import util.auth2.KeyBundle;
import util.auth2.SecureLoginTask;
import util.dispatch.Dispatcher;
import util.y.j.ErrorResult;
import util.secure.ByteCache;

final class ImeSubmitListener implements TextView.OnEditorActionListener {
    /**
     * Per-position multiplier in decodeString, so changing it changes every name the class builds.
     */
    public static long xorKey = -5716691333530860870L;
    // State counters that drive the opaque branch conditions below
    private static int guardA;
    private static int guardB = 1;
    /**
     * Source characters for decodeString; each call reads entries start to start + length - 1, so
     * start + length must not exceed this array's length.
     */
    public static char[] encodedChars = {};
    final LoginTask loginTask;
    final HttpConnection connection;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action 6 is EditorInfo.IME_ACTION_DONE; returning false for any other action leaves it
        // to the view's default handling.
        if (actionId != 6) {
            return false;
        }
        if (!(this.loginTask.keyRequest == KeyRequest.STORE)) {
            // These arguments give length 64, start 0 and offset 0: the trimmed length of an empty
            // string is 0, a key repeat timeout below 65536 ms shifted right by 16 is 0, and
            // lastIndexOf on an empty string is -1, so the char is 0.
            int length = TextUtils.getTrimmedLength("") + 64;
            int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout() >> 16;
            char lastIndexOf = (char) (TextUtils.lastIndexOf("", '0') + 1);
            Object[] objArr = new Object[1];
            decodeString(length, keyRepeatTimeout, lastIndexOf, objArr);
            byte[] storedBytes = ByteCache.read(((String) objArr[0]).intern());
            byte[] keyBytes = this.connection.getInputBytes();
            int i;
            // Arrays.equals is true when both arrays are null and false when only one is, so an
            // empty cache fails the check unless getInputBytes also returns null.
            if (Arrays.equals(storedBytes, keyBytes)) {
                // normalizeMetaState(0) is 0 and -1 - (-1) is 0, so this builds the same 64-char
                // name as the read, and the entry just read is the one removed.
                int length1 = KeyEvent.normalizeMetaState(0) + 64;
                int start1 = -1 - TextUtils.lastIndexOf("", '0');
                char offset1 = (char) TextUtils.getCapsMode("", 0, 0);
                Object[] objArr1 = new Object[1];
                decodeString(length1, start1, offset1, objArr1);
                ByteCache.remove(((String) objArr1[0]).intern());
                // The login below does not use these cleared arrays; it takes its bytes from a new
                // getInputBytes call.
                ByteMasker.clearBytes(storedBytes);
                ByteMasker.clearBytes(keyBytes);
                // Values are copied into finals for the pool task, because the view is dismissed
                // and cleared as soon as this method schedules it.
                final String userId = this.loginTask.userId;
                final String token = this.loginTask.token;
                final byte[] inputBytes = this.connection.getInputBytes();
                final a_2 resultCallback = this.loginTask.callback;
                Dispatcher.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public final void run() {
                        ImeSubmitListener.this.startLogin(userId, token, inputBytes, resultCallback);
                    }
                });
                i = guardA + 97;
            } else {
                // A mismatch reports the b_2.a_2.k error and gives no retry, and the view is still
                // closed below.
                this.loginTask.callback.a(com.galtador.welrotec.d1.core.b_2.h(com.galtador.welrotec.d1.core.b_2.a_2.k));
                i = guardA + 107;
            }
            guardB = i % 128;
            int i1 = i % 2;
        } else {
            byte[] keyBytes = this.connection.getInputBytes();
            // getPackedPositionType(0L) is 0, and the pid and tid shifted right by 22 are 0 for
            // ids below 4194304, so STORE writes under the same name the check path reads.
            int length = ExpandableListView.getPackedPositionType(0L) + 64;
            int start = android.os.Process.myPid() >> 22;
            char offset = (char) (android.os.Process.myTid() >> 22);
            Object[] objArr = new Object[1];
            decodeString(length, start, offset, objArr);
            ByteCache.put(((String) objArr[0]).intern(), keyBytes);
            // STORE reports success with a null result right after saving, and no login is
            // attempted.
            this.loginTask.callback.onSuccess(null);
        }
        // Runs after both branches, so the input UI closes whether the key was stored, matched or
        // rejected.
        this.connection.hideKeyboard(this.connection);
        this.connection.dismiss();
        this.connection.clear();
        return true;
    }

    ImeSubmitListener(LoginTask loginTask, HttpConnection connection) {
        this.loginTask = loginTask;
        this.connection = connection;
    }

    private void startLogin(String userId, String token, byte[] inputBytes, a_2 callback) {
        // The bundle joins the user id, token and entered bytes with four values read from the
        // task's ApiClient.
        KeyBundle keyBundle = new KeyBundle(userId, ApiClient.access$5200(this.loginTask.client), ApiClient.access$5700(this.loginTask.client), token, ApiClient.access$4800(this.loginTask.client), ApiClient.access$6200(this.loginTask.client), inputBytes);
        SecureLoginTask loginTask = new SecureLoginTask(ApiClient.access$4900(this.loginTask.client), keyBundle);
        try {
            // LoginCallback delivers the asynchronous result and runs the bundle, while an
            // ErrorResult thrown during the call is wrapped by b_2.d and reported here.
            loginTask.authenticate(new LoginCallback(this, callback, keyBundle));
        } catch (ErrorResult e) {
            callback.a(com.galtador.welrotec.d1.core.b_2.d(e));
            return;
        }
        int i = guardA + 63;
        guardB = i % 128;
        int i1 = i % 2;
    }

    // Decodes a string from encodedChars with a position-dependent XOR
    private static void decodeString(int length, int start, char offset, Object[] out) {
        synchronized (IntStateHolder.lock) {
            char[] buffer = new char[length];
            IntStateHolder.value = 0;
            while (IntStateHolder.value < length) {
                buffer[IntStateHolder.value] = (char) (encodedChars[start + IntStateHolder.value] ^ (IntStateHolder.value * xorKey) ^ offset);
                IntStateHolder.value++;
            }
            out[0] = new String(buffer);
        }
    }
}
