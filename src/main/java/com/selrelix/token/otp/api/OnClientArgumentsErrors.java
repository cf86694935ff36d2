/*
 * Callbacks reporting an invalid challenge length or a missing password.
 */
package com.selrelix.token.otp.api;

public interface OnClientArgumentsErrors {

    void onInvalidChallengeLength(int l, String challenge);

    void onMissingPassword(String pin);
}
