/*
 * Wraps a plain FaceResponse as the payload of a FaceMatchingResponse by overriding getResponse to
 * return it; setResponse returns this so it can be chained.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralFaceResponse extends FaceMatchingResponse {

  @Expose
  @SerializedName("response")
  private FaceResponse response;

  @Override public FaceResponse getResponse() {
    return response;
  }

  public GeneralFaceResponse setResponse(FaceResponse response) {
    this.response = response;
    return this;
  }
}
