package app.fenlafen;

import app.errors.ResponseException;

import callbacks.ResultCallback;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;

/**
 * finish can throw ResponseException; isReady reports through the callback.
 */
public interface FenlafenStateHolder extends com.welrotec.mfs.fenlafen.sdkconfig.b_2 {
    void finish() throws ResponseException;

    SdkState getState();

    boolean isReady(ResultCallback resultCallback);
}
