/*
 * Runs cardholder verification as a PaymentSession subclass. The constructor takes its request
 * context from an authentication-method result holder. startSession marks the session started,
 * loads timeout and delay settings for contactless payments, and posts a main-thread task that
 * hands the request context and timeout to the callback. processRequest runs a PaymentStepHandler
 * through a StepExecutor and keeps the resulting SecureChannel. The result, completion and error
 * reports each post a Runnable that casts the callback to one listener type, forwards the outcome,
 * and logs and swallows any throwable. The static access$ methods let the nested handler classes
 * reach started, secureChannel and the report methods.
 */
package util.h.xy.auth;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import com.welrotec.mfs.fenlafen.payment.engine.r_2;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.payment.n_2;

import app.config2.MainThread;
import cipher.CharCipher;
import cipher.CounterLock;
import cipher.SharedState;
import util.h.xy.annotation.MethodMarker;
import util.card.session.CardService;
import util.card.session.ContactlessSession;
import util.payment.SecureChannel;
import util.sdk.core.control.ControlHub;
import util.h.xy.logging.SecureLogger;
import util.payment.flow.EngineHolder;
import util.apdu.ErrorFactory;
import util.apdu.PaymentNotifier;
import util.sdk.core.keys.KeyProvider;
import util.payment.secure.ServiceFactory;
import util.sdk.core.service.StepExecutor;

public class ChVerifier extends PaymentSession {
    /**
     * Character table that decrypt indexes with offset plus position; it is assigned by initTables
     * during class initialisation.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by each character's position and XORed into that character in decrypt.
     */
    private static long encodingKey;
    /**
     * Counter shared by every method of the class. Each write stores a sum modulo 128, so it stays
     * in 0..127, and its parity picks between branches that act alike.
     */
    static int sequence;
    static final String CLASS_NAME;
    /**
     * Companion counter to sequence, updated the same way and always kept modulo 128.
     */
    static int sequenceAlt;
    /**
     * Holds the value returned by processRequest's step executor; nested handlers read it through
     * access$5400.
     */
    SecureChannel secureChannel;
    /**
     * Set by startSession and tested by processRequest; nested handlers read and write it through
     * access$4900 and access$5000.
     */
    boolean started = false;

    static {
        sequenceAlt = 1;
        // This must run before any decrypt call, because decrypt reads encodedChars and
        // encodingKey.
        initTables();
        // access$4700 returns this name.
        CLASS_NAME = ChVerifier.class.getName();
        int step = sequence + 109;
        sequenceAlt = step % 128;
        int step1 = step % 2;
    }

    public ChVerifier(n_2 transactionContext, ServiceFactory loaderFactory, boolean startImmediately) {
        super(transactionContext, loaderFactory, startImmediately);
        // Replaces the request context set up by the superclass with the holder's current result.
        // A result of another type throws ClassCastException here.
        requestContext = (com.welrotec.mfs.fenlafen.payment.AuthenticationMethod) com.welrotec.mfs.fenlafen.payment.chverification.a_2.b.b().getResult();
    }

    /**
     * Initialises the card service for the app context and then runs verify. The counter parity
     * picks the verify argument: for example, sequence 0 gives step 7, which is odd, so
     * verify(true) runs and sequenceAlt becomes 7. An even step runs verify(false).
     */
    final void runVerification() {
        int step = sequence + 7;
        sequenceAlt = step % 128;
        l1: {
            Throwable e1;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                CardService client1 = KeyProvider.getCardService(MainThread.getInstance().getContext());
                try {
                    client1.initialize3();
                    verify(true);
                    break l1;
                } catch (com.welrotec.mfs.fenlafen.exception.c_2 exception) {
                    e1 = exception;
                }
            } else {
                CardService client1 = KeyProvider.getCardService(MainThread.getInstance().getContext());
                try {
                    client1.initialize3();
                    verify(false);
                    break l1;
                } catch (com.welrotec.mfs.fenlafen.exception.c_2 exception) {
                    e1 = exception;
                }
            }
            // The caught failure's message is read and discarded, so a failed initialisation or
            // verification ends the method quietly.
            e1.getMessage();
        }
        int step1 = sequence + 51;
        sequenceAlt = step1 % 128;
        int step2 = step1 % 2;
    }

    // Rebuilds an obfuscated string from the encoded character table.
    private static String decrypt(int length, int offset, char mask) {
        // Holds CounterLock.lock because the loop position lives in the shared static
        // CounterLock.index. Other classes' decrypt methods use the same field, so concurrent
        // callers would otherwise overwrite each other's index.
        synchronized(CounterLock.lock) {
            char[] chars = new char[length];
            CounterLock.index = 0;
            while(CounterLock.index < length) {
                // Each output char is table[offset + i] XOR (i * encodingKey) XOR mask, truncated
                // to 16 bits. offset + length must not exceed the table length, or the array read
                // throws.
                chars[CounterLock.index] = (char) (int) (encodedChars[offset + CounterLock.index] ^ CounterLock.index * encodingKey ^ mask);
                ++CounterLock.index;
            }
            return new String(chars);
        }
    }

    @Override
    public final synchronized v_2 fetchCurrent(boolean forwardOrBackward, boolean logLeft) {
        EngineHolder holder = EngineHolder.instance;
        v_2 result;
        int step;
        // When EngineHolder has no engine, the request goes to the superclass with its arguments
        // unchanged.
        if(((holder.getEngine() != null ? 1 : 0)) != 1) {
            result = super.fetchCurrent(forwardOrBackward, logLeft);
            step = sequence + 95;
            sequenceAlt = step % 128;
        }
        else {
            // 31 means the engine is active. The result then comes from the superclass as
            // requested, and the engine is marked handled according to counter parity. For
            // example, sequenceAlt 1 gives step1 78, which is even, so setHandled(false) is
            // called.
            if((holder.getEngine().isActive() ? 31 : 26) == 31) {
                int step1 = sequenceAlt + 77;
                sequence = step1 % 128;
                if((step1 % 2 != 0 ? 1 : 0) != 0) {
                    result = super.fetchCurrent(forwardOrBackward, logLeft);
                    holder.getEngine().setHandled(true);
                    return result;
                }

                result = super.fetchCurrent(forwardOrBackward, logLeft);
                holder.getEngine().setHandled(false);
                return result;
            }
            // An inactive engine forces forwardOrBackward to false before delegating.
            result = super.fetchCurrent(false, logLeft);
            step = sequenceAlt + 21;
            sequence = step % 128;
        }
        int step1 = step % 2;
        return result;
    }

    @Override
    @MethodMarker
    final Object processRequest(com.welrotec.mfs.fenlafen.payment.AuthenticationMethod requestContext) {
        int step = sequenceAlt;
        int step1 = step + 73;
        sequence = step1 % 128;
        int step2 = step1 % 2;
        // 61 means startSession has not run yet.
        if((!started ? 61 : 63) == 61) {
            step += 97;
            sequence = step % 128;
            int step3 = step % 2;
            // The caller is told the operation is not allowed. The method does not return here, so
            // the step handler below still runs.
            PaymentNotifier.notifyDefaultCard(getCallback(), com.welrotec.mfs.fenlafen.payment.PaymentStatus.OPERATION_NOT_ALLOWED,
                    decrypt(41 - (ViewConfiguration.getLongPressTimeout() >> 16), Color.alpha(0),
                    (char) (MotionEvent.axisFromString("") + 40429)).intern());
        }
        com.welrotec.mfs.fenlafen.payment.PaymentServiceProvider.getPaymentService();
        // The handler receives this session, which lets its Runnables reach the verifier's
        // callback and state.
        PaymentStepHandler processStep = new PaymentStepHandler(this);
        // The executor's result is cast to SecureChannel and stored in the field before it is
        // returned, so access$5400 sees it afterwards. A result of another type throws
        // ClassCastException.
        return secureChannel = (SecureChannel) new StepExecutor().execute(processStep, getParameters()).getResult();
    }

    @Override
    public final void startSession() {
        int step = sequenceAlt + 113;
        sequence = step % 128;
        int step1 = step % 2;
        // Set before the contactless check and before the main-thread task is posted, so a later
        // processRequest sees the session as started.
        started = true;
        if((paymentType == com.welrotec.mfs.fenlafen.dcm.PaymentChannel.CONTACTLESS ? 74 : 24) == 74) {
            int step2 = sequenceAlt + 65;
            sequence = step2 % 128;
            if(step2 % 2 != 0) {
            }

            // Runs only for contactless payments, on the calling thread, before the main-thread
            // task is posted.
            loadTimeoutConfig();
            loadDelayConfig();
        }

        // The task runs on the main thread. It uses its own decrypt with its own key and table,
        // separate from the outer class's.
        MainThread.getInstance().runOnMain(new Runnable() {
            private static int stateIndex;
            private static int stateIndexAlt;
            private static long cipherKey;
            private static char[] cipherChars;

            static {
                stateIndex = 0;
                stateIndexAlt = 1;
                cipherKey = -5624936894986969828L;
                cipherChars = new char[0];
            }

            private static String decrypt(int length, int offset, char mask) {
                // Shares CounterLock.lock and CounterLock.index with the outer class's decrypt, so
                // the two never decode at the same time.
                synchronized(CounterLock.lock) {
                    char[] chars = new char[length];
                    CounterLock.index = 0;
                    while(CounterLock.index < length) {
                        chars[CounterLock.index] = (char) (int) (cipherChars[offset + CounterLock.index] ^ CounterLock.index * cipherKey ^ mask);
                        ++CounterLock.index;
                    }

                    return new String(chars);
                }
            }

            @Override
            public final void run() {
                int step = stateIndex + 103;
                stateIndexAlt = step % 128;
                int step1 = step % 2;
                try {
                    // Both calls return the class name, which is ignored; their only effect is
                    // advancing the shared counters.
                    ChVerifier.access$4700();
                    ChVerifier.access$4700();
                    // The length works out to 4 because indexOf on an empty string returns -1, and
                    // the offset is 0 because group 0 packs to 0.
                    String tag = decrypt(TextUtils.indexOf("", '0') + 5, ExpandableListView.getPackedPositionGroup(0L),
                            (char) (-16742941 - Color.rgb(0, 0, 0))).intern();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    SecureLogger.logDebug(tag,
                            decrypt(12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 3,
                            (char) KeyEvent.keyCodeFromString("")).intern());
                    // The record store is notified of the start before the callback receives the
                    // request.
                    ControlHub.RecordStore.onStart();
                    n_2 callback = ChVerifier.this.getCallback();
                    PaymentSession session = ChVerifier.this;
                    // The callback receives the session, its request context and the shared
                    // timeout.
                    callback.d(session, session.requestContext, PaymentSession.timeoutMillis);
                }
                catch(Throwable error) {
                    ChVerifier.access$4700();
                    error.getMessage();
                    int length = TextUtils.indexOf("", '0') + 5;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // The offset is 1 minus the sign of elapsed nanoseconds, which is 0 once the
                    // device has been running.
                    String tag = decrypt(length, 1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (34275 - (ViewConfiguration.getEdgeSlop() >> 16))).intern();
                    // This gives 12 for any touch slop below 256, and the offset on the next line
                    // gives 15 for a pressed-state duration below 65536 ms.
                    int messageLength = 12 - (ViewConfiguration.getTouchSlop() >> 8);
                    int messageOffset = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    SecureLogger.logDebug(tag,
                            decrypt(messageLength, messageOffset, (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1))
                            .intern());
                    return;
                }

                int step2 = stateIndexAlt + 119;
                stateIndex = step2 % 128;
                int step3 = step2 % 2;
            }
        });
    }

    @Override
    public boolean setCallback(com.welrotec.mfs.fenlafen.dcm.PaymentChannel channel, ContactlessSession contactlessSession) {
        int step = sequenceAlt + 23;
        sequence = step % 128;
        if(step % 2 != 0) {
        }

        // The contactless session is stored on this object before the superclass registers the
        // channel; the superclass's answer is returned unchanged.
        activeSession = contactlessSession;
        return super.setCallback(channel, contactlessSession);
    }

    /**
     * Called once from the static initialiser, before CLASS_NAME is set.
     */
    static void initTables() {
        encodingKey = 2444448792646820317L;
        encodedChars = new char[]{};
    }

    // Static accessors for the nested handler classes.
    static String access$4700() {
        int step = sequence + 5;
        sequenceAlt = step % 128;
        if((step % 2 == 0 ? 1 : 0) != 1) {
            return CLASS_NAME;
        }
        return CLASS_NAME;
    }

    final void reportResult(com.welrotec.mfs.fenlafen.sdkconfig.SdkResult<com.welrotec.mfs.fenlafen.payment.PaymentStatus> result) {
        // Posts the delivery to the main thread, so the counter update after this call happens
        // before the result reaches the listener.
        MainThread.getInstance().runOnMain(new Runnable() {
            private static int stateIndex;
            private static int stateIndexAlt;
            private static long cipherKey;
            private static char[] cipherChars;

            static {
                stateIndex = 0;
                stateIndexAlt = 1;
                cipherKey = 575235963167027562L;
                cipherChars = new char[0];
            }

            private static String decrypt(int length, int offset, char mask) {
                synchronized(CounterLock.lock) {
                    char[] chars = new char[length];
                    CounterLock.index = 0;
                    while(CounterLock.index < length) {
                        chars[CounterLock.index] = (char) (int) (cipherChars[offset + CounterLock.index] ^ CounterLock.index * cipherKey ^ mask);
                        ++CounterLock.index;
                    }

                    return new String(chars);
                }
            }

            @Override
            public final void run() {
                int step = stateIndexAlt + 65;
                stateIndex = step % 128;
                int step1 = step % 2;
                l1: {
                    Throwable e1;
                    l2: {
                        n_2 paymentContext;
                        try {
                            // A callback of another listener type throws ClassCastException, which
                            // the catch below logs.
                            paymentContext = (com.welrotec.mfs.fenlafen.payment.engine.q_2) ChVerifier.this.getCallback();
                            int length = 4 - KeyEvent.keyCodeFromString("");
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            SecureLogger.logDebug(decrypt(length,
                                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1,
                                    (char) (Color.green(0) + 47188)).intern(),
                                    decrypt(View.MeasureSpec.getSize(0) + 12,
                                    4 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (36111 - TextUtils.indexOf("", "", 0))).intern());
                            // With no callback the result is dropped without logging an error.
                            if((paymentContext != null ? 1 : 0) == 0) {
                                ChVerifier.access$4700();
                                break l1;
                            }
                        }
                        catch(Throwable error) {
                            e1 = error;
                            break l2;
                        }

                        int step2 = stateIndexAlt + 61;
                        stateIndex = step2 % 128;
                        int step3 = step2 % 2;
                        try {
                            if(step3 != 0) {
                                paymentContext.a(result);
                                throw null;
                            }
                            // The listener's a method receives the result unchanged.
                            paymentContext.a(result);
                            break l1;
                        }
                        catch(Throwable error) {
                            e1 = error;
                        }
                    }

                    // This point is reached only after a throwable from the cast, the logging or
                    // the listener. The failure is logged, and the result is not delivered.
                    ChVerifier.access$4700();
                    e1.getMessage();
                    // Gives length 4 for thread ids below 2^22. The offset is 0 because a zero
                    // vector has length 0, and with positive uptime the mask is 47188, the same
                    // tag mask used above.
                    int length = 4 - (android.os.Process.myTid() >> 22);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SecureLogger.logDebug(decrypt(length, pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                            (char) (47189 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern(),
                            decrypt(13 - Color.green(0), 15 - TextUtils.indexOf("", '0', 0),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
                }

                int step2 = stateIndexAlt + 73;
                stateIndex = step2 % 128;
                int step3 = step2 % 2;
            }
        });
        int step = sequence + 11;
        sequenceAlt = step % 128;
        int step1 = step % 2;
    }

    /**
     * Works like reportResult but casts the callback to a different listener type and decodes its
     * strings with a per-call key.
     */
    final void notifyCompletion(com.welrotec.mfs.fenlafen.sdkconfig.SdkResult<com.welrotec.mfs.fenlafen.payment.PaymentStatus> result) {
        MainThread.getInstance().runOnMain(new Runnable() {
            private static int stateIndex;
            private static int stateIndexAlt;
            private static long cipherKey;

            static {
                stateIndex = 0;
                stateIndexAlt = 1;
                cipherKey = 8848382324287816481L;
            }

            private static String decrypt(String source, int key) {
                // A null source leaves chars null, so chars.length throws NullPointerException
                // before any decoding.
                char[] chars = (char[])(source != null ? source.toCharArray() : source);
                synchronized(CharCipher.lock) {
                    CharCipher.key = key;
                    char[] decoded = new char[chars.length];
                    CharCipher.index = 0;
                    while(CharCipher.index < chars.length) {
                        // Each char is source[i] XOR (key * i) XOR cipherKey. The key comes in per
                        // call and is parked in CharCipher.key under the lock.
                        decoded[CharCipher.index] = (char) (int) (chars[CharCipher.index] ^ CharCipher.key * CharCipher.index ^ cipherKey);
                        ++CharCipher.index;
                    }

                    return new String(decoded);
                }
            }

            @Override
            public final void run() {
                l1: {
                    Throwable e1;
                    l2: {
                        n_2 paymentContext;
                        try {
                            paymentContext = (r_2) ChVerifier.this.getCallback();
                            SecureLogger.logDebug(decrypt("", View.combineMeasuredStates(0, 0) + 57649).intern(),
                                    decrypt("", View.MeasureSpec.getMode(0) + 30211).intern());
                            // 36 means there is no callback; the result is dropped and only the
                            // counter advances.
                            if((paymentContext != null ? 93 : 36) == 36) {
                                ChVerifier.access$4700();
                                break l1;
                            }
                        }
                        catch(Throwable error) {
                            e1 = error;
                            break l2;
                        }

                        int step = stateIndexAlt + 109;
                        stateIndex = step % 128;
                        int step1 = step % 2;
                        try {
                            // Both arms of the test pass the same result, so parity does not
                            // change what the listener receives.
                            paymentContext.a((step1 != 0 ? 0 : 1) != 0 ? result : result);
                            break l1;
                        }
                        catch(Throwable error) {
                            e1 = error;
                        }
                    }

                    ChVerifier.access$4700();
                    e1.getMessage();
                    SecureLogger.logDebug(decrypt("", AndroidCharacter.getMirror('0') + 57601).intern(),
                            decrypt("", -16765053 - Color.rgb(0, 0, 0)).intern());
                }

                int step = stateIndexAlt + 13;
                stateIndex = step % 128;
                int step1 = step % 2;
            }
        });
        int step = sequenceAlt + 89;
        sequence = step % 128;
        int step1 = step % 2;
    }

    /**
     * Lets nested handlers trigger reportResult, which posts to the main thread and returns at
     * once.
     */
    static void access$4800(ChVerifier verifier, com.welrotec.mfs.fenlafen.sdkconfig.SdkResult result) {
        int step = sequence + 31;
        sequenceAlt = step % 128;
        int step1 = step % 2;
        verifier.reportResult(result);
        int step2 = sequence + 115;
        sequenceAlt = step2 % 128;
        if((step2 % 2 == 0 ? 15 : 3) != 15) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Reads started for nested handlers; the counters advance but do not change the value
     * returned.
     */
    static boolean access$4900(ChVerifier verifier) {
        int step = sequenceAlt + 65;
        int step1 = sequence = step % 128;
        int step2 = step % 2;
        boolean value = verifier.started;
        int step3 = step1 + 93;
        sequenceAlt = step3 % 128;
        int step4 = step3 % 2;
        return value;
    }

    /**
     * Writes started for nested handlers and returns the value that was written.
     */
    static boolean access$5000(ChVerifier verifier, boolean value) {
        int step = sequence + 63;
        int step1 = sequenceAlt = step % 128;
        int step2 = step % 2;
        verifier.started = value;
        int step3 = step1 + 107;
        sequence = step3 % 128;
        int step4 = step3 % 2;
        return value;
    }

    /**
     * Runs runVerification for nested handlers, on the caller's thread.
     */
    static void access$5100(ChVerifier verifier) {
        int step = sequence + 91;
        sequenceAlt = step % 128;
        int step1 = step % 2;
        verifier.runVerification();
        int step2 = sequence + 85;
        sequenceAlt = step2 % 128;
        if((step2 % 2 == 0 ? 0 : 1) == 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Lets nested handlers trigger notifyCompletion.
     */
    static void access$5200(ChVerifier verifier, com.welrotec.mfs.fenlafen.sdkconfig.SdkResult result) {
        int step = sequenceAlt + 85;
        sequence = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        verifier.notifyCompletion(result);
        if(odd != 1) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Lets nested handlers trigger reportError.
     */
    static void access$5300(ChVerifier verifier, String errorMessage) {
        int step = sequence + 113;
        sequenceAlt = step % 128;
        int odd = step % 2 == 0 ? 0 : 1;
        verifier.reportError(errorMessage);
        if(odd != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Returns the channel stored by processRequest, which is null if processRequest has not run.
     */
    static SecureChannel access$5400(ChVerifier verifier) {
        int step = sequenceAlt;
        int step1 = step + 39;
        sequence = step1 % 128;
        int step2 = step1 % 2;
        SecureChannel channel = verifier.secureChannel;
        int step3 = step + 23;
        sequence = step3 % 128;
        int step4 = step3 % 2;
        return channel;
    }

    final void reportError(String errorMessage) {
        // Picks the listener by payment channel. Contactless gets a default-card notification, QR
        // gets one listener type, and every other channel gets another; the last two both receive
        // an INTERNAL_ERROR result built from the message.
        MainThread.getInstance().runOnMain(new Runnable() {
            private static int stateIndex;
            private static int stateIndexAlt;
            private static char[] cipherChars;

            static {
                stateIndex = 0;
                stateIndexAlt = 1;
                cipherChars = new char[0];
            }

            private static String decrypt(boolean use, int[] params, String mask) {
                byte[] bits;
                try {
                    bits = (byte[]) (mask != null ? mask.getBytes("") : mask);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                String decoded;
                synchronized(SharedState.lock) {
                    // params holds the table start, the length, a per-char subtraction and a
                    // left-rotation count, in that order.
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = cipherChars;
                    char[] chars = new char[length];
                    System.arraycopy(table, start, chars, 0, length);
                    if(bits != null) {
                        char[] unpacked = new char[length];
                        SharedState.index = 0;
                        char previous = '\0';
                        while(true) {
                            int index = SharedState.index;
                            if(index >= length) {
                                break;
                            }
                            if(bits[index] == 1) {
                                // Each char becomes twice the stored value, plus the bit, minus
                                // the previous output. For example, stored [3, 5] with bits [1, 0]
                                // gives 3*2+1-0 = 7, then 5*2-7 = 3.
                                unpacked[index] = (char) ((chars[index] << 1) + 1 - previous);
                            }
                            else {
                                unpacked[index] = (char) ((chars[index] << 1) - previous);
                            }
                            previous = unpacked[index];
                            index++;
                            SharedState.index = index;
                        }
                        chars = unpacked;
                    }

                    // Rotates left by the count: for length 5 and rotation 2, "abcde" becomes
                    // "cdeab".
                    if(rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, chars, split, rotation);
                        System.arraycopy(copy, rotation, chars, 0, split);
                    }

                    if(use) {
                        char[] reversed = new char[length];
                        SharedState.index = 0;
                        while(true) {
                            int index = SharedState.index;
                            if(index >= length) {
                                break;
                            }
                            reversed[index] = chars[length - index - 1];
                            index++;
                            SharedState.index = index;
                        }
                        chars = reversed;
                    }

                    // The subtraction is applied last, after unpacking, rotating and reversing.
                    if(shift > 0) {
                        SharedState.index = 0;
                        while(true) {
                            int index = SharedState.index;
                            if(index >= length) {
                                break;
                            }
                            chars[index] -= params[2];
                            index++;
                            SharedState.index = index;
                        }
                    }
                    decoded = new String(chars);
                }
                return decoded;
            }

            @Override
            public final void run() {
                int step = stateIndex + 21;
                stateIndexAlt = step % 128;
                int sdkPaymentStatus = step % 2 == 0 ? 1 : 0;
                l1: {
                    l2: {
                        n_2 paymentContext;
                        Throwable e1;
                        try {
                            // Both arms test the same thing: 18 differs from 70 only when the
                            // channel is contactless. So parity picks the form of the test but
                            // never the outcome.
                            if(sdkPaymentStatus != 0 ? (ChVerifier.this.paymentType == com.welrotec.mfs.fenlafen.dcm.PaymentChannel.CONTACTLESS ? 18 : 70) != 70
                                    : ChVerifier.this.paymentType == com.welrotec.mfs.fenlafen.dcm.PaymentChannel.CONTACTLESS) {
                                // For contactless payments the callback must be a listener that
                                // accepts default-card notices; it receives INTERNAL_ERROR with
                                // the raw message.
                                PaymentNotifier.notifyDefaultCard((com.welrotec.mfs.fenlafen.payment.engine.d_2) ChVerifier.this.getCallback(),
                                        com.welrotec.mfs.fenlafen.payment.PaymentStatus.INTERNAL_ERROR, errorMessage);
                                break l2;
                            }

                            BaseSession session = ChVerifier.this;
                            // Payments that are neither contactless nor QR go to this listener;
                            // with no callback, nothing is delivered.
                            if(session.paymentType != com.welrotec.mfs.fenlafen.dcm.PaymentChannel.QR) {
                                n_2 paymentContext1 = (r_2) session.getCallback();
                                SecureLogger.logDebug(decrypt(false, new int[]{}, "").intern(),
                                        decrypt(false, new int[]{}, "").intern());
                                if((paymentContext1 != null ? 1 : 0) != 0) {
                                    paymentContext1.a(ErrorFactory.forStatus(com.welrotec.mfs.fenlafen.payment.PaymentStatus.INTERNAL_ERROR, errorMessage));
                                    break l1;
                                }
                                ChVerifier.access$4700();
                                break l1;
                            }

                            // QR payments reach this cast.
                            paymentContext = (com.welrotec.mfs.fenlafen.payment.engine.q_2) session.getCallback();
                            SecureLogger.logDebug(decrypt(false, new int[]{}, "").intern(),
                                    decrypt(true, new int[]{}, "").intern());
                            if((paymentContext != null ? 1 : 0) == 0) {
                                ChVerifier.access$4700();
                                break l1;
                            }
                        }
                        catch(Throwable error) {
                            e1 = error;
                            ChVerifier.access$4700();
                            e1.getMessage();
                            SecureLogger.logDebug(decrypt(false, new int[]{}, "").intern(),
                                    decrypt(true, new int[]{}, "").intern());
                            return;
                        }

                        int step1 = stateIndexAlt + 125;
                        stateIndex = step1 % 128;
                        int step2 = step1 % 2;
                        try {
                            if(step2 != 0) {
                                paymentContext.a(ErrorFactory.forStatus(com.welrotec.mfs.fenlafen.payment.PaymentStatus.INTERNAL_ERROR, errorMessage));
                                throw null;
                            }
                            paymentContext.a(ErrorFactory.forStatus(com.welrotec.mfs.fenlafen.payment.PaymentStatus.INTERNAL_ERROR, errorMessage));
                            break l1;
                        }
                        catch(Throwable error) {
                            e1 = error;
                        }

                        ChVerifier.access$4700();
                        e1.getMessage();
                        SecureLogger.logDebug(decrypt(false, new int[]{}, "").intern(),
                                decrypt(true, new int[]{}, "").intern());
                        return;
                    }

                    int step1 = stateIndexAlt + 87;
                    stateIndex = step1 % 128;
                    int step2 = step1 % 2;
                }

                int step1 = stateIndexAlt + 49;
                stateIndex = step1 % 128;
                int step2 = step1 % 2;
            }
        });
        int step = sequenceAlt + 101;
        sequence = step % 128;
        int step1 = step % 2;
    }

    @Override
    public final synchronized v_2 verify(boolean needOneMoreToggle) {
        int step = sequence + 39;
        sequenceAlt = step % 128;
        int step1 = step % 2;
        v_2 result = fetchCurrent(needOneMoreToggle, false);
        int step2 = sequence + 85;
        sequenceAlt = step2 % 128;
        if(step2 % 2 == 0) {
        }

        return result;
    }
}
