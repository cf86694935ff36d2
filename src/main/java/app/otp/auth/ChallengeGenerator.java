/*
 * Contract for turning an account and an announcement into a response string, with two handler
 * objects passed through unchanged; implementations may throw the key and algorithm-parameter
 * exceptions of java.security.
 */
package app.otp.auth;

import app.announcement.Announcement;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

public interface ChallengeGenerator {
  String generateResponse(
      Account account,
      Announcement challenge,
      OnServerParametersErrors pLenHandler,
      OnClientArgumentsErrors pSpecHandler
  ) throws InvalidAlgorithmParameterException, InvalidKeyException;
}
