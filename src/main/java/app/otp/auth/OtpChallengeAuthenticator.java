/*
 * Turns an account and an announcement into a one-time-password response. The announcement's name,
 * date and code are checked first. The account's digits, secret and period are then loaded from
 * the key store, the summary is taken from the announcement, and all of these go to the builder
 * together with both handlers. A bad announcement throws IllegalArgumentException before any store
 * lookup, while incomplete parameters produce an empty string rather than an exception.
 */
package app.otp.auth;

import app.announcement.Announcement;
import app.otp.challenge.OtpChallengeBuilder;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;
import account.AccountKeyStore;
import otp.OtpChallengeParams;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

public class OtpChallengeAuthenticator implements ChallengeGenerator {

  private final OtpChallengeBuilder otpGenerator;
  private final AccountKeyStore parameterSource;

  public OtpChallengeAuthenticator(
      OtpChallengeBuilder otpGenerator, AccountKeyStore parameterSource) {

    this.otpGenerator = otpGenerator;
    this.parameterSource = parameterSource;

  }

  /**
   * Rejects a null or empty name, a null date or one whose getTime is zero, and a null or empty
   * code, in that order, so the first failing check decides the message.
   */
  private void validateChallenge(Announcement challenge) {

    if ((challenge.getName() == null) || (challenge.getName().length() == 0)) {
      throw new IllegalArgumentException("Invalid otp challenge question");
    }

    if ((challenge.getDate() == null) || (challenge.getDate().getTime() == 0)) {
      throw new IllegalArgumentException("Invalid otp challenge timestamp");
    }

    if ((challenge.getCode() == null) || (challenge.getCode().length() == 0)) {
      throw new IllegalArgumentException("Invalid otp challenge accountTag");
    }
  }

  /**
   * True only when digits and period are positive and secret and summary are non-null and
   * non-empty; for example, digits 6 and period 30 with both strings set pass, but period 0 fails.
   */
  private boolean hasValidParameters(int digits, String secret, int period, String summary) {

    return digits > 0 && (secret != null && secret.length() > 0) &&
        period > 0 && (summary != null && summary.length() > 0);
  }

  @Override
  public String generateResponse(
      Account account,
      Announcement challenge,
      OnServerParametersErrors pLenHandler, OnClientArgumentsErrors pSpecHandler)
      throws InvalidAlgorithmParameterException, InvalidKeyException {

    validateChallenge(challenge);

    OtpChallengeParams consumed = parameterSource.getAccountStore().getChallengeOtpParams(
        account
    );

    int digits = consumed.getDigits();

    String secret = consumed.getSecret();

    int period = consumed.getPeriod();

    String summary = challenge.getSummary();

    // all parameters present: compute the response, otherwise answer empty
    if (hasValidParameters(digits, secret, period, summary)) {
      return otpGenerator.computeResponse(
          challenge.getName(),
          challenge.getDate(),
          secret,
          period,
          digits,
          summary,
          pLenHandler,
          pSpecHandler
      );
    }
    return "";
  }
}
