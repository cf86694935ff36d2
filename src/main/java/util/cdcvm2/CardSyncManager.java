/*
 * Reconciles the payment card ids reported by the wallet service with the entries kept in
 * SecureStore, and relays per-card sync results to the caller and to an active session listener.
 * syncCardIds fetches the card list through fetchCardList, deletes tokens that have no store entry
 * via removeCard, drops store entries whose card is gone, and fetches the list again when a
 * removal asked for it. CardSyncManager is a lazily created singleton holding an enabled flag and
 * a session listener that is read and written under the instance lock. SyncCallback collects
 * results in onCardResult and handles them all in onComplete, where it updates the store, maps
 * each title to a card state and reports it. removeCard blocks its caller for up to 60 seconds
 * while a token deletion completes.
 */
package util.cdcvm2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.CardCallback;
import sdk.error.ConnectionResult2;
import sdk.error.ErrorMessage;
import sdk.error.SdkError;
import app.errors.DecodedException;
import app.errors.TrackedException;
import gateway.Gateway;
import callbacks.SyncListener;
import api.ApiResult;
import app.fenlafen.FenlafenSession;
import security.storage.SecureStore;
import util.adapter.CounterState;
import util.adapter.ValueHolder;

import com.welrotec.mfs.fenlafen.dcm.Card;
import com.welrotec.mfs.fenlafen.dcm.CardState;
import com.welrotec.mfs.fenlafen.dcm.CardUtils;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.dcm.WalletService;
import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import util.mobile.wallet.session.AuthSessionManager;
import util.ui.KeyguardChecker;
import com.welrotec.mfs.fenlafen.mobilegateway.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Singleton whose instance methods call the wallet service and block on its results, so they are
 * meant to run off any thread that must not wait.
 */
public final class CardSyncManager {
    private static CardSyncManager instance;
    public static int cipherKey;
    private static int guardB;
    private static final String TAG2;
    private static int guardA;
    /**
     * Listener told about card state changes by SyncCallback.onComplete; null means no listener,
     * and all access goes through the synchronized accessors.
     */
    private com.galtador.welrotec.d1.d1pay.e_2 activeSession;
    /**
     * Starts as true in the constructor and is changed only through setEnabled.
     */
    private boolean enabled;

    static {
        guardA = 1;
        // initKey must run before any string is decoded here, because the char decoder subtracts
        // cipherKey from every char.
        initKey();
        TAG2 = CardSyncManager.class.getSimpleName();
        int i1 = guardB + 41;
        guardA = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 91 / 0;
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private CardSyncManager() {
        this.enabled = true;
    }

    /**
     * Blocks until the latch reaches zero, which removeCard's deletion callback does on success
     * and on failure alike, and turns a timeout or an interrupt into a card exception.
     */
    public static void awaitOrThrow(CountDownLatch countDownLatch) throws com.galtador.welrotec.payment.e_2 {
        com.galtador.welrotec.payment.e_2.a_2 errorCode = com.galtador.welrotec.payment.e_2.a_2.y;
        // The platform calls yield fixed values: makeMeasureSpec(0, 0) is 0, so length is 13;
        // Color.alpha(0) is 0, so offset is 112; and PointF.length(0, 0) is 0.0, whose sign is 0,
        // so rotation is 7.
        int length = 13 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int offset = Color.alpha(0) + 112;
        float pointLength = PointF.length(0.0F, 0.0F);
        int rotation = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 7;
        Object[] os = new Object[1];
        preFromBase(length, offset, false, "", rotation, os);
        String message = ((String) os[0]).intern();
        // The exception is built before waiting so that the interrupt path and the timeout path
        // throw the same object.
        com.galtador.welrotec.payment.e_2 cardException = new com.galtador.welrotec.payment.e_2(errorCode, new Exception(message));
        boolean await;
        try {
            // Waits at most 60 seconds; await returns false when the time runs out before the
            // latch reaches zero.
            await = countDownLatch.await(60L, TimeUnit.SECONDS);
        } catch (InterruptedException e3) {
            throw cardException;
        }
        if (await) {
            int i5 = guardA + 55;
            guardB = i5 % 128;
            if (i5 % 2 == 0) {
                return;
            }
            throw null;
        }
        int i5 = guardA + 11;
        guardB = i5 % 128;
        if (i5 % 2 == 0) {
            throw cardException;
        }
        int i6 = 24 / 0;
        throw cardException;
    }

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static CardSyncManager getInstance() {
        int i1 = guardB + 79;
        guardA = i1 % 128;
        if (i1 % 2 == 0) {
            if (instance == null) {
                instance = new CardSyncManager();
            }
            CardSyncManager current = instance;
            int i2 = guardB + 105;
            guardA = i2 % 128;
            return current;
        }
        throw null;
    }

    /**
     * Re-reads the card ids and, only when exactly one card exists, fetches its configuration and,
     * if the card is ACTIVE, uploads its contactless attributes; a failure of syncCardIds leaves
     * the empty array, so nothing happens then.
     */
    private void refreshState() {
        String[] strArr = new String[0];
        try {
            strArr = syncCardIds();
            int i2 = guardA + 97;
            guardB = i2 % 128;
        } catch (com.galtador.welrotec.payment.e_2 e3) {
            // keep the empty list
        }
        if (strArr.length == 1) {
            WalletService card = CardUtils.resolveService(strArr[0]);
            // awaitValue blocks until the service answers; a failed call or a null result skips
            // the upload.
            ApiResult<Card> execute = card.fetchConfig(null).awaitValue();
            Card result = execute.getResult();
            if (execute.isSuccessful() && result != null) {
                int i2 = guardA + 85;
                guardB = i2 % 128;
                if (result.getState() == CardState.ACTIVE) {
                    int i4 = guardB + 71;
                    guardA = i4 % 128;
                    // The upload result is read but not acted on, so a failed upload changes
                    // nothing here.
                    card.uploadAttributes(PaymentChannel.CONTACTLESS, null).awaitValue().isSuccessful();
                    int i6 = guardB + 31;
                    guardA = i6 % 128;
                }
            }
        }
    }

    // Decodes a string: shifts each char, then optionally rotates and reverses the result.
    private static void preFromBase(int length, int offset, boolean reverse, String str, int rotation, Object[] objArr) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String decoded;
        synchronized (CounterState.lock) {
            char[] cArr = new char[length];
            CounterState.index = 0;
            // Each output char is the input char plus offset minus cipherKey; with offset 112 and
            // cipherKey 15 every char rises by 97. The input must hold at least length chars,
            // because the loop indexes it up to length - 1.
            while (CounterState.index < length) {
                CounterState.current = charArray[CounterState.index];
                cArr[CounterState.index] = (char) (CounterState.current + offset);
                int index = CounterState.index;
                cArr[index] -= cipherKey;
                CounterState.index = index + 1;
            }
            // Rotates left by rotation places: the first rotation chars move to the end and the
            // rest move to the front, so with length 5 and rotation 2 the text abcde becomes
            // cdeab. Rotation must not exceed length, or the copies go out of bounds.
            if (rotation > 0) {
                CounterState.rotation = rotation;
                char[] cArr2 = new char[length];
                System.arraycopy(cArr, 0, cArr2, 0, length);
                int shift = CounterState.rotation;
                System.arraycopy(cArr2, 0, cArr, length - shift, shift);
                int shift2 = CounterState.rotation;
                System.arraycopy(cArr2, shift2, cArr, 0, length - shift2);
            }
            // Reversal is applied after the rotation, so the two steps do not commute.
            if (reverse) {
                char[] cArr3 = new char[length];
                CounterState.index = 0;
                while (CounterState.index < length) {
                    int index = CounterState.index;
                    cArr3[index] = cArr[length - index - 1];
                    CounterState.index = index + 1;
                }
                cArr = cArr3;
            }
            decoded = new String(cArr);
        }
        objArr[0] = decoded;
    }

    /**
     * Chooses the verification method that later card list calls rely on: biometrics when the
     * reader reports SUPPORTED, otherwise the device keyguard when that is SUPPORTED, otherwise no
     * change.
     */
    private static void enableVerification(Context context) {
        if (KeyguardChecker.getReaderInfo(context) == com.welrotec.mfs.fenlafen.cdcvm.a_2.SUPPORTED) {
            int i1 = guardB + 111;
            guardA = i1 % 128;
            int i2 = i1 % 2;
            try {
                if (i2 != 0) {
                    AuthSessionManager.instance.setAuthenticationMethod(AuthenticationMethod.BIOMETRICS);
                    return;
                }
                AuthSessionManager.instance.setAuthenticationMethod(AuthenticationMethod.BIOMETRICS);
            } catch (ProcessingException e3) {
                return;
            }
            throw null;
        }
        // Reached only when biometric reading is not reported as SUPPORTED; a ProcessingException
        // leaves the current method in place.
        if (KeyguardChecker.checkSupport(context) == com.welrotec.mfs.fenlafen.cdcvm.CvmStatus.SUPPORTED) {
            int i1 = guardA + 97;
            guardB = i1 % 128;
            try {
                AuthSessionManager.instance.setAuthenticationMethod(AuthenticationMethod.DEVICE_KEYGUARD);
            } catch (ProcessingException e3) {
                // verification method stays unchanged
            }
        }
    }

    /**
     * Builds the listener passed to a sync run; with ignoreCardResults set, the returned subclass
     * drops every per-card result, so onComplete finds no entries and only reports success.
     */
    @NonNull
    public final SyncCallback createCallback(@NonNull com.galtador.welrotec.payment.CardManager.ResultCallback<Void> resultCallback, boolean ignoreCardResults) {
        int i1 = guardB + 57;
        guardA = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 78 / 0;
        }
        if (!ignoreCardResults) {
            SyncCallback syncCallback = new SyncCallback(resultCallback);
            int i2 = guardB + 85;
            guardA = i2 % 128;
            return syncCallback;
        }
        // Overriding onCardResult with an empty body keeps the entries list empty, which also
        // skips the store cleanup in onComplete.
        return new SyncCallback(resultCallback) {
            @Override
            public final void onCardResult(String str, ErrorMessage errorMessage) {}
        };
    }

    /**
     * Returns the stored verified flag, but can also turn it true or remove a card when the flag
     * is false and stored credentials exist.
     */
    public final boolean isReady() throws com.galtador.welrotec.d1.core.b_2, com.galtador.welrotec.payment.e_2 {
        SecureStore secureStore = SecureStore.getInstance();
        boolean isVerified = CdcvmVerifier.isVerified();
        // initStatics may itself remove a card and return empty credentials, in which case this
        // branch is skipped.
        if (!isVerified && !TextUtils.isEmpty(getInstance().initStatics().first)) {
            int i1 = guardB + 71;
            guardA = i1 % 128;
            ApiResult<String[]> fetchCardList = getInstance().fetchCardList();
            if (fetchCardList.isSuccessful()) {
                int i3 = guardB + 125;
                guardA = i3 % 128;
                int length = fetchCardList.getResult().length;
                String[] strArr = new String[2];
                // getAllEntries fills strArr with two extra values: a non-empty first value names,
                // in the second value, a card to remove. Fewer store entries than listed cards
                // makes the method report true, which lets syncCardIds return the list without
                // reconciling.
                if (secureStore.getAllEntries(strArr).size() >= length) {
                    if (!TextUtils.isEmpty(strArr[0])) {
                        removeCard(strArr[1]);
                    }
                } else {
                    isVerified = true;
                }
            }
        }
        return isVerified;
    }

    /**
     * Reads the stored credential pair; the AtomicInteger is an out-parameter set by SecureStore,
     * and any count above zero causes the card named by the second value to be removed and an
     * empty pair to be returned.
     */
    public final Pair<String, String> initStatics() throws com.galtador.welrotec.d1.core.b_2, com.galtador.welrotec.payment.e_2 {
        AtomicInteger atomicInteger = new AtomicInteger(0);
        Pair<String, String> credentials = SecureStore.getInstance().getCredentials(atomicInteger);
        if (atomicInteger.get() > 0) {
            removeCard(credentials.second);
            credentials = new Pair<>(null, null);
        }
        int i1 = guardA + 119;
        guardB = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 87 / 0;
        }
        return credentials;
    }

    /**
     * Returns the card ids after bringing the store and the token list into line; a list fetch
     * with an error code other than -1 yields an empty array.
     */
    @NonNull
    public final String[] syncCardIds() throws com.galtador.welrotec.payment.e_2 {
        String[] strArr = new String[0];
        ApiResult<String[]> fetchCardList = fetchCardList();
        int errorCode = fetchCardList.getErrorCode();
        // An error code of -1 marks a successful fetch here, and a null result is treated as no
        // cards.
        if (errorCode == -1) {
            strArr = fetchCardList.getResult();
            if (strArr == null) {
                strArr = new String[0];
            }
            try {
                // When isReady reports true, or cannot read the store, the fetched list is
                // returned without any reconciliation.
                if (isReady()) {
                    return strArr;
                }
            } catch (com.galtador.welrotec.d1.core.b_2 e3) {
                return strArr;
            }
            // Starts from an empty map so that a store read failure leaves nothing to match, and
            // every listed card then counts as missing from the store.
            Map<String, String> entries = new ArrayMap<>();
            try {
                String[] strArr2 = new String[2];
                entries = SecureStore.getInstance().getAllEntries(strArr2);
                if (!TextUtils.isEmpty(strArr2[0])) {
                    removeCard(strArr2[1]);
                }
            } catch (com.galtador.welrotec.d1.core.b_2 e3) {
                // continue with the entries read so far
            }
            int reloadNeeded = 0;
            // A card id whose resolved string is not among the stored values has its token
            // removed; reloadNeeded records whether the list has to be fetched again.
            for (int i3 = 0; i3 < strArr.length; i3++) {
                String resolveString = CardUtils.resolveString(strArr[i3]);
                if (!entries.containsValue(resolveString)) {
                    int i4 = guardA + 121;
                    guardB = i4 % 128;
                    if (i4 % 2 != 0) {
                        removeCard(resolveString);
                        reloadNeeded = 0;
                    } else {
                        removeCard(resolveString);
                        reloadNeeded = 1;
                    }
                }
            }
            // The reverse pass: a store entry whose value matches no listed card, compared without
            // case, is deleted; a failed deletion keeps the entry and the loop goes on.
            Iterator<Map.Entry<String, String>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                int i3 = guardB + 69;
                guardA = i3 % 128;
                Map.Entry<String, String> entry = iterator.next();
                boolean found = false;
                for (int i4 = 0; i4 < strArr.length; i4++) {
                    if (entry.getValue().equalsIgnoreCase(CardUtils.resolveString(strArr[i4]))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    try {
                        SecureStore.getInstance().removeValue(entry.getKey());
                    } catch (com.galtador.welrotec.d1.core.b_2 e4) {
                        // stale entry stays stored
                    }
                }
            }
            // After removals, the list is fetched again so that the returned ids no longer include
            // deleted tokens; a failed refetch keeps the earlier list.
            if (reloadNeeded != 0) {
                int i3 = guardA + 21;
                guardB = i3 % 128;
                if (i3 % 2 != 0) {
                    CardUtils.getStringArray(null).awaitValue().getErrorCode();
                    throw null;
                }
                ApiResult<String[]> execute = CardUtils.getStringArray(null).awaitValue();
                if (execute.getErrorCode() == -1) {
                    int i4 = guardA + 25;
                    guardB = i4 % 128;
                    if (i4 % 2 != 0) {
                        execute.getResult();
                        throw null;
                    }
                    strArr = execute.getResult();
                    if (strArr == null) {
                        strArr = new String[0];
                    }
                }
            }
        }
        return strArr;
    }

    /**
     * Fetches the card id list once and, on error code 1015, sets the verification method through
     * enableVerification and fetches a single time more, returning whichever result came last.
     */
    public final ApiResult<String[]> fetchCardList() {
        int i1 = guardA + 39;
        guardB = i1 % 128;
        ApiResult<String[]> execute = CardUtils.getStringArray(null).awaitValue();
        if (execute.getErrorCode() == 1015) {
            enableVerification(com.galtador.welrotec.d1.core.e_2.c());
            execute = CardUtils.getStringArray(null).awaitValue();
        }
        int i3 = guardB + 13;
        guardA = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 94 / 0;
        }
        return execute;
    }

    /**
     * Deletes the token for str and waits for the deletion callback; an empty str is ignored.
     * Throws when the wait fails or when the name still resolves afterwards.
     */
    public final void removeCard(String str) throws com.galtador.welrotec.payment.e_2 {
        int i1 = guardA + 67;
        guardB = i1 % 128;
        if (i1 % 2 == 0) {
            if (TextUtils.isEmpty(str)) {
                int i2 = guardB + 107;
                guardA = i2 % 128;
                return;
            }
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Both callbacks release the latch, so the wait ends on success and on failure alike
            // and the outcome is checked afterwards.
            o_2.e.e().deleteToken(str, new CardCallback() {
                @Override
                public final void onFailure(String str2, ErrorInfo errorInfo) {
                    countDownLatch.countDown();
                }

                @Override
                public final void onSuccess(String str2) {
                    countDownLatch.countDown();
                }
            });
            getInstance();
            awaitOrThrow(countDownLatch);
            // A name that still resolves after the deletion means the token is still present,
            // which is reported as an exception with code C.
            if (!TextUtils.isEmpty(CardUtils.resolveName(str))) {
                throw new com.galtador.welrotec.payment.e_2(com.galtador.welrotec.payment.e_2.a_2.C);
            }
            return;
        }
        TextUtils.isEmpty(str);
        throw null;
    }

    /**
     * Sets the value subtracted from every char by the decoder; the static initializer calls this
     * before anything is decoded.
     */
    static void initKey() {
        cipherKey = 15;
    }

    /**
     * Static entry point that lets SyncCallback.onComplete run the private single-card refresh on
     * the shared instance.
     */
    static void refreshStateOf(CardSyncManager manager) {
        int i1 = guardB + 47;
        guardA = i1 % 128;
        manager.refreshState();
        int i3 = guardA + 95;
        guardB = i3 % 128;
    }

    /**
     * Returns the current listener or null; it is synchronized with the setter and the clearer, so
     * a read sees the latest assignment.
     */
    @Nullable
    public final synchronized com.galtador.welrotec.d1.d1pay.e_2 getActiveSession() {
        int i1 = guardB + 39;
        int i2 = i1 % 128;
        guardA = i2;
        com.galtador.welrotec.d1.d1pay.e_2 paymentResultListener = this.activeSession;
        if (i1 % 2 == 0) {
            int i3 = 69 / 0;
        }
        i2 += 83;
        guardB = i2 % 128;
        if (i2 % 2 == 0) {
            return paymentResultListener;
        }
        throw null;
    }

    /**
     * Drops the listener so that later onComplete runs report no card states.
     */
    public final synchronized void clearActiveSession() {
        int i1 = guardB + 117;
        guardA = i1 % 128;
        if (i1 % 2 != 0) {
            this.activeSession = null;
            return;
        }
        this.activeSession = null;
        throw null;
    }

    /**
     * Stores the flag read back by isEnabled.
     */
    public final void setEnabled(boolean enabled) {
        int i1 = guardB + 69;
        guardA = i1 % 128;
        int i2 = i1 % 2 == 0 ? 5 : 8;
        this.enabled = enabled;
        if (i2 != 5) {
            return;
        }
        throw null;
    }

    /**
     * Returns the flag last set by setEnabled, true by default.
     */
    public final boolean isEnabled() {
        int i1 = guardA + 21;
        int i2 = guardB = i1 % 128;
        boolean result = this.enabled;
        int i4 = i2 + 49;
        guardA = i4 % 128;
        return result;
    }

    /**
     * Replaces any earlier listener; only one listener is kept.
     */
    public final synchronized void setActiveSession(@NonNull com.galtador.welrotec.d1.d1pay.e_2 paymentResultListener) {
        int i1 = guardA + 11;
        guardB = i1 % 128;
        if (i1 % 2 == 0) {
            this.activeSession = paymentResultListener;
            return;
        }
        this.activeSession = paymentResultListener;
        throw null;
    }

    /**
     * Listener for one sync run: it queues per-card results, retries the session on network
     * errors, and on completion updates the store, reports card states and then calls the caller's
     * callback.
     */
    static class SyncCallback implements SyncListener {
        public static char keyA;
        public static char keyB;
        public static char keyC;
        public static char keyD;
        private static int guardB;
        private static final String TAG2;
        private static int guardA;
        /**
         * Counts session re-initializations after network failures; it goes back to 0 whenever a
         * failure is reported to the caller.
         */
        private int retry;
        private final com.galtador.welrotec.payment.CardManager.ResultCallback<Void> callback;
        /**
         * Results queued by onCardResult and consumed, then cleared, by onComplete.
         */
        private final List<PendingEntry> entries;

        static {
            guardA = 1;
            // initKeys must run before any string is decoded, since the decoder reads all four
            // keys.
            initKeys();
            TAG2 = SyncCallback.class.getSimpleName();
            int i1 = guardB + 61;
            guardA = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
        }

        /**
         * The callback may be null; every use checks it first.
         */
        public SyncCallback(com.galtador.welrotec.payment.CardManager.ResultCallback<Void> resultCallback) {
            this.retry = 0;
            this.callback = resultCallback;
            this.entries = new ArrayList<>();
        }

        // Decodes a string with 16 rounds of a block cipher over pairs of chars.
        private static void preFromBase(String str, int length, Object[] objArr) {
            char[] charArray = str != null ? str.toCharArray() : null;
            String decoded;
            synchronized (ValueHolder.lock) {
                char[] cArr = new char[charArray.length];
                ValueHolder.index = 0;
                char[] block = new char[2];
                // Reads the input two chars at a time, so an input of odd length would index past
                // its end.
                while (ValueHolder.index < charArray.length) {
                    int index = ValueHolder.index;
                    block[0] = charArray[index];
                    block[1] = charArray[index + 1];
                    int sum = 58224;
                    // Each of the 16 rounds subtracts from the second char a mix of the first
                    // char, the running sum and keyC and keyD, then from the first char the same
                    // mix of the second with keyA and keyB, then lowers the sum.
                    for (int round = 0; round < 16; round++) {
                        block[1] -= block[0] + sum ^ (block[0] << 4) + keyC ^ (block[0] >>> 5) + keyD;
                        block[0] -= block[1] + sum ^ (block[1] << 4) + keyA ^ (block[1] >>> 5) + keyB;
                        sum -= 40503;
                    }
                    int position = ValueHolder.index;
                    cArr[position] = block[0];
                    cArr[position + 1] = block[1];
                    ValueHolder.index = position + 2;
                }
                // Only the first length chars are kept, so padding added to reach an even count is
                // dropped.
                decoded = new String(cArr, 0, length);
            }
            objArr[0] = decoded;
        }

        /**
         * Passes the failure to the caller's callback after ErrorMapper converts it, and does
         * nothing when there is no callback.
         */
        private void notifyFailure(ConnectionResult2 connectionResult2) {
            int i1 = guardB + 15;
            guardA = i1 % 128;
            if (i1 % 2 != 0) {
                com.galtador.welrotec.payment.CardManager.ResultCallback<Void> resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onFailure(ErrorMapper.fromTransactionFault(connectionResult2));
                    int i2 = guardA + 41;
                    guardB = i2 % 128;
                }
                return;
            }
            throw null;
        }

        /**
         * Results without a title are ignored; titled ones are queued for onComplete, and two
         * particular titles also trigger an immediate refetch and reset.
         */
        @Override
        public void onCardResult(String str, ErrorMessage errorMessage) {
            String title = errorMessage.getTitle();
            if (title == null) {
                return;
            }
            this.entries.add(new PendingEntry(str, errorMessage));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // getElapsedCpuTime is positive for a running process, so its sign is 1 and length
            // becomes 25.
            int length = 26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            Object[] os = new Object[1];
            preFromBase("", length, os);
            if (!((String) os[0]).intern().equalsIgnoreCase(title)) {
                int i1 = guardB + 69;
                guardA = i1 % 128;
                int length2 = 21 - KeyEvent.getDeadChar(0, 0);
                Object[] os2 = new Object[1];
                preFromBase("", length2, os2);
                if (!((String) os2[0]).intern().equalsIgnoreCase(title)) {
                    return;
                }
            }
            // For a matching title the card list is fetched again, the verified flag is cleared
            // and the store cache is cleared, so the next isReady call checks the store afresh; a
            // store failure stops the rest.
            try {
                CardSyncManager.getInstance().fetchCardList();
                CdcvmVerifier.setVerified(false);
                SecureStore.getInstance().clearCache(true);
            } catch (com.galtador.welrotec.d1.core.b_2 e3) {
                return;
            }
            int i1 = guardB + 87;
            guardA = i1 % 128;
        }

        /**
         * Network errors are retried by reinitializing the session with this same listener, and
         * any other error is reported at once.
         */
        @Override
        public void onFailure(ConnectionResult2 connectionResult2) {
            SdkError error = connectionResult2.getCode();
            switch (error) {
                case COMMON_COMM_ERROR:
                case COMMON_NO_INTERNET: {
                    // Retries until retry reaches 5: the first five network failures each
                    // re-initialize the session and add one, and the sixth resets the count and
                    // reports the failure.
                    if (this.retry != 5) {
                        FenlafenSession session = Gateway.getSession();
                        if (session != null) {
                            try {
                                session.initialize2(this);
                            } catch (TrackedException | DecodedException e3) {
                                // retry is counted anyway
                            }
                        }
                        this.retry++;
                        int i1 = guardB + 115;
                        guardA = i1 % 128;
                        if (i1 % 2 != 0) {
                            return;
                        }
                        throw null;
                    }
                    int i1 = guardB + 51;
                    guardA = i1 % 128;
                    this.retry = 0;
                    notifyFailure(connectionResult2);
                    return;
                }
                // Non-network errors skip retrying, and the count is reset so that a later run
                // starts from zero.
                default:
                    this.retry = 0;
                    notifyFailure(connectionResult2);
                    return;
            }
        }

        /**
         * Handles every queued result in order of arrival, then clears the queue and reports
         * success to the caller once, with no regard to the per-card outcomes.
         */
        @Override
        public void onComplete() {
            for (PendingEntry pendingEntry : this.entries) {
                String key = pendingEntry.key;
                String title = pendingEntry.value.getTitle();
                int stateIndex = 0;
                String storageKey = null;
                try {
                    SecureStore secureStore = SecureStore.getInstance();
                    // The storage key is the encrypted resolved card key; an empty key leaves it
                    // null, which later skips the store removal.
                    if (!TextUtils.isEmpty(key)) {
                        storageKey = secureStore.encryptName(CardUtils.resolveString(key));
                    } else {
                        storageKey = null;
                    }
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    // convertQuartSecToDecDegrees(0) is 0.0, whose sign is 0, so length is 25.
                    int length = 25 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    Object[] os = new Object[1];
                    preFromBase("", length, os);
                    boolean refresh = ((String) os[0]).intern().equalsIgnoreCase(title);
                    if (!refresh) {
                        int i2 = guardB + 69;
                        guardA = i2 % 128;
                        Object[] os2 = new Object[1];
                        if (i2 % 2 == 0) {
                            preFromBase("", ViewConfiguration.getScrollBarSize() / 98 * 54, os2);
                        } else {
                            preFromBase("", (ViewConfiguration.getScrollBarSize() >> 8) + 21, os2);
                        }
                        refresh = ((String) os2[0]).intern().equalsIgnoreCase(title);
                    }
                    // If either of the first two titles matched, the single-card refresh runs;
                    // otherwise a third title match removes the card's store entry when a storage
                    // key exists.
                    if (!refresh) {
                        float minVolume = AudioTrack.getMinVolume();
                        int length3 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 21;
                        Object[] os3 = new Object[1];
                        preFromBase("", length3, os3);
                        // AudioTrack.getMinVolume() is 0.0, so length3 is 21.
                        if (((String) os3[0]).intern().equalsIgnoreCase(title)) {
                            int i3 = guardA + 9;
                            guardB = i3 % 128;
                            if (!TextUtils.isEmpty(storageKey)) {
                                int i5 = guardA + 45;
                                guardB = i5 % 128;
                                secureStore.removeValue(storageKey);
                            }
                        }
                    } else {
                        CardSyncManager.refreshStateOf(CardSyncManager.getInstance());
                    }
                } catch (com.galtador.welrotec.d1.core.b_2 e3) {
                    // storage failures do not stop the state report below
                }
                // Switching on the title's hash picks a candidate case, and the equals check
                // inside guards against hash collisions; a mismatch or an unknown hash sets
                // stateIndex to -1.
                switch (title.hashCode()) {
                    case -1440026769: {
                        int length = 25 - View.combineMeasuredStates(0, 0);
                        Object[] os = new Object[1];
                        preFromBase("", length, os);
                        if (title.equals(((String) os[0]).intern())) {
                            stateIndex = 1;
                            break;
                        }
                        stateIndex = -1;
                        break;
                    }
                    case 572788758: {
                        int length = 21 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] os = new Object[1];
                        preFromBase("", length, os);
                        if (title.equals(((String) os[0]).intern())) {
                            stateIndex = 2;
                            break;
                        }
                        stateIndex = -1;
                        break;
                    }
                    // A match here leaves stateIndex at its starting 0, which maps to the same
                    // state as 1 and 2.
                    case 577873409: {
                        int length = View.combineMeasuredStates(0, 0) + 21;
                        Object[] os = new Object[1];
                        preFromBase("", length, os);
                        if (title.equals(((String) os[0]).intern())) {
                            int i3 = guardA + 73;
                            guardB = i3 % 128;
                            break;
                        }
                        stateIndex = -1;
                        break;
                    }
                    case 1030789187: {
                        int length = (ViewConfiguration.getScrollBarSize() >> 8) + 21;
                        Object[] os = new Object[1];
                        preFromBase("", length, os);
                        if (title.equals(((String) os[0]).intern())) {
                            int i3 = guardA + 23;
                            guardB = i3 % 128;
                            stateIndex = 4;
                            break;
                        }
                        stateIndex = -1;
                        break;
                    }
                    // A match gives stateIndex 3 or 5; 5 has no case in the mapping below, so it
                    // reports nothing.
                    case 1443009413: {
                        int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23;
                        Object[] os = new Object[1];
                        preFromBase("", length, os);
                        if (title.equals(((String) os[0]).intern())) {
                            int i3 = guardB + 35;
                            guardA = i3 % 128;
                            if (i3 % 2 == 0) {
                                stateIndex = 5;
                                break;
                            }
                            stateIndex = 3;
                            break;
                        }
                        stateIndex = -1;
                        break;
                    }
                    default:
                        stateIndex = -1;
                        break;
                }
                com.galtador.welrotec.d1.card.o_2 cardState;
                // Indexes 0 to 2 share one card state, 3 and 4 each have their own, and every
                // other value yields null, which is not reported.
                switch (stateIndex) {
                    case 0:
                    case 1:
                    case 2:
                        cardState = com.galtador.welrotec.d1.card.o_2.b;
                        break;
                    case 3:
                        cardState = com.galtador.welrotec.d1.card.o_2.c;
                        break;
                    case 4:
                        cardState = com.galtador.welrotec.d1.card.o_2.e;
                        break;
                    default:
                        cardState = null;
                        break;
                }
                // The state goes to the active listener together with the storage key, which may
                // be null when the result had no key.
                com.galtador.welrotec.d1.d1pay.e_2 activeSession = CardSyncManager.getInstance().getActiveSession();
                if (activeSession != null) {
                    int i2 = guardB + 125;
                    guardA = i2 % 128;
                    if (i2 % 2 == 0) {
                        throw null;
                    }
                    if (cardState != null) {
                        activeSession.a(storageKey, cardState);
                    }
                }
            }
            // Clearing the queue keeps results from being reported twice if this listener is
            // reused for another run.
            this.entries.clear();
            com.galtador.welrotec.payment.CardManager.ResultCallback<Void> resultCallback = this.callback;
            if (resultCallback != null) {
                int i1 = guardA + 117;
                guardB = i1 % 128;
                int i2 = i1 % 2;
                resultCallback.onSuccess(null);
                if (i2 != 0) {
                    throw null;
                }
            }
        }

        /**
         * Sets the four keys read by the pair decoder; the static initializer calls this first.
         */
        static void initKeys() {
            keyB = '\u010c';
            keyC = '\u4824';
            keyD = '\ua4ea';
            keyA = '\u9d6a';
        }

        /**
         * Takes no action on the bundle; results arrive through onCardResult and onComplete.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            int i1 = guardB + 25;
            guardA = i1 % 128;
        }
    }

    /**
     * Pairs a card key with its result message, queued by onCardResult and read in onComplete.
     */
    static final class PendingEntry {
        public String key;
        public ErrorMessage value;

        public PendingEntry(String str, ErrorMessage errorMessage) {
            this.key = str;
            this.value = errorMessage;
        }
    }
}
