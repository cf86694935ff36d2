/*
 * Supplies the InboxApi that AppModule2 builds from an AccountKeyStore, a CryptoApi, a
 * DeviceRecognition and an HttpTransport. Each get() reads the four providers in that order, casts
 * them and calls provideInboxApi. checkNotNullFromProvides rejects a null result with a
 * NullPointerException. The InboxApi it yields is the type TransactionStoreFactory needs for its
 * TransactionsByTypeFetcher.
 */
package app.di2;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

import app.inbox.InboxApi;
import crypto.CryptoApi;
import account.AccountKeyStore;
import app.http.HttpTransport;

/**
 * Factory for InboxApi.
 */
public final class RecognitionServiceFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider accountKeyStoreProvider;
    private final Provider cryptoApiProvider;
    private final Provider recognitionProvider;
    private final Provider httpTransportProvider;

    /**
     * The provider order must match provideInboxApi's parameters.
     */
    public RecognitionServiceFactory(AppModule2 module, Provider accountKeyStoreProvider, Provider cryptoApiProvider, Provider recognitionProvider, Provider httpTransportProvider) {
        this.module = module;
        this.accountKeyStoreProvider = accountKeyStoreProvider;
        this.cryptoApiProvider = cryptoApiProvider;
        this.recognitionProvider = recognitionProvider;
        this.httpTransportProvider = httpTransportProvider;
    }

    /**
     * The parameter names differ from the types (the AccountKeyStore is sdkConfig, the CryptoApi
     * is requestSignedEncryptor and the HttpTransport is networkClient), but each value is
     * forwarded unchanged in the same position.
     */
    public static InboxApi provideInboxApi(AppModule2 module, AccountKeyStore sdkConfig, CryptoApi requestSignedEncryptor, DeviceRecognition deviceRecognitionSdk, HttpTransport networkClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInboxApi(sdkConfig, requestSignedEncryptor, deviceRecognitionSdk, networkClient));
    }

    public static RecognitionServiceFactory create(AppModule2 module, Provider accountKeyStoreProvider, Provider cryptoApiProvider, Provider recognitionProvider, Provider httpTransportProvider) {
        return new RecognitionServiceFactory(module, accountKeyStoreProvider, cryptoApiProvider, recognitionProvider, httpTransportProvider);
    }

    @Override
    public InboxApi get() {
        return provideInboxApi(module, (AccountKeyStore) this.accountKeyStoreProvider.get(), (CryptoApi) this.cryptoApiProvider.get(), (DeviceRecognition) this.recognitionProvider.get(), (HttpTransport) this.httpTransportProvider.get());
    }
}
