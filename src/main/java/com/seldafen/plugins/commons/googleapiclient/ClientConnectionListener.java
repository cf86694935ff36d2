/*
 * Bridges GoogleApiClient connection callbacks to the emitter that GoogleApiClientProvider
 * creates: a successful connection emits the provider's client and completes the stream.
 */
package com.seldafen.plugins.commons.googleapiclient;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.ObservableEmitter;

class ClientConnectionListener implements GoogleApiClient.ConnectionCallbacks {

    final GoogleApiClientProvider provider;
    final ObservableEmitter emitter;

    ClientConnectionListener(GoogleApiClientProvider provider, ObservableEmitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onConnected(@Nullable Bundle bundle) {
        // Reads provider.client at connect time, so the provider must assign that field before
        // calling connect.
        emitter.onNext(provider.client);
        emitter.onComplete();
    }

    /**
     * A suspension is not forwarded, so the stream stays open.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
}
