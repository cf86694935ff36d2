/*
 * On a dialog click, cancels the signal held by CredentialCancelSignal and, if a listener is set,
 * reports an error code with a message decoded by XOR. stepCount and phase are static counters
 * kept in 0..127 that choose between two error codes and keys.
 */
package util.ui;

import decoding.CharCipher;

final class NegativeClickListener implements android.content.DialogInterface.OnClickListener {
    final AuthListeners.AuthListener2 listener;
    final CredentialCancelSignal signal;
    final BiometricController controller;
    private static long keyLong = 6219805831689362013L;
    private static int stepCount = 0;
    private static int phase = 1;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        BiometricController.access$4900();
        // The signal is cancelled even when no listener is attached.
        this.signal.getSignal().cancel();
        if (this.listener != null) {
            int step = stepCount + 39;
            phase = step % 128;
            // Starting from stepCount 0, the first click has step 39, odd, so it reports code 10
            // with key 12589, since getAbsoluteGravity(0, 0) is 0.
            if (step % 2 != 0) {
                this.listener.onError(10, keyDecode("", android.view.Gravity.getAbsoluteGravity(0, 0) + 12589).intern());
            } else {
                this.listener.onError(35, keyDecode("", 24791 / android.view.Gravity.getAbsoluteGravity(0, 1)).intern());
            }
        }
        // Runs even without a listener; after the first click phase is 39 and stepCount becomes
        // 88.
        int nextStep = phase + 49;
        stepCount = nextStep % 128;
        int parity = nextStep % 2;
    }

    NegativeClickListener(BiometricController biometricController, CredentialCancelSignal credentialCancelSignal, AuthListeners.AuthListener2 authListener2) {
        this.controller = biometricController;
        this.signal = credentialCancelSignal;
        this.listener = authListener2;
    }

    // Decodes an obfuscated string by XOR with a position-dependent key
    private static String keyDecode(String text, int aKey) {
        char[] arr = text != null ? text.toCharArray() : null;
        synchronized (CharCipher.lock) {
            // Key and position are shared static CharCipher fields, so the lock keeps concurrent
            // decodes apart. Each char is text[i] XOR (key*i XOR keyLong), cut to 16 bits; at i=0
            // only keyLong's low 16 bits apply. Text must be non-null.
            CharCipher.key = aKey;
            char[] newArr = new char[arr.length];
            CharCipher.position = 0;
            while (true) {
                int CharCipherPosition1 = CharCipher.position;
                if (CharCipherPosition1 >= arr.length) {
                    return new String(newArr);
                }
                newArr[CharCipherPosition1] = (char) (arr[CharCipherPosition1] ^ ((CharCipher.key * CharCipherPosition1) ^ keyLong));
                CharCipher.position++;
            }
        }
    }
}
