/*
 * Supplies the PushTransactionApi that AppModule.createTransactionService builds from a CryptoApi,
 * a DeviceRecognition, a Logger2, an AccountKeyStore and an HttpTransport. Each get() reads the
 * five providers, casts them and passes them in that fixed order, and a null result raises a
 * NullPointerException. The PushTransactionApi it yields is the type PushAuthenticatorFactory
 * passes to the push router as transactionService.
 */
package app.di2;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import javax.inject.Provider;

import account.AccountKeyStore;
import app.push.transaction.PushTransactionApi;
import app.ui.Logger2;
import crypto.CryptoApi;
import app.http.HttpTransport;

/**
 * Factory for PushTransactionApi.
 */
public final class TokenServiceFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final Provider cryptoApiProvider;
    private final Provider recognitionProvider;
    /**
     * Delivers the Logger2 that the module receives as clock.
     */
    private final Provider loggerProvider;
    private final Provider accountKeyStoreProvider;
    private final Provider httpTransportProvider;

    /**
     * The provider order here must match the static method's parameters, because get() maps each
     * field to one fixed position and a swap shows up only as a ClassCastException.
     */
    public TokenServiceFactory(AppModule module, Provider cryptoApiProvider, Provider recognitionProvider, Provider loggerProvider, Provider accountKeyStoreProvider, Provider httpTransportProvider) {
        this.module = module;
        this.cryptoApiProvider = cryptoApiProvider;
        this.recognitionProvider = recognitionProvider;
        this.loggerProvider = loggerProvider;
        this.accountKeyStoreProvider = accountKeyStoreProvider;
        this.httpTransportProvider = httpTransportProvider;
    }

    public static TokenServiceFactory create(AppModule module, Provider cryptoApiProvider, Provider recognitionProvider, Provider loggerProvider, Provider accountKeyStoreProvider, Provider httpTransportProvider) {
        return new TokenServiceFactory(module, cryptoApiProvider, recognitionProvider, loggerProvider, accountKeyStoreProvider, httpTransportProvider);
    }

    public static PushTransactionApi provideTransactionService(AppModule module, CryptoApi cryptoApi, DeviceRecognition deviceRecognitionSdk, Logger2 clock, AccountKeyStore sdkConfig, HttpTransport networkClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createTransactionService(cryptoApi, deviceRecognitionSdk, clock, sdkConfig, networkClient));
    }

    @Override
    public PushTransactionApi get() {
        return provideTransactionService(module, (CryptoApi) this.cryptoApiProvider.get(), (DeviceRecognition) this.recognitionProvider.get(), (Logger2) this.loggerProvider.get(), (AccountKeyStore) this.accountKeyStoreProvider.get(), (HttpTransport) this.httpTransportProvider.get());
    }
}
