/*
 * Lazily created singleton that builds and connects a GoogleApiClient with the location API each
 * time observeClient is subscribed to. ClientConnectionListener emits the connected client and
 * completes the stream, while a connection failure becomes a GoogleApiClientException error. The
 * built client is kept in the shared client field, which the listener reads.
 */
package com.seldafen.plugins.commons.googleapiclient;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class GoogleApiClientProvider implements GoogleApiClientSupplier {

    private static GoogleApiClientProvider instance;

    public static GoogleApiClientProvider getInstance() {
        if (instance == null) {
            instance = new GoogleApiClientProvider();
        }
        return instance;
    }

    /**
     * Replaced on every connectClient call; the listener emits whatever this field holds when the
     * connection succeeds.
     */
    GoogleApiClient client;

    private GoogleApiClientProvider() {
        super();
    }

    @Override
    public Observable<GoogleApiClient> observeClient(final Context context) {
        return Observable.create(emitter -> connectClient(context, emitter));
    }

    private void connectClient(final Context context, ObservableEmitter<? super GoogleApiClient> emitter) throws Exception {
        client = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new ClientConnectionListener(this, emitter))
                .addOnConnectionFailedListener(connectionResult -> onConnectionFailed(emitter, connectionResult))
                .build();
        // connect is called only after the field is set, so onConnected finds the client it
        // belongs to.
        client.connect();
    }

    private static void onConnectionFailed(ObservableEmitter<?> emitter, ConnectionResult connectionResult) {
        emitter.onError(new GoogleApiClientException(connectionResult.getErrorMessage()));
    }
}
