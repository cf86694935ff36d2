/*
 * On a dialog click, cancels the signal held by CredentialCancelSignal and, if a listener is set,
 * reports an error code with a decoded message. The parity of the static counter chooses both the
 * code and the decoded length. keyDecode reverses sixteen rounds per character pair using the four
 * static char keys and the shared position in CharDecodeState.
 */
package util.ui;

import decoding.CharDecodeState;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final AuthListeners.AuthListener2 listener;
    final CredentialCancelSignal signal;
    final BiometricController controller;
    /**
     * Four 16-bit round keys used by keyDecode; keyF and keyG update the second char of a pair,
     * keyD and keyE the first.
     */
    private static char keyD = '\u783d';
    private static char keyE = '\u1acc';
    private static char keyF = '\u905e';
    private static char keyG = '\uc155';
    private static int slot = 0;
    private static int index = 1;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        int step = slot + 23;
        index = step % 128;
        int parity = step % 2;
        BiometricController.access$4900();
        // Cancellation happens before the listener is told, and also when no listener is set.
        this.signal.getSignal().cancel();
        int code = 37;
        if (this.listener != null) {
            int nextStep = index + 101;
            slot = nextStep % 128;
            int length;
            // Odd branch: argb(1,1,1,0) is 0x01010100, whose low five bits are 0, so length is 69
            // with code 37. Even branch: length 30 with code 10.
            if (nextStep % 2 != 0) {
                length = 69 >> android.graphics.Color.argb(1, 1, 1, 0);
            } else {
                code = 10;
                length = android.graphics.Color.argb(0, 0, 0, 0) + 30;
            }
            this.listener.onError(code, keyDecode("", length).intern());
            int lastStep = slot + 15;
            index = lastStep % 128;
            int lastParity = lastStep % 2;
        }
    }

    CancelClickListener(BiometricController biometricController, CredentialCancelSignal credentialCancelSignal, AuthListeners.AuthListener2 authListener2) {
        this.controller = biometricController;
        this.signal = credentialCancelSignal;
        this.listener = authListener2;
    }

    // Decodes an obfuscated string two chars at a time with 16 TEA-style rounds
    private static String keyDecode(String text, int aSalt) {
        char[] arr = text != null ? text.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            int pos = 0;
            char[] out = new char[arr.length];
            CharDecodeState.position = 0;
            char[] temp = new char[2];
            while (true) {
                int CharDecodePosition1 = CharDecodeState.position;
                if (CharDecodePosition1 >= arr.length) {
                    return new String(out, 0, aSalt);
                }
                temp[pos] = arr[CharDecodePosition1];
                temp[1] = arr[CharDecodePosition1 + 1];
                for (int j = 58224, round = 0; round < 16; round = round + 1) {
                    temp[1] = (char) (temp[1] - (((temp[pos] << 4) + keyF) ^ ((temp[pos] >>> 5) + keyG) ^ (temp[pos] + j)));
                    temp[pos] = (char) (temp[pos] - (((temp[1] << 4) + keyD) ^ ((temp[1] >>> 5) + keyE) ^ (temp[1] + j)));
                    j -= 40503;
                }
                int CharDecodePosition2 = CharDecodeState.position;
                out[CharDecodePosition2] = temp[pos];
                out[CharDecodePosition2 + 1] = temp[1];
                CharDecodeState.position = CharDecodePosition2 + 2;
            }
        }
    }
}
