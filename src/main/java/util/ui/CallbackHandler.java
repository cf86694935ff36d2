/*
 * Adapts CVM, transaction, result and cancel events from AuthSession2 into calls on a
 * CredentialCallback. On Android Q and later, onCvm builds an anonymous AuthListener2 that
 * forwards error, help, cancel and status events to the credential callback, then passes that
 * listener and the request to a new AuthListeners through dispatch. Before Q, it calls
 * handleResult only when a context exists and sessionState is non-null. onTransaction records the
 * transaction's a() value in ControlHub.RecordStore. Every method advances the shared static
 * counters branchState and branchSeed modulo 128, and their parity picks which branch runs.
 */
package util.ui;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import app.config2.MainThread;
import cipher.XorState;
import util.sdk.core.control.ControlHub;
import util.h.xy.logging.SecureLogger;

public class CallbackHandler extends AuthSession2 {

    /**
     * Source characters for decrypt, read from the caller's offset onward; set only by initCipher,
     * which the static block runs before any decode.
     */
    private static char[] cipherTable;
    /**
     * Multiplied by each character's position and XOR-ed in, so the same table character decodes
     * differently at different positions.
     */
    private static long cipherKey;
    // Counters driving the opaque branches below
    private static int branchState;
    private static int branchSeed;
    /**
     * Computed once in the static block and true exactly when SDK_INT is at least Q; onCvm uses it
     * to choose between the listener path and the handleResult path.
     */
    private static final boolean isQ;

    static {
        // The seed is set before the SDK check because both branches below derive the counters
        // from it.
        branchSeed = 1;
        initCipher();
        int sdk = Build.VERSION.SDK_INT;
        boolean atLeastQ = false;
        // Below Q, only branchState moves: with branchSeed 1, next is 48, so branchState becomes
        // 48, and isQ stays false.
        if ((sdk >= Build.VERSION_CODES.Q ? 1 : 0) != 1) {
            int next = branchSeed + 47;
            branchState = next % 128;
            int parity = next % 2;
        } else {
            // On Q or later, with branchSeed 1, next is 28 and becomes branchState; 28 + 115 =
            // 143, and 143 % 128 gives branchSeed 15.
            int next = branchSeed + 27;
            int state = branchState = next % 128;
            int parity = next % 2;
            int after = state + 115;
            branchSeed = after % 128;
            int afterParity = after % 2;
            atLeastQ = true;
        }
        isQ = atLeastQ;
    }

    public CallbackHandler(CredentialCallback credentialCallback) {
        super(credentialCallback);
        float maxVolume = AudioTrack.getMaxVolume();
        // Length is 5 minus the sign of the maximum volume, so a positive volume gives 4
        // characters.
        int length = 5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int offset = -1 - TextUtils.lastIndexOf("", '0', 0);
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Each decrypt argument is a constant adjusted by the sign or the high bits of a platform
        // value, and the two decoded strings are logged as a pair.
        SecureLogger.logDebug(decrypt(length, offset,
                (char) (31366 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                .intern(),
                decrypt(8 - Gravity.getAbsoluteGravity(0, 0), 4 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (char) (64761 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).intern());
        // Stores the callback that onResult, onCancel and the Q-path listener forward to.
        this.credentialCallback = credentialCallback;
    }

    // Decodes an obfuscated string by XOR-ing the static table with a position-dependent key.
    private static String decrypt(int length, int offset, char key) {
        // XorState.index is static and shared, so the lock keeps concurrent decodes from moving
        // each other's position.
        synchronized (XorState.lock) {
            char[] chars = new char[length];
            XorState.index = 0;
            while (true) {
                int position = XorState.index;
                if (position >= length) {
                    return new String(chars);
                }
                // Character i is table[offset + i] XOR (i * cipherKey) XOR key, cut to 16 bits; at
                // position 0 the key product is zero, so it is table[offset] ^ key.
                chars[position] = (char) (cipherTable[offset + position] ^ position * cipherKey ^ key);
                position++;
                XorState.index = position;
            }
        }
    }

    /**
     * Replaced by a new listener on every Q-path onCvm call; it reaches the credential callback
     * through the enclosing instance.
     */
    private AuthListeners.AuthListener2 callback;

    @Override
    public void onCvm(@NonNull com.welrotec.mfs.fenlafen.cdcvm.f_2 cdcvm) {
        int next = branchState + 111;
        branchSeed = next % 128;
        int parity = next % 2;
        int fallback = 0;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Length is 4 plus the sign of the packed position for group 0, and the offset comes from
        // Color.red(0), which is 0.
        String decoded = decrypt((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4, Color.red(0),
                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 31366)).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        SecureLogger.logDebug(decoded,
                decrypt((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 9,
                (ViewConfiguration.getEdgeSlop() >> 16) + 12, (char) KeyEvent.normalizeMetaState(0)).intern());
        // Q and later: events from AuthListeners reach the credential callback through this
        // listener instead of handleResult.
        if (isQ) {
            callback = new AuthListeners.AuthListener2() {
                private static int innerState;
                private static int innerSeed = 1;

                @Override
                public final void onError(int errCode, CharSequence errString) {
                    int state = innerState;
                    // ((a | b) << 1) - (a ^ b) equals a + b, so next is innerState + 0x43; from 0
                    // that gives 67, which is odd, so the first branch runs.
                    int next = ((state | 0x43) << 1) - (state ^ 0x43);
                    innerSeed = next % 128;
                    // Both branches do the same thing: an error is reported as onCancel when a
                    // credential callback exists. errCode and errString are not passed on.
                    if ((next % 2 == 0 ? 15 : 17) != 15) {
                        CallbackHandler.tag();
                        if ((CallbackHandler.this.credentialCallback != null ? 51 : 4) == 51) {
                            CallbackHandler.this.credentialCallback.onCancel();
                            return;
                        }
                    } else {
                        CallbackHandler.tag();
                        if ((CallbackHandler.this.credentialCallback != null ? 1 : 0) != 0) {
                            CallbackHandler.this.credentialCallback.onCancel();
                            return;
                        }
                    }
                    // Reached only when credentialCallback is null; it then only advances
                    // innerState by 0x13.
                    CallbackHandler.tag();
                    int seed = innerSeed;
                    int after = ((seed | 0x13) << 1) - (seed ^ 0x13);
                    innerState = after % 128;
                    int parity = after % 2;
                }

                @Override
                public final void onStatus(boolean result, long resCode) {
                    int next = innerState + 51;
                    innerSeed = next % 128;
                    // Both parity branches return early without forwarding when credentialCallback
                    // is null; only a non-null callback reaches the code after them.
                    if ((next % 2 == 0 ? 23 : 33) != 33) {
                        CallbackHandler.tag();
                        if ((CallbackHandler.this.credentialCallback != null ? 38 : 47) != 38) {
                            CallbackHandler.tag();
                            int step = innerState + 10 - 1;
                            innerSeed = step % 128;
                            int parity = step % 2;
                            return;
                        }
                    } else {
                        CallbackHandler.tag();
                        if ((CallbackHandler.this.credentialCallback != null ? 68 : 11) != 68) {
                            CallbackHandler.tag();
                            int step = innerState + 10 - 1;
                            innerSeed = step % 128;
                            int parity = step % 2;
                            return;
                        }
                    }
                    int state = innerState;
                    // Same a + b identity: step is innerState + 0x17.
                    int step = ((state | 0x17) << 1) - (state ^ 0x17);
                    innerSeed = step % 128;
                    if ((step % 2 == 0 ? 1 : 0) == 1) {
                        CallbackHandler.this.credentialCallback.onResult(result, resCode);
                        try {
                            throw null;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    // Forwards result and resCode unchanged.
                    CallbackHandler.this.credentialCallback.onResult(result, resCode);
                    int after = innerState + 10 - 1;
                    innerSeed = after % 128;
                    int parity = after % 2;
                }

                @Override
                public final void onCancel() {
                    int state = innerState;
                    // (a & b) + (a | b) also equals a + b, so next is innerState + 0x2b.
                    int next = (state & 0x2b) + (state | 0x2b);
                    innerSeed = next % 128;
                    int parity = next % 2;
                    CallbackHandler.tag();
                    CredentialCallback target = CallbackHandler.this.credentialCallback;
                    // A null callback only advances innerState; otherwise the cancel is forwarded.
                    if ((target != null ? 83 : 41) != 83) {
                        CallbackHandler.tag();
                        int seed = innerSeed;
                        int step = ((seed | 0x71) << 1) - (seed ^ 0x71);
                        innerState = step % 128;
                        int stepParity = step % 2;
                    } else {
                        int current = innerState;
                        // (a ^ b) + ((a & b) << 1) is a third form of a + b.
                        int step = (current ^ 0x1d) + ((current & 0x1d) << 1);
                        innerSeed = step % 128;
                        if (step % 2 == 0) {}
                        target.onCancel();
                    }
                    int seed = innerSeed;
                    int after = (seed & 0x5b) + (seed | 0x5b);
                    innerState = after % 128;
                    int afterParity = after % 2;
                }

                @Override
                public final void onHelp(int helpCode, CharSequence helpString) {
                    int next = innerState + 17;
                    innerSeed = next % 128;
                    int parity = next % 2;
                    int noFlag = 0;
                    // On odd parity, a help event is turned into onCancel when a callback exists.
                    // helpCode and helpString are not used.
                    if ((parity == 0 ? 0 : 1) == 1) {
                        CallbackHandler.tag();
                        CredentialCallback target = CallbackHandler.this.credentialCallback;
                        if ((target == null ? 1 : noFlag) != 1) {
                            target.onCancel();
                        } else {
                            CallbackHandler.tag();
                            int state = innerState;
                            int step = (state & 0x29) + (state | 0x29);
                            innerSeed = step % 128;
                            int stepParity = step % 2;
                        }
                        int seed = innerSeed;
                        int step = ((seed | 0x45) << 1) - (seed ^ 0x45);
                        innerState = step % 128;
                        int stepParity = step % 2;
                        return;
                    }
                    CallbackHandler.tag();
                    CredentialCallback target = CallbackHandler.this.credentialCallback;
                    try {
                        throw null;
                    } catch (Throwable ex) {
                        throw ex;
                    }
                }
            };

            // A new AuthListeners is built for each request from the main-thread context and the
            // request, then given the listener to report to.
            AuthListeners handler = new AuthListeners(MainThread.getInstance().getContext(), cdcvm);
            handler.dispatch(callback);
            int after = branchState + 69;
            branchSeed = after % 128;
            int afterParity = after % 2;
        } else {
            // Before Q, nothing happens without a context.
            if (MainThread.getInstance().getContext() != null) {
                int step = branchSeed + 55;
                int state = step % 128;
                branchState = state;
                // Both parity arms reduce to sessionState != null; they differ only in the
                // constants compared.
                if (step % 2 != 0 ? (sessionState != null ? 29 : 21) == 29 : (sessionState != null ? 1 : 0) == 1) {
                    state += 37;
                    branchSeed = state % 128;
                    if ((state % 2 == 0 ? 1 : fallback) != 0) {
                        handleResult(cdcvm.e(), cdcvm.a());
                        try {
                            throw null;
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    // Passes the request's e() and a() values to handleResult.
                    handleResult(cdcvm.e(), cdcvm.a());
                }
            }
        }
    }

    /**
     * Returns TAG on odd counter parity. Callers in the listener ignore the value and use the call
     * only to advance the counters.
     */
    static String tag() {
        int next = branchState + 115;
        branchSeed = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            return TAG;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Must run before the first decrypt. The static block calls it right after seeding branchSeed.
     */
    static void initCipher() {
        cipherKey = -4461375155929278432L;
        cipherTable = new char[]{};
    }

    @Override
    public void onTransaction(com.welrotec.mfs.fenlafen.payment.f_2 mSTransaction) {
        int next = branchState + 5;
        branchSeed = next % 128;
        int parity = next % 2;
        // a() is called twice; the first result is discarded and the second is what gets recorded.
        mSTransaction.a();
        ControlHub.RecordStore.record(mSTransaction.a());
        int after = branchSeed + 105;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public void onResult(long resCode) {
        int next = branchState + 75;
        branchSeed = next % 128;
        if (next % 2 == 0) {}
        // Success is always reported as true here; only the listener path forwards a false result.
        credentialCallback.onResult(true, resCode);
        int after = branchState + 95;
        branchSeed = after % 128;
        int parity = after % 2;
    }

    @Override
    public void onCancel() {
        int next = branchSeed + 29;
        branchState = next % 128;
        int parity = next % 2;
        // Forwarded directly, with no null check on credentialCallback.
        credentialCallback.onCancel();
        int after = branchSeed + 29;
        branchState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Holds the simple class name, CallbackHandler, returned by tag().
     */
    private static final String TAG = CallbackHandler.class.getSimpleName();

    // Before Q: no file shows what holds this session's state or what is done with the request's
    // values, so the state stays null and that path ends here.
    private Object sessionState;

    private void handleResult(String value, String appId) {
    }
}
