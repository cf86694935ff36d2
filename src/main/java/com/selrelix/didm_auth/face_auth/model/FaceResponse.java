/*
 * Carries a response code type and its description as strings, under JSON keys of the same names,
 * and is the base for the attempts and global-lock variants. Both setters return this, so calls
 * can be chained, e.g. new
 * FaceResponse().setResponseCodeType(a).setResponseCodeTypeDescription(b).
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceResponse {

  @Expose
  @SerializedName("responseCodeTypeDescription")
  private String responseCodeTypeDescription;

  @Expose
  @SerializedName("responseCodeType")
  private String responseCodeType;

  public String getResponseCodeType() {
    return responseCodeType;
  }

  public String getResponseCodeTypeDescription() {
    return responseCodeTypeDescription;
  }

  public FaceResponse setResponseCodeType(String responseCodeType) {
    this.responseCodeType = responseCodeType;
    return this;
  }

  public FaceResponse setResponseCodeTypeDescription(String responseCodeTypeDescription) {
    this.responseCodeTypeDescription = responseCodeTypeDescription;
    return this;
  }
}
