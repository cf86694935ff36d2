/*
 * Builds the handler that matches an authentication method from positional arguments: a
 * SecureChannel for WALLET_PIN, a CvmHandler for BIOMETRICS and a CallbackHandler for
 * DEVICE_KEYGUARD. Any other value, null included, gives an IllegalArgumentException. decodeString
 * produces that error text with a keyed character stream whose mask also folds in the static
 * fields set by resetStatics in the static initializer.
 */
package util.payment.secure;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import cc.DecodeState3;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

import util.payment.SecureChannel;
import util.crypto.mask.ByteConsumer;
import util.ui.AuthListeners;
import util.ui.CallbackHandler;
import util.ui.CredentialCallback;
import util.ui.CvmHandler;

public class PaymentServiceFactory implements ServiceFactory {
    /**
     * These three fields are xored into every output char of decodeString; with the values from
     * resetStatics, the two zeros drop out and only keyChar changes the result.
     */
    private static long lastTimestamp;
    private static int counterC;
    private static char keyChar;
    private static int sequence = 1;
    private static final String TAG;
    private static int nextSequence;

    static {
        resetStatics();
        TAG = PaymentServiceFactory.class.getSimpleName();
        nextSequence = (sequence + 45) % 128;
    }

    // Decodes a string constant with a keyed stream over the key and state characters.
    private static String decodeString(char seed, String keyText, int shift, String data, String stateText) {
        // The key and state strings need at least four chars each, since indices 0 to 3 are read;
        // a null key, state or data fails with a NullPointerException at clone or length.
        char[] state;
        if (stateText != null) {
            state = stateText.toCharArray();
        } else {
            state = null;
        }
        char[] input;
        if (data != null) {
            input = data.toCharArray();
        } else {
            input = null;
        }
        char[] key;
        if (keyText != null) {
            key = keyText.toCharArray();
        } else {
            key = null;
        }
        // The lock guards the static DecodeState3 index and current fields, which every decoder
        // shares.
        synchronized (DecodeState3.lock) {
            char[] keyCopy = (char[]) key.clone();
            char[] stateCopy = (char[]) state.clone();
            // seed alters only the first key char and shift only the third state char, so one key
            // and state pair yields different streams for different seed and shift values.
            keyCopy[0] = (char) (keyCopy[0] ^ seed);
            stateCopy[2] = (char) (stateCopy[2] + shift);
            int length = input.length;
            char[] output = new char[length];
            DecodeState3.index = 0;
            while (true) {
                int position = DecodeState3.index;
                if (position < length) {
                    // For position p, the step reads key[p % 4] and state[(p + 2) % 4] and writes
                    // slot (p + 3) % 4 of both arrays.
                    int nextIndex = (position + 2) % 4;
                    int lastIndex = (position + 3) % 4;
                    // The largest sum, 65535 * 32718 + 65535 = 2144239665, stays under the int
                    // limit, so nothing overflows. Example: key char 1 and state char 2 give
                    // (32718 + 2) % 65535 = 32720.
                    char mixed = DecodeState3.current = (char) ((keyCopy[position % 4] * 32718 + stateCopy[nextIndex]) % 65535);
                    // The quotient by 65535 becomes the new state char, acting as a carry into
                    // later steps.
                    stateCopy[lastIndex] = (char) ((keyCopy[lastIndex] * 32718 + stateCopy[nextIndex]) / 65535);
                    keyCopy[lastIndex] = mixed;
                    int current = DecodeState3.index;
                    // The long and int terms widen the xor, and the char cast keeps only the low
                    // 16 bits.
                    output[current] = (char) (int) (input[current] ^ keyCopy[lastIndex] ^ lastTimestamp ^ counterC ^ keyChar);
                    DecodeState3.index = current + 1;
                } else {
                    return new String(output);
                }
            }
        }
    }

    @Override // ServiceFactory
    public Object create(AuthenticationMethod authenticationMethod, Object... args) {
        // Argument positions are fixed per method: a wrong type gives a ClassCastException and too
        // few arguments an ArrayIndexOutOfBoundsException.
        nextSequence = (sequence + 73) % 128;
        // A null authenticationMethod is not WALLET_PIN, so it falls through to the final else.
        if (authenticationMethod != AuthenticationMethod.WALLET_PIN) {
            if (authenticationMethod == AuthenticationMethod.BIOMETRICS) {
                // BIOMETRICS expects the listener at args[0] and the credential callback at
                // args[1].
                AuthListeners.AuthListener2 authListener2 = (AuthListeners.AuthListener2) args[0];
                CredentialCallback credentialCallback = (CredentialCallback) args[1];
                CvmHandler cvmHandler = new CvmHandler(authListener2, credentialCallback);
                nextSequence = (sequence + 71) % 128;
                if ((sequence + 71) % 2 == 0) {
                    return cvmHandler;
                }
                throw null;
            } else if (authenticationMethod == AuthenticationMethod.DEVICE_KEYGUARD) {
                return new CallbackHandler((CredentialCallback) args[0]);
            } else {
                StringBuilder message = new StringBuilder().append(decodeString((char) (64229 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "", 1125573617 - (KeyEvent.getMaxKeyCode() >> 16), "", "").intern());
                // args.getClass().getName() names the argument array's type, not the types of its
                // elements.
                throw new IllegalArgumentException(message.append(args.getClass().getName()).toString());
            }
        } else {
            // WALLET_PIN wraps args[0], cast to ByteConsumer, in a new SecureChannel.
            SecureChannel secureChannel = new SecureChannel((ByteConsumer) args[0]);
            nextSequence = (sequence + 113) % 128;
            return secureChannel;
        }
    }

    /**
     * Runs from the static block before TAG is set, and sets the three fields that are xored into
     * decodeString output.
     */
    static void resetStatics() {
        lastTimestamp = 0L;
        counterC = 0;
        keyChar = '\u417a';
    }
}
