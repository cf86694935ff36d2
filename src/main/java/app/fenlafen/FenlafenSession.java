package app.fenlafen;

import android.os.Bundle;

import app.errors.DecodedException;
import app.errors.TrackedException;

import callbacks.CardProcessCallback;
import callbacks.RequestCallback;
import callbacks.SyncListener;

import sdk.error.CredentialType;
import sdk.error.PinMode;
import sdk.error.RefreshMode;

/**
 * Session operations over cards; results arrive through the listeners and callbacks passed in.
 */
public interface FenlafenSession extends com.welrotec.mfs.fenlafen.sdkconfig.b_2 {
    void activate(String str,
                  SyncListener bundleListener,
                  boolean isActive);

    CredentialType getCardService();

    CvmController getCvmService();

    void handleBundle(Bundle bundle,
                      SyncListener bundleListener);

    /**
     * Initialization can fail with either a tracked or a decoded error, and callers must handle
     * both.
     */
    void initialize2(SyncListener bundleListener) throws TrackedException,
            DecodedException;

    /**
     * The refresh mode controls how the card data is processed, and runAfterMfs is the completion
     * callback.
     */
    void processCard(String data,
                     RefreshMode refreshMode,
                     CardProcessCallback runAfterMfs);

    void reportResult(RequestCallback fenlafenCallbacks);

    void removeCard(String cardId,
                    SyncListener bundleListener);

    void refreshCard(String cardId,
                     SyncListener bundleListener);

    /**
     * The PIN mode is passed along with the callback.
     */
    void requestAction(RequestCallback fenlafenCallbacks,
                       PinMode pinMode);

    void updateState(String data,
                     SyncListener bundleListener);
}
