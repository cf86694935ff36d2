package com.selrelix.didm_auth.otp_auth;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.otp_auth.totp.TokenView;

import otp.TokenViewProperties;

/**
 * Per-account access to the displayed time-based token, its current value and its time step.
 */
public interface OTPAuthenticationAPI {

	/**
	 * Get the tokenView.
	 */
	public TokenView getTokenView(Account account);

	/**
	 * Returns the current token value.
	 */
	public String getTokenValue(Account account);

	/**
	 * Returns the time step value of the account's token.
	 */
	public int getTokenTimeStepValue(Account account);

	/**
	 * Set TokenView properties.
	 */
	public void setTokenViewProperties(TokenViewProperties viewProperties);
}
