/*
 * Narrows the payload of a FaceMatchingResponse to a FaceResponseWithGlobalLock through a
 * covariant getResponse override; setResponse returns this so construction can be chained.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBlockResponse extends FaceMatchingResponse {

  @Expose
  @SerializedName("response")
  private FaceResponseWithGlobalLock response;

  @Override public FaceResponseWithGlobalLock getResponse() {
    return response;
  }

  public UserBlockResponse setResponse(FaceResponseWithGlobalLock response) {
    this.response = response;
    return this;
  }
}
