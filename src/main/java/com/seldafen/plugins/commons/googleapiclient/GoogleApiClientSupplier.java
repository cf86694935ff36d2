/*
 * Supplies a connected GoogleApiClient for a Context as an Observable, so callers can swap
 * implementations.
 */
package com.seldafen.plugins.commons.googleapiclient;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.Observable;

public interface GoogleApiClientSupplier {
    Observable<GoogleApiClient> observeClient(Context context);
}
