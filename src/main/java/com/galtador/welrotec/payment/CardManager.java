package com.galtador.welrotec.payment;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.card.CardData;
import com.galtador.welrotec.d1.card.CardStatus;
import com.galtador.welrotec.d1.card.CardUpdate;
import com.galtador.welrotec.d1.card.g_2;
import com.galtador.welrotec.d1.card.i_2;
import com.galtador.welrotec.d1.card.p;
import com.galtador.welrotec.d1.core.ConfigStore;
import com.galtador.welrotec.d1.core.b_2;
import com.galtador.welrotec.d1.core.d_2;
import com.galtador.welrotec.securelog.a_2;
import com.galtador.welrotec.securelog.c_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import async.TaskExecutor;
import logging.SdkLogger;
import request.RequestParams;
import util.adapter.BitState;
import util.adapter.CharState;
import util.adapter.IntFlagHolder;
import util.adapter.ScratchState;
import util.cache2.CardDigitizer;
import util.cache2.CardService;
import util.cdcvm.CardChannel;
import util.cdcvm2.CdcvmManager;
import util.cdcvm2.PaymentService;
import util.cdcvm2.CardGateway;
import util.cdcvm2.RequestSender;

public class CardManager {

    private Context context;
    private byte[] publicKey;
    private byte[] signature;

    private CardChannel session;
    private CardDigitizer cardApi;
    private CdcvmManager storage;

    public static class Builder {

        public static char[] table = {};
        public static char divisor = '\u0005';

        private Context context;
        private String serviceName;
        private String appId;
        private String userId;
        private boolean enabled = true;
        private byte[] payload;
        private byte[] signature;

        // Decodes an obfuscated string from character pairs of the lookup table
        private static void decode(byte shift, String source, int length, Object[] out) {
            char[] chars = source != null ? source.toCharArray() : null;
            String result;
            synchronized (ScratchState.lock) {
                char[] tableS = table;
                char div = divisor;
                char[] decoded = new char[length];
                int total;
                if (length % 2 != 0) {
                    total = length - 1;
                    decoded[total] = (char) (chars[total] - shift);
                } else {
                    total = length;
                }
                if (total > 1) {
                    ScratchState.value = 0;
                    while (true) {
                        int index = ScratchState.value;
                        if (index >= total) {
                            break;
                        }
                        ScratchState.charA = chars[index];
                        ScratchState.charB = chars[ScratchState.value + 1];
                        if (ScratchState.charA == ScratchState.charB) {
                            decoded[ScratchState.value] = (char) (ScratchState.charA - shift);
                            decoded[ScratchState.value + 1] = (char) (ScratchState.charB - shift);
                        } else {
                            ScratchState.valueB = ScratchState.charA / div;
                            ScratchState.valueD = ScratchState.charA % div;
                            ScratchState.valueC = ScratchState.charB / div;
                            ScratchState.valueE = ScratchState.charB % div;
                            if (ScratchState.valueD == ScratchState.valueE) {
                                ScratchState.valueB = (ScratchState.valueB + div - 1) % div;
                                ScratchState.valueC = (ScratchState.valueC + div - 1) % div;
                                int first = ScratchState.valueB * div + ScratchState.valueD;
                                int second = ScratchState.valueC * div + ScratchState.valueE;
                                int position = ScratchState.value;
                                decoded[position] = tableS[first];
                                decoded[position + 1] = tableS[second];
                            } else if (ScratchState.valueB == ScratchState.valueC) {
                                ScratchState.valueD = (ScratchState.valueD + div - 1) % div;
                                ScratchState.valueE = (ScratchState.valueE + div - 1) % div;
                                int first = ScratchState.valueB * div + ScratchState.valueD;
                                int second = ScratchState.valueC * div + ScratchState.valueE;
                                int position = ScratchState.value;
                                decoded[position] = tableS[first];
                                decoded[position + 1] = tableS[second];
                            } else {
                                int first = ScratchState.valueB * div + ScratchState.valueE;
                                int second = ScratchState.valueC * div + ScratchState.valueD;
                                int position = ScratchState.value;
                                decoded[position] = tableS[first];
                                decoded[position + 1] = tableS[second];
                            }
                        }
                        ScratchState.value += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    decoded[i] ^= 0x359a;
                }
                result = new String(decoded);
            }
            out[0] = result;
        }

        @NonNull
        public Builder setContext(@NonNull Context context) {
            if (context == null) {
                Object[] message = new Object[1];
                decode((byte) (105 - TextUtils.getOffsetAfter("", 0)), "",
                        36 - View.MeasureSpec.getMode(0), message);
                throw new IllegalArgumentException(((String) message[0]).intern());
            }
            this.context = context.getApplicationContext();
            return this;
        }

        @NonNull
        public Builder setEnabled(@NonNull boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @NonNull
        public Builder setPayload(@NonNull byte[] payload) {
            this.payload = payload;
            return this;
        }

        @NonNull
        public Builder setSignature(@NonNull byte[] signature) {
            this.signature = signature;
            return this;
        }

        @NonNull
        public Builder setServiceName(@NonNull String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        @NonNull
        public Builder setAppId(@NonNull String appId) {
            this.appId = appId;
            return this;
        }

        @NonNull
        public Builder setUserId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

        @NonNull
        public CardManager build() {
            if (context == null) {
                Object[] message = new Object[1];
                decode((byte) (104 - TextUtils.indexOf("", '0', 0)), "",
                        36 - (android.os.Process.myPid() >> 22), message);
                throw new IllegalArgumentException(((String) message[0]).intern());
            }
            final CardManager manager = new CardManager();
            manager.context = this.context;
            if (!enabled) {
                SdkLogger.disable();
            } else {
                SdkLogger.enable(context);
            }
            ConfigStore.setContext(context);
            ConfigStore.setConfigMap(createConstants());
            manager.session = new CardChannel(serviceName, userId);
            manager.publicKey = payload;
            manager.signature = signature;
            manager.cardApi = new CardDigitizer(context, appId, userId);
            manager.storage = new CdcvmManager(context);
            return manager;
        }

    }

    private CardManager() {
    }

    /**
     * Initializes the library with the application context.
     * @param context Current context
     */
    public static void initLibrary(@NonNull Context context) {
        CardChannel.initialize(context);
    }

    /**
     * Interface for receiving results in an asynchronous task dispatch.
     * @param <T> Result type returned on success
     */
    public interface ResultCallback<T> {

        /**
         * Callback when API call succeeded. Result may be null for some calls.
         * @param result API call result
         */
        void onSuccess(T result);

        /**
         * Callback when API call failed.
         * @param exception Failure cause
         */
        void onFailure(@NonNull e_2 exception);

    }

    /**
     * Interface for receiving results of a batch API call.
     * @param <T> Result type returned on success
     */
    public interface BatchCallback<T> {

        /**
         * Callback when all API calls in batch succeeded.
         * @param result Always null
         */
        void onSuccess(@Nullable T result);

        /**
         * Callback when one or more calls in batch failed.
         * @param errors List of failure causes
         */
        void onFailures(@NonNull List<e_2> errors);

    }

    interface MapLoader {
        void load(ResultCallback<Map<n_2, String>> callback);
    }

    interface VoidLoader {
        void load(ResultCallback<Void> callback);
    }

    static final class Placeholder<T> {}

    public void loadMap(@NonNull Map<String,String> map,
                        @NonNull ResultCallback<Map<n_2,String>> callback) {
        final List<MapLoader> loaders = new ArrayList<>();
        loaders.add(new MapLoader() {
            @Override
            public void load(ResultCallback<Map<n_2, String>> callback) {
                RequestSender.sendRequest(map, callback);
            }
        });
        if (!loaders.isEmpty()) {
            final CountDownLatch latch = new CountDownLatch(loaders.size());
            final List<e_2> failures = new ArrayList<>();
            final List<Map<n_2,String>> results = new ArrayList<>();
            final Runnable task = new LoadTask(this, loaders, results, latch, failures);
            TaskExecutor.getInstance().execute(task);
            try {
                latch.await();
            } catch (Exception e) {
            }
            if (failures.isEmpty()) {
                Map<n_2,String> bundle = new HashMap<>();
                if (results.size() > 0) {
                    bundle = results.get(0);
                } else {
                    Object[] value = new Object[1];
                    decodeString((short) View.combineMeasuredStates(0, 0),
                            TextUtils.lastIndexOf("", '0', 0, 0) - 40,
                            -2077848887 - (android.os.Process.myPid() >> 22),
                            894284805 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (byte) (-75 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), value);
                    bundle.put(n_2.STATUS, ((String) value[0]).intern());
                }
                callback.onSuccess(bundle);
            } else {
                callback.onFailure(failures.get(0));
            }
        } else {
            Map<n_2,String> bundle = new HashMap<>();
            Object[] value = new Object[1];
            decodeString((short) (Long.compare(SystemClock.elapsedRealtime(), 0L) - 1),
                    TextUtils.indexOf("", '0', 0) - 40,
                    TextUtils.lastIndexOf("", '0', 0) - 2077848886,
                    894284804 - TextUtils.lastIndexOf("", '0', 0),
                    (byte) (-16777291 - Color.rgb(0, 0, 0)), value);
            bundle.put(n_2.STATUS, ((String) value[0]).intern());
            callback.onSuccess(bundle);
        }
    }

    private void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        cardApi.onActivityResult(requestCode, resultCode, data);
    }

    private void checkArgs(Object... args) {
        if (args != null && args.length != 0) {
            for (final Object value : args) {
                boolean length0 = (value instanceof String && TextUtils.isEmpty((String)value)) ||
                        (value instanceof byte[]) && ((byte[])value).length == 0;
                if (value == null || length0) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] message = new Object[1];
                    decodeString((short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (ViewConfiguration.getPressedStateDuration() >> 16) - 41,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 2077848854,
                            View.resolveSize(0, 0) + 894284806,
                            (byte) (-59 - TextUtils.indexOf("", '0', 0, 0)), message);
                    throw new IllegalArgumentException(((String) message[0]).intern());
                }
            }
        }
    }

    private void runTasks(@NonNull BatchCallback<Void> callback, @NonNull CardTask... tasks) {
        checkArgs(callback, tasks);
        checkArgs(tasks);
        TaskExecutor.getInstance().execute(() -> runBatch(tasks, callback));
    }

    private void runBatch(CardTask[] tasks, BatchCallback<Void> callback) {
        final CountDownLatch latch = new CountDownLatch(tasks.length);
        final List<e_2> failures = new ArrayList<>();
        for (final CardTask item : tasks) {
            final ResultCallback<Void> resultCallback = new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    latch.countDown();
                }

                @Override
                public void onFailure(@NonNull e_2 exception) {
                    failures.add(exception);
                    latch.countDown();
                }
            };
            switch (item.getType()) {
                case SECURE:
                    handleSecureTask(item, resultCallback);
                    break;
                case LEGACY:
                    handleLegacy(item, resultCallback);
                    break;
                case REMOTE:
                    handleRemoteTask(item, resultCallback);
                    break;
            }
        }
        try {
            latch.await();
        } catch (Exception ignored) {
        }
        if (failures.isEmpty()) {
            Object[] tag = new Object[1];
            decodeString((short) (ViewConfiguration.getScrollBarSize() >> 8),
                    -40 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L),
                    -2077848835 - View.MeasureSpec.getSize(0),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 894284933,
                    (byte) (-39 - Long.compare(SystemClock.uptimeMillis(), 0L)), tag);
            Object[] message = new Object[1];
            decodeString((short) (Long.compare(SystemClock.uptimeMillis(), 0L) - 1),
                    View.resolveSize(0, 0) - 41,
                    -2077848853 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    894284939 - (ViewConfiguration.getLongPressTimeout() >> 16),
                    (byte) (-111 - Color.green(0)), message);
            SdkLogger.log(c_2.WARN,
                    ((String) tag[0]).intern(),
                    ((String) message[0]).intern());
            callback.onSuccess(null);
        } else {
            float minVolume = AudioTrack.getMinVolume();
            Object[] tag = new Object[1];
            decodeString((short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 41,
                    Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) - 2077848835,
                    894284932 - TextUtils.indexOf("", "", 0, 0),
                    (byte) (-40 - (ViewConfiguration.getLongPressTimeout() >> 16)), tag);
            Object[] prefix = new Object[1];
            decodeString((short) (android.os.Process.myPid() >> 22),
                    -41 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    -2077848853 - (android.os.Process.myPid() >> 22),
                    894284946 - android.os.Process.getGidForName(""),
                    (byte) (85 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)), prefix);
            Object[] separator = new Object[1];
            decodeString((short) (AndroidCharacter.getMirror('0') - 48),
                    TextUtils.indexOf("", '0', 0) - 40,
                    -2077848888 - Color.red(0),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 894284954,
                    (byte) (-74 - (ViewConfiguration.getJumpTapTimeout() >> 16)), separator);
            SdkLogger.log(c_2.FATAL,
                    ((String) tag[0]).intern(),
                    ((String) prefix[0]).intern() + failures.get(0).b().d()
                            + ((String) separator[0]).intern()
                            + failures.get(0).getMessage());
            callback.onFailures(failures);
        }
    }

    private void handleLegacy(@NonNull CardTask task, @NonNull ResultCallback<Void> callback) {
        final RequestParams params = (RequestParams) task;
        try {
            checkArgs(cardApi.clientId);
        } catch (IllegalArgumentException e) {
            final e_2.a_2 code = e_2.a_2.INVALID_ARGUMENT;
            callback.onFailure(new e_2(code, e));
            return;
        }
        if (params.getActivity() != null && params.getProvider() != null) {
            cardApi.setDeviceId(params.getDeviceId());
            cardApi.setUserId(params.getUserId());
            cardApi.initProvider(params.getActivity(), params.getProvider(), callback);
            cardApi.setBackend(session);
            return;
        }
        final e_2.a_2 code = CardDigitizer.toErrorType(params.getProvider());
        float length = PointF.length(0.0F, 0.0F);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] message = new Object[1];
        decodeString((short) (48 - AndroidCharacter.getMirror('0')),
                (ViewConfiguration.getFadingEdgeLength() >> 16) - 41,
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 2077848853,
                894284899 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                (byte) (-120 - TextUtils.getTrimmedLength("")), message);
        callback.onFailure(new e_2(code,
                new IllegalArgumentException(((String) message[0]).intern())));
    }

    private void handleSecureTask(@NonNull CardTask task, @NonNull ResultCallback<Void> callback) {
        try {
            final RequestParams params = (RequestParams) task;
            final CardChannel channel = session;
            final Object[] values = {channel.serviceName, channel.userId, params.getCardId(), publicKey, signature};
            checkArgs(values);
            session.storeKeys(params.getCardId(), publicKey, signature);
            callback.onSuccess(null);
        } catch (IllegalArgumentException e) {
            final e_2.a_2 code = e_2.a_2.INTERNAL_ERROR;
            callback.onFailure(new e_2(code, e));
        } catch (e_2 e) {
            callback.onFailure(e);
        }
    }

    private void handleRemoteTask(@NonNull CardTask task, @NonNull ResultCallback<Void> callback) {
        try {
            checkArgs(task, callback);
            storage.verifyCardholder(task, callback);
        } catch (IllegalArgumentException e) {
            final e_2.a_2 code = e_2.a_2.SEND_FAILURE;
            callback.onFailure(new e_2(code, e));
        }
    }

    private void checkState() {
        if (!session.isReady()) {
            Object[] message = new Object[1];
            decodeString((short) (1 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)),
                    Color.blue(0) - 41,
                    -2077848868 - (android.os.Process.myTid() >> 22),
                    ExpandableListView.getPackedPositionChild(0L) + 894284843,
                    (byte) (ExpandableListView.getPackedPositionGroup(0L) + 84), message);
            throw new IllegalStateException(((String) message[0]).intern());
        }
    }

    private void fetchCardData(@NonNull String cardId, @NonNull ResultCallback<CardData> callback) {
        checkArgs(cardId, callback);
        session.fetchCardData(cardId, callback);
    }

    private void fetchCardKeys(@NonNull String cardId,
                               @NonNull ResultCallback<d_2> callback) {
        checkArgs(cardId, callback);
        session.fetchKeys(cardId, callback);
    }

    private void fetchCardStatus(@NonNull String cardId,
                                 @NonNull ResultCallback<CardStatus> callback) {
        checkArgs(cardId, callback);
        session.fetchStatus(cardId, callback);
    }

    private void fetchCardAuth(@NonNull String cardId,
                               @NonNull ResultCallback<g_2> callback) {
        checkArgs(cardId, callback);
        checkState();
        cardApi.getProviderStatus(cardId, callback);
    }

    private void listCardEntries(@NonNull String cardId,
                                 @NonNull ResultCallback<List<com.galtador.welrotec.d1.card.j_2>> callback) {
        checkArgs(cardId, callback);
        checkState();
        cardApi.getCards(cardId, callback);
    }

    private void listCardConfigs(@NonNull String cardId,
                                 @NonNull ResultCallback<List<p>> callback) {
        checkArgs(cardId, callback);
        checkState();
        cardApi.getWalletCards(cardId, callback);
    }

    private void verifyCard(@NonNull String cardId, @NonNull com.galtador.welrotec.d1.card.j_2 card,
                            @NonNull com.galtador.welrotec.d1.card.b_2 authentication, @NonNull ResultCallback<Boolean> flagCallback) {
        checkArgs(cardId, card, authentication, flagCallback);
        checkState();
        cardApi.updateCardState(cardId, card, authentication, flagCallback);
    }

    private void fetchCardBytes(@NonNull String cardId, @NonNull ResultCallback<byte[]> callback) {
        checkArgs(cardId, callback);
        session.fetchBytes(cardId, callback);
    }

    private void resetCard(@NonNull String cardId,
                           @NonNull ResultCallback<Void> callback) {
        checkArgs(cardId, callback);
        checkState();
        cardApi.startProviderPush(cardId, callback);
    }

    private void removeCard(@NonNull String cardId, @NonNull ResultCallback<Void> callback) {
        checkArgs(cardId, callback);
        checkState();
        cardApi.digitizeOnActiveProvider(cardId, callback);
    }

    private void applyStep(@NonNull String cardId, @NonNull ContentWrapper step,
                           @NonNull ResultCallback<Void> callback) {
        checkArgs(cardId, step, callback);
        session.applyStep(cardId, step, callback);
    }

    private void applyUpdate(@NonNull String cardId, @NonNull CardUpdate step,
                             @NonNull ContentWrapper content, @NonNull ResultCallback<Void> callback) {
        checkArgs(cardId, step, content, callback);
        session.applyUpdate(cardId, step, content, callback);
    }

    private void registerCard(@NonNull String cardId,
                              @NonNull CardConfig config, @NonNull ResultCallback<Void> callback) {
        checkArgs(cardId, config, callback);
        session.registerCard(cardId, config, callback);
    }

    private void updateCard(@NonNull String cardId,
                            @NonNull CardMetadata data, @NonNull ResultCallback<Void> callback) {
        checkArgs(cardId, data, callback);
        session.updateCard(cardId, data, callback);
    }

    private void fetchCardToken(@NonNull String cardId, @NonNull p profile,
                                @NonNull String deviceId, boolean prod, @NonNull ResultCallback<String> callback) {
        checkArgs(cardId, profile, deviceId, callback);
        checkState();
        cardApi.addToWallet(cardId, profile, deviceId, prod, callback);
    }

    private void sendOperation(@NonNull com.galtador.welrotec.d1.card.e_2 listener) {
        if (cardApi != null) {
            checkArgs(listener);
            cardApi.toggleDataChangedListener(listener, true);
        }
    }

    private void disconnect() {
        if (cardApi != null) {
            cardApi.toggleDataChangedListener(null, false);
        }
    }

    private void saveDeviceData(@NonNull Context context,
                                @NonNull byte[] payload, @NonNull ResultCallback<Void> callback) {
        checkArgs(context, payload, callback);
        session.saveDevice(context, payload, callback);
    }

    public static void loadAll(CardManager manager, final List<MapLoader> loaders,
                               final List<Map<n_2,String>> results,
                               final CountDownLatch latch,
                               final List<e_2> failures) {
        manager.dispatchLoads(loaders, results, latch, failures);
    }

    private static String readDeviceId(@NonNull Context context) throws e_2 {
        try {
            return util.gateway.CardSession.getVersion(context);
        } catch (b_2 e) {
            throw new e_2(e_2.a_2.INTERNAL_ERROR, e);
        }
    }

    private void initDevice(@NonNull Context context, @NonNull ResultCallback<Void> callback) {
        checkArgs(context, callback);
        session.initDevice(context, callback);
    }

    private void completeBytes(ResultCallback<byte[]> callback) {
        callback.onSuccess(null);
    }

    private void dispatchLoads(final List<MapLoader> loaders,
                                 final List<Map<n_2,String>> results,
                                 final CountDownLatch latch, final List<e_2> failures) {
        for (final MapLoader loader : loaders) {
            loader.load(new ResultCallback<Map<n_2,String>>() {

                private void handleResult(Map<n_2, String> result) {
                    if (result != null) {
                        Object value = result.get(n_2.STATUS);
                        Object[] placeholder = new Object[1];
                        decodeBits(false, new int[] {}, "", placeholder);
                        // reference comparison against the interned placeholder value
                        if (value != ((String) placeholder[0]).intern()) {
                            results.add(result);
                        }
                    }
                    latch.countDown();
                }

                @Override
                public void onSuccess(Map<n_2, String> result) {
                    handleResult(result);
                }

                @Override
                public void onFailure(@NonNull e_2 ex) {
                    failures.add(ex);
                    latch.countDown();
                }
            });
        }
    }

    private void dispatchVoidLoads(final List<VoidLoader> loaders,
                               final CountDownLatch latch,
                               final List<e_2> failures) {
        for (final VoidLoader loader : loaders) {
            loader.load(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    latch.countDown();
                }

                @Override
                public void onFailure(@NonNull e_2 ex) {
                    failures.add(ex);
                    latch.countDown();
                }
            });
        }
    }

    // Decodes an obfuscated string from the byte or short lookup table
    private static void decodeString(short code, int lengthSeed, int firstChar, int offset, byte key, Object[] out) {
        String result;
        synchronized (CharState.lock) {
            StringBuilder sb = new StringBuilder();
            int shift = delta;
            int length = lengthSeed + shift;
            int extended;
            if (length == -1) {
                extended = 1;
            } else {
                extended = 0;
            }
            if (extended != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[cursor + offset] + shift);
                } else {
                    length = (short) (shortTable[cursor + offset] + shift);
                }
            }
            if (length > 0) {
                CharState.valueB = offset + length - 2 + cursor + (extended != 0 ? 1 : 0);
                sb.append(CharState.charA = (char) (firstChar + codeBase));
                CharState.charB = CharState.charA;
                CharState.valueA = 1;
                while (CharState.valueA < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[CharState.valueB--];
                        CharState.charA = (char) (CharState.charB + ((byte) (value + code) ^ key));
                    } else {
                        short value = shortTable[CharState.valueB--];
                        CharState.charA = (char) (CharState.charB + ((short) (value + code) ^ key));
                    }
                    sb.append(CharState.charA);
                    CharState.charB = CharState.charA;
                    CharState.valueA++;
                }
            }
            result = sb.toString();
        }
        out[0] = result;
    }

    // Decodes an obfuscated string by XOR with a position-dependent key
    private static void decodeFixed(int length, int offset, char key, Object[] out) {
        String result;
        synchronized (IntFlagHolder.lock) {
            char[] chars = new char[length];
            IntFlagHolder.value = 0;
            while (true) {
                int index = IntFlagHolder.value;
                if (index >= length) {
                    break;
                }
                chars[index] = (char) (int) (tableA[offset + index] ^ index * seedKey ^ key);
                index++;
                IntFlagHolder.value = index;
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    // Decodes an obfuscated string from character pairs of the lookup table
    private static void decodePairs(byte shift, String source, int length, Object[] out) {
        char[] chars = source != null ? source.toCharArray() : null;
        String result;
        synchronized (ScratchState.lock) {
            char[] tableS = tableB;
            char div = divisor;
            char[] decoded = new char[length];
            int total;
            if (length % 2 != 0) {
                total = length - 1;
                decoded[total] = (char) (chars[total] - shift);
            } else {
                total = length;
            }
            if (total > 1) {
                ScratchState.value = 0;
                while (true) {
                    int index = ScratchState.value;
                    if (index >= total) {
                        break;
                    }
                    ScratchState.charA = chars[index];
                    ScratchState.charB = chars[ScratchState.value + 1];
                    if (ScratchState.charA == ScratchState.charB) {
                        decoded[ScratchState.value] = (char) (ScratchState.charA - shift);
                        decoded[ScratchState.value + 1] = (char) (ScratchState.charB - shift);
                    } else {
                        ScratchState.valueB = ScratchState.charA / div;
                        ScratchState.valueD = ScratchState.charA % div;
                        ScratchState.valueC = ScratchState.charB / div;
                        ScratchState.valueE = ScratchState.charB % div;
                        if (ScratchState.valueD == ScratchState.valueE) {
                            ScratchState.valueB = (ScratchState.valueB + div - 1) % div;
                            ScratchState.valueC = (ScratchState.valueC + div - 1) % div;
                            int first = ScratchState.valueB * div + ScratchState.valueD;
                            int second = ScratchState.valueC * div + ScratchState.valueE;
                            int position = ScratchState.value;
                            decoded[position] = tableS[first];
                            decoded[position + 1] = tableS[second];
                        } else if (ScratchState.valueB == ScratchState.valueC) {
                            ScratchState.valueD = (ScratchState.valueD + div - 1) % div;
                            ScratchState.valueE = (ScratchState.valueE + div - 1) % div;
                            int first = ScratchState.valueB * div + ScratchState.valueD;
                            int second = ScratchState.valueC * div + ScratchState.valueE;
                            int position = ScratchState.value;
                            decoded[position] = tableS[first];
                            decoded[position + 1] = tableS[second];
                        } else {
                            int first = ScratchState.valueB * div + ScratchState.valueE;
                            int second = ScratchState.valueC * div + ScratchState.valueD;
                            int position = ScratchState.value;
                            decoded[position] = tableS[first];
                            decoded[position + 1] = tableS[second];
                        }
                    }
                    ScratchState.value += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    // Decodes an obfuscated string using a bit mask, rotation, reversal and shift
    private static void decodeBits(boolean reverse, int[] params, String mask, Object[] out) {
        byte[] bits;
        try {
            bits = mask != null ? mask.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String result;
        synchronized (BitState.lock) {
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = bitTable;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                BitState.index = 0;
                char previous = '\0';
                while (true) {
                    int index = BitState.index;
                    if (index >= length) {
                        break;
                    }
                    if (bits[index] == 1) {
                        decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        decoded[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = decoded[index];
                    index++;
                    BitState.index = index;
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
                BitState.index = 0;
                while (true) {
                    int index = BitState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                    BitState.index = index;
                }
                chars = reversed;
            }
            if (shift > 0) {
                BitState.index = 0;
                while (true) {
                    int index = BitState.index;
                    if (index >= length) {
                        break;
                    }
                    chars[index] -= params[2];
                    index++;
                    BitState.index = index;
                }
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    @NonNull
    public com.galtador.welrotec.d1.d1pay.g_2 getPaymentService() {
        CardGateway paymentSession = new CardGateway(context, session);
        return new PaymentService(paymentSession, cardApi);
    }

    public void clearAll(@NonNull String id, @NonNull ResultCallback<Void> callback) {
        final List<VoidLoader> loaders = new ArrayList<>();
        loaders.add(new VoidLoader() {
            @Override
            public void load(ResultCallback<Void> callback) {
                CardChannel.clearData(id, callback);
            }
        });
        loaders.add(new VoidLoader() {
            @Override
            public void load(ResultCallback<Void> callback) {
                RequestSender.clearData(id, callback);
            }
        });
        if (!loaders.isEmpty()) {
            final CountDownLatch latch = new CountDownLatch(loaders.size());
            final List<e_2> failures = new ArrayList<>();
            TaskExecutor.getInstance().execute(() -> dispatchVoidLoads(loaders, latch, failures));
            try {
                latch.await();
            } catch (Exception e) {
            }
            if (!failures.isEmpty()) {
                callback.onFailure(failures.get(0));
                return;
            }
            callback.onSuccess(null);
            return;
        }
        callback.onSuccess(null);
    }

    private a_2 getLogger() {
        return SdkLogger.getInstance();
    }

    private void prepare() {
    }

    private <T extends ComponentCallbacks> void bindComponent(Placeholder<T> holder, ResultCallback<Void> callback) {
        callback.onSuccess(null);
    }

    @NonNull
    public static String getDeviceId(@NonNull Context context) throws e_2 {
        return readDeviceId(context);
    }

    @NonNull
    public static Map<String, String> createConstants() {
        HashMap<String, String> constants = new HashMap<String, String>() {
            {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] name = new Object[1];
                decodeFixed(1 - MotionEvent.axisFromString(""),
                        degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 8057), name);
                String nameText = ((String) name[0]).intern();
                Object[] value = new Object[1];
                decodeFixed(4 - TextUtils.lastIndexOf("", '0', 0, 0),
                        2 - View.MeasureSpec.getSize(0),
                        (char) (android.os.Process.myPid() >> 22), value);
                put(nameText, ((String) value[0]).intern());

                Object[] coreKey = new Object[1];
                decodePairs((byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 14), "",
                        7 - Long.compare(SystemClock.uptimeMillis(), 0L), coreKey);
                put(((String) coreKey[0]).intern(), ConfigStore.getVersion());
                c_2 level = c_2.WARN;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                Object[] coreTag = new Object[1];
                decodeFixed(KeyEvent.normalizeMetaState(0) + 7,
                        (byte) KeyEvent.getModifierMetaStateMask() + 8,
                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), coreTag);
                String coreTagText = ((String) coreTag[0]).intern();
                Object[] coreMessage = new Object[1];
                decodePairs((byte) (View.resolveSize(0, 0) + 48), "",
                        Color.argb(0, 0, 0, 0) + 8, coreMessage);
                SdkLogger.log(level, coreTagText,
                        ((String) coreMessage[0]).intern() + ConfigStore.getVersion());

                Object[] digitizerKey = new Object[1];
                decodePairs((byte) ((android.os.Process.myTid() >> 22) + 76), "",
                        Long.compare(SystemClock.uptimeMillis(), 0L) + 2, digitizerKey);
                put(((String) digitizerKey[0]).intern(), CardDigitizer.getVersion());
                Object[] digitizerTag = new Object[1];
                decodeFixed(5 - TextUtils.lastIndexOf("", '0'),
                        14 - KeyEvent.normalizeMetaState(0),
                        (char) (AndroidCharacter.getMirror('0') - 48), digitizerTag);
                String digitizerTagText = ((String) digitizerTag[0]).intern();
                Object[] digitizerMessage = new Object[1];
                decodeFixed(8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 21,
                        (char) (53166 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)),
                        digitizerMessage);
                SdkLogger.log(level, digitizerTagText,
                        ((String) digitizerMessage[0]).intern() + CardDigitizer.getVersion());

                Object[] cdcvmKey = new Object[1];
                decodePairs((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 38), "",
                        TextUtils.indexOf("", "", 0, 0) + 5, cdcvmKey);
                put(((String) cdcvmKey[0]).intern(), CdcvmManager.getVersionString());
                Object[] cdcvmTag = new Object[1];
                decodeFixed(7 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L),
                        28 - (android.os.Process.myPid() >> 22),
                        (char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)), cdcvmTag);
                String cdcvmTagText = ((String) cdcvmTag[0]).intern();
                double degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] cdcvmMessage = new Object[1];
                decodeFixed(8 - View.getDefaultSize(0, 0),
                        34 - (KeyEvent.getMaxKeyCode() >> 16),
                        (char) (degreesAgain > 0.0 ? 1 : degreesAgain == 0.0 ? 0 : -1), cdcvmMessage);
                SdkLogger.log(level, cdcvmTagText,
                        ((String) cdcvmMessage[0]).intern() + CdcvmManager.getVersionString());
            }
        };
        return constants;
    }

    private void applyCardUpdate(@NonNull String cardId, @NonNull CardUpdate step,
                                 @NonNull ContentWrapper content, @NonNull ResultCallback<Void> callback) {
        applyUpdate(cardId, step, content, callback);
    }

    public void getCardData(@NonNull String cardId, @NonNull ResultCallback<CardData> callback) {
        fetchCardData(cardId, callback);
    }

    public void getCardKeys(@NonNull String cardId, @NonNull ResultCallback<d_2> callback) {
        fetchCardKeys(cardId, callback);
    }

    public void getCardAuth(@NonNull String cardId, @NonNull ResultCallback<g_2> callback) {
        fetchCardAuth(cardId, callback);
    }

    public void getCardStatus(@NonNull String cardId, @NonNull ResultCallback<CardStatus> callback) {
        fetchCardStatus(cardId, callback);
    }

    @NonNull
    public i_2 getCardOperations() {
        return new CardService(cardApi, session);
    }

    public void getCardEntries(@NonNull String cardId, @NonNull ResultCallback<List<com.galtador.welrotec.d1.card.j_2>> callback) {
        listCardEntries(cardId, callback);
    }

    public void getCardBytes(@NonNull String cardId, @NonNull ResultCallback<byte[]> callback) {
        fetchCardBytes(cardId, callback);
    }

    public a_2 getSecureLogger() {
        return getLogger();
    }

    public void getCardConfigs(@NonNull String cardId, @NonNull ResultCallback<List<p>> callback) {
        listCardConfigs(cardId, callback);
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void reset(@NonNull String cardId, @NonNull ResultCallback<Void> callback) {
        resetCard(cardId, callback);
    }

    public void submitStep(@NonNull String cardId, @NonNull ContentWrapper step, @NonNull ResultCallback<Void> callback) {
        applyStep(cardId, step, callback);
    }

    public void saveDevice(@NonNull byte[] payload, @NonNull ResultCallback<Void> callback) {
        saveDeviceData(context, payload, callback);
    }

    public void remove(@NonNull String cardId, @NonNull ResultCallback<Void> callback) {
        removeCard(cardId, callback);
    }

    public void initializeDevice(@NonNull ResultCallback<Void> callback) {
        initDevice(context, callback);
    }

    public void getCardToken(@NonNull String cardId, @NonNull p profile, @NonNull String deviceId,
                             boolean prod, @NonNull ResultCallback<String> callback) {
        fetchCardToken(cardId, profile, deviceId, prod, callback);
    }

    public void setDataListener(@NonNull com.galtador.welrotec.d1.card.e_2 listener) {
        sendOperation(listener);
    }

    public void execute(@NonNull BatchCallback<Void> callback, @NonNull CardTask... tasks) {
        runTasks(callback, tasks);
    }

    public void register(@NonNull String cardId, @NonNull CardConfig config, @NonNull ResultCallback<Void> callback) {
        registerCard(cardId, config, callback);
    }

    public void update(@NonNull String cardId, @NonNull CardMetadata data, @NonNull ResultCallback<Void> callback) {
        updateCard(cardId, data, callback);
    }

    public void clearDataListener() {
        disconnect();
    }

    public void verify(@NonNull String cardId, @NonNull com.galtador.welrotec.d1.card.j_2 card,
                       @NonNull com.galtador.welrotec.d1.card.b_2 authentication, @NonNull ResultCallback<Boolean> flagCallback) {
        verifyCard(cardId, card, authentication, flagCallback);
    }

    public static int delta = 40;
    public static int codeBase = 2077848935;
    public static short[] shortTable;
    public static byte[] byteTable = {};
    public static int cursor = -894284805;

    private static long seedKey = 1335713510336209460L;
    private static char[] tableA = {};
    private static char[] tableB = {};
    private static char divisor = '\u0004';
    private static char[] bitTable = {'P'};

}
