/*
 * Common accessor for the AuthenticationInfo carried by the matched and not-matched face
 * responses.
 */
package com.selrelix.didm_auth.face_auth.model;

public interface AuthenticationInfoProtocol {

    AuthenticationInfo getAuthenticationInfo();
}
