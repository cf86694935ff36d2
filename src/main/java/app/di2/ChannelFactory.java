/*
 * Produces the TransactionService through AppModule2 by combining a TransactionProcessor and an
 * AuthHandler, both taken from providers at the moment get() is called. The static
 * provideTransactionService lets generated code call the module directly when it already holds
 * both inputs. checkNotNullFromProvides turns a null module result into an immediate
 * NullPointerException.
 */
package app.di2;

import javax.inject.Provider;

import app.auth2.TransactionService;
import app.transaction2.TransactionProcessor;
import auth.AuthHandler;

/**
 * Factory for TransactionService.
 */
public final class ChannelFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider transactionProcessorProvider;
    private final Provider authHandlerProvider;

    public ChannelFactory(AppModule2 module, Provider transactionProcessorProvider, Provider authHandlerProvider) {
        this.module = module;
        this.transactionProcessorProvider = transactionProcessorProvider;
        this.authHandlerProvider = authHandlerProvider;
    }

    public static TransactionService provideTransactionService(AppModule2 module, TransactionProcessor transactionProcessor, AuthHandler authHandler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTransactionService(transactionProcessor, authHandler));
    }

    public static ChannelFactory create(AppModule2 module, Provider transactionProcessorProvider, Provider authHandlerProvider) {
        return new ChannelFactory(module, transactionProcessorProvider, authHandlerProvider);
    }

    @Override
    public TransactionService get() {
        // The providers are read in parameter order, processor first, and either cast fails if its
        // binding yields another type.
        return provideTransactionService(module, (TransactionProcessor) this.transactionProcessorProvider.get(), (AuthHandler) this.authHandlerProvider.get());
    }
}
