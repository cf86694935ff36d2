/*
 * Exposes a GoogleApiClient as a use case: a caller passes a Context and gets an Observable of the
 * client, and the two schedulers go to the base class.
 */
package app.googleclient;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.seldafen.plugins.commons.googleapiclient.GoogleApiClientProvider;
import com.seldafen.plugins.commons.googleapiclient.GoogleApiClientSupplier;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import usecase.BaseUseCase;

public class GoogleApiClientUseCase extends BaseUseCase<Context, GoogleApiClient> {
    private GoogleApiClientSupplier connector;

    public GoogleApiClientUseCase(Scheduler threadExecutor,
                                  Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        // The supplier is fetched once here, so every buildUseCase call on this object uses that
        // same supplier.
        connector = GoogleApiClientProvider.getInstance();
    }

    @Override
    public Observable<GoogleApiClient> buildUseCase(Context context) {
        // The supplier's Observable is returned unchanged for the given context.
        return connector.observeClient(context);
    }
}
