/*
 * A block response that also carries an AuthenticationInfo under the authenticationInfo key,
 * exposed through the AuthenticationInfoProtocol getter. In a chain, call setAuthenticationInfo
 * before the inherited setResponse, because setResponse returns UserBlockResponse.
 */
package com.selrelix.didm_auth.face_auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHasBeenBlockedResponse extends UserBlockResponse
    implements AuthenticationInfoProtocol {


  @Expose
  @SerializedName("authenticationInfo")
  private AuthenticationInfo authenticationInfo;

  @Override public AuthenticationInfo getAuthenticationInfo() {
    return authenticationInfo;
  }

  public UserHasBeenBlockedResponse setAuthenticationInfo(AuthenticationInfo authenticationInfo) {
    this.authenticationInfo = authenticationInfo;
    return this;
  }
}
