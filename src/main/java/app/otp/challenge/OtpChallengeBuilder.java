/*
 * Computes an OCRA response string. It builds an OCRA_1 suite using HOTP_SHA256, the requested
 * digit count, an alphanumeric challenge question of size 8 and a timestamp with the given unit
 * and value. It then fills a data input with the challenge and date and passes it, with the
 * secret, to OcraService.
 */
package app.otp.challenge;

import app.ocra.OcraService;
import com.selrelix.token.challenge.otp.entities.suite.MacAlgorithm;
import com.selrelix.token.challenge.otp.entities.suite.OcraCryptoSuite;
import com.selrelix.token.challenge.otp.entities.suite.OcraDataInput;

import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;
import com.selrelix.token.challenge.otp.entities.suite.ChallengeFormat;
import com.selrelix.token.challenge.otp.entities.suite.OcraSuiteData;
import com.selrelix.token.challenge.otp.entities.suite.OcraVersion;
import com.selrelix.token.challenge.otp.entities.suite.ChallengeQuestion;
import com.selrelix.token.challenge.otp.entities.suite.OcraSuite;
import com.selrelix.token.challenge.otp.entities.suite.Timestamp;
import com.selrelix.token.challenge.otp.entities.suite.TimeUnit2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Date;

public class OtpChallengeBuilder {

    /**
     * Matching is exact and case-sensitive; any other text throws IllegalArgumentException, and a
     * null string throws NullPointerException from the switch.
     */
    private TimeUnit2 parseTimeUnit(String s) {
        switch (s) {
            case "SECONDS":
                return TimeUnit2.SECONDS;
            case "MINUTES":
                return TimeUnit2.MINUTES;
            case "HOURS":
                return TimeUnit2.HOURS;
        }
        throw new IllegalArgumentException("Invalid timeStampType");
    }

    public String computeResponse(String challenge, Date signature,
            String timeStampType, int timeStampValue,
            int responseDigits, String secret,
            OnServerParametersErrors onServerParameterError,
            OnClientArgumentsErrors onClientError
    ) throws InvalidAlgorithmParameterException, InvalidKeyException {

        ChallengeQuestion q = new ChallengeQuestion(ChallengeFormat.ALPHANUMERIC, 8);

        // The unit is parsed first, so a bad timeStampType fails before any suite object is built.
        TimeUnit2 timeUnit = parseTimeUnit(timeStampType);
        Timestamp t = new Timestamp(timeUnit, timeStampValue);

        OcraSuiteData data = new OcraSuiteData(false, q, null, null, t);
        OcraCryptoSuite crypto = new OcraCryptoSuite(MacAlgorithm.HOTP_SHA256, responseDigits);
        OcraSuite suite = new OcraSuite(OcraVersion.OCRA_1, crypto, data);

        // The suite travels together with the per-call challenge and date in this one input
        // object.
        OcraDataInput input = new OcraDataInput();
        input.setSuite(suite);
        input.setChallenge(challenge);
        input.setDate(signature);

        OcraService ocra = new OcraService();
        // Both error callbacks are forwarded unchanged, and the checked key and
        // algorithm-parameter exceptions this method declares propagate to the caller.
        return ocra.computeOcra(secret, input, onServerParameterError, onClientError);

    }

}
