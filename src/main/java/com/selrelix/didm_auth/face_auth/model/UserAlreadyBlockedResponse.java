/*
 * Adds nothing to UserBlockResponse; it only gives that response a distinct type.
 */
package com.selrelix.didm_auth.face_auth.model;

public class UserAlreadyBlockedResponse extends UserBlockResponse {
}
