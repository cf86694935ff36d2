/*
 * Produces a challenge-response one-time password for an account. The public method delegates to
 * generateOtp, which loads the account's seed from the key store, rejects a missing or empty seed,
 * and builds an Announcement from the challenge, the current time, the formatted account label and
 * the seed. The ChallengeGenerator turns that into a string, which OtpToken.Builder parses. Every
 * exception is logged and turned into null, so callers can receive null on failure, OtpToken.EMPTY
 * for empty generator output, or a digit token.
 */
package com.selrelix.didm_auth.otp_auth.ocra;

import android.text.TextUtils;
import android.util.Log;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;

import app.announcement.Announcement;

import app.otp.model.SeedHashParams;

import account.AccountKeyStore;

import app.otp.auth.ChallengeGenerator;

import account.AccountIdentifierUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Date;

public class OcraChallengeOtpImpl implements ChallengeOtpApi {

	private static final String TAG = "com.selrelix.didm_auth.otp_auth.ocra.YSeBOy";

	private final AccountKeyStore sessionProvider;
	private final ChallengeGenerator challengeGenerator;

	/**
	 * Builds the challenge input from the challenge, the current time, the account id and the
	 * stored seed. The generator output must be all digits, or empty for OtpToken.EMPTY, or
	 * parse() throws.
	 */
	private OtpToken generateOtp(Account account, String challenge, OnServerParametersErrors serverParametersErrors, OnClientArgumentsErrors clientArgumentErrors) throws InvalidAlgorithmParameterException, InvalidKeyException {
		SeedHashParams seedAccount = sessionProvider.getAccountStore().getSeedHashParams(account);

		// Thrown here only to be caught in getChallengeQuestionOtp, which logs it and returns
		// null.
		if (!isValidSession(seedAccount)) {
			throw new IllegalArgumentException("Invalid account");
		}

		// The time is taken on every call, so the same challenge can give different output at
		// different moments.
		Date today = new Date();
		String accountID = AccountIdentifierUtil.formatAccountLabel(account);

		Announcement announcement = new Announcement(challenge, today, accountID, seedAccount.getSeed());

		final String otpString = challengeGenerator.generateResponse(account, announcement, serverParametersErrors, clientArgumentErrors);
		return new OtpToken.Builder(otpString).parse();
	}

	private boolean isValidSession(SeedHashParams seedAccount) {
		return seedAccount != null && !TextUtils.isEmpty(seedAccount.getSeed());
	}

	public OcraChallengeOtpImpl(AccountKeyStore authenticator, ChallengeGenerator challengeGenerator) {
		this.sessionProvider = authenticator;
		this.challengeGenerator = challengeGenerator;
	}

	@Override
	public OtpToken getChallengeQuestionOtp(Account account, String challenge, OnServerParametersErrors serverParametersErrors, OnClientArgumentsErrors clientArgumentErrors) {
		try {
			return generateOtp(account, challenge, serverParametersErrors, clientArgumentErrors);
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()), e);
			return null;
		}
	}
}
