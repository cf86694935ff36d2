/*
 * Runs wallet card operations for the contactless payment channel away from the calling thread and
 * reports each outcome through a ResultCallback. Each public entry point hands a private worker to
 * the ByteMasker executor and returns at once. The worker awaits wallet or gateway results, turns
 * a failure into an e_2 through ErrorMapper, logs the outcome, and then calls onFailure or
 * onSuccess. enrollCard chains a gateway enrollment, three wallet queries and a session request,
 * and blocks on latches between the asynchronous steps. loadAllCards runs enrollCard for the
 * synced card ids one after another. Log tags and messages are rebuilt at run time by
 * decryptPacked and decryptTable, which read the decode parameters that initDefaults sets in the
 * static initializer and guard their shared static scratch state with locks.
 */
package util.cdcvm2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.welrotec.mfs.fenlafen.dcm.Card;
import com.welrotec.mfs.fenlafen.dcm.CardInfo;
import com.welrotec.mfs.fenlafen.dcm.CardState;
import com.welrotec.mfs.fenlafen.dcm.CardUtils;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.dcm.WalletService;
import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;
import com.welrotec.mfs.fenlafen.mobilegateway.o_2;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.h_2;
import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.d1.d1pay.f_2;
import com.galtador.welrotec.securelog.c_2;

import callback.SessionCallback;
import callbacks.EnrollmentCallback;
import app.mask.ByteMasker;
import gateway.Gateway;
import logging.LogUtil;
import api.ApiResult;
import sdk.error.CommonError;
import sdk.error.PaymentSession;
import security.storage.SecureStore;
import util.adapter.CharCounter;
import util.adapter.PairCounter;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class WalletCardManager {

    // Counters that drive the opaque branch conditions.
    private static int CounterCaller = 1;
    /**
     * Lookup table that decryptTable indexes with each input code shifted by the offset argument;
     * charOffset is subtracted from the entry before it becomes an output char.
     */
    public static char[] charTable;
    /**
     * When true, decryptTable decodes from the byte form of its third argument. It is checked
     * before decodeFromText, so the byte form wins when both flags are set, as initDefaults leaves
     * them.
     */
    public static boolean decodeFromBytes;
    /**
     * Selects the char-array input of decryptTable when decodeFromBytes is false; if both flags
     * are false, the int code array is used instead.
     */
    public static boolean decodeFromText;
    /**
     * Amount subtracted from every table entry that decryptTable reads.
     */
    public static int charOffset;
    /**
     * xorSeedLong, xorSeedChar and xorSeedInt are XORed together into every char that
     * decryptPacked produces, so changing any of them changes every decoded string.
     */
    public static long xorSeedLong;
    public static char xorSeedChar;
    public static int xorSeedInt;
    /**
     * Holds the simple class name, assigned in the static block after initDefaults has run.
     */
    private static final String TAG;
    /**
     * Second counter, updated in turn with CounterCaller; every update reduces a positive sum
     * modulo 128, so both values stay within 0 to 127.
     */
    private static int mAlreadyInit;

    static {
        // initDefaults must come first, since every later decryptPacked and decryptTable call
        // reads the decode parameters it sets.
        initDefaults();
        TAG = WalletCardManager.class.getSimpleName();
        // With CounterCaller starting at 1, this gives 54, so mAlreadyInit starts at 54.
        int counter = CounterCaller + 53;
        mAlreadyInit = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Reads the contactless card string, turns it into an encrypted name through SecureStore and
     * reports that name. awaitValue blocks, and the method is called only from the task that
     * getCardTokenAsync schedules.
     */
    private static void fetchCardToken(final com.galtador.welrotec.payment.CardManager.ResultCallback<String> callback) {
        String cardString = null;
        ApiResult<String> tokenResult = CardUtils.getString(PaymentChannel.CONTACTLESS, null).awaitValue();
        // A null mapping is treated as success; any non-null value is logged and reported as the
        // failure.
        e_2 token = ErrorMapper.fromResult(tokenResult);

        if (token == null) {
            int counter = CounterCaller + 33;
            mAlreadyInit = counter % 128;
            int parity = counter % 2;
            String result = tokenResult.getResult();
            // An empty result or an empty resolved id leaves cardString null, and the method still
            // takes the success path and passes null to onSuccess.
            if (!TextUtils.isEmpty(result)) {
                String cardId = CardUtils.resolveString(result);
                if (!TextUtils.isEmpty(cardId)) {
                    int storeCounter = CounterCaller + 5;
                    mAlreadyInit = storeCounter % 128;
                    try {
                        if (storeCounter % 2 == 0) {
                            cardString = SecureStore.getInstance().encryptName(cardId);
                        } else {
                            SecureStore.getInstance().encryptName(cardId);
                            throw null;
                        }
                    } catch (com.galtador.welrotec.d1.core.b_2 e) {
                        token = new e_2(e_2.a_2.k, e);
                    }
                }
            }
        }
        // The failure log joins a decoded prefix, the error code from token.b().c(), a decoded
        // separator and the error message; the callback is told only after the log line is
        // written.
        if (token != null) {
            char tagKey = (char) (47954 - TextUtils.lastIndexOf("", '0'));
            Object[] tagOut = new Object[1];
            decryptPacked(tagKey, "", "", "", View.MeasureSpec.makeMeasureSpec(0, 0), tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder message = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decryptTable(null, null, "", (ViewConfiguration.getScrollBarSize() >> 8) + 127, prefixOut);
            message.append(((String) prefixOut[0]).intern()).append(token.b().c());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] separatorOut = new Object[1];
            decryptPacked((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 6250), "", "", "",
                    -104951187 - (ViewConfiguration.getDoubleTapTimeout() >> 16), separatorOut);
            LogUtil.log(c_2.ERROR, tag, message.append(((String) separatorOut[0]).intern()).append(token.getMessage()).toString());
            callback.onFailure(token);
            int counter = CounterCaller + 57;
            mAlreadyInit = counter % 128;
            if (counter % 2 != 0) {
                int trap = 50 / 0;
            }
            // Returning here keeps onSuccess from being called after onFailure.
            return;
        }
        char tagKey = (char) (47955 - TextUtils.indexOf("", "", 0));
        Object[] tagOut = new Object[1];
        decryptPacked(tagKey, "", "", "", android.os.Process.myTid() >> 22, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder message = new StringBuilder();
        Object[] prefixOut = new Object[1];
        decryptTable(null, null, "", TextUtils.indexOf("", '0') + 128, prefixOut);
        // The card string is passed through LogUtil.mask before it is written to the log.
        LogUtil.log(c_2.INFO, tag, message.append(((String) prefixOut[0]).intern()).append(LogUtil.mask(cardString)).toString());
        callback.onSuccess(cardString);
    }

    /**
     * Submits a contactless request to the wallet and reports only success or failure; on success
     * the callback always receives null.
     */
    private static void fetchCardStatus(final com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        e_2 error = ErrorMapper.fromResult(CardUtils.submitRequest(PaymentChannel.CONTACTLESS, null).awaitValue());

        if (error != null) {
            Object[] tagOut = new Object[1];
            decryptPacked((char) (Color.alpha(0) + 47955), "", "", "", View.resolveSizeAndState(0, 0, 0), tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder message = new StringBuilder();
            char prefixKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] prefixOut = new Object[1];
            decryptPacked(prefixKey, "", "", "",
                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1704662563, prefixOut);
            message.append(((String) prefixOut[0]).intern()).append(error.b().c());
            Object[] separatorOut = new Object[1];
            decryptPacked((char) (6250 - TextUtils.lastIndexOf("", '0')), "", "", "",
                    -104951187 - TextUtils.getOffsetAfter("", 0), separatorOut);
            LogUtil.log(c_2.ERROR, tag, message.append(((String) separatorOut[0]).intern()).append(error.getMessage()).toString());
            // As in fetchCardToken, the error is logged with its code and message before the
            // callback sees it.
            callback.onFailure(error);
            int counter = mAlreadyInit + 75;
            CounterCaller = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return;
        }
        Object[] tagOut = new Object[1];
        decryptPacked((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47955), "", "", "",
                Drawable.resolveOpacity(0, 0), tagOut);
        String tag = ((String) tagOut[0]).intern();
        Object[] messageOut = new Object[1];
        decryptPacked((char) (android.os.Process.getGidForName("") + 1), "", "", "",
                ViewConfiguration.getDoubleTapTimeout() >> 16, messageOut);
        // The success log is a single decoded message with nothing appended.
        LogUtil.log(c_2.INFO, tag, ((String) messageOut[0]).intern());
        callback.onSuccess(null);
        int counter = CounterCaller + 59;
        mAlreadyInit = counter % 128;
        int parity = counter % 2;
    }

    /**
     * Schedules enrollCardSync on the ByteMasker executor and returns without waiting; cardId must
     * be in the encrypted form that SecureStore.decryptValue accepts, and callback fires from the
     * scheduled task.
     */
    public static void enrollCardAsync(final String cardId, final com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int counter = mAlreadyInit + 123;
        CounterCaller = counter % 128;
        if (counter % 2 == 0) {
            ByteMasker.getExecutor().execute(() -> WalletCardManager.enrollCardSync(cardId, callback));
            int trap = 0 / 0;
        } else {
            ByteMasker.getExecutor().execute(() -> WalletCardManager.enrollCardSync(cardId, callback));
        }
        int exitCounter = mAlreadyInit + 57;
        CounterCaller = exitCounter % 128;
        int parity = exitCounter % 2;
    }

    /**
     * Schedules fetchCardStatus on the same executor; the caller learns the outcome only through
     * callback.
     */
    public static void initCardAsync(final com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback) {
        int counter = mAlreadyInit + 85;
        CounterCaller = counter % 128;
        int parity = counter % 2;
        ByteMasker.getExecutor().execute(() -> WalletCardManager.fetchCardStatus(callback));
        int exitCounter = CounterCaller + 115;
        mAlreadyInit = exitCounter % 128;
        if (exitCounter % 2 != 0) {
            throw null;
        }
    }

    /**
     * Builds the full card record for one encrypted card id. It runs the gateway enrollment, then
     * the card list, config and issuer-action queries, then the session request, in that order.
     * The first step that yields an error stops the chain and lands in the matching catch. The
     * method blocks its thread on two latches, and enrollCardWithCallback schedules it.
     */
    private void enrollCard(String encryptedCardId, final com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        // All log fragments are decoded before the first remote call, so every catch block below
        // can use them whatever step failed.
        char tagKey = (char) (KeyEvent.keyCodeFromString("") + 47955);
        float pointLength = PointF.length(0.0F, 0.0F);
        Object[] tagOut = new Object[1];
        decryptPacked(tagKey, "", "", "", pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1, tagOut);
        String tag = ((String) tagOut[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        Object[] separatorOut = new Object[1];
        decryptTable(null, null, "", 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), separatorOut);
        String separator = ((String) separatorOut[0]).intern();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] errorPrefixOut = new Object[1];
        decryptTable(null, null, "", 126 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), errorPrefixOut);
        String errorPrefix = ((String) errorPrefixOut[0]).intern();
        char messageSeparatorKey = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 6251);
        long threadTime = SystemClock.currentThreadTimeMillis();
        Object[] messageSeparatorOut = new Object[1];
        decryptPacked(messageSeparatorKey, "", "", "",
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 104951188, messageSeparatorOut);
        String messageSeparator = ((String) messageSeparatorOut[0]).intern();
        Object[] successPrefixOut = new Object[1];
        decryptPacked((char) (-1 - TextUtils.lastIndexOf("", '0', 0)), "", "", "",
                (ViewConfiguration.getKeyRepeatDelay() >> 16) - 1469943202, successPrefixOut);
        String successPrefix = ((String) successPrefixOut[0]).intern();
        Object[] fallbackOut = new Object[1];
        decryptTable(null, null, "", 127 - (ViewConfiguration.getEdgeSlop() >> 16), fallbackOut);
        String fallbackPart = ((String) fallbackOut[0]).intern();
        // There is one latch per asynchronous callback: gatewayLatch for the enrollment and
        // sessionLatch for the session. Each starts at 1 and is released by either branch of its
        // callback.
        final CountDownLatch gatewayLatch = new CountDownLatch(1);
        final CountDownLatch sessionLatch = new CountDownLatch(1);

        // Single-element arrays let the anonymous callbacks, which may only capture effectively
        // final locals, pass their results and errors back to this method.
        final h_2[] enrollment = {null};
        final PaymentSession[] session = {null};
        final e_2[] errorHolder = {null};

        f_2 info;
        try {
            // The stored id is decrypted first; an empty decrypted id or an empty resolved name
            // raises e_2 with code i through checkNotEmpty.
            String cardId = SecureStore.getInstance().decryptValue(encryptedCardId);
            checkNotEmpty(cardId);
            String cardString = CardUtils.resolveName(cardId);
            checkNotEmpty(cardString);
            com.welrotec.mfs.fenlafen.mobilegateway.b_2 gatewayApi = o_2.e.d();

            // h is asynchronous; both callback branches store their outcome before counting down,
            // so the holders are filled by the time the wait below returns.
            gatewayApi.h(cardId, new EnrollmentCallback() {
                @Override
                public final void onFailure(ErrorInfo errorInfo) {
                    errorHolder[0] = ErrorMapper.fromGatewayFault(errorInfo);
                    gatewayLatch.countDown();
                }

                @Override
                public final void onSuccess(h_2 h) {
                    enrollment[0] = h;
                    gatewayLatch.countDown();
                }
            });

            CardSyncManager.getInstance();
            // Blocks until the enrollment callback has fired; the error check must stay after this
            // wait, since the holder may not be set before it.
            CardSyncManager.awaitOrThrow(gatewayLatch);
            if (errorHolder[0] != null) {
                throw errorHolder[0];
            }

            WalletService wallet = CardUtils.resolveService(cardString);
            // Each wallet query is awaited and mapped in turn; the first non-null error is thrown
            // and handled by the e_2 catch, so the later queries are skipped.
            ApiResult<CardInfo> infoResult = wallet.fetchCardList(null).awaitValue();
            e_2 infoError = ErrorMapper.fromResult(infoResult);

            errorHolder[0] = infoError;
            if (errorHolder[0] != null) {
                throw errorHolder[0];
            }

            ApiResult<Card> cardResult = wallet.fetchConfig(null).awaitValue();
            errorHolder[0] = ErrorMapper.fromResult(cardResult);
            if (errorHolder[0] != null) {
                int counter = CounterCaller + 27;
                mAlreadyInit = counter % 128;
                if (counter % 2 != 0) {
                    throw errorHolder[1];
                }
                throw errorHolder[0];
            }

            // The Boolean from this issuer-action request becomes the active flag of the card
            // record.
            ApiResult<Boolean> activeResult = wallet.requestIssuerAction(PaymentChannel.CONTACTLESS, null).awaitValue();
            e_2 activeError = ErrorMapper.fromResult(activeResult);
            errorHolder[0] = activeError;
            if (errorHolder[0] != null) {
                int counter = CounterCaller + 21;
                mAlreadyInit = counter % 128;
                int parity = counter % 2;
                throw errorHolder[0];
            }

            // The session request is keyed by the resolved card name and follows the same
            // store-then-count-down pattern as the enrollment callback.
            Gateway.getInstance().getSessionService().requestSession(new SessionCallback() {
                @Override
                public final void onFailure(SdkResult<CommonError> sdkResult) {
                    errorHolder[0] = ErrorMapper.fromSessionError(sdkResult);
                    sessionLatch.countDown();
                }

                @Override
                public final void onSuccess(PaymentSession s) {
                    session[0] = s;
                    sessionLatch.countDown();
                }
            }, cardString);
            CardSyncManager.getInstance();
            CardSyncManager.awaitOrThrow(sessionLatch);
            if (errorHolder[0] != null) {
                throw errorHolder[0];
            }

            // The record draws on four sources: the enrollment details, the config result, the
            // card list result and the session.
            h_2 enrollDetails = enrollment[0];
            String reason = enrollDetails.o();
            com.galtador.welrotec.d1.card.o_2 cardState = mapCardStatus(cardResult.getResult().getState());
            com.galtador.welrotec.d1.card.n_2 cardType = parseCardType(infoResult.getResult().getType());
            String artUrl = enrollment[0].d();
            String reason2 = enrollment[0].c();
            String lastDigits = enrollment[0].i();
            boolean primary = cardResult.getResult().isDefault();
            PaymentSession sessionResult = session[0];

            // Only the AUTH_NEEDED state sets requiresTwoFactor; any other auth state leaves it
            // false.
            boolean requiresTwoFactor;
            if (sessionResult.getAuthState() == PaymentSession.AuthState.AUTH_NEEDED) {
                requiresTwoFactor = true;
            } else {
                int counter = CounterCaller + 87;
                mAlreadyInit = counter % 128;
                int parity = counter % 2;
                requiresTwoFactor = false;
            }

            boolean suspended = infoResult.getResult().isLocked();
            int authMethod = cardResult.getResult().getSlot();
            boolean active = activeResult.getResult().booleanValue();

            // The eleven values are passed by position, so their order must match the
            // CardTransactionInfo constructor.
            info = new CardTransactionInfo(reason, cardState, cardType, artUrl, reason2, lastDigits, primary, requiresTwoFactor, suspended, authMethod, active);
        } catch (com.galtador.welrotec.d1.core.b_2 e) {
            errorHolder[0] = new e_2(e_2.a_2.k, e);
            if (errorHolder[0] != null) {
                // The failure log joins the error prefix, the error code, the message separator,
                // the message, the separator and the masked encrypted id; onFailure follows and
                // the method returns.
                LogUtil.log(c_2.ERROR, tag, new StringBuilder().append(errorPrefix).append(errorHolder[0].b().c()).append(messageSeparator).append(errorHolder[0].getMessage()).append(separator).append(LogUtil.mask(encryptedCardId)).toString());
                callback.onFailure(errorHolder[0]);
                return;
            }
            LogUtil.log(c_2.WARN, tag, new StringBuilder().append(successPrefix).append(LogUtil.mask(encryptedCardId)).append(separator).append(fallbackPart).toString());
            callback.onSuccess(null);
            int counter = CounterCaller + 35;
            mAlreadyInit = counter % 128;
            int parity = counter % 2;
            return;
        } catch (e_2 e) {
            errorHolder[0] = e;
            if (errorHolder[0] != null) {
                LogUtil.log(c_2.ERROR, tag, new StringBuilder().append(errorPrefix).append(errorHolder[0].b().c()).append(messageSeparator).append(errorHolder[0].getMessage()).append(separator).append(LogUtil.mask(encryptedCardId)).toString());
                callback.onFailure(errorHolder[0]);
                return;
            }
            LogUtil.log(c_2.WARN, tag, new StringBuilder().append(successPrefix).append(LogUtil.mask(encryptedCardId)).append(separator).append(fallbackPart).toString());
            callback.onSuccess(null);
            return;
        } catch (Exception e) {
            errorHolder[0] = new e_2(e_2.a_2.y, e);
            if (errorHolder[0] != null) {
                LogUtil.log(c_2.ERROR, tag, new StringBuilder().append(errorPrefix).append(errorHolder[0].b().c()).append(messageSeparator).append(errorHolder[0].getMessage()).append(separator).append(LogUtil.mask(encryptedCardId)).toString());
                callback.onFailure(errorHolder[0]);
                return;
            }
            LogUtil.log(c_2.WARN, tag, new StringBuilder().append(successPrefix).append(LogUtil.mask(encryptedCardId)).append(separator).append(fallbackPart).toString());
            callback.onSuccess(null);
            return;
        } catch (Throwable t) {
            if (errorHolder[0] == null) {
                LogUtil.log(c_2.WARN, tag, new StringBuilder().append(successPrefix).append(LogUtil.mask(encryptedCardId)).append(separator).append(fallbackPart).toString());
                callback.onSuccess(null);
            } else {
                LogUtil.log(c_2.ERROR, tag, new StringBuilder().append(errorPrefix).append(errorHolder[0].b().c()).append(messageSeparator).append(errorHolder[0].getMessage()).append(separator).append(LogUtil.mask(encryptedCardId)).toString());
                callback.onFailure(errorHolder[0]);
            }
            throw t;
        }
        if (errorHolder[0] != null) {
            LogUtil.log(c_2.ERROR, tag, new StringBuilder().append(errorPrefix).append(errorHolder[0].b().c()).append(messageSeparator).append(errorHolder[0].getMessage()).append(separator).append(LogUtil.mask(encryptedCardId)).toString());
            callback.onFailure(errorHolder[0]);
            return;
        }
        // On success the log holds the masked encrypted id and the masked value of info.a(), and
        // the callback receives the built record.
        LogUtil.log(c_2.WARN, tag, new StringBuilder().append(successPrefix).append(LogUtil.mask(encryptedCardId)).append(separator).append(LogUtil.mask(info.a())).toString());
        callback.onSuccess(info);
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so either one raises e_2 with
     * code i and the calling step stops.
     */
    private static void checkNotEmpty(String value) throws e_2 {
        int counter = mAlreadyInit + 3;
        CounterCaller = counter % 128;
        if (counter % 2 != 0) {
            if (TextUtils.isEmpty(value)) {
                throw new e_2(e_2.a_2.i);
            }
            int exitCounter = CounterCaller + 23;
            mAlreadyInit = exitCounter % 128;
            if (exitCounter % 2 == 0) {
                return;
            }
            throw null;
        }
        TextUtils.isEmpty(value);
        throw null;
    }

    /**
     * Maps the raw type string to an n_2 value in the string-switch pattern: the hash picks a
     * candidate, equals against a decoded name confirms it, and the case index then selects the
     * constant. A null string returns n_2.d before any hashing.
     */
    private static com.galtador.welrotec.d1.card.n_2 parseCardType(String rawType) {
        int caseIndex = 0;
        if (rawType == null) {
            return com.galtador.welrotec.d1.card.n_2.d;
        }
        int hash = rawType.hashCode();
        // The hash only narrows the choice, since different strings can share a hash; the equals
        // call is what decides the match.
        if (hash != -1553624974) {
            if (hash != 2634817) {
                // Any hash other than the two tested ones sets the index to -1, which maps to
                // n_2.d.
                caseIndex = -1;
            } else {
                Object[] typeOut = new Object[1];
                decryptTable(null, null, "", TextUtils.getOffsetBefore("", 0) + 127, typeOut);
                if (!rawType.equals(((String) typeOut[0]).intern())) {
                    caseIndex = -1;
                } else {
                    int counter = CounterCaller + 59;
                    mAlreadyInit = counter % 128;
                    if (counter % 2 != 0) {
                        caseIndex = 1;
                    }
                }
            }
        } else {
            Object[] typeOut = new Object[1];
            decryptTable(null, null, "", 127 - KeyEvent.normalizeMetaState(0), typeOut);
            if (!rawType.equals(((String) typeOut[0]).intern())) {
                caseIndex = -1;
            } else {
                int counter = mAlreadyInit + 31;
                CounterCaller = counter % 128;
                int parity = counter % 2;
                caseIndex = 1;
            }
        }

        // Index -1 gives n_2.d, index 1 gives n_2.c, and index 0 falls through to n_2.b.
        if (caseIndex != 0) {
            if (caseIndex != 1) {
                return com.galtador.welrotec.d1.card.n_2.d;
            }
            com.galtador.welrotec.d1.card.n_2 c = com.galtador.welrotec.d1.card.n_2.c;
            int counter = mAlreadyInit + 71;
            CounterCaller = counter % 128;
            int parity = counter % 2;
            return c;
        }
        return com.galtador.welrotec.d1.card.n_2.b;
    }

    /**
     * Maps the wallet CardState to an o_2 value: ACTIVE to b, RETIRED to d, SUSPENDED to c, and
     * null or any other state to g.
     */
    private static com.galtador.welrotec.d1.card.o_2 mapCardStatus(CardState state) {
        int counterBase = CounterCaller;
        int counter = counterBase + 113;
        mAlreadyInit = counter % 128;
        int parity = counter % 2;

        if (state == null) {
            int nullCounter = counterBase + 1;
            mAlreadyInit = nullCounter % 128;
            int nullParity = nullCounter % 2;
            com.galtador.welrotec.d1.card.o_2 cardState = com.galtador.welrotec.d1.card.o_2.g;
            int exitCounter = CounterCaller + 15;
            mAlreadyInit = exitCounter % 128;
            if (exitCounter % 2 == 0) {
                return cardState;
            }
            throw null;
        }
        switch (state) {
            case ACTIVE:
                return com.galtador.welrotec.d1.card.o_2.b;
            case RETIRED:
                return com.galtador.welrotec.d1.card.o_2.d;
            case SUSPENDED: {
                com.galtador.welrotec.d1.card.o_2 cardState = com.galtador.welrotec.d1.card.o_2.c;
                int suspendedCounter = mAlreadyInit + 125;
                CounterCaller = suspendedCounter % 128;
                if (suspendedCounter % 2 != 0) {
                    return cardState;
                }
                int trap = 43 / 0;
                return cardState;
            }
            default:
                return com.galtador.welrotec.d1.card.o_2.g;
        }
    }

    // Decodes an obfuscated string and stores it in output[0].
    private static void decryptPacked(char charCode, String shuffleData, String rotationKey, String input, int length, Object[] output) {
        // The three strings become char arrays before the lock is taken, and the two key arrays
        // are cloned inside it, so the mixing below writes only to private copies.
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] rotationChars = rotationKey != null ? rotationKey.toCharArray() : null;
        char[] shuffleChars = shuffleData != null ? shuffleData.toCharArray() : null;
        String decoded;
        // CharCounter.count and CharCounter.charValue are static scratch fields shared by every
        // call, so the whole decode holds CharCounter.lock to keep concurrent callers from
        // overwriting each other's position.
        synchronized (CharCounter.lock) {
            char[] shuffle = shuffleChars.clone();
            char[] rotation = rotationChars.clone();

            // charCode is folded into the first shuffle char and length into the third rotation
            // char, so the same strings give different output for different key arguments.
            shuffle[0] = (char) (charCode ^ shuffle[0]);

            rotation[2] += (char) length;

            int inputLength = inputChars.length;
            char[] output2 = new char[inputLength];

            CharCounter.count = 0;
            while (true) {
                int index = CharCounter.count;
                if (index >= inputLength) {
                    break;
                }
                // Each step reads shuffle[index % 4] and rotation[(index + 2) % 4] and writes slot
                // (index + 3) % 4. For index 5, it reads shuffle[1] and rotation[3] and writes
                // slot 0. Only slots 0 to 3 are used, so both key arrays need at least four chars.
                int source = (index + 2) % 4;
                int target = (index + 3) % 4;
                // Both factors are at most 65535, so the largest sum is 65535 * 32718 + 65535 =
                // 2144239665, which still fits in an int. The modulo keeps the mixed value within
                // 0 to 65534.
                char mixed = CharCounter.charValue = (char) ((shuffle[index % 4] * 32718 + rotation[source]) % 65535);
                // The carry into rotation uses the old shuffle[target] before the next line
                // overwrites it; swapping the two lines would change the chars that follow.
                rotation[target] = (char) ((shuffle[target] * 32718 + rotation[source]) / 65535);
                shuffle[target] = mixed;
                int current = CharCounter.count;
                // Each output char is the input char XOR the new shuffle value XOR the three seed
                // fields; the long seed widens the expression to long before the cast back to
                // char.
                output2[current] = (char) (int) (inputChars[current] ^ shuffle[target] ^ xorSeedLong ^ xorSeedInt ^ xorSeedChar);
                CharCounter.count = current + 1;
            }
            decoded = new String(output2);
        }
        // The result is handed back through output[0] instead of a return value.
        output[0] = decoded;
    }

    /**
     * Schedules fetchCardToken on the executor and returns at once; the encrypted name or the
     * error arrives through callback.
     */
    public static void getCardTokenAsync(final com.galtador.welrotec.payment.CardManager.ResultCallback<String> callback) {
        int counter = mAlreadyInit + 117;
        CounterCaller = counter % 128;
        int parity = counter % 2;

        ByteMasker.getExecutor().execute(() -> WalletCardManager.fetchCardToken(callback));
        int exitCounter = mAlreadyInit + 55;
        CounterCaller = exitCounter % 128;
        if (exitCounter % 2 != 0) {
            return;
        }
        int trap = 51 / 0;
    }

    // Decodes an obfuscated string through the character table and stores it in output[0].
    private static void decryptTable(String text, int[] codes, String byteText, int offset, Object[] output) {
        // The input is read in reverse. With three codes, output index 0 takes input index 2 and
        // output index 2 takes input index 0. Each code is shifted by offset, looked up in
        // charTable and lowered by charOffset.
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String decoded;
            // PairCounter.countA and countB are shared static loop state, so the decode runs under
            // PairCounter.lock.
            synchronized (PairCounter.lock) {
                char[] table = charTable;
                int shift = charOffset;
                // The byte branch adds offset to each code, while the text and code-array branches
                // subtract it, so the same offset argument shifts in opposite directions depending
                // on the input form.
                if (decodeFromBytes) {
                    char[] valueOf = new char[PairCounter.countB = bytes.length];
                    PairCounter.countA = 0;
                    while (PairCounter.countA < PairCounter.countB) {
                        int index = PairCounter.countA;
                        valueOf[index] = (char) (table[bytes[(PairCounter.countB - 1) - index] + offset] - shift);
                        PairCounter.countA = index + 1;
                    }
                    decoded = new String(valueOf);
                } else if (decodeFromText) {
                    char[] valueOf = new char[PairCounter.countB = chars.length];
                    PairCounter.countA = 0;
                    while (PairCounter.countA < PairCounter.countB) {
                        int index = PairCounter.countA;
                        valueOf[index] = (char) (table[chars[(PairCounter.countB - 1) - index] - offset] - shift);
                        PairCounter.countA = index + 1;
                    }
                    decoded = new String(valueOf);
                } else {
                    char[] valueOf = new char[PairCounter.countB = codes.length];
                    PairCounter.countA = 0;
                    while (PairCounter.countA < PairCounter.countB) {
                        int index = PairCounter.countA;
                        valueOf[index] = (char) (table[codes[(PairCounter.countB - 1) - index] - offset] - shift);
                        PairCounter.countA = index + 1;
                    }
                    decoded = new String(valueOf);
                }
            }
            output[0] = decoded;
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves unchanged through rethrow, so this method
            // needs no throws clause for the checked encoding exception that getBytes declares.
            throw rethrow(t);
        }
    }

    /**
     * Decrypts the stored card id, resolves its wallet name and uploads its attributes on the
     * contactless channel, blocking on the result; enrollCardAsync schedules it.
     */
    private static void enrollCardSync(String cardId, final com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        e_2 error = null;
        String decrypted = null;
        try {
            decrypted = SecureStore.getInstance().decryptValue(cardId);
        } catch (com.galtador.welrotec.d1.core.b_2 e) {
            error = new e_2(e_2.a_2.k, e);
        }
        // Only a successful decrypt reaches the emptiness checks; an empty decrypted id or an
        // empty resolved name each give e_2 with code i without contacting the wallet.
        if (error == null) {
            int counter = CounterCaller + 69;
            mAlreadyInit = counter % 128;
            boolean empty;
            if (counter % 2 == 0) {
                empty = TextUtils.isEmpty(decrypted);
            } else {
                empty = TextUtils.isEmpty(decrypted);
                int trap = 74 / 0;
            }
            if (empty) {
                error = new e_2(e_2.a_2.i);
            } else {
                String cardSync = CardUtils.resolveName(decrypted);
                if (TextUtils.isEmpty(cardSync)) {
                    error = new e_2(e_2.a_2.i);
                } else {
                    error = ErrorMapper.fromResult(CardUtils.resolveService(cardSync).uploadAttributes(PaymentChannel.CONTACTLESS, null).awaitValue());
                }
            }
        }
        // Failure logs use the same prefix, code, separator and message layout as fetchCardToken,
        // and the method returns right after onFailure.
        if (error != null) {
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            char tagKey = (char) ((packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 47955);
            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] tagOut = new Object[1];
            decryptPacked(tagKey, "", "", "", 1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder message = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decryptPacked((char) Gravity.getAbsoluteGravity(0, 0), "", "", "",
                    -1637466832 - TextUtils.indexOf("", '0', 0, 0), prefixOut);
            message.append(((String) prefixOut[0]).intern()).append(error.b().c());
            Object[] separatorOut = new Object[1];
            decryptPacked((char) (MotionEvent.axisFromString("") + 6252), "", "", "",
                    -104951187 - TextUtils.getCapsMode("", 0, 0), separatorOut);
            LogUtil.log(c_2.ERROR, tag, message.append(((String) separatorOut[0]).intern()).append(error.getMessage()).toString());
            callback.onFailure(error);
            return;
        }
        char tagKey = (char) (47955 - (ViewConfiguration.getJumpTapTimeout() >> 16));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] tagOut = new Object[1];
        decryptPacked(tagKey, "", "", "", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder message = new StringBuilder();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] prefixOut = new Object[1];
        decryptPacked((char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), "", "", "",
                -325084949 - TextUtils.lastIndexOf("", '0'), prefixOut);
        // The success log masks the encrypted id that the caller passed, not the decrypted one.
        LogUtil.log(c_2.INFO, tag, message.append(((String) prefixOut[0]).intern()).append(LogUtil.mask(cardId)).toString());
        callback.onSuccess(null);
        int exitCounter = CounterCaller + 21;
        mAlreadyInit = exitCounter % 128;
        if (exitCounter % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Collects a record for each synced card id by running enrollCard for each one in turn, and
     * keeps the successes keyed by encrypted name. Only the most recent failure is remembered. The
     * caller gets onFailure only when no card succeeded and at least one failed, and onSuccess
     * with the map otherwise. For example, three ids with one success and two failures give a map
     * of size one and a success.
     */
    private void loadAllCards(final com.galtador.welrotec.payment.CardManager.ResultCallback callback) {
        final ArrayMap<String, f_2> arrayMap = new ArrayMap<>();
        final e_2[] error = {null};
        String[] cardIds = null;

        try {
            // A failure to read the ids is not reported: cardIds stays null, the map stays empty
            // and no error is recorded, so the method ends in onSuccess with an empty map.
            cardIds = CardSyncManager.getInstance().syncCardIds();
        } catch (e_2 e) {
            // Card ids stay null when they cannot be read.
        }

        if (cardIds != null) {
            int counter = CounterCaller + 21;
            mAlreadyInit = counter % 128;
            int parity = counter % 2;
            for (String cardId : cardIds) {
                try {
                    String cardString = CardUtils.resolveString(cardId);
                    // A null resolved name or a null encrypted name skips the id without recording
                    // an error.
                    if (cardString != null) {
                        final String encrypted = SecureStore.getInstance().encryptName(cardString);
                        if (encrypted == null) {
                            continue;
                        }
                        final CountDownLatch latch = new CountDownLatch(1);
                        // The call only schedules enrollCard on the executor; the latch makes the
                        // loop wait for each card before moving on, so cards are processed one at
                        // a time.
                        enrollCardWithCallback(encrypted, new com.galtador.welrotec.payment.CardManager.ResultCallback<f_2>() {
                            @Override
                            public final void onSuccess(@NonNull f_2 cardObj) {
                                // If two ids yield the same encrypted name, ArrayMap.put lets the
                                // later record replace the earlier one.
                                arrayMap.put(encrypted, cardObj);
                                latch.countDown();
                            }

                            @Override
                            public final void onFailure(@NonNull e_2 cardError) {
                                error[0] = cardError;
                                latch.countDown();
                            }
                        });
                        CardSyncManager.getInstance();
                        CardSyncManager.awaitOrThrow(latch);
                        continue;
                    }
                } catch (Exception e2) {
                    // An exception while resolving, encrypting or waiting replaces any earlier
                    // error, and the loop moves on to the next id.
                    error[0] = new e_2(e_2.a_2.y, e2);
                    continue;
                }
                int nullCounter = mAlreadyInit + 115;
                CounterCaller = nullCounter % 128;
                int nullParity = nullCounter % 2;
            }
        }

        // Partial success wins over failure: any stored record sends the method to the success
        // path, even if some ids failed.
        if (arrayMap.size() == 0 && error[0] != null) {
            Object[] tagOut = new Object[1];
            decryptPacked((char) (47955 - Color.blue(0)), "", "", "", ExpandableListView.getPackedPositionType(0L), tagOut);
            String tag = ((String) tagOut[0]).intern();
            StringBuilder message = new StringBuilder();
            Object[] prefixOut = new Object[1];
            decryptPacked((char) (android.os.Process.myPid() >> 22), "", "", "",
                    (KeyEvent.getMaxKeyCode() >> 16) - 1056771113, prefixOut);
            message.append(((String) prefixOut[0]).intern()).append(error[0].b().c());
            Object[] separatorOut = new Object[1];
            decryptPacked((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 6251), "", "", "",
                    -104951187 - (ViewConfiguration.getScrollBarSize() >> 8), separatorOut);
            LogUtil.log(c_2.ERROR, tag, message.append(((String) separatorOut[0]).intern()).append(error[0].getMessage()).toString());
            callback.onFailure(error[0]);
            return;
        }

        // The summary string exists only for the log. For each stored entry it appends a decoded
        // label, the masked card.a() value, a second label and the card state; a null value gets a
        // decoded placeholder instead.
        String builder = "";
        for (int index = 0; index < arrayMap.size(); index++) {
            int counter = CounterCaller + 41;
            mAlreadyInit = counter % 128;
            int parity = counter % 2;
            f_2 card = arrayMap.valueAt(index);
            if (card != null) {
                StringBuilder sb = new StringBuilder().append(builder);
                Object[] idOut = new Object[1];
                decryptTable(null, null, "", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, idOut);
                String token = sb.append(((String) idOut[0]).intern()).append(LogUtil.mask(card.a())).toString();
                StringBuilder sb2 = new StringBuilder().append(token);
                Object[] stateOut = new Object[1];
                decryptTable(null, null, "", TextUtils.indexOf("", '0', 0, 0) + 128, stateOut);
                builder = sb2.append(((String) stateOut[0]).intern()).append(card.getState()).toString();
            } else {
                StringBuilder sb3 = new StringBuilder().append(builder);
                Object[] missingOut = new Object[1];
                decryptPacked((char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "", "", "",
                        android.os.Process.myPid() >> 22, missingOut);
                builder = sb3.append(((String) missingOut[0]).intern()).toString();
            }
        }
        char tagKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 47955);
        long elapsed = SystemClock.elapsedRealtime();
        Object[] tagOut = new Object[1];
        decryptPacked(tagKey, "", "", "", (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1, tagOut);
        String tag = ((String) tagOut[0]).intern();
        StringBuilder message = new StringBuilder();
        Object[] prefixOut = new Object[1];
        decryptPacked((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", "", "",
                ViewConfiguration.getKeyRepeatTimeout() >> 16, prefixOut);
        LogUtil.log(c_2.WARN, tag, message.append(((String) prefixOut[0]).intern()).append(builder).toString());
        // The callback receives the same ArrayMap that was filled above, not a copy.
        callback.onSuccess(arrayMap);
    }

    /**
     * Runs enrollCard for one encrypted id on the executor and returns at once; loadAllCards also
     * calls it and waits on its callback.
     */
    public final void enrollCardWithCallback(String encryptedCardId, final com.galtador.welrotec.payment.CardManager.ResultCallback<f_2> callback) {
        int counter = CounterCaller + 111;
        mAlreadyInit = counter % 128;
        int parity = counter % 2;
        ByteMasker.getExecutor().execute(() -> WalletCardManager.this.enrollCard(encryptedCardId, callback));
        int exitCounter = mAlreadyInit + 69;
        CounterCaller = exitCounter % 128;
        if (exitCounter % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * Schedules loadAllCards on the executor; the result arrives through callback as a map from
     * encrypted name to card record.
     */
    public final void loadCardsAsync(final com.galtador.welrotec.payment.CardManager.ResultCallback<Map<String, f_2>> callback) {
        int counter = mAlreadyInit + 45;
        CounterCaller = counter % 128;
        int parity = counter % 2;
        ByteMasker.getExecutor().execute(() -> WalletCardManager.this.loadAllCards(callback));
        int exitCounter = CounterCaller + 49;
        mAlreadyInit = exitCounter % 128;
        if (exitCounter % 2 == 0) {
            return;
        }
        int trap = 70 / 0;
    }

    /**
     * Sets the parameters that decryptPacked and decryptTable read. The static initializer calls
     * it before anything else, and calling it again resets them to the same values.
     */
    static void initDefaults() {
        charTable = new char[]{};
        decodeFromBytes = true;
        decodeFromText = true;
        charOffset = 129;
        xorSeedLong = 0L;
        xorSeedChar = '\u58a9';
        xorSeedInt = 0;
    }

    /**
     * Throws t unchanged without wrapping it. The cast to T is unchecked and erased, so a checked
     * throwable passes the compiler as if it were unchecked, and the RuntimeException return type
     * lets callers write throw rethrow(t) to end the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
