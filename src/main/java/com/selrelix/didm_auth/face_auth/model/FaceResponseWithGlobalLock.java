/*
 * Adds a GlobalLock object to the base face response under the globalLock key. The field stays
 * null until setGlobalLock is called, and the setter returns this for chaining.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceResponseWithGlobalLock extends FaceResponse {
  @Expose
  @SerializedName("globalLock")
  private GlobalLock globalLock;

  public GlobalLock getGlobalLock() {
    return globalLock;
  }

  public FaceResponseWithGlobalLock setGlobalLock(GlobalLock globalLock) {
    this.globalLock = globalLock;
    return this;
  }
}
