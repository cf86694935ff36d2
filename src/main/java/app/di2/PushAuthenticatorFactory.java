/*
 * Builds the PushRouter through AppModule2 from six inputs: an Android Context, encrypted
 * persistence, a NotificationGateway, a PushTransactionApi, an AdditionalInfoSink and an
 * AppInfoProvider. The factory holds one provider per input and resolves them all only when get()
 * runs, casting each and passing them in that fixed order to providePushRouter. A null router from
 * the module raises a NullPointerException. The same order appears in the constructor, create, get
 * and the static method, so adding or reordering an input means changing all four together.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.push_auth.NotificationGateway;
import com.selrelix.didm_auth.push_auth.PushRouter;

import javax.inject.Provider;

import app.push.transaction.PushTransactionApi;
import appinfo.AppInfoProvider;
import additionalinfo.AdditionalInfoSink;

/**
 * Factory for PushRouter.
 */
public final class PushAuthenticatorFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider contextProvider;
    private final Provider encryptedProvider;
    /**
     * Supplies the NotificationGateway that becomes pushNotifier.
     */
    private final Provider notificationGatewayProvider;
    private final Provider pushTransactionApiProvider;
    private final Provider additionalInfoSinkProvider;
    /**
     * Supplies the AppInfoProvider, which get() casts; a wrong binding fails there with a
     * ClassCastException.
     */
    private final Provider clockServiceProvider;

    public PushAuthenticatorFactory(AppModule2 module, Provider contextProvider, Provider encryptedProvider, Provider notificationGatewayProvider, Provider pushTransactionApiProvider, Provider additionalInfoSinkProvider, Provider clockServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.encryptedProvider = encryptedProvider;
        this.notificationGatewayProvider = notificationGatewayProvider;
        this.pushTransactionApiProvider = pushTransactionApiProvider;
        this.additionalInfoSinkProvider = additionalInfoSinkProvider;
        this.clockServiceProvider = clockServiceProvider;
    }

    /**
     * The sink goes in as eventBus and the AppInfoProvider as clockService; only the parameter
     * names differ, and the values pass through unchanged.
     */
    public static PushRouter providePushRouter(AppModule2 module, Context context, PersistenceEncrypted encryptedPersistence, NotificationGateway pushNotifier, PushTransactionApi transactionService, AdditionalInfoSink eventBus, AppInfoProvider clockService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePushRouter(context, encryptedPersistence, pushNotifier, transactionService, eventBus, clockService));
    }

    public static PushAuthenticatorFactory create(AppModule2 module, Provider contextProvider, Provider encryptedProvider, Provider notificationGatewayProvider, Provider pushTransactionApiProvider, Provider additionalInfoSinkProvider, Provider clockServiceProvider) {
        return new PushAuthenticatorFactory(module, contextProvider, encryptedProvider, notificationGatewayProvider, pushTransactionApiProvider, additionalInfoSinkProvider, clockServiceProvider);
    }

    @Override
    public PushRouter get() {
        return providePushRouter(module, (Context) contextProvider.get(), (PersistenceEncrypted) encryptedProvider.get(), (NotificationGateway) notificationGatewayProvider.get(), (PushTransactionApi) pushTransactionApiProvider.get(), (AdditionalInfoSink) additionalInfoSinkProvider.get(), (AppInfoProvider) clockServiceProvider.get());
    }
}
