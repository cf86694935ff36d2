/*
 * This is the first backend step of adding a card to a wallet. onResponse takes the AuthRequest,
 * and sendRequest builds a SessionConfig from its key info and payload plus a device id from the
 * secure settings, then issues a second backend call whose reply DeviceInfoCallback handles. If no
 * Context is available, the result callback gets a payment error and no call is made. Fixed
 * strings come from decode, which rebuilds them from decodeTable.
 */
package util.cache2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.galtador.welrotec.d1.card.p;
import com.galtador.welrotec.d1.core.e_2;
import com.galtador.tpcsdk.model.SessionConfig;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import util.adapter.FlagHolder;
import util.payment.profile.AuthRequest;
import util.sdk.core.backend.BackendService;

final class DeviceInfoRequest extends BackendService.ResponseHandler {

    // State counters stepped along the call paths
    private static int cursor;
    private static int seedState = 1;
    /**
     * Source characters for decode; each string is a slice picked by offset and length and then
     * transformed.
     */
    public static char[] decodeTable = {};

    final CardDigitizer digitizer;
    /**
     * Receives the early no-Context failure and is also passed on to relayAddCardToWallet.
     */
    final com.galtador.welrotec.payment.CardManager.ResultCallback callback;
    final String path;
    final p profile;
    final String label;
    final boolean forceRefresh;

    @SuppressLint("HardwareIds")
    private void sendRequest(AuthRequest authRequest) {
        int step = seedState + 71;
        cursor = step % 128;
        int parity = step % 2;
        Context context = e_2.c();
        // Without a Context the secure setting can't be read, so the flow stops here and reports
        // through callback rather than through the base handler's fail callback.
        if (context == null) {
            com.galtador.welrotec.payment.CardManager.ResultCallback failCallback = callback;
            com.galtador.welrotec.payment.e_2.a_2 errorCode = com.galtador.welrotec.payment.e_2.a_2.p;
            int[] params = {};
            Object[] out = new Object[1];
            decode(true, params, null, out);
            String message = ((String) out[0]).intern();
            Exception cause = new Exception(message);
            failCallback.onFailure(new com.galtador.welrotec.payment.e_2(errorCode, cause));
            int failureStep = cursor + 57;
            seedState = failureStep % 128;
            int failureParity = failureStep % 2;
            return;
        }

        SessionConfig config = new SessionConfig();
        config.setScheme(authRequest.getKeyInfo().toString());
        byte[] payload = authRequest.getPayload();
        Charset charset = StandardCharsets.UTF_8;
        // The payload bytes are read as UTF-8 text.
        config.setPayload(new String(payload, charset));
        ContentResolver contentResolver = context.getContentResolver();
        int[] keyParams = {};
        Object[] keyOut = new Object[1];
        decode(true, keyParams, "", keyOut);
        // The setting name comes from decode, and the value stored is whatever Settings.Secure
        // returns for it, which can be null.
        config.setDeviceId(Settings.Secure.getString(contentResolver, ((String) keyOut[0]).intern()));
        BackendService client = CardDigitizer.getBackend(digitizer);
        // The new handler keeps a reference to this request so it can later read the path,
        // profile, label and refresh flag.
        client.execute(path, null, new DeviceInfoCallback(this, callback, config, authRequest));
    }

    // Decodes a string from decodeTable (offset, length, shift, rotation in params) into out[0]
    private static void decode(boolean reverse, int[] params, String mask, Object[] out) {
        // The steps run in a fixed order: optional mask, then rotation, then optional reversal,
        // then shift; changing the order changes every result.
        try {
            // ISO-8859-1 maps each char to one byte, so mask byte i lines up with char i. Its
            // checked exception is caught below and rethrown.
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            // The loop index is kept in the static FlagHolder.value, so the lock serializes
            // decodes across threads.
            synchronized (FlagHolder.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = DeviceInfoRequest.decodeTable;
                char[] chars = new char[length];
                // Throws if offset plus length runs past the end of the table.
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    FlagHolder.value = 0;
                    char previous = '\0';
                    while (true) {
                        int index = FlagHolder.value;
                        if (index >= length) {
                            break;
                        }
                        if (maskBytes[index] == 1) {
                            // Each output is twice the input, plus the mask bit, minus the
                            // previous output. Inputs 3 and 5 with mask bits 1 and 0 give 6 + 1 -
                            // 0 = 7, then 10 - 7 = 3.
                            masked[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            masked[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = masked[index];
                        index++;
                        FlagHolder.value = index;
                    }
                    chars = masked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes
                    // "cdeab", because the first two chars move to the end.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    FlagHolder.value = 0;
                    while (true) {
                        int index = FlagHolder.value;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        FlagHolder.value = index;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    FlagHolder.value = 0;
                    while (true) {
                        int index = FlagHolder.value;
                        if (index >= length) {
                            break;
                        }
                        // params[2] is the shift read above; the subtraction wraps within the char
                        // range.
                        chars[index] -= params[2];
                        index++;
                        FlagHolder.value = index;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable thrown) {
            // Any failure, including the checked encoding exception, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    DeviceInfoRequest(final CardDigitizer digitizer, final com.galtador.welrotec.payment.CardManager.ResultCallback failCallback, final com.galtador.welrotec.payment.CardManager.ResultCallback callback, final String param, final p profile, final String label, boolean forceRefresh) {
        super(failCallback);

        this.digitizer = digitizer;
        this.callback = callback;
        this.path = param;
        this.profile = profile;
        this.label = label;
        this.forceRefresh = forceRefresh;
    }

    @Override
    @SuppressLint("HardwareIds")
    protected final void onResponse(final Object response) {
        int step = seedState + 75;
        cursor = step % 128;
        int parity = step % 2;
        // Hands the backend's AuthRequest to sendRequest; the counters around it do not change
        // what is sent.
        sendRequest((AuthRequest) response);
        int nextStep = seedState + 31;
        cursor = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause, and the
        // declared return type lets callers write throw.
        throw (T) thrown;
    }
}
