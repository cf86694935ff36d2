package util.cdcvm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.card.CardData;
import com.galtador.welrotec.d1.card.CardStatus;
import com.galtador.welrotec.d1.card.CardUpdate;
import com.galtador.welrotec.d1.core.a_2;
import com.galtador.welrotec.d1.core.b_2;
import com.galtador.welrotec.d1.core.d_2;
import com.galtador.welrotec.payment.CardConfig;
import com.galtador.welrotec.payment.CardMetadata;
import com.galtador.welrotec.payment.ContentWrapper;
import com.galtador.welrotec.payment.e_2;
import com.galtador.welrotec.payment.CardManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.sdk.core.backend.BackendService;

/**
 * The card channel's error mapping and response handler, written from their callers (`util.cdcvm2`,
 * `util.cdcvm.CdcvmWrapper`): a card SDK core error becomes the SDK's failure (kind {@code y}, the kind the
 * app's `ErrorMapper` gives a failure it does not tell apart), with the core error as its cause.
 * As an object it is the card session that `com.galtador.welrotec.payment.CardManager` builds for a service and user
 * and hands to `util.cache2.CardDigitizer` as its back end: it keeps the keys stored for a card; no file opens the
 * channel, so it is never ready and each of its card and back-end calls reports that failure.
 */
public final class CardChannel implements BackendService {

    /** The keys stored per card: public key and signature. */
    private static final Map<String, byte[][]> KEYS = new ConcurrentHashMap<>();
    private static volatile Context appContext;

    public final String serviceName;
    public final String userId;

    private CardChannel() {
        this(null, null);
    }

    public CardChannel(String serviceName, String userId) {
        this.serviceName = serviceName;
        this.userId = userId;
    }

    /** Keeps the application context for the library. */
    public static void initialize(@NonNull Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Drops the keys stored for the card. */
    public static void clearData(@NonNull String cardId, @NonNull CardManager.ResultCallback<Void> callback) {
        KEYS.remove(cardId);
        callback.onSuccess(null);
    }

    public void storeKeys(String cardId, byte[] publicKey, byte[] signature) throws e_2 {
        KEYS.put(cardId, new byte[][]{publicKey, signature});
    }

    public boolean isReady() {
        return isOpen();
    }

    public void initDevice(@NonNull Context context, @NonNull CardManager.ResultCallback<Void> callback) {
        notOpen(callback);
    }

    public void saveDevice(@NonNull Context context, @NonNull byte[] payload, @NonNull CardManager.ResultCallback<Void> callback) {
        notOpen(callback);
    }

    public void fetchCardData(@NonNull String cardId, @NonNull CardManager.ResultCallback<CardData> callback) {
        notOpen(callback);
    }

    public void fetchKeys(@NonNull String cardId, @NonNull CardManager.ResultCallback<d_2> callback) {
        notOpen(callback);
    }

    public void fetchStatus(@NonNull String cardId, @NonNull CardManager.ResultCallback<CardStatus> callback) {
        notOpen(callback);
    }

    public void fetchBytes(@NonNull String cardId, @NonNull CardManager.ResultCallback<byte[]> callback) {
        notOpen(callback);
    }

    public void applyStep(@NonNull String cardId, @NonNull ContentWrapper step, @NonNull CardManager.ResultCallback<Void> callback) {
        notOpen(callback);
    }

    public void applyUpdate(@NonNull String cardId, @NonNull CardUpdate step, @NonNull ContentWrapper content,
                            @NonNull CardManager.ResultCallback<Void> callback) {
        notOpen(callback);
    }

    public void registerCard(@NonNull String cardId, @NonNull CardConfig config, @NonNull CardManager.ResultCallback<Void> callback) {
        notOpen(callback);
    }

    public void updateCard(@NonNull String cardId, @NonNull CardMetadata data, @NonNull CardManager.ResultCallback<Void> callback) {
        notOpen(callback);
    }

    @Override
    public void request(String authToken, String parameter, Operation operation, BackendService.ResponseHandler handler) {
        handler.onError(notOpenError());
    }

    @Override
    public void requestCardKey(String authToken, String cardId, BackendService.ResponseHandler handler) {
        handler.onError(notOpenError());
    }

    @Override
    public void execute(String path, byte[] body, BackendService.ResponseHandler handler) {
        handler.onError(notOpenError());
    }

    @Override
    public void activate(String cardId, String tokenId, BackendService.ResponseHandler handler) {
        handler.onError(notOpenError());
    }

    private static e_2 notOpenError() {
        return new e_2(e_2.a_2.y, new IllegalStateException("The card channel is not open"));
    }

    private static void notOpen(CardManager.ResultCallback<?> callback) {
        callback.onFailure(notOpenError());
    }

    /** Whether the channel is open for {@code util.cache2.CardService}'s calls; no file opens one. */
    public boolean isOpen() {
        return false;
    }

    @NonNull
    public static e_2 mapError(@NonNull b_2 error) {
        return new e_2(e_2.a_2.y, error);
    }

    /**
     * A core call's answer for a task's callback: a value goes to {@link #onResult}, an error to {@link #onError},
     * which hands it on to the callback as the SDK's failure.
     */
    public abstract static class ResponseHandler implements a_2<Object> {

        protected final CardManager.ResultCallback callback;

        protected ResponseHandler(CardManager.ResultCallback callback) {
            this.callback = callback;
        }

        protected abstract void onResult(Object result);

        public void onError(b_2 error) {
            callback.onFailure(mapError(error));
        }

        @Override
        public final void onSuccess(Object result) {
            onResult(result);
        }

        @Override
        public final void a(b_2 error) {
            onError(error);
        }
    }
}
