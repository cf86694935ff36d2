/*
 * Extends the base face response with a count of remaining failed attempts, serialized as
 * remainingFailedAttempts. The setter returns this for chaining, and the int reads as 0 when never
 * set.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceResponseWithAttempts extends FaceResponse {

  @Expose
  @SerializedName("remainingFailedAttempts")
  private int remainingFailedAttempts;

  public int getRemainingFailedAttempts() {
    return remainingFailedAttempts;
  }

  public FaceResponseWithAttempts setRemainingFailedAttempts(int remainingFailedAttempts) {
    this.remainingFailedAttempts = remainingFailedAttempts;
    return this;
  }
}
