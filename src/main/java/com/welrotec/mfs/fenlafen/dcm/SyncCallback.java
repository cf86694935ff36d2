/*
 * Listener for token sync: start, per-card status with card state, error message, final result and
 * completion.
 */
package com.welrotec.mfs.fenlafen.dcm;

@SuppressWarnings("all")
public interface SyncCallback {
  public void onError(String message);

  public void onStarted();

  public void onCompleted();

  public void onStatusChanged(String cardNumber, SyncStatus status, CardState cardState);

  public void onSuccess(SyncResult result);
}
