/*
 * Contract for producing a one-time password from an account and a challenge, with server and
 * client error callbacks passed through.
 */
package com.selrelix.didm_auth.otp_auth.ocra;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;

public interface ChallengeOtpApi {
	OtpToken getChallengeQuestionOtp(Account account, String challenge, OnServerParametersErrors serverParametersErrors, OnClientArgumentsErrors clientArgumentErrors);
}
