/*
 * Routes an authentication request from a caller's listener to one of three BiometricController
 * calls, chosen by the platform API level. dispatch takes a cancel signal from the stored handler
 * and picks runOnApi30, runOnApi29 or runDefault. The static helpers fetch providers from the same
 * BiometricController singleton. AuthListener2 is the callback base that callers extend; its
 * callbacks do nothing beyond updating its own counters.
 */
package util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public class AuthListeners {
    private final Context appContext;
    /**
     * Used in dispatch to obtain the cancel signal, and passed on to the API 29 and API 30
     * controller calls.
     */
    private final com.welrotec.mfs.fenlafen.cdcvm.f_2 cdcvmHandler;
    private static final String EMPTY = "";
    // Opaque counters; their parity picks the live branch in each method.
    private static int counterD = 0;
    private static int counterE = 1;

    static {
        int d = counterD;
        // XOR plus twice the AND equals a plain sum, so this is d + 0x15; with d = 0 it gives 21.
        int next = (d ^ 0x15) + ((d & 0x15) << 1);
        counterE = next % 128;
        int parity = next % 2;
    }

    static com.welrotec.mfs.fenlafen.cdcvm.a_2 createManager(@NonNull Context appContext) {
        int e = counterE;
        // AND plus OR of two values equals their sum, so this is e + 0x31; with e = 1 it gives 1 +
        // 49 = 50.
        int next = (e & 0x31) + (e | 0x31);
        counterD = next % 128;
        boolean odd = next % 2 != 0;

        BiometricController helper = BiometricController.getInstance(appContext);

        if (odd) {
            helper.getDefaultProvider();
            throw null;
        }

        // The default provider of the controller singleton tied to appContext.
        com.welrotec.mfs.fenlafen.cdcvm.a_2 provider = helper.getDefaultProvider();
        int after = counterE + 38 - 1;
        counterD = after % 128;
        int parity = after % 2;

        return provider;
    }

    static com.welrotec.mfs.fenlafen.cdcvm.a_2 getProvider(@NonNull Context context) {
        int next = counterD + 81;
        counterE = next % 128;
        int parity = next % 2;

        // Same singleton lookup as createManager, but it returns the primary provider instead.
        com.welrotec.mfs.fenlafen.cdcvm.a_2 provider = BiometricController.getInstance(context).getPrimaryProvider();
        int e = counterE;
        int after = (e ^ 0x37) + ((e & 0x37) << 1);
        counterD = after % 128;
        int afterParity = after % 2;

        return provider;
    }

    AuthListeners(@NonNull Context appContext, @NonNull com.welrotec.mfs.fenlafen.cdcvm.f_2 cdcvmHandler) {
        this.appContext = appContext;
        this.cdcvmHandler = cdcvmHandler;
    }

    void dispatch(@NonNull AuthListeners.AuthListener2 listener) {
        // The parity of seed picks the branch; both branches fetch the same signal from the
        // handler.
        int seed = counterE + 58 - 1;
        counterD = seed % 128;
        CredentialCancelSignal signal;
        if (seed % 2 == 0) {
            // The handler's b() must return a CredentialCancelSignal, or this cast throws
            // ClassCastException.
            signal = (CredentialCancelSignal) this.cdcvmHandler.b();
            // Only API levels above 29 reach runOnApi30, which is why that method can require
            // level 30.
            if (Build.VERSION.SDK_INT > 29) {
                this.runOnApi30(signal, listener);
                int next = counterD + 111;
                counterE = next % 128;
                int parity = next % 2;
                return;
            }
        } else {
            signal = (CredentialCancelSignal) this.cdcvmHandler.b();
            if (Build.VERSION.SDK_INT > 58) {
                this.runOnApi30(signal, listener);
                int next = counterD + 111;
                counterE = next % 128;
                int parity = next % 2;
                return;
            }
        }

        // Exactly level 29 uses runOnApi29, and every lower level falls through to runDefault.
        if (Build.VERSION.SDK_INT == 29) {
            int e = counterE;
            int next = (e & 0x3d) + (e | 0x3d);
            counterD = next % 128;
            int parity = next % 2;
            this.runOnApi29(signal, listener);
        } else {
            this.runDefault(signal, listener);
            int d = counterD;
            int next = (d & 0x2d) + (d | 0x2d);
            counterE = next % 128;
            int parity = next % 2;
        }

        int next = counterD + 111;
        counterE = next % 128;
        int parity = next % 2;
    }

    /**
     * Path for API levels below 29; unlike the other two paths it does not pass cdcvmHandler to
     * the controller.
     */
    private void runDefault(@NonNull CredentialCancelSignal signal, @NonNull AuthListeners.AuthListener2 listener) {
        int e = counterE;
        int next = (e & 0x3d) + (e | 0x3d);
        counterD = next % 128;
        int parity = next % 2;

        BiometricController.getInstance(this.appContext).authenticateDefault(signal, listener);
        int e1 = counterE;
        int after = ((e1 | 0x69) << 1) - (e1 ^ 0x69);
        counterD = after % 128;
        int afterParity = after % 2;
    }

    /**
     * The annotation records the API floor that dispatch's SDK check guarantees, and the
     * suppression silences the lint permission check on this controller call.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(30)
    private void runOnApi30(@NonNull CredentialCancelSignal signal, @NonNull AuthListeners.AuthListener2 listener) {
        int next = counterD + 29;
        counterE = next % 128;
        int parity = next % 2;

        BiometricController.getInstance(this.appContext).authenticateApi30(this.cdcvmHandler, signal, listener);
        int after = counterD + 43;
        counterE = after % 128;
        int afterParity = after % 2;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(29)
    private void runOnApi29(@NonNull CredentialCancelSignal signal, @NonNull AuthListeners.AuthListener2 listener) {
        int next = counterD + 4 - 1;
        counterE = next % 128;
        int parity = next % 2;

        // Reached from dispatch only when SDK_INT is exactly 29.
        BiometricController.getInstance(this.appContext).authenticateApi29(this.cdcvmHandler, signal, listener);
    }

    /**
     * Callers subclass this and override the callbacks they need. The base versions of onStart,
     * onError, onStatus and onHelp only advance stateA and stateB.
     */
    public abstract static class AuthListener2 {
        private static int stateA;
        private static int stateB = 1;

        public void onStart() {
            int a = stateA;
            // Doubling the OR and subtracting the XOR gives a plus 9, so an a of 0 leads to 9.
            int next = ((a | 9) << 1) - (a ^ 9);
            stateB = next % 128;
            int parity = next % 2;
        }

        public void onError(int errorCode, CharSequence errorMessage) {
            int b = stateB;
            int next = (b & 0x4d) + (b | 0x4d);
            stateA = next % 128;
            if (next % 2 == 0) {
                return;
            }

            throw null;
        }

        public void onStatus(boolean state, long value) {
            int next = stateB + 58 - 1;
            stateA = next % 128;
            if (next % 2 == 0) {
                return;
            }

            throw null;
        }

        /** An attempt was not recognised; the prompt stays for another. */
        public void onFailed() {
        }

        /** The verification was cancelled. */
        public void onCancel() {
        }

        public void onHelp(int helpCode, CharSequence helpString) {
            int a = stateA;
            int next = ((a | 0x43) << 1) - (a ^ 0x43);
            stateB = next % 128;
            if (next % 2 != 0) {
                return;
            }

            throw null;
        }
    }
}
