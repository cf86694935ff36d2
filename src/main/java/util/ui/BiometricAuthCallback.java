/*
 * Forwards BiometricPrompt results to an AuthListener2, calling BiometricController.access$4900
 * before each forward. An error passes its code and message to onError, a failure calls onFailed,
 * help passes its code and text to onHelp, and success reports onStatus(true, -1L). stateA and
 * stateB are static, so every instance advances the same pair of counters, each kept in 0..127.
 */
package util.ui;

final class BiometricAuthCallback extends android.hardware.biometrics.BiometricPrompt.AuthenticationCallback {
    final boolean flag;
    final AuthListeners.AuthListener2 listener;
    final BiometricController controller;
    private static int stateA = 0;
    private static int stateB = 1;

    BiometricAuthCallback(BiometricController biometricController, boolean flag, AuthListeners.AuthListener2 listener2) {
        super();
        this.controller = biometricController;
        this.flag = flag;
        this.listener = listener2;
    }

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationError(int n, CharSequence charSequence) {
        // (a & 33) + (a | 33) equals a + 33; with stateA 0 this gives 33.
        int step = (stateA & 33) + (stateA | 33);
        stateB = step % 128;
        int parity = step % 2;
        BiometricController.access$4900();
        BiometricController.access$4900();
        BiometricController.access$4900();
        BiometricController.access$4900();
        this.listener.onError(n, charSequence);
    }

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationFailed() {
        int step = stateA + 95;
        stateB = step % 128;
        int parity = step % 2;
        BiometricController.access$4900();
        this.listener.onFailed();
        int nextStep = stateB + 15;
        stateA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationHelp(int n, CharSequence charSequence) {
        int current = stateB;
        int step = current + 99;
        stateA = step % 128;
        int parity = step % 2;
        BiometricController.access$4900();
        BiometricController.access$4900();
        this.listener.onHelp(n, charSequence);
        int latest = stateB;
        // ((b | 29) << 1) - (b ^ 29) equals b + 29; with stateB 1 this gives 30.
        int nextStep = ((latest | 29) << 1) - (latest ^ 29);
        stateA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    @Override // android.hardware.biometrics.BiometricPrompt.AuthenticationCallback
    public final void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult authenticationResult) {
        int current = stateB;
        int step = current + 17;
        stateA = step % 128;
        int parity = step % 2;
        BiometricController.access$4900();
        // The AuthenticationResult is not forwarded; only true and -1L reach the listener.
        this.listener.onStatus(true, -1L);
        int latest = stateA;
        // (a & 21) + (a | 21) equals a + 21.
        int nextStep = (latest & 21) + (latest | 21);
        stateB = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
