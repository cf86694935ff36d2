/*
 * Implements the engine callback interface d_2 and relays engine events to the c_2 handler held in
 * callback. The constructor registers a CallbackListener on that handler to drive authentication:
 * onFailure takes an a_2 request, picks an AuthenticationMethod from the static SessionState,
 * attaches the request's callback and starts the cdcvm request. The engine callbacks d, e, i and h
 * update the cached PaymentEngineState and the handler's TransactionData session, and d creates
 * the SessionState that onFailure needs. Errors go through handleError, which calls release before
 * notifying the handler.
 */
package util.cdcvm2;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.welrotec.mfs.fenlafen.cdcvm.b_2;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import com.welrotec.mfs.fenlafen.payment.PaymentServiceProvider;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.welrotec.mfs.fenlafen.payment.engine.d_2;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import security.storage.SecureStore;
import util.adapter.CharState;
import util.adapter.ShiftState;
import util.cdcvm.CardChannel;

/**
 * Implementation of ({@link d_2}).
 *
 */

public class PaymentController implements d_2 {
    private static final String logTag;
    /**
     * Static, so every PaymentController instance shares one session state: d replaces it,
     * onFailure and selectMethod read it, and release tears down its members but never sets it
     * back to null.
     */
    private static PaymentController.SessionState current;
    private final EventHandlerBase callback;
    /**
     * Set by d and cleared by h and release; the listener callbacks check it for null, so events
     * that arrive after a release do nothing.
     */
    private PaymentEngineState engine;
    private com.galtador.welrotec.d1.d1pay.k_2 listener;

    public PaymentController(@NonNull com.galtador.welrotec.d1.d1pay.c_2 handler) {
        this.callback = handler;
        // Handler events can arrive before d has run, which is why each callback below checks
        // engine or current for null first.
        handler.h(new CallbackListener() {
            public static int lengthOffset = 51;
            public static int charBase = 904888303;
            public static short[] shortTable;
            public static byte[] byteTable = {};
            public static int indexOffset = -249036081;

            @Override
            public final void onReady() {
                // When an engine is cached, calls e() on its biometric cdcvm component, then
                // releases with pending work cleared, which also drops the engine.
                if (PaymentController.this.engine != null) {
                    ((com.welrotec.mfs.fenlafen.cdcvm.e_2) PaymentController.this.engine
                            .d(AuthenticationMethod.BIOMETRICS)).e();
                    PaymentController.this.release(true);
                } else {
                    return;
                }

            }

            @Override
            public final synchronized void onStatus(final com.galtador.welrotec.d1.d1pay.k_2 status) {
                if (PaymentController.this.engine != null) {
                    // Registers a status callback on the engine; release later detaches it by
                    // passing null to the same method.
                    PaymentController.this.engine.i(new com.welrotec.mfs.fenlafen.payment.e_2() {
                        @Override
                        public final void a(PaymentEngineState state, AuthenticationMethod method, long client) {
                            if (PaymentController.this.listener != null) {
                                PaymentController.this.listener.a();
                            }

                            (new PaymentService(null, null)).clearPending();
                            status.a();
                        }

                        @Override
                        public final void b(int code) {
                            if (PaymentController.this.listener != null) {
                                PaymentController.this.listener.b(code);
                            }

                            // A failure code goes to the listener and then to status unchanged,
                            // without a release.
                            status.b(code);
                        }
                    });
                }

            }

            @Override
            public final synchronized void onFailure(final com.galtador.welrotec.d1.d1pay.a_2 request) {
                // Does nothing until d has created a SessionState.
                if (PaymentController.current != null) {
                    if (request.g() != null) {
                        // A type carried by the request overrides the one d chose, and must be set
                        // before selectMethod reads it.
                        current.paymentType = request.g();
                    }

                    // Must run before cdcvmSession is used below, since selectMethod is what
                    // assigns it.
                    this.selectMethod();
                    final com.galtador.welrotec.d1.d1pay.j_2 authCallback = request.b();
                    // Bridges the four cdcvm outcomes onto the request's j_2 callback: an error
                    // code unboxed from the SdkResult, success, failure, and a method code with
                    // help text.
                    current.cdcvmSession.g(new com.welrotec.mfs.fenlafen.cdcvm.h_2() {
                        @Override
                        public final void a(SdkResult<Integer> result) {
                            authCallback.onError(result.getErrorCode().intValue());
                        }

                        @Override
                        public final void b() {
                            authCallback.onSuccess();
                        }

                        @Override
                        public final void c() {
                            authCallback.onFailed();
                        }

                        @Override
                        public final void d(int methodCode, CharSequence help) {
                            authCallback.a(methodCode, help);
                        }
                    });
                    // The callback is attached and b is given the request data before the request
                    // starts, so no outcome is missed.
                    current.cdcvmSession.b(request.a());
                    com.welrotec.mfs.fenlafen.cdcvm.f_2 cvmRequest = new com.welrotec.mfs.fenlafen.cdcvm.f_2(request.f(),
                            request.e(), request.c(), request.d());
                    // Kept in the session so release can cancel it if the flow ends early.
                    current.wrapper = cvmRequest.b();
                    current.cdcvmSession.f(cvmRequest);
                }

            }

            private void selectMethod() {
                AuthenticationMethod method = null;

                // Maps o_2.a to BIOMETRICS and o_2.b to DEVICE_KEYGUARD, the reverse of the
                // mapping in d; any other value leaves method null.
                switch(PaymentController.current.paymentType){
                    case a:
                        method = AuthenticationMethod.BIOMETRICS;
                        break;
                    case b:
                        method = AuthenticationMethod.DEVICE_KEYGUARD;
                        break;
                }

                // With no method, builds a message text through decodeString from platform-derived
                // arguments and reports an a_2.y error with the payment type appended; handleError
                // releases the session before the handler hears of it.
                if (method == null) {
                    short salt = (short) (-50 - KeyEvent.getDeadChar(0, 0));
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int length = -21 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    int first = -904888218 - Color.argb(0, 0, 0, 0);
                    int start = 249036081 - (ViewConfiguration.getTouchSlop() >> 8);
                    byte key = (byte) (TextUtils.indexOf("", "", 0, 0) - 74);
                    Object[] out = new Object[1];
                    decodeString(salt, length, first, start, key, out);
                    PaymentController.this.handleError(new com.galtador.welrotec.payment.e_2(
                            com.galtador.welrotec.payment.e_2.a_2.y,
                            new Exception(((String) out[0]).intern() + PaymentController.current.paymentType)));
                } else {
                    // The cdcvm component comes from the global payment service's engine, not from
                    // the cached engine field.
                    PaymentController.current.cdcvmSession = (com.welrotec.mfs.fenlafen.cdcvm.e_2)
                            PaymentServiceProvider.getPaymentService().getEngine().d(method);
                }

            }

            // Decodes an obfuscated string from the tables above into out[0].
            private static void decodeString(short salt, int length, int first, int start, byte key, Object[] out) {
                String result;
                // CharState's fields are static and shared, so the whole build runs under its
                // lock.
                synchronized (CharState.lock) {
                    StringBuilder builder = new StringBuilder();
                    int base = lengthOffset;
                    int total = length + base;
                    int fromTable;
                    // The length is length plus lengthOffset, unless that sum is -1, in which case
                    // it is read from the table at indexOffset plus start.
                    if (total == -1) {
                        fromTable = 1;
                    } else {
                        fromTable = 0;
                    }
                    if (fromTable != 0) {
                        byte[] bytes = byteTable;
                        // byteTable is used whenever it is non-null; shortTable is read only when
                        // byteTable is null.
                        if (bytes != null) {
                            total = (byte) (bytes[indexOffset + start] + base);
                        } else {
                            total = (short) (shortTable[indexOffset + start] + base);
                        }
                    }
                    // A zero or negative length yields an empty string.
                    if (total > 0) {
                        CharState.position = start + total - 2 + indexOffset + (fromTable != 0 ? 1 : 0);
                        // The first char is first plus charBase; each later char adds the next
                        // table entry, offset by salt and XORed with key, to the previous char,
                        // reading the table backwards from position.
                        builder.append(CharState.current = (char) (first + charBase));
                        CharState.previous = CharState.current;
                        CharState.count = 1;
                        while (CharState.count < total) {
                            byte[] bytes = byteTable;
                            if (bytes != null) {
                                byte value = bytes[CharState.position--];
                                CharState.current = (char) (CharState.previous + ((byte) (value + salt) ^ key));
                            } else {
                                short value = shortTable[CharState.position--];
                                CharState.current = (char) (CharState.previous + ((short) (value + salt) ^ key));
                            }
                            builder.append(CharState.current);
                            CharState.previous = CharState.current;
                            CharState.count++;
                        }
                    }
                    result = builder.toString();
                }
                out[0] = result;
            }

            @Override
            public final void onTimeout(long client) {
                // Forwards the client value to c() on the engine's biometric cdcvm component; it
                // is ignored when no engine is cached.
                if (PaymentController.this.engine != null) {
                    ((com.welrotec.mfs.fenlafen.cdcvm.e_2) PaymentController.this.engine
                            .d(AuthenticationMethod.BIOMETRICS)).c(client);
                }

            }

            @Override
            public final synchronized void onComplete() {
                // Completion tears down the session the same way as onReady, with pending work
                // cleared.
                PaymentController.this.release(true);
            }
        });
    }

    @Override
    public void b(final com.welrotec.mfs.fenlafen.payment.engine.g_2 result, final com.welrotec.mfs.fenlafen.dcm.l_2 card,
            final com.welrotec.mfs.fenlafen.dcm.e_2 service) {
        // Stores the card's slot and default flag in the handler's session, which must be a
        // TransactionData.
        if (card != null) {
            ((TransactionData) this.callback.session).setResult(card.getSlot(), card.isDefault());
        }

        // Releases before reporting, so the handler receives the result after the engine has been
        // deactivated.
        this.release(true);

        try {
            this.callback.onResult(new DeactivationResult(result.b(), result.a()),
                    SecureStore.getInstance().encryptName(service.getServiceId()));
        } catch (com.galtador.welrotec.d1.core.b_2 error) {
            this.handleError(CardChannel.mapError(error));
        }

    }

    @Override
    public void d(PaymentEngineState result, AuthenticationMethod engine, long controller) {
        // The engine is cached before the method is checked, so it stays cached even when the
        // method is rejected below.
        this.engine = result;
        com.galtador.welrotec.d1.d1pay.o_2 paymentType = null;

        switch (engine) {
            case BIOMETRICS:
                paymentType = com.galtador.welrotec.d1.d1pay.o_2.a;
                break;
            case DEVICE_KEYGUARD:
                paymentType = com.galtador.welrotec.d1.d1pay.o_2.b;
                break;
        }

        // An unmapped method is reported through onEvent directly, without a release, and the
        // earlier SessionState is left in place.
        if (paymentType == null){
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int length = 53 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int delta = 192 - android.os.Process.getGidForName("");
            int rotation = 47 - Gravity.getAbsoluteGravity(0, 0);
            Object[] out = new Object[1];
            decodeShifted(length, delta, true,
                    "",
                    rotation, out);
            this.callback.onEvent(new com.galtador.welrotec.payment.e_2(com.galtador.welrotec.payment.e_2.a_2.y,
                    new Exception(((String) out[0]).intern() + engine.name())));
            return;
        }
        // A fresh SessionState replaces the prior one without cancelling its cdcvm session or
        // wrapper.
        current = new PaymentController.SessionState();
        current.paymentType = paymentType;
        // The handler's session is replaced only when j() is non-null; otherwise the previous
        // TransactionData is kept.
        if (result.j() != null) {
            this.callback.setSession(new TransactionData(result.j()));
        }

        this.callback.onCardState(paymentType);

    }

    @Override
    public void e(PaymentEngineState result) {
        if (result.j() != null) {
            this.callback.setSession(new TransactionData(result.j()));
        }

        this.callback.onStart();
    }

    @Override
    public void i(com.welrotec.mfs.fenlafen.payment.engine.v_2 result) {
        // The session is always replaced here, then onStop is signalled.
        this.callback.setSession(new TransactionData(result));
        this.callback.onStop();
    }

    @Override
    public void g() {
        try {
            // An e_2 thrown by initialization goes to handleError, which releases and then
            // notifies the handler.
            CdcvmManager.ensureInitialized();
            return;
        } catch (com.galtador.welrotec.payment.e_2 err) {
            handleError(err);
        }
    }

    @Override
    public void a(SdkResult<PaymentStatus> result) {
        // ErrorMapper turns the failed status result into an e_2 before the usual release and
        // notify.
        handleError(ErrorMapper.fromCardErrorResult(result));
    }

    @Override
    public void f(int status, String msg, int err) {
        // Reports progress as an a_2.y error carrying the message and status, with err passed
        // separately; unlike handleError, nothing is released.
        this.callback.onProgress(new com.galtador.welrotec.payment.e_2(com.galtador.welrotec.payment.e_2.a_2.y,
                new Exception(msg), status), err);
    }

    @Override
    public void h() {
        if (this.callback == null) {
            this.release(false);
        } else {
            // Drops the engine and clears the session without calling release, so no deactivate,
            // no cdcvm detach and no cancel happen on this path.
            this.engine = null;
            this.callback.setSession(null);
            this.callback.onFinish();
        }

    }

    private void handleError(com.galtador.welrotec.payment.e_2 throwable) {
        // Releasing first means the handler sees the error only after the engine and cdcvm
        // callbacks are torn down.
        this.release(true);
        this.callback.onEvent(throwable);
    }

    private synchronized void release(boolean time) {
        if (current != null) {
            if (current.cdcvmSession != null) {
                // Detaching the cdcvm callback stops late outcomes from reaching a request that
                // has already finished.
                current.cdcvmSession.g(null);
            }

            if (current.wrapper != null) {
                current.wrapper.cancel();
            }
        }

        // time controls only whether pending payment work is cleared; every other step runs either
        // way.
        if (time) {
            (new PaymentService(null, null)).clearPending();
        }

        if (this.engine != null) {
            com.welrotec.mfs.fenlafen.payment.PaymentService service = PaymentServiceProvider.getPaymentService();
            if (service != null) {
                service.deactivate();
            }

            // Detaches the status callback registered in onStatus; a null engine afterwards makes
            // onReady, onStatus and onTimeout do nothing.
            this.engine.i(null);
            this.engine = null;
        }

    }

    // Decodes an obfuscated string (shift, rotate, optionally reverse) into out[0].
    private static void decodeShifted(int length, int delta, boolean reverse, String source, int rotation,
            Object[] out) {
        // Each output char is the source char at the same index plus delta minus xorKey; the
        // result is then rotated left by rotation and reversed when requested, so with four chars
        // and rotation 1, abcd becomes bcda, or adcb once reversed.
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        synchronized (ShiftState.lock) {
            char[] decoded = new char[length];
            ShiftState.index = 0;
            while (true) {
                int index = ShiftState.index;
                if (index >= length) {
                    break;
                }
                ShiftState.value = chars[index];
                decoded[ShiftState.index] = (char) (ShiftState.value + delta);
                int current = ShiftState.index;
                decoded[current] -= xorKey;
                ShiftState.index = current + 1;
            }
            if (rotation > 0) {
                ShiftState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int tail = ShiftState.shift;
                // rotation must not exceed length, or the array copies fail.
                System.arraycopy(copy, 0, decoded, length - tail, tail);
                int head = ShiftState.shift;
                System.arraycopy(copy, head, decoded, 0, length - head);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftState.index = 0;
                while (true) {
                    int index = ShiftState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = decoded[length - index - 1];
                    index++;
                    ShiftState.index = index;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    /**
     * Set by the static initializer before any call to decodeShifted, and subtracted from every
     * char that method produces.
     */
    public static int xorKey;

    static void initKey() {
        xorKey = 97;
    }

    /**
     * cdcvmSession is set by selectMethod, wrapper by onFailure, and paymentType by d, then
     * possibly overridden by onFailure.
     */
    final static class SessionState {
        com.welrotec.mfs.fenlafen.cdcvm.e_2 cdcvmSession;
        b_2 wrapper;
        com.galtador.welrotec.d1.d1pay.o_2 paymentType;
    }

    static {
        // Runs at class initialization, so xorKey is set before any instance or decode call
        // exists.
        initKey();
        logTag = PaymentController.class.getSimpleName();
        // Starting as null keeps onFailure inert until d builds a session.
        current = null;
    }
}
