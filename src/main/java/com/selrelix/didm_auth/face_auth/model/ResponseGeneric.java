/*
 * Read-only view of a face response that holds the fields of both the attempts and the global-lock
 * variants: code type, description, a GlobalLockGeneric and remaining failed attempts, under the
 * same JSON keys. This lets one class read either shape. Keys missing from the JSON leave
 * globalLock null and remainingFailedAttempts at 0.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseGeneric {

  @Expose
  @SerializedName("responseCodeTypeDescription")
  private String responseCodeTypeDescription;

  @Expose
  @SerializedName("globalLock")
  private GlobalLockGeneric globalLock;

  @Expose
  @SerializedName("responseCodeType")
  private String responseCodeType;

  @Expose
  @SerializedName("remainingFailedAttempts")
  private int remainingFailedAttempts;

  public GlobalLockGeneric getGlobalLock() {
    return globalLock;
  }

  public int getRemainingFailedAttempts() {
    return remainingFailedAttempts;
  }

  public String getResponseCodeType() {
    return responseCodeType;
  }

  public String getResponseCodeTypeDescription() {
    return responseCodeTypeDescription;
  }

}
