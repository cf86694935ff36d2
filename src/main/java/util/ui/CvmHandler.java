package util.ui;

import androidx.annotation.NonNull;
import app.config2.MainThread;
import cipher.ShiftState;
import util.sdk.core.control.ControlHub;
import util.h.xy.logging.SecureLogger;

public class CvmHandler extends AuthSession2 {

    private static char[] cipherTable;
    // Counters driving the opaque branches below
    private static int branchState;
    private static final String TAG;
    private static int branchSeed;

    private AuthListeners.AuthListener2 listener;
    private com.welrotec.mfs.fenlafen.cdcvm.h_2 callback;

    static {
        branchSeed = 1;
        initCipherTable();
        TAG = CvmHandler.class.getSimpleName();
        int next = branchState + 63;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 87 : 43) != 43) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public CvmHandler(@NonNull AuthListeners.AuthListener2 listener, @NonNull CredentialCallback credentialCallback) {
        super(credentialCallback);
        SecureLogger.logDebug(decrypt(true, new int[]{}, "").intern(),
                decrypt(true, new int[]{}, "").intern());
        this.listener = listener;
        this.credentialCallback = credentialCallback;
    }

    // Decodes an obfuscated string from the static character table.
    private static String decrypt(boolean reverse, int[] params, String bits) {
        try {
            byte[] flags = (byte[]) (bits != null ? bits.getBytes("") : bits);
            String result;
            synchronized (ShiftState.lock) {
                int start = params[0];
                int length = params[1];
                int offset = params[2];
                int rotation = params[3];
                char[] table = cipherTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (flags != null) {
                    char[] decoded = new char[length];
                    ShiftState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int position = ShiftState.index;
                        if (position >= length) {
                            break;
                        }
                        if (flags[position] == 1) {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) - previous);
                        }
                        previous = decoded[position];
                        position++;
                        ShiftState.index = position;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftState.index = 0;
                    while (true) {
                        int position = ShiftState.index;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = chars[length - position - 1];
                        position++;
                        ShiftState.index = position;
                    }
                    chars = reversed;
                }
                if (offset > 0) {
                    ShiftState.index = 0;
                    while (true) {
                        int position = ShiftState.index;
                        if (position >= length) {
                            break;
                        }
                        chars[position] -= params[2];
                        position++;
                        ShiftState.index = position;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCvm(@NonNull com.welrotec.mfs.fenlafen.cdcvm.f_2 cvm) {
        SecureLogger.logDebug(decrypt(true, new int[]{}, "").intern(),
                decrypt(false, new int[]{}, "").intern());
        AuthListeners authListeners = new AuthListeners(MainThread.getInstance().getContext(), cvm);
        authListeners.dispatch(listener);
        int next = branchState + 43;
        branchSeed = next % 128;
        int parity = next % 2;
    }

    @Override
    public void onTransaction(com.welrotec.mfs.fenlafen.payment.f_2 mSTransaction) {
        int next = branchSeed + 19;
        branchState = next % 128;
        if (next % 2 != 0) {}
        mSTransaction.a();
        ControlHub.RecordStore.record(mSTransaction.a());
    }

    static void initCipherTable() {
        cipherTable = new char[]{};
    }

    @Override
    public void onResult(long resCode) {
        int next = branchSeed + 105;
        branchState = next % 128;
        AuthListeners.AuthListener2 listener;
        boolean success;
        if ((next % 2 != 0 ? 55 : 26) != 26) {
            listener = this.listener;
            success = false;
        } else {
            listener = this.listener;
            success = true;
        }
        listener.onStatus(success, resCode);
    }

    @Override
    public void onCancel() {
        int next = branchState + 71;
        branchSeed = next % 128;
        if (next % 2 == 0) {}
        listener.onCancel();
        int after = branchState + 71;
        branchSeed = after % 128;
        int parity = after % 2;
    }

    /** The listener of the verification's outcome, as the CDCVM session sets it; none until then. */
    public com.welrotec.mfs.fenlafen.cdcvm.h_2 getCallback() {
        return callback;
    }

    public void g(com.welrotec.mfs.fenlafen.cdcvm.h_2 callback) {
        this.callback = callback;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
