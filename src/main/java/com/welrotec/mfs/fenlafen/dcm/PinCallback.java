/*
 * Listener for a PIN-setting flow: start, cancellation, failure with an error and code, and
 * success.
 */
package com.welrotec.mfs.fenlafen.dcm;

@SuppressWarnings("all")
public interface PinCallback {
  public void onStarted();

  public void onCancelled();

  public void onPinError(PinError error, String errorCode);

  public void onPinSet();
}
