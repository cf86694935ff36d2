package util.apdu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.payment.PaymentControl;
import com.welrotec.mfs.fenlafen.payment.PaymentService;
import com.welrotec.mfs.fenlafen.payment.PaymentServiceProvider;
import com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineState;
import com.welrotec.mfs.fenlafen.payment.engine.v_2;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;
import com.welrotec.mfs.fenlafen.sdkconfig.c_2;

import decoding.DecoderState;
import tasks.RequestExecutor;
import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;
import util.payment.flow.CardRegistry;
import util.payment.flow.TimeoutConfig;
import util.h.xy.auth.BaseSession;
import util.h.xy.auth.PaymentSession;
import util.h.xy.logging.SecureLogger;
import util.wallet.core.metrics.PerformanceLog;
import util.mobile.wallet.transaction.CardSession;

/**
 * Abstract implementation for the response handler based on the message processor.
 */
public abstract class AbstractResponseHandler implements ApduHandler {

    protected byte[] pendingResponse;
    private static final String CLASS_NAME = AbstractResponseHandler.class.getName();

    protected ApduSessionState session;
    protected CardSession messageProcessor;

    private static boolean useCharInput;
    private static boolean useByteInput;
    private static int decodeOffset;
    private static char[] decodeTable;

    private static int stateCounter = 1;
    private static int lastState;

    static {
        initDecoder();
        int cstate = stateCounter + 17;
        lastState = cstate % 128;
    }

    public AbstractResponseHandler(ApduSessionState session) {

        this.session = session;
        this.messageProcessor = new CardSession(session);
    }


    /**
     * Handles the global events of the command and returns the response without its first byte.
     *
     * @param data   data type byte[]
     * @param info   type PaymentMessageInfo bundle
     * @param input  input data byte[]
     * @return byte[] response without its first byte
     */
    @Override
    @MethodMarker
    public byte[] processCommand(byte[] data, Bundle info, byte[] input) {

        int lstate = lastState + 85;
        stateCounter = lstate % 128;
        lstate %= 2;

        /* Handle global events (not restricted to a state) */
        dispatchEvent(data, info, input);

        /* Check if event handler requested pending response and get pending response */
        if (pendingResponse != null) {
            input = pendingResponse;
            pendingResponse = null;
        } else if(messageProcessor.session != null){
            int cstate = lastState + 27;
            stateCounter = cstate % 128;
            cstate %= 2;
            messageProcessor.processCommand(data, info, input);
        }
        /* Strip first byte */
        return stripFirstByte(input);       }

    /**
     * Method implementation for to strip the first byte from the response data.
     *
     * @param input input data byte[]
     * @return byte[] input without its first byte
     */
    private byte[] stripFirstByte(byte[] input) {

        int lstate = lastState + 101;
        stateCounter = lstate % 128;
        lstate %= 2;
        int responseLength = input.length - 1;
        byte responseData[] = new byte[responseLength];
        /* Copy everything else */
        System.arraycopy(input, 1, responseData, 0, responseLength);
        lstate = stateCounter + 123;
        lastState = lstate % 128;
        lstate %= 2;
        return responseData;
    }

    /**
     * Dispatches the event selected by the command byte of the input.
     *
     * @param data      command input data
     * @param info      type PaymentMessageInfo bundle
     * @param input     input data byte[]
     */
    private void dispatchEvent(byte[] data, Bundle info, byte[] input) {

        int cstate = lastState + 63;
        int counter = cstate % 128;
        stateCounter = counter;
        byte command;
        boolean unloadEvent;
        if (cstate % 2 == 0) {
            command = input[1];
            unloadEvent = command == 0;
        } else {
            command = input[0];
            unloadEvent = command == 1;
        }
        if (unloadEvent) {
            session.setReady(true);
            final PaymentEngineState engine = PaymentServiceProvider.getPaymentService().getEngine();
            AsyncTask.execute(new Runnable() {

                @Override
                public void run() {
                    /* Reset */
                    resetSessionFor(AbstractResponseHandler.this, engine);
                    session.setReady(false);
                    getClassName();
                    session.isReady();
                }
            });

            if (engine instanceof PaymentSession) {
                int lstate = stateCounter + 37;
                lastState = lstate % 128;
                lstate %= 2;
                ((PaymentSession) engine).cancelPolling();
            }
            return;
        }
        if (command == 2) {
            session.setStarted(true);
            session.begin();
            final PaymentEngineState engine = PaymentServiceProvider.getPaymentService().getEngine();

            if (engine instanceof PaymentSession) {
                RequestExecutor.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        ((PaymentSession) engine).startSession();
                    }
                });
            }
            return;
        }
        if (command == 3) {
            messageProcessor.buildResponse(data, info);
            byte[] response = pendingResponse = messageProcessor.handleError(data, info);
            messageProcessor.handleStatus(response);
            return;
        }
        if (command == 5) {
            counter += 79;
            lastState = counter % 128;
            if (counter % 2 != 0) {
                session.setPending(false);
                return;
            }
            session.setPending(true);
        }

    }

    /**
     * Resets the session state, sets the configuration lock and notifies the engine's verification.
     *
     * @param engine the current payment engine, may be null
     */
    private synchronized void resetSession(PaymentEngineState engine) {

        int lstate = stateCounter + 125;
        lastState = lstate % 128;
        lstate %= 2;

        v_2 response;
        if (lstate == 0) {
            session.setStarted(false);
            session.reset();
            ConfigDecryptor.instance.getStore().setLocked(false);
            if (engine != null) {
                session.setCancelled(true);
                response = ConfigDecryptor.instance.createResponse(100);
                PaymentNotifier.sendToEngine(engine.h(), response);
            }
        } else {
            session.setStarted(false);
            session.reset();
            ConfigDecryptor.instance.getStore().setLocked(true);

            if (engine != null) {
                session.setCancelled(true);
                response = ConfigDecryptor.instance.createResponse(100);
                PaymentNotifier.sendToEngine(engine.h(), response);
            }
        }
        lstate = stateCounter + 1;
        lastState = lstate % 128;
    }

    /**
     * Returns the ready response when the session is ready, otherwise records the elapsed time and returns null.
     *
     * @param data data type byte[]
     * @param info type PaymentMessageInfo bundle
     * @return byte[] ready response or null
     */
    @Override
    @MethodMarker
    public synchronized byte[] buildResponse(byte[] data, Bundle info) {

        int lstate = lastState + 5;
        stateCounter = lstate % 128;
        if (lstate % 2 != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            if (session.isReady()) {
                byte[] response = CLOSE_TAG;
                int cstate = stateCounter + 33;
                lastState = cstate % 128;
                cstate %= 2;
                return response;
            }
            PerformanceLog.record(decode(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null,
                    "")
                    .intern(), currentTimeMillis);
            return null;
        }
        System.currentTimeMillis();
        session.isReady();
        throw null;
    }

    /**
     * Method implementation for handling the error data's.
     * The data is wiped; when no engine is active the configuration is released and the error is notified.
     *
     * @param data data type byte[]
     * @param info type PaymentMessageInfo bundle
     * @return byte[] of response sequence
     */
    @Override
    @MethodMarker
    public byte[] handleError(byte[] data, Bundle info) {

        session.setStarted(false);
        ByteUtils.wipe(data);
        session.isReady();
        PaymentService service = PaymentServiceProvider.getPaymentService();
        PaymentEngineState engine = service.getEngine();
        if (engine == null) {
            ConfigDecryptor.instance.getStore().setAvailable(false);
            if (session.isSecureChannel()) {
                int lstate = stateCounter + 51;
                lastState = lstate % 128;
                boolean state = (lstate % 2 != 0)?true:false;
                session.setSecureChannel(state);
                PaymentNotifier.notifyEngine(PaymentContext.context.getCallback());
            }
            /* notifies the error */
            ErrorFactory.notifyError(PaymentChannel.CONTACTLESS, PaymentContext.context.getCallback());
            engine = service.getEngine();

            if (engine == null) {
                /* No engine active */
                int lstate = stateCounter + 53;
                lastState = lstate % 128;
                if (lstate % 2 == 0) {
                    return STATUS_PREFIX;
                }
                throw null;
            }
        }
        ((BaseSession) engine).setListener(null);

        return new byte[0];
    }

    /**
     * @return Get class name.
     */
    static String getClassName() {
        int lstate = stateCounter;
        int cstate = lstate + 45;
        lastState = cstate % 128;
        String name = CLASS_NAME;
        lstate = lstate + 31;
        lastState = lstate % 128;
        lstate %= 2;
        return name;
    }

    static void resetSessionFor(AbstractResponseHandler handler, PaymentEngineState engine) {
        int lstate = stateCounter + 117;
        lastState = lstate % 128;
        lstate %= 2;
        handler.resetSession(engine);
        lstate = lastState + 11;
        stateCounter = lstate % 128;
        lstate %= 2;
    }

    static void initDecoder() {
        decodeOffset = 61;
        decodeTable = new char[]{};
        useByteInput = true;
        useCharInput = true;
    }

    /**
     * Method implementation to return the response for the provided status.
     * @param status type integer
     * @return requested response.
     */
    public synchronized v_2 getResponse(int status){

        int cstate = lastState + 19;
        stateCounter = cstate % 128;
        if (cstate % 2 != 0) {
            v_2 response = loadResponse(status);
            cstate = lastState + 83;
            stateCounter = cstate % 128;
            cstate %= 2;
            return response;
        }
        loadResponse(status);
        throw null;
    }

    /**
     * Loads the card response for the provided status once the SDK is initialized.
     *
     * @param status type integer
     * @return loaded response or null.
     */
    private v_2 loadResponse(int status) {

        v_2 response = null;
        SecureLogger.logDebug(decode(null, 127 - TextUtils.getOffsetAfter("", 0), null, "").intern(), Integer.toString(status));
        if (c_2.c().d() != SdkState.STATE_INITIALIZED) {

            PaymentNotifier.notifyNotInitialized(PaymentContext.context.getCallback());
            return null;
        }

        session.setFinished(false);

        /* clear previous session data */
        if (messageProcessor!=null) messageProcessor.clearCard();

        session.isStarted();
        session.isReady();

        CardRegistry registry = CardRegistry.INSTANCE;

        if (registry.getCard() != null) {
            if (status == 0) {
                if (session.isStarted()) {
                    return response;
                }
                int cstate = stateCounter + 117;
                lastState = cstate % 128;
                cstate %= 2;
                if (session.isReady()) {
                    return response;
                }
                if (PaymentControl.isEnabled() && session.isPending()) {
                    session.setReady(true);
                    final PaymentEngineState engine = PaymentServiceProvider.getPaymentService().getEngine();
                    AsyncTask.execute(new Runnable() {

                        @Override
                        public void run() {

                            /* Reset */
                            resetSessionFor(AbstractResponseHandler.this, engine);
                            session.setReady(false);
                            getClassName();
                            session.isReady();
                        }
                    });

                    /* Stop app from polling */
                    if (engine instanceof PaymentSession) {
                        ((PaymentSession) engine).cancelPolling();
                    }
                } else {
                    if (PaymentControl.getMode() == 0) {
                        int lstate = lastState + 43;
                        stateCounter = lstate % 128;
                        if (lstate % 2 == 0) {
                            registry.loadCard(status);
                            throw null;
                        }
                        response = registry.loadCard(status);
                    }
                    int attempts = TimeoutConfig.getAttempts();
                    if (TimeoutConfig.getRetries() > 0 && attempts > 0) {
                        int lstate = lastState + 79;
                        stateCounter = lstate % 128;
                        ErrorFactory factory;
                        if (lstate % 2 == 0) {
                            PaymentNotifier.reportToEngine(PaymentContext.context.getCallback(), attempts);
                            TimeoutConfig.setAttempts(attempts << 0);
                            factory = ErrorFactory.instance;
                            factory.setActive(false);
                        } else {
                            PaymentNotifier.reportToEngine(PaymentContext.context.getCallback(), attempts);
                            /* one attempt is used up */
                            TimeoutConfig.setAttempts(attempts - 1);
                            factory = ErrorFactory.instance;
                            factory.setActive(true);
                        }
                        factory.scheduleRetry(TimeoutConfig.getConnectTimeout(), status);

                    } else {
                        PaymentNotifier.notifyDisconnected(PaymentContext.context.getCallback());
                    }
                    int lstate = stateCounter + 17;
                    lastState = lstate % 128;
                    lstate %= 2;
                }
            } else {

                if (status == 1) {
                    int lstate = stateCounter + 73;
                    lastState = lstate % 128;
                    if (session.isStarted() || session.isReady()) {
                        return response;
                    }
                }
                response = registry.loadCard(status);
            }
        }
        return response;
    }

    /**
     * Builds a string from the decode table, reading the input from its last element to its first.
     */
    private static String decode(String chars, int offset, int[] codes, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (DecoderState.lock) {
                char[] table = decodeTable;
                int shift = decodeOffset;
                if (useByteInput) {
                    char[] output = new char[DecoderState.length = byteInput.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int position = DecoderState.index;
                        int last = DecoderState.length - 1;
                        output[position] = (char) (table[byteInput[last - position] + offset] - shift);
                        DecoderState.index = position + 1;
                    }
                    return new String(output);
                }
                if (useCharInput) {
                    char[] output = new char[DecoderState.length = charInput.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int position = DecoderState.index;
                        int last = DecoderState.length - 1;
                        output[position] = (char) (table[charInput[last - position] - offset] - shift);
                        DecoderState.index = position + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    int position = DecoderState.index;
                    int last = DecoderState.length - 1;
                    output[position] = (char) (table[codes[last - position] - offset] - shift);
                    DecoderState.index = position + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows any throwable without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
