/*
 * Callbacks for bad client input: a wrong challenge length or a missing password.
 */
package com.selrelix.token.challenge.otp.api;

public interface OnClientArgumentsErrors {

    void onInvalidChallengeLength(int l, String challenge);

    void onMissingPassword(String pin);
}
