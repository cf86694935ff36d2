/*
 * Drives cardholder verification for a card through the payment SDK and the gateway.
 * verifyCardholder checks the task, applies its settings, initializes the SDK with retries,
 * configures the gateway and registers a CdcvmReceiver. startCdcvm asks the CVM controller for a
 * session and then either runs authentication, installing an AuthCallback whose success loops back
 * through runAuthentication, or goes straight to startVerification, which hands the card to the
 * gateway. Labels, messages and the receiver action come from decodeString, which relies on the
 * cipher base and table set in the static initializer. Many methods advance the shared static
 * counters stepCounter and stepIndex modulo 128.
 */
package util.cdcvm2;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.welrotec.mfs.fenlafen.exception.d_2;
import com.welrotec.mfs.fenlafen.mobilegateway.ConfigState;
import com.welrotec.mfs.fenlafen.mobilegateway.exception.GatewayException;
import com.welrotec.mfs.fenlafen.mobilegateway.o_2;
import com.welrotec.mfs.fenlafen.payment.TransactionConfig;
import com.welrotec.mfs.fenlafen.payment.cdcvm.CdcvmReceiver;
import com.welrotec.mfs.fenlafen.payment.experience.PaymentExperience;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;
import com.welrotec.mfs.fenlafen.payment.sdkconfig.b_2;

import app.crypto.StringDecryptor;
import app.fenlafen.CvmController;
import app.fenlafen.FenlafenStateHolder;
import app.errors.ResponseException;
import gateway.Gateway;
import callbacks.CvmOptions;
import logging.LogUtil;
import sdk.error.CommonError;
import sdk.error.PaymentSession;
import security.storage.SecureStore;
import util.adapter.ScratchState;

public class CdcvmManager {
    /**
     * Remaining retries for recoverable SDK init errors. ensureInitialized sets it to 3 and
     * initSdk decrements it. It is static and shared, and the class-level lock of
     * ensureInitialized keeps each run's budget consistent.
     */
    private static int retryCount;

    @NonNull
    public static String getVersionString() {
        // Concatenates the two StringDecryptor keys as text, sizeKey first.
        String version = "" + StringDecryptor.sizeKey + StringDecryptor.indexKey;
        int temp = stepCounter;
        stepIndex = (temp + 25) % 128;
        if (stepIndex % 2 == 0) {
            return version;
        }
        throw null;
    }

    private static final String logTag = CdcvmManager.class.getSimpleName();

    private final static CvmController
            cachedSession = null;

    private final Context appContext;
    static int stepCounter = 1;

    /**
     * Holds the last receiver registered by setUpReceiver, so the next call can unregister it
     * before registering a new one.
     */
    private CdcvmReceiver receiver;
    static int stepIndex;

    public CdcvmManager(@NonNull Context context) {
        appContext = context;
    }

    /*
     * Registers a callback on the CVM session that authenticates the given card.
     */
    final void startAuthentication(
            @NonNull String appId,
            boolean readActivation,
            @NonNull com.galtador.welrotec.d1.d1pay.j_2 callback,
            @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> taskCallback) {
        // The callback is bound to the same session it is set on, so its NEEDS_AUTHENTICATION
        // handling reads the CVM result from this session.
        CvmController session = getSession();
        session.setCallback(new AuthCallback(this, appId, readActivation,
                taskCallback, session, callback));
        int temp = stepIndex;
        stepCounter = (temp + 7) % 128;
    }

    /**
     * Asks the gateway to remove the card. The result reaches callback through the CardSyncManager
     * wrapper created with true, as in startVerification.
     */
    public static void removeCredential(@NonNull String appId, @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int temp = stepIndex;
        stepCounter = (temp + 27) % 128;
        Gateway.getInstance().removeCard(appId, CardSyncManager.getInstance().createCallback(callback, true));
        temp = stepIndex;
        stepCounter = (temp + 115) % 128;
    }

    /**
     * Initializes the SDK unless it already reports STATE_INITIALIZED. On one of six recoverable
     * init errors it calls itself again while retryCount is positive. Starting from 3, that gives
     * at most four attempts, and the fourth failure throws e_2 with code z, wrapping the SDK
     * exception. ErrorMapper maps any other error, which is thrown at once.
     */
    private static void initSdk(@NonNull Context appContext) throws com.galtador.welrotec.payment.e_2 {
        if (com.welrotec.mfs.fenlafen.sdkconfig.c_2.c().d() == SdkState.STATE_INITIALIZED) {
            return;
        }
        try {
            b_2.a.g(appContext, buildSdkConfig());
        } catch (d_2 e) {
            switch (e.c()) {
                case SDK_INIT_FAILED:
                case INTERNAL_COMPONENT_ERROR:
                case INVALID_PREVIOUS_VERSION:
                case ASM_INIT_ERROR:
                case ASM_MIGRATION_ERROR:
                case STORAGE_COMPONENT_ERROR:
                    // The comparison is true only when retryCount is zero or less, so the whole
                    // retry budget is spent before giving up.
                    if ((retryCount > 0 ? 'L' : '\n') == '\n')
                        throw new com.galtador.welrotec.payment.e_2(com.galtador.welrotec.payment.e_2.a_2.z, e);
                    int temp = stepIndex;
                    stepCounter = (temp + 111) % 128;
                    // Decrementing before the recursive call lets the nested call see the reduced
                    // budget, so persistent failure ends the recursion.
                    --retryCount;
                    initSdk(appContext);
                    temp = stepCounter;
                    stepIndex = (temp + 61) % 128;
                    break;

                default:
                    throw ErrorMapper.fromSdkException(e);
            }
        }
    }

    /**
     * Builds the SDK configuration from the global transaction config returned by d_2.c():
     * currency, country, mode, deadline, strength and enabled flag. builder.f() is added when
     * verbose is set. verifyCardholder and initSdk each build their own copy.
     */
    private static com.welrotec.mfs.fenlafen.payment.i_2 buildSdkConfig() {
        TransactionConfig cfg = (TransactionConfig) com.galtador.welrotec.d1.d1pay.d_2.c();
        com.welrotec.mfs.fenlafen.payment.i_2.a_2 builder = new com.welrotec.mfs.fenlafen.payment.i_2.a_2()
                .b(cfg.getCurrencyCode())
                .c(cfg.getCountryCode())
                .d(cfg.getMode())
                .e(cfg.getDeadline())
                .g(cfg.getStrength())
                .h(cfg.getEnabled());
        if (cfg.getVerbose()) {
            int temp = stepCounter;
            stepIndex = (temp + 15) % 128;
            builder.f();
            if (stepIndex % 2 != 0) {
                throw null;
            }
            temp = stepCounter;
            stepIndex = (temp + 119) % 128;
        }
        return builder.a();
    }

    /**
     * Returns the secure-log handle for logRecord, or null when the SDK throws anything, so
     * verifyCardholder may hand a null logger to setLogger.
     */
    private static com.galtador.welrotec.securelog.a_2 readSecureLog(com.galtador.welrotec.securelog.b_2 logRecord) {
        com.galtador.welrotec.securelog.a_2 appHCILog;
        int temp = stepIndex;
        stepCounter = (temp + 15) % 128;
        try {
            appHCILog = b_2.a.d(logRecord);
        } catch (Exception e) {
            return null;
        }
        temp = stepCounter;
        stepIndex = (temp + 17) % 128;
        return appHCILog;
    }

    /**
     * Prepares the gateway and the broadcast receiver in order. It configures the gateway if it is
     * NOT_CONFIGURED, finishes the state holder if it reports WSE_REQUIRED, then replaces the
     * receiver. ErrorMapper converts gateway and response failures, which are thrown, so the
     * receiver is not replaced after either.
     */
    private void setUpReceiver() throws com.galtador.welrotec.payment.e_2 {
        o_2 mg = o_2.e;
        if (mg.g() == ConfigState.NOT_CONFIGURED) {
            int temp = stepIndex;
            stepCounter = (temp + 45) % 128;
            boolean odd = stepCounter % 2 != 0;
            try {
                mg.a(appContext);
            } catch (GatewayException e) {
                throw ErrorMapper.fromGatewayException(e);
            }
            if (!odd) {
                throw null;
            }
        }
        FenlafenStateHolder state = Gateway.getStateHolder();
        if (state.getState() == SdkState.WSE_REQUIRED) {
            try {
                state.finish();
            } catch (ResponseException e) {
                throw ErrorMapper.fromResponseException(e);
            }
            int temp = stepIndex;
            stepCounter = (temp + 35) % 128;
        }
        // Unregistering the previous receiver stops repeated setup from leaving two receivers
        // listening. Context.unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered, and every throwable here is ignored.
        if (receiver != null) {
            try {
                appContext.unregisterReceiver(receiver);
            } catch (Throwable t) {
            }
        }
        byte size = (byte) (23 - TextUtils.indexOf("", ""));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int count = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 33;
        Object[] result = new Object[1];
        decodeString(size, "", count, result);
        // This action is the only one in the filter, so the new receiver hears only broadcasts
        // with it.
        String action = ((String) result[0]).intern();
        IntentFilter intentFilter = new IntentFilter(action);
        receiver = new CdcvmReceiver();
        receiver.report();
        appContext.registerReceiver(receiver, intentFilter);
        int temp = stepIndex;
        stepCounter = (temp + 75) % 128;
    }

    /*
     * Returns the cached CVM session, or the gateway's session when none is cached.
     */
    private static CvmController getSession() {
        int temp = stepCounter;
        stepIndex = (temp + 115) % 128;
        CvmController mapSession = cachedSession;
        if (mapSession != null) {
            return mapSession;
        }
        CvmController session = Gateway.getInstance().getCvmController();
        temp = stepIndex;
        stepCounter = (temp + 61) % 128;
        return session;
    }

    /*
     * Initializes the SDK, retrying up to three times on recoverable initialization errors.
     */
    public synchronized static void ensureInitialized() throws com.galtador.welrotec.payment.e_2 {
        stepIndex = (stepCounter + 119) % 128;
        // The context comes from the SDK core's global holder, not from an instance, so this
        // static method needs no CdcvmManager.
        Context appContext = com.galtador.welrotec.d1.core.e_2.c();
        if (appContext != null) {
            // The retry budget is reset on every call, so earlier failures do not shorten this
            // run.
            retryCount = 3;
            initSdk(appContext);
            int temp = stepIndex;
            stepCounter = (temp + 91) % 128;
        } else {
            byte size = (byte) (84 - TextUtils.indexOf("", '0', 0, 0));
            int count = 16 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] result = new Object[1];
            decodeString(size, "", count, result);
            String message = ((String) result[0]).intern();
            // With no context, SDK initialization is not attempted and the method fails at once
            // with code y.
            throw new com.galtador.welrotec.payment.e_2(com.galtador.welrotec.payment.e_2.a_2.y, new Exception(message));
        }
    }

    /*
     * Validates the task, initializes the SDK and the CVM receiver, then reports the outcome to the callback.
     */
    public final void verifyCardholder(@NonNull com.galtador.welrotec.payment.CardTask task,
                                       @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int temp = stepIndex;
        stepCounter = (temp + 5) % 128;
        // The task must be a TransactionConfig; any other CardTask makes this cast throw
        // ClassCastException before the callback is used.
        TransactionConfig taskConfig = (TransactionConfig) task;
        // Input checks throw IllegalArgumentException to the caller instead of reporting through
        // callback: first for a null configuration, then for an empty app id, user id, auth code
        // or secret.
        if (taskConfig.getConfiguration() == null) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            byte size = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 79);
            int count = TextUtils.getOffsetAfter("", 0) + 52;
            Object[] result = new Object[1];
            decodeString(size, "", count, result);
            throw new IllegalArgumentException(((String) result[0]).intern());
        }
        if (!((!TextUtils.isEmpty(taskConfig.getAppId())) &&
                (!(TextUtils.isEmpty(taskConfig.getUserId()))) &&
                (!(TextUtils.isEmpty(taskConfig.getAuthCode()))) &&
                (!(TextUtils.isEmpty(taskConfig.getSecret()))))) {
            byte size = (byte) (96 - ImageFormat.getBitsPerPixel(0));
            int count = 55 - Drawable.resolveOpacity(0, 0);
            Object[] result = new Object[1];
            decodeString(size, "", count, result);
            throw new IllegalArgumentException(((String) result[0]).intern());
        }
        try {
            // If setting the maximum age fails, the failure is ignored and setup continues.
            SecureStore.getInstance().setMaxAgeSeconds(taskConfig.getMaxDelay());
        } catch (com.galtador.welrotec.d1.core.b_2 e) {
        }
        // The one-tap payment experience is set before the SDK is configured.
        com.welrotec.mfs.fenlafen.payment.experience.b_2.d(appContext,
                PaymentExperience.ONE_TAP_ENABLED);

        try {
            // The config goes to c before ensureInitialized runs. Any step that throws skips the
            // rest and leads to a failure report instead of success.
            b_2.a.c(appContext, buildSdkConfig());
            ensureInitialized();
            setUpReceiver();
            // The logger is set only when a LogUtil instance exists. The two branches differ only
            // in the inputs used to decode the tag, and stepCounter parity chooses between them.
            if (LogUtil.getInstance() != null) {
                temp = stepIndex;
                stepCounter = (temp + 1) % 128;
                LogUtil logUtil;
                com.galtador.welrotec.securelog.a_2 logger;
                String tag;
                if (stepCounter % 2 == 0) {
                    com.galtador.welrotec.securelog.b_2 logRecord = LogUtil.getInstance().getLogConfiguration();
                    logUtil = LogUtil.getInstance();
                    logger = readSecureLog(logRecord);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byte size = (byte) (37 / (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1));
                    int count = 76 % (android.os.Process.myPid() + 88);
                    Object[] result = new Object[1];
                    decodeString(size, "", count, result);
                    tag = ((String) result[0]).intern();
                } else {
                    com.galtador.welrotec.securelog.b_2 logRecord = LogUtil.getInstance().getLogConfiguration();
                    logUtil = LogUtil.getInstance();
                    logger = readSecureLog(logRecord);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byte size = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6);
                    int count = (android.os.Process.myPid() >> 22) + 6;
                    Object[] result = new Object[1];
                    decodeString(size, "", count, result);
                    tag = ((String) result[0]).intern();
                }
                logUtil.setLogger(logger, tag);
            }
            // Success is logged at WARN level and reported with a null value, as the Void result
            // type requires.
            com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.WARN;
            byte size = (byte) (40 - TextUtils.getOffsetBefore("", 0));
            int count = 6 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] result = new Object[1];
            decodeString(size, "", count, result);
            String tag = ((String) result[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            size = (byte) (88 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
            count = 9 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            result = new Object[1];
            decodeString(size, "", count, result);
            LogUtil.log(level, tag, ((String) result[0]).intern());
            callback.onSuccess(null);
        } catch (com.welrotec.mfs.fenlafen.exception.c_2 e) {
            com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.FATAL;
            byte size = (byte) (TextUtils.indexOf("", "", 0) + 40);
            int count = 6 - View.MeasureSpec.makeMeasureSpec(0, 0);
            Object[] result = new Object[1];
            decodeString(size, "", count, result);
            String tag = ((String) result[0]).intern();
            StringBuilder builder = new StringBuilder();
            float length = PointF.length(0.0F, 0.0F);
            size = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 55);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            count = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7;
            result = new Object[1];
            decodeString(size, "", count, result);
            builder.append(((String) result[0]).intern()).append(e.a());
            float complexToFloat = TypedValue.complexToFloat(0);
            size = (byte) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 105);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            count = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
            result = new Object[1];
            decodeString(size, "", count, result);
            LogUtil.log(level, tag, builder.append(((String) result[0]).intern()).append(e.getMessage()).toString());
            callback.onFailure(ErrorMapper.fromProcessingException(e));
        } catch (com.galtador.welrotec.payment.e_2 e) {
            com.galtador.welrotec.securelog.c_2 level = com.galtador.welrotec.securelog.c_2.FATAL;
            byte size = (byte) (TextUtils.getCapsMode("", 0, 0) + 40);
            int count = 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] result = new Object[1];
            decodeString(size, "", count, result);
            String tag = ((String) result[0]).intern();
            StringBuilder builder = new StringBuilder();
            size = (byte) (View.resolveSize(0, 0) + 55);
            count = TextUtils.getOffsetBefore("", 0) + 8;
            result = new Object[1];
            decodeString(size, "", count, result);
            builder.append(((String) result[0]).intern()).append(e.b().c());
            size = (byte) (105 - TextUtils.indexOf("", "", 0));
            count = -ExpandableListView.getPackedPositionChild(0L);
            result = new Object[1];
            decodeString(size, "", count, result);
            LogUtil.log(level, tag, builder.append(((String) result[0]).intern()).append(e.getMessage()).toString());
            callback.onFailure(e);
        }
    }

    /**
     * Registers session options on the CVM controller, and the session-ready event decides the
     * path. AUTH_NEEDED runs authentication through runAuthentication. AUTH_NOT_NEEDED goes
     * straight to startVerification. Any other state does nothing, so taskCallback is not called
     * from this handler. Session errors are mapped and sent to taskCallback.onFailure.
     */
    public final void startCdcvm(@NonNull String appId, boolean readActivated,
                                 @NonNull com.galtador.welrotec.d1.d1pay.j_2 callback,
                                 @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> taskCallback) {
        getSession().setOptions(new CvmOptions() {
            @Override
            public final void onSessionReady(PaymentSession paymentSession) {
                switch (paymentSession.getAuthState()) {
                    case AUTH_NEEDED:
                        runAuthentication(CdcvmManager.this, appId, readActivated, callback, taskCallback);
                        return;
                    case AUTH_NOT_NEEDED:
                        startVerification(appId, readActivated, taskCallback);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onError(SdkResult<CommonError> commonError) {
                taskCallback.onFailure(ErrorMapper.fromSessionError(commonError));
            }
        });
        int temp = stepCounter;
        stepIndex = (temp + 75) % 128;
        if (stepIndex % 2 != 0) {
            throw null;
        }
    }

    /**
     * Hands the card and the activation flag to the gateway for verification. The gateway's answer
     * reaches callback through the CardSyncManager wrapper created with true.
     */
    public static void startVerification(@NonNull String appId, boolean readActivation,
                                         @NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int temp = stepCounter;
        stepIndex = (temp + 81) % 128;
        Gateway.getInstance().verifyCard(appId, CardSyncManager.getInstance().createCallback(callback, true), readActivation);
        int temp2 = stepIndex;
        stepCounter = (temp2 + 23) % 128;
        if (stepCounter % 2 != 0) {
            return;
        }
        throw null;
    }
    static {
        // Runs at class load, before any static method can call decodeString. cipherBase and
        // cipherTable have no initializers of their own, so later declarations do not overwrite
        // these values.
        initCipherTables();
        int next = stepCounter + 101;
        stepIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /*
     * Decodes an encoded string with the cipher table; the result is stored in result[0].
     */
    private static void decodeString(byte size, String pad, int count, Object[] result) {
        char[] cs = pad != null ? pad.toCharArray() : null;
        String plain;
        // The lock serializes use of ScratchState's shared static fields, which serve as this
        // method's loop index and work variables.
        synchronized (ScratchState.lock) {
            char[] table = cipherTable;
            char base = cipherBase;
            char[] buf = new char[count];
            int pairCount = count;

            // With an odd count, the last character has no partner: it is shifted down by size
            // alone and left out of the pair loop.
            if (count % 2 != 0) {
                int last = count - 1;
                buf[last] = (char) (cs[last] - size);
                pairCount = last;
            }

            // The rest is decoded two characters at a time. Each character c is split into row c /
            // base and column c % base on a base-by-base grid held in cipherTable. Identical pairs
            // are only shifted down by size.
            if (pairCount > 1) {
                ScratchState.valueA = 0;
                while (ScratchState.valueA < pairCount) {
                    ScratchState.charA = cs[ScratchState.valueA];
                    ScratchState.charB = cs[ScratchState.valueA + 1];
                    if (ScratchState.charA == ScratchState.charB) {
                        buf[ScratchState.valueA] = (char) (ScratchState.charA - size);
                        buf[ScratchState.valueA + 1] = (char) (ScratchState.charB - size);
                    } else {
                        ScratchState.valueB = ScratchState.charA / base;
                        ScratchState.valueD = ScratchState.charA % base;
                        ScratchState.valueC = ScratchState.charB / base;
                        ScratchState.valueE = ScratchState.charB % base;
                        // Same column: both rows move back one, wrapping around. With base 7,
                        // characters 10 and 17 are rows 1 and 2 of column 3; they become rows 0
                        // and 1 and read table indexes 3 and 10.
                        if (ScratchState.valueD == ScratchState.valueE) {
                            ScratchState.valueB = (ScratchState.valueB + base - 1) % base;
                            ScratchState.valueC = (ScratchState.valueC + base - 1) % base;
                            int i1 = ScratchState.valueB * base + ScratchState.valueD;
                            int i2 = ScratchState.valueC * base + ScratchState.valueE;
                            buf[ScratchState.valueA] = table[i1];
                            buf[ScratchState.valueA + 1] = table[i2];
                        } else if (ScratchState.valueB == ScratchState.valueC) {
                            ScratchState.valueD = (ScratchState.valueD + base - 1) % base;
                            ScratchState.valueE = (ScratchState.valueE + base - 1) % base;
                            int i1 = ScratchState.valueB * base + ScratchState.valueD;
                            int i2 = ScratchState.valueC * base + ScratchState.valueE;
                            buf[ScratchState.valueA] = table[i1];
                            buf[ScratchState.valueA + 1] = table[i2];
                        } else {
                            int i1 = ScratchState.valueB * base + ScratchState.valueE;
                            int i2 = ScratchState.valueC * base + ScratchState.valueD;
                            buf[ScratchState.valueA] = table[i1];
                            buf[ScratchState.valueA + 1] = table[i2];
                        }
                    }
                    ScratchState.valueA += 2;
                }
            }
            // Every character, including the odd trailing one and the shifted identical pairs, is
            // finally XORed with the same fixed 16-bit mask.
            for (int k = 0; k < count; k++) {
                buf[k] = (char) (buf[k] ^ 0x359a);
            }
            plain = new String(buf);
        }
        result[0] = plain;
    }

    /**
     * Sets the grid side to 7, so the table lookups in decodeString reach indexes 0 to 48 (7 * 7 -
     * 1).
     */
    static void initCipherTables() {
        cipherTable = new char[]{};
        cipherBase = 7;
    }

    /**
     * Static bridge to manager.startAuthentication, called from the session handler in startCdcvm
     * and from CdcvmListener after a successful check. Each call installs a new AuthCallback on
     * the session.
     */
    static void runAuthentication(CdcvmManager manager, String appId, boolean readActivation,
                                  com.galtador.welrotec.d1.d1pay.j_2 callback,
                                  com.galtador.welrotec.payment.CardManager.ResultCallback taskCallback) {
        int temp = stepCounter;
        stepIndex = (temp + 13) % 128;
        manager.startAuthentication(appId, readActivation, callback, taskCallback);
        temp = stepIndex;
        stepCounter = (temp + 107) % 128;
    }

    /**
     * Grid side for decodeString. In this code it is set only in initCipherTables, but it is
     * public and mutable, so any change alters all later decodes.
     */
    public static char cipherBase;
    public static char[] cipherTable;

}
