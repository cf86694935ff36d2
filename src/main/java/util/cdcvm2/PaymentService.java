package util.cdcvm2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrotec.mfs.fenlafen.mobilegateway.l_2;
import com.welrotec.mfs.fenlafen.mobilegateway.o_2;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.CardManager;
import com.galtador.welrotec.d1.core.b_2;
import com.galtador.welrotec.d1.d1pay.n_2;
import com.galtador.welrotec.securelog.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import api.ApiResult;
import app.mask.ByteMasker;
import app.fenlafen.FenlafenSession;
import gateway.Gateway;
import logging.LogUtil;
import callbacks.CardProcessCallback;
import sdk.error.ConnectionResult2;
import sdk.error.RefreshMode;
import security.storage.SecureStore;
import provider.RandomProvider;
import util.adapter.CharPermuter;
import util.adapter.IntFlagHolder;
import util.adapter.ScratchState;
import util.cache2.CardDigitizer;
import util.cdcvm.CardChannel;
import util.lib.json.token.AuthToken;

public final class PaymentService implements com.galtador.welrotec.d1.d1pay.g_2 {
    public static long sessionKey;
    public static char[] charTable;
    public static char multiplier;
    private static int stateCounter = 1;
    private static boolean pending;
    private static String pendingId;
    private static PaymentController CACHED_SERVICE;
    private static final FenlafenSession CACHED_HANDLE;
    private static final com.welrotec.mfs.fenlafen.mobilegateway.k_2 CACHED_GATEWAY;
    private static int stateIndex;
    private final WalletCardManager cache;
    private final CardGateway gateway;
    private final CardDigitizer reader;

    static {
        initKeys();
        pending = false;
        pendingId = null;
        CACHED_SERVICE = null;
        CACHED_HANDLE = null;
        CACHED_GATEWAY = null;
        int i = stateCounter + 113;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 18 / 0;
        }
    }

    public PaymentService(@NonNull CardGateway cardGateway, @NonNull CardDigitizer cardDigitizer) {
        this.cache = new WalletCardManager();
        this.gateway = cardGateway;
        this.reader = cardDigitizer;
    }

    private void fetchCardData(final String str, final e_2[] cardExceptionArr, final CardManager.ResultCallback resultCallback) {
        int i = stateCounter + 47;
        stateIndex = i % 128;
        int i2 = i % 2;
        final CardInfo[] cardInfoArr = {null};
        try {
            final String decryptValue = SecureStore.getInstance().decryptValue(str);
            if (TextUtils.isEmpty(decryptValue)) {
                throw new e_2(e_2.a_2.i);
            }
            final String[] strArr = {null};
            final boolean[] zArr = {false};
            final RefreshMode[] refreshModeArr = {RefreshMode.NO_REFRESH};
            FenlafenSession sdkInstance = getSdkInstance();
            int i3 = stateCounter + 31;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            do {
                // a new latch per round, so the refreshed token is awaited as well
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                sdkInstance.processCard(decryptValue, refreshModeArr[0], new CardProcessCallback() {
                    @Override
                    public final void onSuccess(String cardRef, String token) {
                        strArr[0] = token;
                        countDownLatch.countDown();
                    }

                    @Override
                    public final void onFailure(String cardRef, ConnectionResult2 connectionResult2) {
                        cardExceptionArr[0] = ErrorMapper.fromTransactionFault(connectionResult2);
                        countDownLatch.countDown();
                    }
                });
                CardSyncManager.getInstance().awaitOrThrow(countDownLatch);
                if (cardExceptionArr[0] != null) {
                    throw cardExceptionArr[0];
                }
                if (refreshModeArr[0] == RefreshMode.NO_REFRESH && new AuthToken(strArr[0]).isExpired(0L)) {
                    zArr[0] = true;
                    refreshModeArr[0] = RefreshMode.REFRESH;
                } else {
                    final CountDownLatch countDownLatch2 = new CountDownLatch(1);
                    getMobileGateway().a(strArr[0], decryptValue, null, new RandomProvider() {
                        @Override
                        public final void onSuccess(List<l_2> list, String first, String second) {
                            List<n_2> payments = new ArrayList<>();
                            for (l_2 transaction : list) {
                                PaymentInfo paymentInfo;
                                paymentInfo = new PaymentInfo(transaction.m(),
                                        PaymentService.toTransactionType(transaction.l()),
                                        PaymentService.toResultCode(transaction.k()), transaction.getTransactionId(),
                                        transaction.c(), transaction.d(), transaction.h(), transaction.j(),
                                        transaction.i(), transaction.f());
                                payments.add(paymentInfo);
                            }
                            cardInfoArr[0] = new CardInfo(str, payments);
                            zArr[0] = false;
                            refreshModeArr[0] = RefreshMode.NO_REFRESH;
                            countDownLatch2.countDown();
                        }

                        @Override
                        public final void onFailure(String first, com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo error) {
                            if (refreshModeArr[0] == RefreshMode.NO_REFRESH) {
                                zArr[0] = true;
                                refreshModeArr[0] = RefreshMode.REFRESH;
                            } else {
                                zArr[0] = false;
                                cardExceptionArr[0] = ErrorMapper.fromGatewayFault(error);
                            }
                            countDownLatch2.countDown();
                        }
                    });
                    CardSyncManager.getInstance().awaitOrThrow(countDownLatch2);
                    if (cardExceptionArr[0] != null) {
                        int i5 = stateIndex + 123;
                        stateCounter = i5 % 128;
                        int i6 = i5 % 2;
                        throw cardExceptionArr[0];
                    }
                }
            } while (zArr[0]);
        } catch (b_2 e) {
            cardExceptionArr[0] = new e_2(e_2.a_2.k, e);
        } catch (e_2 e) {
            cardExceptionArr[0] = e;
        } finally {
            if (cardExceptionArr[0] != null) {
                resultCallback.onFailure(cardExceptionArr[0]);
            } else {
                resultCallback.onSuccess(cardInfoArr[0]);
            }
        }
    }

    private static void lookupCard(String str, CardManager.ResultCallback resultCallback) {
        String decryptValue;
        try {
            decryptValue = SecureStore.getInstance().decryptValue(str);
        } catch (b_2 e) {
            c_2 level = c_2.ERROR;
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            Object[] out = new Object[1];
            decodeKeyed("", absoluteGravity, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int i = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
            Object[] out1 = new Object[1];
            decodeKeyed("", i, out1);
            StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(e.f().c());
            byte shift = (byte) (79 - (ViewConfiguration.getJumpTapTimeout() >> 16));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int i2 = elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1;
            Object[] out2 = new Object[1];
            decodeText(shift, "", i2, out2);
            StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(e.getMessage());
            int resolveSize = View.resolveSize(0, 0);
            Object[] out3 = new Object[1];
            decodeKeyed("", resolveSize, out3);
            LogUtil.log(level, tag, builder2.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
            resultCallback.onFailure(CardChannel.mapError(e));
            return;
        }
        int i = stateIndex + 43;
        stateCounter = i % 128;
        int i2 = i % 2;
        String cardId = com.welrotec.mfs.fenlafen.dcm.CardUtils.resolveName(decryptValue);
        if (TextUtils.isEmpty(cardId)) {
            c_2 level = c_2.ERROR;
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] out = new Object[1];
            decodeKeyed("", offsetBefore, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            int i3 = Color.rgb(0, 0, 0) + 16777216;
            Object[] out1 = new Object[1];
            decodeKeyed("", i3, out1);
            StringBuilder builder1 = builder.append(((String) out1[0]).intern());
            e_2.a_2 errorCode = e_2.a_2.i;
            StringBuilder builder2 = builder1.append(errorCode.c());
            byte shift = (byte) (79 - (ViewConfiguration.getScrollBarSize() >> 8));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int i4 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
            Object[] out2 = new Object[1];
            decodeText(shift, "", i4, out2);
            StringBuilder builder3 = builder2.append(((String) out2[0]).intern()).append(errorCode.d());
            float minVolume = AudioTrack.getMinVolume();
            int i5 = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
            Object[] out3 = new Object[1];
            decodeKeyed("", i5, out3);
            LogUtil.log(level, tag, builder3.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
            resultCallback.onFailure(new e_2(errorCode));
            return;
        }
        ApiResult<com.welrotec.mfs.fenlafen.dcm.CardInfo> execute = com.welrotec.mfs.fenlafen.dcm.CardUtils.resolveService(cardId).fetchCardList(null).awaitValue();
        com.welrotec.mfs.fenlafen.dcm.CardInfo result = execute.getResult();
        if (execute.isSuccessful()) {
            int i3 = stateIndex + 27;
            stateCounter = i3 % 128;
            int i4 = i3 % 2;
            if (result != null) {
                if (!result.isDefault()) {
                    c_2 level = c_2.ERROR;
                    int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] out = new Object[1];
                    decodeKeyed("", makeMeasureSpec, out);
                    String tag = ((String) out[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int i5 = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                    Object[] out1 = new Object[1];
                    decodeKeyed("", i5, out1);
                    StringBuilder builder1 = builder.append(((String) out1[0]).intern());
                    e_2.a_2 errorCode = e_2.a_2.i6;
                    StringBuilder builder2 = builder1.append(errorCode.c());
                    byte shift = (byte) (79 - TextUtils.getOffsetAfter("", 0));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int i6 = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
                    Object[] out2 = new Object[1];
                    decodeText(shift, "", i6, out2);
                    StringBuilder builder3 = builder2.append(((String) out2[0]).intern()).append(errorCode.d());
                    int i7 = -1 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] out3 = new Object[1];
                    decodeKeyed("", i7, out3);
                    LogUtil.log(level, tag,
                            builder3.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
                    resultCallback.onFailure(new e_2(errorCode));
                    return;
                }
                new CdcvmManager(com.galtador.welrotec.d1.core.e_2.c()).removeCredential(cardId, resultCallback);
                return;
            }
        }
        c_2 level = c_2.ERROR;
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] out = new Object[1];
        decodeKeyed("", trimmedLength, out);
        String tag = ((String) out[0]).intern();
        StringBuilder builder = new StringBuilder();
        int i3 = -1 - android.os.Process.getGidForName("");
        Object[] out1 = new Object[1];
        decodeKeyed("", i3, out1);
        StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(execute.getErrorCode());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        byte shift = (byte) (80 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int i4 = Gravity.getAbsoluteGravity(0, 0) + 1;
        Object[] out2 = new Object[1];
        decodeText(shift, "", i4, out2);
        StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(execute.getDetails());
        int i5 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] out3 = new Object[1];
        decodeKeyed("", i5, out3);
        LogUtil.log(level, tag, builder2.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
        resultCallback.onFailure(ErrorMapper.fromResult(execute));
    }

    private void checkReady() {
        int counter = stateCounter;
        int i = counter + 107;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            CardDigitizer cardDigitizer = this.reader;
            if (cardDigitizer != null) {
                counter += 29;
                stateIndex = counter % 128;
                if (counter % 2 != 0) {
                    boolean ready = cardDigitizer.isReady();
                    int i2 = 25 / 0;
                    if (ready) {
                        int i3 = stateIndex + 57;
                        stateCounter = i3 % 128;
                        int i4 = i3 % 2;
                        return;
                    }
                } else if (cardDigitizer.isReady()) {
                    int i3 = stateIndex + 57;
                    stateCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return;
                }
            }
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            decodeKeyed("", offsetAfter, out);
            String message = ((String) out[0]).intern();
            throw new IllegalStateException(message);
        }
        throw null;
    }

    private static FenlafenSession getSdkInstance() {
        int i = stateIndex + 105;
        int i2 = i % 128;
        stateCounter = i2;
        if (i % 2 != 0) {
            FenlafenSession cached = CACHED_HANDLE;
            if (cached != null) {
                i2 += 111;
                stateIndex = i2 % 128;
                int i3 = i2 % 2;
                return cached;
            }
            FenlafenSession sdkSession = Gateway.getSession();
            int i3 = stateCounter + 23;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return sdkSession;
        }
        throw null;
    }

    private static com.welrotec.mfs.fenlafen.mobilegateway.k_2 getMobileGateway() {
        int i = stateCounter + 13;
        int i2 = i % 128;
        stateIndex = i2;
        int i3 = i % 2;
        com.welrotec.mfs.fenlafen.mobilegateway.k_2 cached = CACHED_GATEWAY;
        if (cached == null) {
            return o_2.e.h();
        }
        i2 += 55;
        int i4 = stateCounter = i2 % 128;
        int i5 = i2 % 2;
        int i6 = i4 + 11;
        stateIndex = i6 % 128;
        int i7 = i6 % 2;
        return cached;
    }

    private static void checkCardStatus(String str, CardManager.ResultCallback resultCallback) {
        int i = stateCounter + 29;
        stateIndex = i % 128;
        int i2 = i % 2;
        int green = Color.green(0);
        Object[] out = new Object[1];
        decodeKeyed("", green, out);
        String tag = ((String) out[0]).intern();
        int i3 = android.os.Process.getGidForName("") + 1;
        Object[] out1 = new Object[1];
        decodeKeyed("", i3, out1);
        String logSuffix = ((String) out1[0]).intern();
        Context cvmContext = com.galtador.welrotec.d1.core.e_2.c();
        try {
            if (util.ui.KeyguardChecker.getReaderInfo(cvmContext) != com.welrotec.mfs.fenlafen.cdcvm.a_2.SUPPORTED) {
                int i4 = stateCounter + 87;
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
                if (i5 != 0) {
                    util.ui.KeyguardChecker.checkSupport(cvmContext);
                    throw null;
                }
                if (util.ui.KeyguardChecker.checkSupport(cvmContext) != com.welrotec.mfs.fenlafen.cdcvm.CvmStatus.SUPPORTED) {
                    c_2 level = c_2.ERROR;
                    StringBuilder builder = new StringBuilder();
                    int green1 = Color.green(0);
                    Object[] out2 = new Object[1];
                    decodeKeyed("", green1, out2);
                    StringBuilder builder1 = builder.append(((String) out2[0]).intern());
                    e_2.a_2 errorCode = e_2.a_2.i6;
                    StringBuilder builder2 = builder1.append(errorCode.c());
                    byte shift = (byte) (79 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    int i6 = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] out3 = new Object[1];
                    decodeText(shift, "", i6, out3);
                    LogUtil.log(level, tag,
                            builder2.append(((String) out3[0]).intern()).append(errorCode.d()).append(logSuffix)
                            .append(LogUtil.describe(str)).toString());
                    throw new e_2(errorCode);
                }
            }
            SecureStore secureStore = SecureStore.getInstance();
            if (CardSyncManager.getInstance().isReady()) {
                c_2 level = c_2.WARN;
                StringBuilder builder = new StringBuilder();
                byte shift = (byte) (123 - View.MeasureSpec.getSize(0));
                int i4 = ExpandableListView.getPackedPositionGroup(0L) + 9;
                Object[] out2 = new Object[1];
                decodeText(shift, "", i4, out2);
                StringBuilder builder1 = builder.append(((String) out2[0]).intern()).append(LogUtil.describe(str))
                        .append(logSuffix);
                com.galtador.welrotec.d1.card.g_2 cardAuth = com.galtador.welrotec.d1.card.g_2.d;
                LogUtil.log(level, tag, builder1.append(cardAuth.name()).toString());
                resultCallback.onSuccess(cardAuth);
                CardGateway.setStep(CardGateway.Step.FINISHED);
                return;
            }
            CardGateway.prepare();
            String[] cardIds = CardSyncManager.getInstance().syncCardIds();
            String decryptValue = secureStore.decryptValue(str);
            if (cardIds.length > 0) {
                int i4 = stateCounter + 95;
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
                if (!TextUtils.isEmpty(decryptValue)) {
                    c_2 level = c_2.WARN;
                    StringBuilder builder = new StringBuilder();
                    byte shift = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 123);
                    int i6 = TextUtils.indexOf("", '0', 0, 0) + 10;
                    Object[] out2 = new Object[1];
                    decodeText(shift, "", i6, out2);
                    StringBuilder builder1 = builder.append(((String) out2[0]).intern()).append(LogUtil.describe(str))
                            .append(logSuffix);
                    com.galtador.welrotec.d1.card.g_2 cardAuth = com.galtador.welrotec.d1.card.g_2.a;
                    LogUtil.log(level, tag, builder1.append(cardAuth.name()).toString());
                    resultCallback.onSuccess(cardAuth);
                    return;
                }
            }
            c_2 level = c_2.WARN;
            StringBuilder builder = new StringBuilder();
            byte shift = (byte) (View.MeasureSpec.getSize(0) + 123);
            int i4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9;
            Object[] out2 = new Object[1];
            decodeText(shift, "", i4, out2);
            StringBuilder builder1 = builder.append(((String) out2[0]).intern()).append(LogUtil.describe(str))
                    .append(logSuffix);
            com.galtador.welrotec.d1.card.g_2 cardAuth = com.galtador.welrotec.d1.card.g_2.b;
            LogUtil.log(level, tag, builder1.append(cardAuth.name()).toString());
            resultCallback.onSuccess(cardAuth);
        } catch (b_2 e) {
            c_2 level = c_2.ERROR;
            StringBuilder builder = new StringBuilder();
            int red = Color.red(0);
            Object[] out2 = new Object[1];
            decodeKeyed("", red, out2);
            StringBuilder builder1 = builder.append(((String) out2[0]).intern()).append(e.f().c());
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            byte shift = (byte) (79 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
            int i4 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
            Object[] out3 = new Object[1];
            decodeText(shift, "", i4, out3);
            LogUtil.log(level, tag,
                    builder1.append(((String) out3[0]).intern()).append(e.getMessage()).append(logSuffix)
                    .append(LogUtil.describe(str)).toString());
            resultCallback.onFailure(CardChannel.mapError(e));
        } catch (e_2 e) {
            c_2 level = c_2.ERROR;
            StringBuilder builder = new StringBuilder();
            int i4 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
            Object[] out2 = new Object[1];
            decodeKeyed("", i4, out2);
            StringBuilder builder1 = builder.append(((String) out2[0]).intern()).append(e.b().c());
            byte shift = (byte) (79 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
            int i5 = Color.green(0) + 1;
            Object[] out3 = new Object[1];
            decodeText(shift, "", i5, out3);
            LogUtil.log(level, tag,
                    builder1.append(((String) out3[0]).intern()).append(e.getMessage()).append(logSuffix)
                    .append(LogUtil.describe(str)).toString());
            resultCallback.onFailure(e);
        }
    }

    private void activateCard(String str) throws e_2 {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final e_2[] cardExceptionArr = {null};
        try {
            CardManager.ResultCallback callback = new CardManager.ResultCallback() {
                @Override
                public final void onSuccess(Object result) {
                    countDownLatch.countDown();
                }

                @Override
                public final void onFailure(@NonNull e_2 cardException) {
                    cardExceptionArr[0] = cardException;
                    countDownLatch.countDown();
                }
            };
            if (str != null) {
                d(str, callback);
            } else {
                b(callback);
            }
            CardSyncManager.getInstance().awaitOrThrow(countDownLatch);
            int i = stateIndex + 103;
            stateCounter = i % 128;
            int i2 = i % 2;
        } catch (Exception e) {
            cardExceptionArr[0] = new e_2(e_2.a_2.y, e);
        }
        if (cardExceptionArr[0] != null) {
            int i = stateIndex + 91;
            stateCounter = i % 128;
            throw cardExceptionArr[0];
        }
    }

    @NonNull
    private String getCurrentId() throws e_2 {
        final String[] strArr = {null};
        final e_2[] cardExceptionArr = {null};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        j(new CardManager.ResultCallback() {
            @Override
            public final void onSuccess(@Nullable Object result) {
                String cardId = (String) result;
                strArr[0] = cardId;
                countDownLatch.countDown();
            }

            @Override
            public final void onFailure(@NonNull e_2 cardException) {
                cardExceptionArr[0] = cardException;
                countDownLatch.countDown();
            }
        });
        CardSyncManager.getInstance().awaitOrThrow(countDownLatch);
        if (cardExceptionArr[0] != null) {
            int i = stateIndex + 59;
            stateCounter = i % 128;
            int i2 = i % 2;
            throw cardExceptionArr[0];
        }
        String currentId = strArr[0];
        int i = stateIndex + 123;
        stateCounter = i % 128;
        int i2 = i % 2;
        return currentId;
    }

    public static PaymentController createSdkInstance() {
        PaymentController paymentController = CACHED_SERVICE =
                new PaymentController(com.galtador.welrotec.d1.d1pay.d_2.c().d());
        int i = stateIndex + 55;
        stateCounter = i % 128;
        int i2 = i % 2;
        return paymentController;
    }

    static n_2.b_2 toTransactionType(com.welrotec.mfs.fenlafen.mobilegateway.utils.TransactionType transactionType) {
        int i = stateCounter + 5;
        int i2 = i % 128;
        stateIndex = i2;
        int i3 = i % 2;
        if (transactionType == null) {
            i2 += 85;
            stateCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return null;
            }
            int i4 = 9 / 0;
            return null;
        }
        switch (transactionType) {
            case REFUND: {
                n_2.b_2 transactionKind = n_2.b_2.b;
                int i5 = stateCounter + 85;
                stateIndex = i5 % 128;
                int i6 = i5 % 2;
                return transactionKind;
            }
            case PURCHASE:
                return n_2.b_2.c;
            case ATM_WITHDRAWAL:
                return n_2.b_2.d;
            case ATM_OTHER_SERVICE:
                return n_2.b_2.e;
            default:
                return n_2.b_2.f;
        }
    }

    static n_2.a_2 toResultCode(com.welrotec.mfs.fenlafen.mobilegateway.utils.ResponseStatus responseStatus) {
        int i = stateIndex + 37;
        int i2 = i % 128;
        stateCounter = i2;
        int i3 = i % 2;
        if (responseStatus == null) {
            i2 += 117;
            stateIndex = i2 % 128;
            int i4 = i2 % 2;
            return null;
        }
        switch (responseStatus) {
            case APPROVED:
                return n_2.a_2.b;
            case DECLINED:
                return n_2.a_2.c;
            case CLEARED:
                return n_2.a_2.d;
            case REFUNDED:
                return n_2.a_2.e;
            default:
                return null;
        }
    }

    // Decodes an obfuscated string pair by pair against the character table.
    private static void decodeText(byte shift, String encoded, int length, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String text;
        synchronized (ScratchState.lock) {
            char[] table = charTable;
            char width = multiplier;
            char[] decoded = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                decoded[pairLength] = (char) (source[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                ScratchState.index = 0;
                while (ScratchState.index < pairLength) {
                    ScratchState.first = source[ScratchState.index];
                    ScratchState.second = source[ScratchState.index + 1];
                    if (ScratchState.first == ScratchState.second) {
                        decoded[ScratchState.index] = (char) (ScratchState.first - shift);
                        decoded[ScratchState.index + 1] = (char) (ScratchState.second - shift);
                    } else {
                        ScratchState.firstRow = ScratchState.first / width;
                        ScratchState.firstColumn = ScratchState.first % width;
                        ScratchState.secondRow = ScratchState.second / width;
                        ScratchState.secondColumn = ScratchState.second % width;
                        if (ScratchState.firstColumn == ScratchState.secondColumn) {
                            ScratchState.firstRow = (ScratchState.firstRow + width - 1) % width;
                            ScratchState.secondRow = (ScratchState.secondRow + width - 1) % width;
                            int firstPos = ScratchState.firstRow * width + ScratchState.firstColumn;
                            int secondPos = ScratchState.secondRow * width + ScratchState.secondColumn;
                            int index = ScratchState.index;
                            decoded[index] = table[firstPos];
                            decoded[index + 1] = table[secondPos];
                        } else if (ScratchState.firstRow == ScratchState.secondRow) {
                            ScratchState.firstColumn = (ScratchState.firstColumn + width - 1) % width;
                            ScratchState.secondColumn = (ScratchState.secondColumn + width - 1) % width;
                            int firstPos = ScratchState.firstRow * width + ScratchState.firstColumn;
                            int secondPos = ScratchState.secondRow * width + ScratchState.secondColumn;
                            int index = ScratchState.index;
                            decoded[index] = table[firstPos];
                            decoded[index + 1] = table[secondPos];
                        } else {
                            int firstPos = ScratchState.firstRow * width + ScratchState.secondColumn;
                            int secondPos = ScratchState.secondRow * width + ScratchState.firstColumn;
                            int index = ScratchState.index;
                            decoded[index] = table[firstPos];
                            decoded[index + 1] = table[secondPos];
                        }
                    }
                    ScratchState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            text = new String(decoded);
        }
        out[0] = text;
    }

    // Decodes an obfuscated string with the session key; the first four chars are the seed.
    private static void decodeKeyed(String encoded, int seed, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String text;
        synchronized (CharPermuter.lock) {
            char[] decoded = CharPermuter.permute(sessionKey, source, seed);
            CharPermuter.index = 4;
            while (CharPermuter.index < decoded.length) {
                CharPermuter.offset = CharPermuter.index - 4;
                int index = CharPermuter.index;
                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ CharPermuter.offset * sessionKey);
                CharPermuter.index++;
            }
            text = new String(decoded, 4, decoded.length - 4);
        }
        out[0] = text;
    }

    private static void onPaymentResult(String str, CardManager.ResultCallback resultCallback, PaymentStatus paymentStatus) {
        int i = stateIndex + 15;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            int i2 = 40 / 0;
        }
        if (paymentStatus == PaymentStatus.SUCCESS) {
            int i2 = stateCounter + 119;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            pending = true;
            pendingId = str;
            resultCallback.onSuccess(null);
            return;
        }
        resultCallback.onFailure(ErrorMapper.fromCardError(paymentStatus));
        int i2 = stateIndex + 69;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    private void processPayment(com.galtador.welrotec.d1.d1pay.f_2 paymentCard, String str,
            com.galtador.welrotec.d1.card.b_2 authMethod, CardManager.ResultCallback resultCallback) {
        int i = stateCounter + 59;
        stateIndex = i % 128;
        int i2 = i % 2;
        try {
            String cardId = paymentCard.a();
            String walletId = null;
            try {
                walletId = SecureStore.getInstance().readBackup();
            } catch (b_2 e) {
                // no stored id, it is looked up below
            }
            if (TextUtils.isEmpty(walletId)) {
                walletId = this.reader.findCardReference(str, cardId);
                try {
                    SecureStore.getInstance().setSecret(walletId);
                    int i3 = stateCounter + 53;
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                } catch (b_2 e) {
                    // the id is still used for this request
                }
            }
            com.galtador.welrotec.d1.card.j_2 cardDetails = new com.galtador.welrotec.d1.card.j_2(cardId,
                    paymentCard.getState(), paymentCard.b(), paymentCard.h(), paymentCard.d(), null, null, null,
                    walletId, null, null);
            this.reader.updateCardState(str, cardDetails, authMethod, resultCallback);
        } catch (e_2 e) {
            c_2 level = c_2.ERROR;
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            Object[] out = new Object[1];
            decodeKeyed("", absoluteGravity, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            float complexToFloat = TypedValue.complexToFloat(0);
            byte shift = (byte) (31 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
            int i3 = -16777209 - Color.rgb(0, 0, 0);
            Object[] out1 = new Object[1];
            decodeText(shift, "", i3, out1);
            StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(e.b().c());
            float maxVolume = AudioTrack.getMaxVolume();
            byte shift2 = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 78);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int i4 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1;
            Object[] out2 = new Object[1];
            decodeText(shift2, "", i4, out2);
            StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(e.getMessage());
            int mode = View.MeasureSpec.getMode(0);
            Object[] out3 = new Object[1];
            decodeKeyed("", mode, out3);
            StringBuilder builder3 = builder2.append(((String) out3[0]).intern()).append(LogUtil.describe(str));
            int i5 = -1 - ExpandableListView.getPackedPositionChild(0L);
            Object[] out4 = new Object[1];
            decodeKeyed("", i5, out4);
            LogUtil.log(level, tag, builder3.append(((String) out4[0]).intern()).append(authMethod.name()).toString());
            resultCallback.onFailure(e);
        }
    }

    public static void checkArguments(Object... objArr) {
        if (objArr.length == 0) {
            return;
        }
        for (Object obj : objArr) {
            int i = stateCounter + 49;
            stateIndex = i % 128;
            if (i % 2 != 0) {
                int i2 = 0 / 0;
            }
            boolean invalid;
            if (obj instanceof String && TextUtils.isEmpty((String) obj)) {
                invalid = true;
            } else if (obj instanceof byte[]) {
                int i3 = stateCounter + 95;
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                invalid = ((byte[]) obj).length == 0;
            } else {
                invalid = obj == null;
            }
            if (invalid) {
                int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                Object[] out = new Object[1];
                decodeKeyed("", packedPositionType, out);
                String message = ((String) out[0]).intern();
                throw new IllegalArgumentException(message);
            }
        }
    }

    private static void refreshCard(String str, CardManager.ResultCallback resultCallback, boolean z,
            com.galtador.welrotec.d1.d1pay.j_2 authenticationCallback) {
        int i = stateCounter + 107;
        stateIndex = i % 128;
        int i2 = i % 2;
        String decryptValue;
        try {
            decryptValue = SecureStore.getInstance().decryptValue(str);
        } catch (b_2 e) {
            c_2 level = c_2.ERROR;
            int i3 = -1 - ExpandableListView.getPackedPositionChild(0L);
            Object[] out = new Object[1];
            decodeKeyed("", i3, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            int blue = Color.blue(0);
            Object[] out1 = new Object[1];
            decodeKeyed("", blue, out1);
            StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(e.f().c());
            byte shift = (byte) (79 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
            int i4 = View.resolveSizeAndState(0, 0, 0) + 1;
            Object[] out2 = new Object[1];
            decodeText(shift, "", i4, out2);
            StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(e.getMessage());
            int i5 = KeyEvent.getMaxKeyCode() >> 16;
            Object[] out3 = new Object[1];
            decodeKeyed("", i5, out3);
            LogUtil.log(level, tag, builder2.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
            resultCallback.onFailure(CardChannel.mapError(e));
            return;
        }
        String resolveName = com.welrotec.mfs.fenlafen.dcm.CardUtils.resolveName(decryptValue);
        if (TextUtils.isEmpty(resolveName)) {
            c_2 level = c_2.ERROR;
            int resolveSize = View.resolveSize(0, 0);
            Object[] out = new Object[1];
            decodeKeyed("", resolveSize, out);
            String tag = ((String) out[0]).intern();
            StringBuilder builder = new StringBuilder();
            int indexOf = TextUtils.indexOf("", "");
            Object[] out1 = new Object[1];
            decodeKeyed("", indexOf, out1);
            StringBuilder builder1 = builder.append(((String) out1[0]).intern());
            e_2.a_2 errorCode = e_2.a_2.i;
            StringBuilder builder2 = builder1.append(errorCode.c());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            byte shift = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 78);
            int i3 = Color.rgb(0, 0, 0) + 16777217;
            Object[] out2 = new Object[1];
            decodeText(shift, "", i3, out2);
            StringBuilder builder3 = builder2.append(((String) out2[0]).intern()).append(errorCode.d());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int i4 = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] out3 = new Object[1];
            decodeKeyed("", i4, out3);
            LogUtil.log(level, tag, builder3.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
            resultCallback.onFailure(new e_2(errorCode));
            int i5 = stateIndex + 121;
            stateCounter = i5 % 128;
            if (i5 % 2 != 0) {
                return;
            }
            throw null;
        }
        ApiResult<com.welrotec.mfs.fenlafen.dcm.CardInfo> execute = com.welrotec.mfs.fenlafen.dcm.CardUtils.resolveService(resolveName).fetchCardList(null).awaitValue();
        com.welrotec.mfs.fenlafen.dcm.CardInfo result = execute.getResult();
        if (execute.isSuccessful() && result != null) {
            CdcvmManager cdcvmManager = new CdcvmManager(com.galtador.welrotec.d1.core.e_2.c());
            String provider = result.getType();
            int offsetAfter = TextUtils.getOffsetAfter("", 0);
            Object[] out = new Object[1];
            decodeKeyed("", offsetAfter, out);
            if (((String) out[0]).intern().equalsIgnoreCase(provider)) {
                int i3 = stateIndex + 115;
                stateCounter = i3 % 128;
                int i4 = i3 % 2;
                cdcvmManager.startCdcvm(resolveName, z, authenticationCallback, resultCallback);
                return;
            }
            CdcvmManager.startVerification(resolveName, z, resultCallback);
            return;
        }
        c_2 level = c_2.ERROR;
        int i3 = -1 - TextUtils.indexOf("", '0', 0, 0);
        Object[] out = new Object[1];
        decodeKeyed("", i3, out);
        String tag = ((String) out[0]).intern();
        StringBuilder builder = new StringBuilder();
        int i4 = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] out1 = new Object[1];
        decodeKeyed("", i4, out1);
        StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(execute.getErrorCode());
        byte shift = (byte) (79 - TextUtils.indexOf("", "", 0, 0));
        int i5 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
        Object[] out2 = new Object[1];
        decodeText(shift, "", i5, out2);
        StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(execute.getDetails());
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] out3 = new Object[1];
        decodeKeyed("", packedPositionType, out3);
        LogUtil.log(level, tag, builder2.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
        resultCallback.onFailure(ErrorMapper.fromResult(execute));
    }

    private void selectCard(String str, com.galtador.welrotec.d1.d1pay.c_2 paymentHandler) {
        int i = stateCounter + 15;
        stateIndex = i % 128;
        int i2 = i % 2;
        try {
            String currentId = getCurrentId();
            boolean switchCard = currentId == null;
            if (!switchCard) {
                int i3 = stateCounter + 51;
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                switchCard = !str.equalsIgnoreCase(currentId);
            }
            if (switchCard) {
                activateCard(str);
                pending = true;
                pendingId = currentId;
            }
            com.welrotec.mfs.fenlafen.payment.PaymentServiceProvider.getPaymentService().completeTransaction(
                    new PaymentController(paymentHandler), com.welrotec.mfs.fenlafen.dcm.PaymentChannel.CONTACTLESS);
        } catch (e_2 e) {
            paymentHandler.b(e);
        }
    }

    public final void clearPending() {
        if (pending) {
            int i = stateIndex + 25;
            stateCounter = i % 128;
            boolean even = i % 2 == 0;
            try {
                activateCard(pendingId);
            } catch (e_2 e) {
                pending = false;
                pendingId = null;
                return;
            }
            if (even) {
                throw null;
            }
            int i2 = stateCounter + 31;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
        }
        pending = false;
        pendingId = null;
    }

    public final void startContactless(@NonNull String str, com.welrotec.mfs.fenlafen.payment.PaymentService paymentService,
            CardManager.ResultCallback<Void> resultCallback) {
        String currentId;
        try {
            currentId = getCurrentId();
        } catch (e_2 e) {
            resultCallback.onFailure(e);
            return;
        }
        if (currentId != null) {
            int i = stateCounter + 99;
            stateIndex = i % 128;
            int i2 = i % 2;
            if (i2 != 0) {
                str.equalsIgnoreCase(currentId);
                throw null;
            }
            if (str.equalsIgnoreCase(currentId)) {
                resultCallback.onSuccess(null);
                return;
            }
        }
        String resolveName;
        try {
            resolveName = com.welrotec.mfs.fenlafen.dcm.CardUtils.resolveName(SecureStore.getInstance().decryptValue(str));
        } catch (b_2 e) {
            resultCallback.onFailure(CardChannel.mapError(e));
            return;
        }
        int i = stateIndex + 97;
        stateCounter = i % 128;
        int i2 = i % 2;
        com.welrotec.mfs.fenlafen.payment.engine.PaymentEngineListener listener =
                paymentStatus -> onPaymentResult(currentId, resultCallback, paymentStatus);
        paymentService.initiatePaymentLegacy(resolveName, com.welrotec.mfs.fenlafen.dcm.PaymentChannel.CONTACTLESS, CACHED_SERVICE, listener);
    }

    @Override
    public final void b(@NonNull CardManager.ResultCallback<Void> resultCallback) {
        int i = stateIndex + 117;
        stateCounter = i % 128;
        int i2 = i % 2;
        checkArguments(resultCallback);
        WalletCardManager.initCardAsync(resultCallback);
        int i3 = stateCounter + 101;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 6 / 0;
        }
    }

    @Override
    public final void c(@NonNull String str, boolean z,
            @NonNull com.galtador.welrotec.d1.d1pay.j_2 authenticationCallback,
            @NonNull CardManager.ResultCallback<Void> resultCallback) {
        int i = stateIndex + 79;
        stateCounter = i % 128;
        ExecutorService executor;
        Runnable runnable;
        if (i % 2 != 0) {
            checkArguments(str, authenticationCallback, resultCallback);
            executor = ByteMasker.getExecutor();
            runnable = () -> refreshCard(str, resultCallback, z, authenticationCallback);
        } else {
            Object[] objArr = new Object[3];
            objArr[1] = str;
            objArr[1] = authenticationCallback;
            objArr[3] = resultCallback;
            checkArguments(objArr);
            executor = ByteMasker.getExecutor();
            runnable = () -> refreshCard(str, resultCallback, z, authenticationCallback);
        }
        executor.execute(runnable);
        int i2 = stateIndex + 99;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void d(@NonNull String str, @NonNull CardManager.ResultCallback<Void> resultCallback) {
        int i = stateCounter + 101;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            checkArguments(str, resultCallback);
        } else {
            Object[] objArr = new Object[2];
            objArr[1] = str;
            objArr[0] = resultCallback;
            checkArguments(objArr);
        }
        WalletCardManager.enrollCardAsync(str, resultCallback);
        int i2 = stateIndex + 67;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void e(@NonNull String str) {
        int i = stateCounter + 97;
        stateIndex = i % 128;
        int i2 = i % 2;
        com.galtador.welrotec.d1.d1pay.c_2 paymentHandler = com.galtador.welrotec.d1.d1pay.d_2.c().d();
        checkArguments(str, paymentHandler);
        ByteMasker.getExecutor().execute(() -> selectCard(str, paymentHandler));
        int i3 = stateIndex + 49;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void f(@NonNull String str, @NonNull CardManager.ResultCallback<Void> resultCallback) {
        checkArguments(str, resultCallback);
        this.gateway.start();
        o(str, new CardManager.ResultCallback() {
            public static long cipherKey = 7543970601333815368L;
            private static int innerIndex;
            private static int innerCounter = 1;
            public static char[] cipherChars = {};

            private void onAuthResolved(com.galtador.welrotec.d1.card.g_2 cardAuth) {
                int i2 = innerIndex + 17;
                innerCounter = i2 % 128;
                int i3 = i2 % 2;
                if (cardAuth != com.galtador.welrotec.d1.card.g_2.b) {
                    c_2 level = c_2.ERROR;
                    int i4 = 6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    int i5 = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    char key = (char) (35521 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    Object[] out = new Object[1];
                    decodeChars(i4, i5, key, out);
                    String tag = ((String) out[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int i6 = 7 - ExpandableListView.getPackedPositionGroup(0L);
                    int i7 = ImageFormat.getBitsPerPixel(0) + 7;
                    char key2 = (char) (42739 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    Object[] out1 = new Object[1];
                    decodeChars(i6, i7, key2, out1);
                    StringBuilder builder1 = builder.append(((String) out1[0]).intern());
                    e_2.a_2 errorCode = e_2.a_2.B;
                    StringBuilder builder2 = builder1.append(errorCode.c());
                    int i8 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
                    int i9 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 13;
                    char key3 = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                    Object[] out2 = new Object[1];
                    decodeChars(i8, i9, key3, out2);
                    StringBuilder builder3 = builder2.append(((String) out2[0]).intern()).append(errorCode.d());
                    int i10 = 1 - View.MeasureSpec.getMode(0);
                    int i11 = Color.argb(0, 0, 0, 0) + 14;
                    float length1 = PointF.length(0.0F, 0.0F);
                    char key4 = (char) (31924 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1));
                    Object[] out3 = new Object[1];
                    decodeChars(i10, i11, key4, out3);
                    LogUtil.log(level, tag,
                            builder3.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
                    resultCallback.onFailure(new e_2(errorCode));
                    return;
                }
                PaymentService.this.gateway.fetchCard(str, resultCallback);
                int i4 = innerIndex + 35;
                innerCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 23 / 0;
                }
            }

            private static void decodeChars(int length, int start, char key, Object[] out) {
                String text;
                synchronized (IntFlagHolder.lock) {
                    char[] decoded = new char[length];
                    IntFlagHolder.index = 0;
                    while (IntFlagHolder.index < length) {
                        int index = IntFlagHolder.index;
                        decoded[index] = (char) (int) (cipherChars[start + index] ^ index * cipherKey ^ key);
                        index++;
                        IntFlagHolder.index = index;
                    }
                    text = new String(decoded);
                }
                out[0] = text;
            }

            @Override
            public final void onFailure(@NonNull e_2 cardException) {
                c_2 level = c_2.ERROR;
                int i2 = 6 - KeyEvent.normalizeMetaState(0);
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                char key = (char) (35520 - TextUtils.indexOf("", "", 0, 0));
                Object[] out = new Object[1];
                decodeChars(i2, packedPositionGroup, key, out);
                String tag = ((String) out[0]).intern();
                StringBuilder builder = new StringBuilder();
                int i4 = 7 - (ViewConfiguration.getScrollBarSize() >> 8);
                int i5 = 6 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                long uptimeMillis = SystemClock.uptimeMillis();
                char key2 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 42738);
                Object[] out1 = new Object[1];
                decodeChars(i4, i5, key2, out1);
                StringBuilder builder1 = builder.append(((String) out1[0]).intern()).append(cardException.b().c());
                int i6 = 1 - Color.red(0);
                int i7 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 13;
                char key3 = (char) Color.green(0);
                Object[] out2 = new Object[1];
                decodeChars(i6, i7, key3, out2);
                StringBuilder builder2 = builder1.append(((String) out2[0]).intern()).append(cardException.getMessage());
                int i8 = TextUtils.getOffsetAfter("", 0) + 1;
                int i9 = View.combineMeasuredStates(0, 0) + 14;
                char key4 = (char) (31923 - android.os.Process.getGidForName(""));
                Object[] out3 = new Object[1];
                decodeChars(i8, i9, key4, out3);
                LogUtil.log(level, tag,
                        builder2.append(((String) out3[0]).intern()).append(LogUtil.describe(str)).toString());
                resultCallback.onFailure(cardException);
                int i10 = innerCounter + 21;
                innerIndex = i10 % 128;
                if (i10 % 2 == 0) {
                    return;
                }
                int i11 = 47 / 0;
            }

            @Override
            public final void onSuccess(Object result) {
                int i1 = innerCounter + 121;
                innerIndex = i1 % 128;
                int i2 = i1 % 2 != 0 ? 0 : 1;
                onAuthResolved((com.galtador.welrotec.d1.card.g_2) result);
                if (i2 != 1) {
                    int i3 = 81 / 0;
                }
                int i3 = innerIndex + 123;
                innerCounter = i3 % 128;
                if (i3 % 2 != 0) {
                    return;
                }
                int i4 = 22 / 0;
            }
        });
        int i = stateCounter + 47;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void h(@NonNull CardManager.ResultCallback<Map<String, com.galtador.welrotec.d1.d1pay.f_2>> resultCallback) {
        int i = stateIndex + 107;
        stateCounter = i % 128;
        int i2 = i % 2;
        checkArguments(resultCallback);
        this.cache.loadCardsAsync(resultCallback);
        int i3 = stateIndex + 15;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void i(@NonNull String str, @NonNull CardManager.ResultCallback<Void> resultCallback) {
        int i = stateCounter + 117;
        stateIndex = i % 128;
        ExecutorService executor;
        Runnable runnable;
        if (i % 2 != 0) {
            Object[] objArr = new Object[3];
            objArr[0] = str;
            objArr[0] = resultCallback;
            checkArguments(objArr);
            executor = ByteMasker.getExecutor();
            runnable = () -> lookupCard(str, resultCallback);
        } else {
            checkArguments(str, resultCallback);
            executor = ByteMasker.getExecutor();
            runnable = () -> lookupCard(str, resultCallback);
        }
        executor.execute(runnable);
    }

    @Override
    public final void j(@NonNull CardManager.ResultCallback<String> resultCallback) {
        int i = stateIndex + 7;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            Object[] objArr = new Object[1];
            objArr[1] = resultCallback;
            checkArguments(objArr);
        } else {
            checkArguments(resultCallback);
        }
        WalletCardManager.getCardTokenAsync(resultCallback);
        int i2 = stateIndex + 71;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void m(@NonNull String str, @NonNull com.galtador.welrotec.d1.d1pay.f_2 paymentCard,
            @NonNull com.galtador.welrotec.d1.card.b_2 authMethod, @NonNull CardManager.ResultCallback<Boolean> resultCallback) {
        int i = stateIndex + 77;
        stateCounter = i % 128;
        int i2 = i % 2;
        checkArguments(str, paymentCard, authMethod, resultCallback);
        checkReady();
        ByteMasker.getExecutor().execute(() -> processPayment(paymentCard, str, authMethod, resultCallback));
        int i3 = stateCounter + 41;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void n(@NonNull String str,
            @NonNull CardManager.ResultCallback<com.galtador.welrotec.d1.d1pay.f_2> resultCallback) {
        int i = stateCounter + 81;
        stateIndex = i % 128;
        int i2 = i % 2;
        checkArguments(str, resultCallback);
        this.cache.enrollCardWithCallback(str, resultCallback);
        int i3 = stateCounter + 113;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void o(@NonNull String str,
            @NonNull CardManager.ResultCallback<com.galtador.welrotec.d1.card.g_2> resultCallback) {
        int i = stateCounter + 47;
        stateIndex = i % 128;
        int i2 = i % 2;
        checkArguments(str, resultCallback);
        ByteMasker.getExecutor().execute(() -> checkCardStatus(str, resultCallback));
        int i3 = stateCounter + 33;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public final void p(@NonNull String str,
            @NonNull CardManager.ResultCallback<com.galtador.welrotec.d1.d1pay.m_2> resultCallback) {
        int i = stateIndex + 115;
        stateCounter = i % 128;
        int i2 = i % 2;
        checkArguments(str, resultCallback);
        final e_2[] cardExceptionArr = {null};
        ByteMasker.getExecutor().execute(() -> fetchCardData(str, cardExceptionArr, resultCallback));
        int i3 = stateIndex + 21;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 6 / 0;
    }

    @Override
    public final void q(@NonNull com.galtador.welrotec.d1.d1pay.e_2 dataChangeListener) {
        int i = stateCounter + 59;
        stateIndex = i % 128;
        int i2 = i % 2;
        if (dataChangeListener != null) {
            CardSyncManager.getInstance().setActiveSession(dataChangeListener);
            int i3 = stateCounter + 121;
            stateIndex = i3 % 128;
            int i4 = i3 % 2;
            return;
        }
        int resolveOpacity = Drawable.resolveOpacity(0, 0);
        Object[] out = new Object[1];
        decodeKeyed("", resolveOpacity, out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    static void initKeys() {
        sessionKey = 4642372919445674270L;
        charTable = new char[]{};
        multiplier = '\u0003';
    }

    @Override
    public final void a(com.galtador.welrotec.d1.d1pay.h_2 paymentListener) {
        Context context = com.galtador.welrotec.d1.core.e_2.c();
        com.welrotec.mfs.fenlafen.payment.experience.PaymentExperience experience;
        if (paymentListener == com.galtador.welrotec.d1.d1pay.h_2.a) {
            int i = stateCounter + 63;
            stateIndex = i % 128;
            if (i % 2 == 0) {
                experience = com.welrotec.mfs.fenlafen.payment.experience.PaymentExperience.ONE_TAP_ENABLED;
            } else {
                experience = com.welrotec.mfs.fenlafen.payment.experience.PaymentExperience.ONE_TAP_ENABLED;
                int i2 = 77 / 0;
            }
            int i2 = stateIndex + 107;
            stateCounter = i2 % 128;
            int i3 = i2 % 2;
        } else {
            experience = com.welrotec.mfs.fenlafen.payment.experience.PaymentExperience.TWO_TAP_ALWAYS;
        }
        com.welrotec.mfs.fenlafen.payment.experience.b_2.d(context, experience);
    }

    @Override
    public final void k(boolean z) {
        int i = stateIndex + 69;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            CardSyncManager.getInstance().setEnabled(z);
            int i2 = 67 / 0;
        } else {
            CardSyncManager.getInstance().setEnabled(z);
        }
    }

    @Override
    public final void l() {
        int i = stateIndex + 95;
        stateCounter = i % 128;
        int i2 = i % 2;
        CardSyncManager.getInstance().clearActiveSession();
        int i3 = stateIndex + 105;
        stateCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        throw null;
    }
}
