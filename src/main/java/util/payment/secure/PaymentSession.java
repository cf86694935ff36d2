/*
 * Runs cardholder verification for a payment and hands the caller a listener object suited to the
 * configured authentication method. fetchResult maps the card status from RecordStore to an
 * authentication method. verify then builds a SecureChannel for wallet PIN, a CvmHandler for
 * biometrics, or a CallbackHandler for device keyguard and other methods, and stores it in a field
 * that the anonymous listeners read back when they fire. The biometric and keyguard builders first
 * work out the payment channel and ask SignatureChecker; a DENIED answer cancels the service and
 * yields null. PIN input travels from the SecureChannel consumer through deliverData and
 * onDataReceived to notifyAttempts, which posts a wrong-PIN or blocked notice on the main thread.
 * The static counters stateCounter and phase are rewritten by nearly every method, and their
 * parity picks branches, so interleaved calls change each other's paths.
 */
package util.payment.secure;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cc.CounterLock;
import cc.DecodeState3;
import cc.DeltaDecodeState;
import cc.ShiftDecodeState;

import channel.ChannelApi;

import pin.PinCallback;
import pin.PinResult;

import com.welrotec.mfs.fenlafen.cdcvm.h_2;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import com.welrotec.mfs.fenlafen.payment.PaymentServiceProvider;
import com.welrotec.mfs.fenlafen.payment.chverification.b_2;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;

import java.util.Arrays;

import modes.PaymentMode;
import app.config2.MainThread;
import util.payment.auth.AuthMethodProvider;
import util.bytes.ByteUtils;
import util.payment.SecureChannel;
import util.codec.chunk.Log2;
import util.crypto.mask.ByteConsumer;
import util.h.xy.logging.SecureLogger;
import util.crypto.jna.ErrorResult;
import util.h.xy.task.SecurityPolicy;
import util.h.xy.signature.CardStatus;
import util.payment.signature.SignatureChecker;
import util.payment.store.RecordStore;
import util.ui.AuthListeners;
import util.ui.CallbackHandler;
import util.ui.CredentialCallback;
import util.ui.CvmHandler;
import util.ui.SignatureListener;
import util.wallet.ServiceStarter;

public class PaymentSession {
    /**
     * The next three fields are XORed into every character that decryptString produces; initFields
     * assigns them from the static initializer.
     */
    private static long scrambleSeed;
    private static int scrandleMode;
    private static char scrambleKey;
    // Control-flow counters; their parity selects the paths below.
    private static int stateCounter = 1;
    /**
     * Captured once in the static block and returned by classTag.
     */
    private static final String className;
    private static int phase;
    /**
     * Assigned by verify for WALLET_PIN; notifyAttempts and the consumer built in
     * createDataCallbacks cast it to SecureChannel, so it must hold one whenever PIN data arrives.
     */
    private ChannelApi controller;
    /**
     * Assigned by verify for BIOMETRICS; it is null until then, or when the signature check was
     * denied, which is why every biometric listener checks callbacksOf for null first.
     */
    private CvmHandler callbacks;
    /**
     * Assigned by verify for DEVICE_KEYGUARD and for unrecognised methods; the listener built in
     * buildAltCallbacks reads it only when it fires, after verify has stored the handler.
     */
    private CallbackHandler dataHandler;

    static {
        // initFields runs before anything else in the static block, so the scramble fields already
        // hold their values by the time any decryptString call can run.
        initFields();
        className = PaymentSession.class.getName();
        // Seeds phase from the initial stateCounter: (1 + 97) % 128 gives 98.
        int next = stateCounter + 97;
        phase = next % 128;
    }

    /**
     * Builds the two biometric listeners and pairs them in a CvmHandler; each listener logs an
     * event and then forwards it to the callback that callbacksOf returns, doing nothing when
     * either the handler or its callback is missing.
     */
    private Object buildCallbacks() {
        AuthListeners.AuthListener2 listener = new AuthListeners.AuthListener2() {
            // Multiplier applied to the character index in this listener's decode.
            private static long key = -37675231841521937L;
            private static int pass;
            private static int turn = 1;
            private static char[] data = {};

            // Decodes an embedded string.
            private static String decode(int length, int offset, char mask) {
                // Each output character is data[offset + i] XOR i*key XOR mask, cut to 16 bits; at
                // i = 0 the key term drops out, leaving data[offset] XOR mask. The lock is needed
                // because the loop index lives in the shared static CounterLock.index.
                synchronized (CounterLock.lock) {
                    char[] chars = new char[length];
                    CounterLock.index = 0;
                    while (true) {
                        int index = CounterLock.index;
                        if (index >= length) {
                            return new String(chars);
                        }
                        chars[index] = (char) (int) (data[offset + index] ^ index * key ^ mask);
                        index++;
                        CounterLock.index = index;
                    }
                }
            }

            @Override
            public final void onError(int errCode, CharSequence errString) {
                // The returned name is discarded; the call is made for its counter update.
                classTag();
                // A null here means verify has not stored a biometric handler, or the signature
                // check denied it.
                if (callbacksOf(PaymentSession.this) != null) {
                    h_2 cvmCallback = callbacksOf(PaymentSession.this).getCallback();
                    if (cvmCallback != null) {
                        // Boxes the numeric error code and turns the CharSequence into a String so
                        // the callback receives one result object; a null errString would fail at
                        // toString.
                        ErrorResult result = new ErrorResult<>(Integer.valueOf(errCode), errString.toString());
                        String tag = decode(-16777212 - Color.rgb(0, 0, 0), View.resolveSize(0, 0),
                                (char) (ViewConfiguration.getTouchSlop() >> 8)).intern();
                        int length = 13 - Color.green(0);
                        float minVolume = AudioTrack.getMinVolume();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        SecureLogger.logDebug(tag,
                                decode(length, 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                        .intern());
                        // Error outcomes go to a(); the status, cancel and help outcomes below go
                        // to b(), c() and d() in turn.
                        cvmCallback.a(result);
                    } else {
                        classTag();
                    }
                    // Only the counters change here; the error has already been forwarded.
                    int next = turn + 41;
                    pass = next % 128;
                    return;
                }
                classTag();
                int next = pass + 99;
                turn = next % 128;
            }

            @Override
            public final void onStatus(boolean keyInvalidated, long timestamp) {
                classTag();
                // Status events are dropped without effect when either the handler or its callback
                // is absent.
                if (callbacksOf(PaymentSession.this) == null) {
                    classTag();
                } else if (callbacksOf(PaymentSession.this).getCallback() == null) {
                    classTag();
                    int next = turn + 79;
                    pass = next % 128;
                } else {
                    int next = pass + 113;
                    turn = next % 128;
                    SecureLogger.logDebug(decode(4 - Color.alpha(0), Color.blue(0),
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)).intern(),
                            decode(Color.green(0) + 13, View.combineMeasuredStates(0, 0) + 30,
                                    (char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
                    // The callback is fetched again through callbacksOf rather than cached, so it
                    // reflects the field's value at this moment.
                    callbacksOf(PaymentSession.this).getCallback().b();
                }
            }

            @Override
            public final void onCancel() {
                classTag();
                // Without a stored handler the cancel is ignored and only the counters move.
                if (callbacksOf(PaymentSession.this) == null) {
                    classTag();
                    int next = turn + 47;
                    pass = next % 128;
                    return;
                }
                if (callbacksOf(PaymentSession.this).getCallback() == null) {
                    classTag();
                } else {
                    int length = TextUtils.indexOf("", '0') + 5;
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    String tag = decode(length,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1,
                            (char) (Color.rgb(0, 0, 0) + 16777216)).intern();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    int messageLength = 14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                    int messageOffset = 43 - View.resolveSize(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    SecureLogger.logDebug(tag,
                            decode(messageLength, messageOffset,
                                    (char) (37135 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).intern());
                    // Forwards the cancel to c() once the log line has been written.
                    callbacksOf(PaymentSession.this).getCallback().c();
                }
                int next = pass + 37;
                turn = next % 128;
            }

            @Override
            public final void onHelp(int errCode, CharSequence errString) {
                // The counter update happens before the null checks, so it occurs even when the
                // help event is dropped.
                int next = pass + 3;
                turn = next % 128;
                classTag();
                if (callbacksOf(PaymentSession.this) == null) {
                    classTag();
                    return;
                }
                if (callbacksOf(PaymentSession.this).getCallback() != null) {
                    int step = turn + 67;
                    pass = step % 128;
                    String tag = decode(4 - Gravity.getAbsoluteGravity(0, 0), TextUtils.getOffsetAfter("", 0),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    SecureLogger.logDebug(tag,
                            decode(14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 18,
                                    (char) (TextUtils.indexOf("", '0', 0, 0) + 54348)).intern());
                    // Passes the help code and text through unchanged to d().
                    callbacksOf(PaymentSession.this).getCallback().d(errCode, errString);
                } else {
                    classTag();
                }
                int step = turn + 47;
                pass = step % 128;
            }
        };
        // Second biometric listener, covering the credential outcome and cancellation; like the
        // first, it sends them to b() and c() on the stored callback.
        CredentialCallback credentialCallback = new CredentialCallback() {
            // Subtracted from every character during this listener's decode.
            private static int offset = 78;
            private static int pass;
            private static int turn = 1;

            // Decodes an embedded string.
            private static String decode(int length, int shift, int rotation, String source, boolean reverse) {
                // Each character becomes source[i] + shift - offset; the result is then rotated
                // left by rotation places and, if reverse is set, mirrored. A null source leaves
                // sourceChars null, so any length above zero fails at the first read.
                char[] sourceChars = source != null ? source.toCharArray() : null;
                synchronized (ShiftDecodeState.lock) {
                    char[] result = new char[length];
                    ShiftDecodeState.index = 0;
                    while (true) {
                        int index = ShiftDecodeState.index;
                        if (index >= length) {
                            break;
                        }
                        ShiftDecodeState.current = sourceChars[index];
                        result[ShiftDecodeState.index] = (char) (ShiftDecodeState.current + shift);
                        int position = ShiftDecodeState.index;
                        result[position] -= offset;
                        ShiftDecodeState.index = position + 1;
                    }
                    // A rotation of zero or less skips this step. With length 5 and rotation 2,
                    // "abcde" becomes "cdeab": copy[0..1] moves to the last two slots and
                    // copy[2..4] to the front.
                    if (rotation > 0) {
                        ShiftDecodeState.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int count = ShiftDecodeState.rotation;
                        System.arraycopy(copy, 0, result, length - count, count);
                        count = ShiftDecodeState.rotation;
                        System.arraycopy(copy, count, result, 0, length - count);
                    }
                    // Reversal runs after rotation, so the "cdeab" from the rotation example would
                    // come out as "baedc".
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftDecodeState.index = 0;
                        while (true) {
                            int index = ShiftDecodeState.index;
                            if (index >= length) {
                                break;
                            }
                            // Reads from the end of result so the characters come out in reverse
                            // order.
                            reversed[index] = result[length - index - 1];
                            index++;
                            ShiftDecodeState.index = index;
                        }
                        result = reversed;
                    }
                    return new String(result);
                }
            }

            @Override
            public final void onResult(boolean keyInvalidated, long timestamp) {
                classTag();
                if (callbacksOf(PaymentSession.this) != null) {
                    int next = turn + 111;
                    pass = next % 128;
                    int step;
                    // The counter update above happens whenever a handler exists, even when it has
                    // no callback.
                    if (callbacksOf(PaymentSession.this).getCallback() != null) {
                        String tag = decode(TextUtils.indexOf("", "", 0) + 4, 152 - TextUtils.indexOf("", ""),
                                1 - (ViewConfiguration.getPressedStateDuration() >> 16), "", false).intern();
                        SecureLogger.logDebug(tag,
                                decode(13 - Color.argb(0, 0, 0, 0), KeyEvent.normalizeMetaState(0) + 150,
                                        View.getDefaultSize(0, 0) + 7, "", false).intern());
                        callbacksOf(PaymentSession.this).getCallback().b();
                        step = turn + 61;
                        pass = step % 128;
                    } else {
                        classTag();
                        step = pass + 41;
                        turn = step % 128;
                    }
                    return;
                }
                classTag();
            }

            @Override
            public final void onCancel() {
                int next = turn + 69;
                pass = next % 128;
                classTag();
                if (callbacksOf(PaymentSession.this) != null) {
                    int step = pass + 65;
                    turn = step % 128;
                    if (callbacksOf(PaymentSession.this).getCallback() != null) {
                        String tag = decode(3 - TextUtils.indexOf("", '0'),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 152,
                                View.getDefaultSize(0, 0) + 1, "", false).intern();
                        int length = View.resolveSizeAndState(0, 0, 0) + 13;
                        int shift = 149 - View.getDefaultSize(0, 0);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        SecureLogger.logDebug(tag,
                                decode(length, shift, (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 10, "",
                                        true).intern());
                        callbacksOf(PaymentSession.this).getCallback().c();
                    } else {
                        classTag();
                    }
                    return;
                }
                classTag();
                int step = pass + 119;
                turn = step % 128;
            }
        };
        // The caller receives this as Object; verify casts it back to CvmHandler and stores it in
        // callbacks.
        CvmHandler handler = new CvmHandler(listener, credentialCallback);
        int next = phase + 65;
        stateCounter = next % 128;
        return handler;
    }

    /**
     * Works out the payment channel: it takes the engine's type when an engine exists, and
     * otherwise maps the mode bytes. Any of the four contactless combinations gives CONTACTLESS,
     * exactly DSRP gives DSRP, and anything else gives QR. It then builds the biometric handler
     * unless SignatureChecker denies that channel.
     */
    private Object prepareBiometricCallbacks() {
        int next = phase + 77;
        stateCounter = next % 128;
        PaymentChannel type;
        PaymentEngineState engine = PaymentServiceProvider.getPaymentService().getEngine();
        if (engine != null) {
            next = phase + 123;
            stateCounter = next % 128;
            type = engine.getType();
            next = stateCounter + 117;
            phase = next % 128;
        } else {
            try {
                byte[] modeBytes = Log2.instance.getModeBytes();
                // Modes are compared as raw byte arrays, so only an exact match selects
                // CONTACTLESS.
                if (Arrays.equals(modeBytes, PaymentMode.CONTACTLESS.toBytes())
                        || Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_QR.toBytes())
                        || Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP.toBytes())
                        || Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP_AND_QR.toBytes())) {
                    type = PaymentChannel.CONTACTLESS;
                } else if (!Arrays.equals(modeBytes, PaymentMode.DSRP.toBytes())) {
                    type = PaymentChannel.QR;
                } else {
                    next = phase + 91;
                    stateCounter = next % 128;
                    type = PaymentChannel.DSRP;
                }
            } catch (Exception e) {
                e.getMessage();
                type = null;
            }
        }
        // On DENIED the service is cancelled and null is returned; verify then stores null in
        // callbacks, and the biometric listeners check for that.
        if (SignatureChecker.instance.check(true, type).getStatus() == SignatureListener.DENIED) {
            cancelSession();
            return null;
        }
        return buildCallbacks();
    }

    /**
     * Maps the card status to a verification outcome. A null status counts as NOT_CONFIGURED.
     * DISABLED succeeds with method NONE and no message. ENABLED and REGISTERED succeed with the
     * method from AuthMethodProvider. Any other status fails with a decoded message. For example,
     * a null status becomes NOT_CONFIGURED, matches none of the three named cases, and fails.
     */
    private b_2<AuthenticationMethod> fetchResult() {
        AuthenticationMethod method = AuthenticationMethod.NONE;
        String message = null;
        CardStatus status = RecordStore.instance.getCardStatus();
        if (status == null) {
            int next = phase + 99;
            stateCounter = next % 128;
            status = CardStatus.NOT_CONFIGURED;
        }
        boolean success = true;
        // DISABLED keeps success true and leaves the method at NONE, which verify sends to its
        // default branch.
        if (status == CardStatus.DISABLED) {
            int next = phase + 21;
            stateCounter = next % 128;
        } else if (status != CardStatus.ENABLED) {
            int next = phase + 57;
            stateCounter = next % 128;
            // Only statuses other than DISABLED, ENABLED and REGISTERED reach the failing branch.
            if (status != CardStatus.REGISTERED) {
                char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                message = decryptString(mask, "",
                        -401018333 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        "",
                        "").intern();
                success = false;
            } else {
                method = AuthMethodProvider.instance.getMethod();
            }
        } else {
            method = AuthMethodProvider.instance.getMethod();
        }
        // The constructor takes success, result and message in that order, matching the three
        // values worked out above.
        return new VerificationResult<>(success, method, message);
    }

    // Decodes an embedded string.
    private static String decryptString(char mask, String keySource, int seed, String input, String stateSource) {
        char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] keyChars = keySource != null ? keySource.toCharArray() : null;
        // The lock is needed because DecodeState3.index and current are shared statics that other
        // decoders using the same lock also touch.
        synchronized (DecodeState3.lock) {
            char[] key = keyChars.clone();
            char[] state = stateChars.clone();
            key[0] = (char) (mask ^ key[0]);
            state[2] += (char) seed;
            int length = inputChars.length;
            char[] result = new char[length];
            DecodeState3.index = 0;
            while (true) {
                int index = DecodeState3.index;
                if (index >= length) {
                    return new String(result);
                }
                int source = (index + 2) % 4;
                int target = (index + 3) % 4;
                char mixed = DecodeState3.current = (char) ((key[index % 4] * 32718 + state[source]) % 65535);
                // The carry is worked out from the old key[target] before the next line overwrites
                // it; swapping these two lines would change every later character.
                state[target] = (char) ((key[target] * 32718 + state[source]) / 65535);
                key[target] = mixed;
                int position = DecodeState3.index;
                result[position] = (char) (int) (inputChars[position] ^ key[target] ^ scrambleSeed ^ scrandleMode
                        ^ scrambleKey);
                DecodeState3.index = position + 1;
            }
        }
    }

    /**
     * Reports a PIN outcome to the SecureChannel's listener: a positive count becomes a wrong-PIN
     * notice, and zero or less becomes a blocked notice. The listener is fetched on the calling
     * thread but called on the main thread.
     */
    private void notifyAttempts(int attempts) {
        PinCallback listener = ((SecureChannel) this.controller).getListener();
        // With no listener registered, the outcome is dropped and only the counters change.
        if (listener == null) {
            int next = stateCounter + 35;
            phase = next % 128;
            return;
        }
        // attempts and listener are captured by the Runnable, so the values it sees are the ones
        // held when the task was posted.
        MainThread.getInstance().runOnMain(new Runnable() {
            private static long cipherSeed;
            private static int cipherMode;
            // XORed, with the two fields above, into every character this Runnable's decode
            // produces.
            private static char cipherKey = '\uccb2';
            private static int pass;
            private static int turn = 1;

            // Decodes an embedded string.
            private static String decode(char mask, String keySource, int seed, String input, String stateSource) {
                char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
                char[] inputChars = input != null ? input.toCharArray() : null;
                char[] keyChars = keySource != null ? keySource.toCharArray() : null;
                synchronized (DecodeState3.lock) {
                    char[] key = keyChars.clone();
                    char[] state = stateChars.clone();
                    key[0] = (char) (mask ^ key[0]);
                    state[2] += (char) seed;
                    int length = inputChars.length;
                    char[] result = new char[length];
                    DecodeState3.index = 0;
                    while (true) {
                        int index = DecodeState3.index;
                        if (index >= length) {
                            return new String(result);
                        }
                        int source = (index + 2) % 4;
                        int target = (index + 3) % 4;
                        char mixed = DecodeState3.current = (char) ((key[index % 4] * 32718 + state[source]) % 65535);
                        state[target] = (char) ((key[target] * 32718 + state[source]) / 65535);
                        key[target] = mixed;
                        int position = DecodeState3.index;
                        result[position] = (char) (int) (inputChars[position] ^ key[target] ^ cipherSeed ^ cipherMode
                                ^ cipherKey);
                        DecodeState3.index = position + 1;
                    }
                }
            }

            @Override
            public final void run() {
                // attempts = 3 logs and calls onWrongPin(3, …); attempts = 0 logs and calls
                // onBlocked.
                if (attempts > 0) {
                    classTag();
                    char mask = (char) (16103 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                    float length = PointF.length(0.0F, 0.0F);
                    SecureLogger.logDebug(decode(mask, "", length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                                    "", "").intern(),
                            decode((char) TextUtils.indexOf("", "", 0), "",
                                    48 - AndroidCharacter.getMirror('0'),
                                    "", "")
                                    .intern());
                    // The error carries PinResult.WRONG_PIN together with a decoded text; the same
                    // object is passed to the listener alongside the remaining count.
                    ErrorResult result = new ErrorResult<>(PinResult.WRONG_PIN,
                            decode((char) (KeyEvent.getDeadChar(0, 0) + 8408), "",
                                    TextUtils.getOffsetAfter("", 0) - 1829100880,
                                    "",
                                    "").intern());
                    listener.onWrongPin(attempts, result);
                    int next = pass + 113;
                    turn = next % 128;
                } else {
                    classTag();
                    char mask = (char) (TextUtils.indexOf("", "", 0, 0) + 16103);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    String tag = decode(mask, "",
                            degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                            "", "").intern();
                    float maxVolume = AudioTrack.getMaxVolume();
                    SecureLogger.logDebug(tag,
                            decode((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    "", KeyEvent.normalizeMetaState(0),
                                    "", "")
                                    .intern());
                    listener.onBlocked();
                }
                int next = pass + 113;
                turn = next % 128;
            }
        });
        // The parity check runs after the Runnable is already queued, so the notice is delivered
        // on either path.
        int next = phase + 57;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // Obfuscated control flow: this path raises a NullPointerException.
        throw null;
    }

    /**
     * Reads the remaining attempt count from the first byte. Bytes from 0x80 upward are signed and
     * so negative, and they land in the zero-or-less case. An empty array fails at data[0].
     */
    private void onDataReceived(byte[] data) {
        Number attempts = new Byte(data[0]);
        // For a count of zero or less the service is cancelled before the notice is posted; which
        // count is then passed, 1 or 0, depends on the parity of stateCounter + 21.
        if (attempts.intValue() <= 0) {
            int next = stateCounter + 21;
            phase = next % 128;
            if (next % 2 != 0) {
                cancelSession();
                notifyAttempts(1);
            } else {
                cancelSession();
                notifyAttempts(0);
            }
        } else {
            // A positive count, for example 0x03, goes straight to notifyAttempts(3) without
            // cancelling.
            notifyAttempts(attempts.intValue());
        }
        int next = phase + 109;
        stateCounter = next % 128;
    }

    /**
     * Cancels the running service through ServiceStarter; a c_2 is printed and swallowed, so
     * callers always go on to their next step.
     */
    private void cancelSession() {
        int next = phase + 79;
        stateCounter = next % 128;
        try {
            ServiceStarter.cancel(true);
        } catch (c_2 e) {
            e.printStackTrace();
        }
        next = stateCounter + 113;
        phase = next % 128;
    }

    /**
     * Builds the keyguard listener after the same channel lookup and signature check as
     * prepareBiometricCallbacks. In the mode-byte lookup, CONTACTLESS and CONTACTLESS_AND_QR are
     * matched first. The remaining mapping runs only when stateCounter ends up odd; on the other
     * path the exception is caught and the channel is left null.
     */
    private Object buildAltCallbacks() {
        int next = stateCounter + 55;
        phase = next % 128;
        PaymentChannel type;
        PaymentEngineState engine = PaymentServiceProvider.getPaymentService().getEngine();
        if (engine != null) {
            type = engine.getType();
        } else {
            try {
                byte[] modeBytes = Log2.instance.getModeBytes();
                if (Arrays.equals(modeBytes, PaymentMode.CONTACTLESS.toBytes())
                        || Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_QR.toBytes())) {
                    type = PaymentChannel.CONTACTLESS;
                } else {
                    int step = phase + 27;
                    stateCounter = step % 128;
                    if (step % 2 != 0) {
                        if (!Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP.toBytes())
                                && !Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP_AND_QR.toBytes())) {
                            if (Arrays.equals(modeBytes, PaymentMode.DSRP.toBytes())) {
                                type = PaymentChannel.DSRP;
                            } else {
                                type = PaymentChannel.QR;
                                step = stateCounter + 63;
                                phase = step % 128;
                            }
                        } else {
                            type = PaymentChannel.CONTACTLESS;
                        }
                    } else {
                        Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP.toBytes());
                        // Obfuscated control flow: the NullPointerException is caught below.
                        throw null;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                type = null;
            }
        }
        // On DENIED the service is cancelled and null is returned; verify stores that null in
        // dataHandler.
        if (SignatureChecker.instance.check(true, type).getStatus() == SignatureListener.DENIED) {
            cancelSession();
            return null;
        }
        CredentialCallback credentialCallback = new CredentialCallback() {
            // offset shifts table lookups, base biases the requested length, and start is added to
            // the first character in this class's decode.
            private static int offset = -888688585;
            private static int base = 126;
            private static int start = 2095590808;
            private static short[] shortTable;
            private static int pass;
            private static int turn = 1;
            private static byte[] byteTable = {};

            // Decodes an embedded string.
            private static String decode(short delta, int lengthBias, byte mask, int tableIndex, int firstChar) {
                String result;
                synchronized (DeltaDecodeState.lock) {
                    StringBuilder builder = new StringBuilder();
                    int adjust = base;
                    int count = lengthBias + adjust;
                    // -1 is the sentinel meaning the length is stored in the table at offset +
                    // tableIndex; in that case the read position starts one further along.
                    boolean lengthFromTable = count == -1;
                    if (lengthFromTable) {
                        byte[] table = byteTable;
                        // byteTable is used whenever it is non-null; shortTable is consulted only
                        // when byteTable is null.
                        if (table != null) {
                            count = (byte) (table[offset + tableIndex] + adjust);
                        } else {
                            count = (short) (shortTable[offset + tableIndex] + adjust);
                        }
                    }
                    // A count of zero or less yields an empty string without reading the table.
                    if (count > 0) {
                        DeltaDecodeState.position = tableIndex + count - 2 + offset + (lengthFromTable ? 1 : 0);
                        builder.append(DeltaDecodeState.current = (char) (firstChar + start));
                        DeltaDecodeState.previous = DeltaDecodeState.current;
                        DeltaDecodeState.index = 1;
                        while (DeltaDecodeState.index < count) {
                            byte[] table = byteTable;
                            if (table != null) {
                                byte value = table[DeltaDecodeState.position--];
                                DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (value + delta) ^ mask));
                            } else {
                                short value = shortTable[DeltaDecodeState.position--];
                                DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (value + delta) ^ mask));
                            }
                            builder.append(DeltaDecodeState.current);
                            DeltaDecodeState.previous = DeltaDecodeState.current;
                            DeltaDecodeState.index++;
                        }
                    }
                    result = builder.toString();
                }
                return result;
            }

            @Override
            public final void onResult(boolean keyInvalidated, long timestamp) {
                // dataHandler is read when the event fires, not when this listener is built, so
                // the CallbackHandler must already be stored by verify.
                if (dataHandler.getCallback() == null) {
                    return;
                }
                int next = turn + 95;
                pass = next % 128;
                String tag = decode((short) (-41 - Drawable.resolveOpacity(0, 0)), -127 - TextUtils.getOffsetAfter("", 0),
                        (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        android.os.Process.getGidForName("") + 888688586,
                        -2095590733 - TextUtils.indexOf("", '0', 0, 0)).intern();
                short delta = (short) (27 - ExpandableListView.getPackedPositionType(0L));
                int lengthBias = (ViewConfiguration.getFadingEdgeLength() >> 16) - 127;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                SecureLogger.logDebug(tag,
                        decode(delta, lengthBias,
                                (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                Color.green(0) + 888688589, -2095590741 - (ViewConfiguration.getScrollBarSize() >> 8))
                                .intern());
                // Forwards the result to b(); the keyInvalidated flag and timestamp are not passed
                // on.
                dataHandler.getCallback().b();
                next = turn + 111;
                pass = next % 128;
            }

            @Override
            public final void onCancel() {
                // Cancels are forwarded to c() only when the stored handler has a callback; a null
                // dataHandler would fail here.
                if (dataHandler.getCallback() != null) {
                    int next = turn + 5;
                    pass = next % 128;
                    short delta = (short) (ExpandableListView.getPackedPositionChild(0L) - 40);
                    int lengthBias = -127 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    String tag = decode(delta, lengthBias,
                            (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            888688586 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            -2095590731 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                            .intern();
                    short messageDelta = (short) (23 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    float minVolume = AudioTrack.getMinVolume();
                    SecureLogger.logDebug(tag,
                            decode(messageDelta, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 127,
                                    (byte) (ExpandableListView.getPackedPositionChild(0L) + 1), 888688602 - Color.red(0),
                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) - 2095590741).intern());
                    dataHandler.getCallback().c();
                    next = turn + 95;
                    pass = next % 128;
                }
            }
        };
        // Wraps the listener; verify casts the returned object to CallbackHandler.
        return new CallbackHandler(credentialCallback);
    }

    /**
     * For BIOMETRICS or DEVICE_KEYGUARD it requires SignatureChecker to return GRANTED for the
     * current channel, which is stricter than the builders, since those only reject DENIED. Every
     * other method defers to RecordStore.isVerificationAllowed.
     */
    public boolean isBiometricAllowed() {
        int next = stateCounter + 63;
        phase = next % 128;
        // When fetchResult fails, its result is still NONE, so the call goes down the RecordStore
        // branch.
        AuthenticationMethod method = (AuthenticationMethod) fetchResult().getResult();
        PaymentChannel channel = null;
        try {
            byte[] modeBytes = Log2.instance.getModeBytes();
            if (Arrays.equals(modeBytes, PaymentMode.CONTACTLESS.toBytes())) {
                channel = PaymentChannel.CONTACTLESS;
            } else {
                int step = phase + 59;
                stateCounter = step % 128;
                // The full mapping runs only on odd parity; on the other path the exception is
                // caught and the channel stays null for the signature check.
                if (step % 2 != 0) {
                    if (!Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_QR.toBytes())
                            && !Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP.toBytes())
                            && !Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_DSRP_AND_QR.toBytes())) {
                        channel = Arrays.equals(modeBytes, PaymentMode.DSRP.toBytes()) ? PaymentChannel.DSRP : PaymentChannel.QR;
                    } else {
                        channel = PaymentChannel.CONTACTLESS;
                    }
                } else {
                    Arrays.equals(modeBytes, PaymentMode.CONTACTLESS_AND_QR.toBytes());
                    // Obfuscated control flow: the NullPointerException is caught below.
                    throw null;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        boolean allowed;
        if (method != AuthenticationMethod.BIOMETRICS && method != AuthenticationMethod.DEVICE_KEYGUARD) {
            allowed = RecordStore.instance.isVerificationAllowed();
        } else {
            allowed = SignatureChecker.instance.check(true, channel).getStatus() == SignatureListener.GRANTED;
            int step = stateCounter + 51;
            phase = step % 128;
        }
        next = stateCounter + 39;
        phase = next % 128;
        return allowed;
    }

    /**
     * Returns a failed result when fetchResult fails. Otherwise it builds and stores the listener
     * for the method and returns it inside a successful result. An unrecognised method gets a
     * keyguard-style handler but is marked unsuccessful.
     */
    public b_2<Object> verify(ByteConsumer consumer, ServiceFactory factory) {
        int next = stateCounter + 67;
        phase = next % 128;
        b_2<AuthenticationMethod> verification = fetchResult();
        // Failure passes verification.a() on as the third constructor argument, with no listener.
        if (!verification.isSuccessful()) {
            return new VerificationResult<>(false, null, verification.a());
        }
        // fetchResult is called a second time, so the card status is read again and could differ
        // from the check just above.
        AuthenticationMethod method = (AuthenticationMethod) fetchResult().getResult();
        VerificationResult result;
        switch (method) {
            case WALLET_PIN: {
                // The built-in PIN channel is used only when both arguments are null; in every
                // other case factory.create receives the method and the consumer as given.
                if (consumer == null && factory == null) {
                    controller = (SecureChannel) createDataCallbacks();
                    int step = phase + 73;
                    stateCounter = step % 128;
                } else {
                    controller = (SecureChannel) factory.create(method, consumer);
                }
                result = new VerificationResult<>(true, controller, null);
                int step = stateCounter + 113;
                phase = step % 128;
                break;
            }
            case BIOMETRICS:
                // May store null when the signature check denied biometrics; the result is still
                // marked successful.
                callbacks = (CvmHandler) prepareBiometricCallbacks();
                result = new VerificationResult<>(true, callbacks, null);
                break;
            case DEVICE_KEYGUARD:
                dataHandler = (CallbackHandler) buildAltCallbacks();
                result = new VerificationResult<>(true, dataHandler, null);
                break;
            // The message is a decoded prefix followed by the method's name, for example when the
            // method is NONE because the card was DISABLED.
            default:
                dataHandler = (CallbackHandler) buildAltCallbacks();
                result = new VerificationResult<>(false, dataHandler,
                        new StringBuilder()
                                .append(decryptString((char) KeyEvent.normalizeMetaState(0), "",
                                        ViewConfiguration.getFadingEdgeLength() >> 16,
                                        "",
                                        "").intern()).append(method).toString());
                break;
        }
        return result;
    }

    /**
     * Builds a SecureChannel whose consumer handles each PIN payload. It passes the payload to
     * ByteUtils.process and asks SecurityPolicy whether it is invalid. An invalid payload triggers
     * the listener's onFailure; a valid one sends the one-byte count on through deliverData.
     */
    private Object createDataCallbacks() {
        SecureChannel channel = new SecureChannel(new ByteConsumer() {
            private static long key = -871160866631510571L;
            private static int pass;
            private static int turn = 1;
            private static char[] data = {};

            // Decodes an embedded string.
            private static String decode(int length, int offset, char mask) {
                // The same XOR scheme as the first biometric listener's decode, using this class's
                // own key and data.
                synchronized (CounterLock.lock) {
                    char[] chars = new char[length];
                    CounterLock.index = 0;
                    while (true) {
                        int index = CounterLock.index;
                        if (index >= length) {
                            return new String(chars);
                        }
                        chars[index] = (char) (int) (data[offset + index] ^ index * key ^ mask);
                        index++;
                        CounterLock.index = index;
                    }
                }
            }

            @Override
            public final void accept(byte[] payload) {
                int next = turn + 3;
                pass = next % 128;
                classTag();
                ByteUtils.process(payload);
                // One-byte out-parameter that isInvalid can fill; onDataReceived reads it as
                // data[0], the remaining attempt count.
                byte[] attempts = new byte[1];
                if (SecurityPolicy.getInstance().isInvalid(payload, attempts)) {
                    int step = pass + 99;
                    turn = step % 128;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    SecureLogger.logDebug(decode(5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    View.resolveSizeAndState(0, 0, 0), (char) (48 - AndroidCharacter.getMirror('0'))).intern(),
                            decode(13 - (ViewConfiguration.getJumpTapTimeout() >> 16), Color.rgb(0, 0, 0) + 16777220,
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8)).intern());
                    ((SecureChannel) controllerOf(PaymentSession.this)).getListener().onFailure();
                    return;
                }
                deliverData(PaymentSession.this, attempts);
            }
        });
        int next = stateCounter + 15;
        phase = next % 128;
        return channel;
    }

    /**
     * Clears RecordStore; on odd parity it returns, and on even parity the clear still happens
     * before the throw.
     */
    public static void reset() {
        int next = phase + 45;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            RecordStore.instance.clear();
            return;
        }
        RecordStore.instance.clear();
        // Obfuscated control flow: this path raises a NullPointerException.
        throw null;
    }

    /**
     * Static bridge that lets the anonymous consumer reach the private onDataReceived.
     */
    static void deliverData(PaymentSession session, byte[] data) {
        int next = phase + 7;
        stateCounter = next % 128;
        session.onDataReceived(data);
    }

    /**
     * Static accessor used by the biometric listeners to read callbacks as it stands when they
     * fire.
     */
    static CvmHandler callbacksOf(PaymentSession session) {
        int next = phase + 63;
        stateCounter = next % 128;
        return session.callbacks;
    }

    /**
     * Sets the values that decryptString XORs into each character; the static block calls it
     * before anything else.
     */
    static void initFields() {
        scrambleSeed = 0L;
        scrandleMode = 0;
        scrambleKey = '\uac64';
    }

    /**
     * Static accessor used by the PIN consumer to reach the listener of the stored controller.
     */
    static ChannelApi controllerOf(PaymentSession session) {
        int next = stateCounter + 75;
        phase = next % 128;
        return session.controller;
    }

    /**
     * Returns className only when both phase + 83 and phase + 75 are odd, which holds exactly when
     * phase is even; it sets stateCounter on the way. Every caller in this class discards the
     * returned name.
     */
    static String classTag() {
        int current = phase;
        int next = current + 83;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            current += 75;
            stateCounter = current % 128;
            if (current % 2 != 0) {
                return className;
            }
            // Obfuscated control flow: this path raises a NullPointerException.
            throw null;
        }
        throw null;
    }

    /**
     * Public entry point for fetchResult's outcome, gated on the parity of phase + 45; on odd
     * parity the card status is read once and returned unchanged.
     */
    public b_2<AuthenticationMethod> getVerificationResult() {
        int next = phase + 45;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            b_2<AuthenticationMethod> result = fetchResult();
            int step = stateCounter + 41;
            phase = step % 128;
            return result;
        }
        fetchResult();
        // Obfuscated control flow: this path raises a NullPointerException.
        throw null;
    }
}
