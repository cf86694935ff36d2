/*
 * Sync outcome codes whose toString yields the numeric code as text, for example "0" for success,
 * not the constant name.
 */
package com.welrotec.mfs.fenlafen.dcm;

@SuppressWarnings("all")
public enum SyncStatus {
  TOKEN_SYNC_STATUS_SUCCESS(0),
  TOKEN_SYNC_STATUS_FAIL(1);

  private int code;

  SyncStatus(int code) {
    this.code = code;
  }

  @Override
  public final String toString() {
    return new StringBuilder().append(code).toString();
  }

}
