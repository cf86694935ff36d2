/*
 * Computes an OCRA challenge-response value from a shared secret and a data input after validating
 * the inputs. computeOcra stores the two error listeners in fields, validates the secret and suite
 * (crypto function, question format and length, timestamp unit and range), then encodes the
 * question as hex and the timestamp as a hex step count and hands both to
 * ChallengeResponseCalculator. Failures throw InvalidAlgorithmParameterException,
 * InvalidKeyException or IllegalArgumentException, several of them after first notifying a
 * listener if one is set. Because the listeners are fields overwritten on each call, concurrent
 * calls on one instance share them.
 */
package app.ocra;

import com.selrelix.token.challenge.otp.entities.suite.OcraCryptoSuite;
import com.selrelix.token.challenge.otp.entities.suite.OcraDataInput;

import app.challenge.ChallengeResponseCalculator;

import com.selrelix.selrelix_sdk.encryptor.utils.ShaUtils;
import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;
import com.selrelix.token.challenge.otp.entities.suite.ChallengeQuestion;
import com.selrelix.token.challenge.otp.entities.suite.ChallengeFormat;
import com.selrelix.token.challenge.otp.entities.suite.OcraSuite;
import com.selrelix.token.challenge.otp.entities.suite.OcraSuiteData;
import com.selrelix.token.challenge.otp.entities.suite.Timestamp;
import com.selrelix.token.challenge.otp.entities.suite.TimeUnit2;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Date;

public class OcraService {

    /**
     * Set at the start of each computeOcra call and read by the validators; either may be null, in
     * which case errors are only thrown.
     */
    private OnServerParametersErrors serverErrors;
    private OnClientArgumentsErrors clientErrors;

    /**
     * The question must exist before its length is read, and timestamp checks run last; a length
     * outside 4 to 64 notifies the client listener before throwing.
     */
    private void validateDataInput(OcraSuiteData dataInput) throws InvalidAlgorithmParameterException {
        if (dataInput == null) {
            throw new InvalidAlgorithmParameterException("OCRADataInput can not be null");
        }

        ChallengeQuestion question = dataInput.getQuestion();

        if (question == null || question.getFormat() == null) {
            throw new InvalidAlgorithmParameterException("OCRASuite DataInput MUST have a challenge configuration and its format");
        }

        int challengeLength = question.getLength();

        if (challengeLength < 4 || challengeLength > 64) {
            if (clientErrors != null) {
                clientErrors.onInvalidChallengeLength(challengeLength, "OCRASuite DataInput upToLength MUST be in the range of [4,64]");
            }
            throw new InvalidAlgorithmParameterException("OCRASuite DataInput upToLength MUST be in the range of [4,64]");
        }

        validateTimestamp(dataInput);
    }


    /**
     * NUMERIC questions are read as decimal and written as uppercase hex, e.g. "12345" becomes
     * "3039"; any other format hex-encodes the string's bytes in the platform default charset, two
     * hex characters per byte. A numeric question containing non-digits throws
     * NumberFormatException from BigInteger.
     */
    private String encodeQuestion(String questionString, ChallengeQuestion challengeQuestion) throws InvalidAlgorithmParameterException {
        String questionHex;
        if (challengeQuestion.getFormat().equals(ChallengeFormat.NUMERIC)) {
            BigInteger challenge = new BigInteger(questionString, 10);
            questionHex = challenge.toString(16).toUpperCase();
        } else {
            questionHex = ShaUtils.byteArrayToHexadecimalString(questionString.getBytes());
        }

        /* 128 bytes as hexadecimal characters */
        long questionMaxLength = 256;
        // 256 hex characters equal 128 bytes; the listener gets the hex-character count while the
        // message reports half of it, so 300 characters are reported as 150 bytes.
        if (questionHex.length() > questionMaxLength) {
            String errorMessage = "The max length of the question should not be greater than 128 " +
                    "bytes and it has " + (questionHex.length() / 2) + " bytes";
            if (clientErrors != null) {
                clientErrors.onInvalidChallengeLength(questionHex.length(), errorMessage);
            }
            throw new InvalidAlgorithmParameterException(errorMessage);
        }
        return questionHex;
    }

    /**
     * Returns the number of whole steps since the epoch as lowercase hex, the step being the suite
     * value times 1000, 60000 or 3600000 ms; the last applies to any unit other than MINUTES and
     * SECONDS. Example: getTime() 1,000,000 with SECONDS and value 30 gives 1,000,000 / 30,000 =
     * 33 by truncating division, returned as "21". With no suite timestamp the result is the empty
     * string.
     */
    private String computeTimestamp(Date timestamp, Timestamp OCRADataInputTimestamp) throws InvalidAlgorithmParameterException {
        String computedTimeStamp;
        if (OCRADataInputTimestamp != null && timestamp == null) {
            throw new InvalidAlgorithmParameterException("If timestamp is expected to be set because of the ocra datasuite description the element must be sent");
        }

        computedTimeStamp = "";
        if (OCRADataInputTimestamp != null) {
            String mCurrentTimeString;
            if (OCRADataInputTimestamp.getUnit().equals(TimeUnit2.MINUTES)) {
                mCurrentTimeString = "" + (60000 * (OCRADataInputTimestamp.getValue()));
            } else if (!OCRADataInputTimestamp.getUnit().equals(TimeUnit2.SECONDS)) {
                mCurrentTimeString = "" + (3600000 * ((long) OCRADataInputTimestamp.getValue()));
            } else {
                mCurrentTimeString = "" + (1000 * (OCRADataInputTimestamp.getValue()));
            }

            BigInteger bigTimeWithceofs = new BigInteger("0" + timestamp.getTime());
            BigInteger bigCurrentTime = new BigInteger(mCurrentTimeString);

            // validateTimestampRange has already required a value of at least 1, so the divisor is
            // never zero.
            computedTimeStamp = bigTimeWithceofs.divide(bigCurrentTime).toString(16);
        }
        return computedTimeStamp;
    }

    /**
     * A truncation of 0 means none and is accepted; otherwise 4 to 10 digits are allowed, so 3 or
     * 11 notify the server listener and then throw.
     */
    private void validateSuite(OcraCryptoSuite cryptoSuite) throws InvalidAlgorithmParameterException {
        if (cryptoSuite == null || cryptoSuite.getHashFunction() == null) {
            throw new InvalidAlgorithmParameterException("The OCRASuite properties crypto function and hash function are mandatory params");
        }

        int truncationDigits = cryptoSuite.getTruncationDigits();

        if (truncationDigits != 0 && (truncationDigits < 4 || truncationDigits > 10)) {
            String endpointResponseToken = "Truncation output value should be 0 for no trucation or be in the range of [4-10] but the received value was: " + truncationDigits;
            if (serverErrors != null) {
                serverErrors.onInvalidLengthToken(truncationDigits, endpointResponseToken);
            }
            throw new InvalidAlgorithmParameterException(endpointResponseToken);
        }
    }

    private void validateTimestamp(OcraSuiteData dataInput) throws InvalidAlgorithmParameterException {
        if (dataInput.getTimestamp() != null) {
            if (dataInput.getTimestamp().getUnit() == null) {
                throw new InvalidAlgorithmParameterException("OCRASuiteDataInput must have a timestamp type when the timestamp is declared");
            }

            validateTimestampRange(dataInput, dataInput.getTimestamp().getValue());
        }
    }

    /**
     * Compares the unit with ==, so any unit other than SECONDS or MINUTES, hours included, takes
     * the 1 to 48 branch.
     */
    private void validateTimestampRange(OcraSuiteData dataInput, int timestampRange) throws InvalidAlgorithmParameterException {
        if (dataInput.getTimestamp().getUnit() == TimeUnit2.SECONDS || dataInput.getTimestamp().getUnit() == TimeUnit2.MINUTES) {
            // Seconds and minutes steps accept 1 to 59; hour steps accept 1 to 48.
            if (timestampRange < 1 || timestampRange > 59) {
                if (serverErrors != null) {
                    serverErrors.onInvalidTimeStampLength(timestampRange, "Timestamp range MUST be between [1,59] when it is given in seconds or minutes");
                }
                throw new InvalidAlgorithmParameterException("Timestamp range MUST be between [1,59] when it is given in seconds or minutes");
            }
        } else {
            if (timestampRange < 1 || timestampRange > 48) {
                if (serverErrors != null) {
                    serverErrors.onInvalidTimeStampLength(timestampRange, "Timestamp range MUST be between [1,48] when it is given in hours");
                }
                throw new InvalidAlgorithmParameterException("Timestamp range MUST be between [1,48] when it is given in hours");
            }
        }
    }

    private void validateSuiteAlgorithm(OcraSuite suite) throws InvalidAlgorithmParameterException {
        if (suite == null || suite.getVersion() == null) {
            throw new InvalidAlgorithmParameterException("OCRASuite and its algorithm cannot be null");
        }

        validateSuite(suite.getCryptoFunction());
        validateDataInput(suite.getData());
    }

    /**
     * A null secret, null input or null or empty question throws the unchecked
     * IllegalArgumentException, while an empty non-null secret throws InvalidKeyException; the
     * suite is checked only once both pass.
     */
    private void validateInput(String secret, OcraDataInput dataInput) throws InvalidAlgorithmParameterException, InvalidKeyException {
        if (secret == null || dataInput == null || dataInput.getQuestion() == null || dataInput.getQuestion().isEmpty()) {
            throw new IllegalArgumentException("Key, dataInput and question MUST have a value");
        }
        else if (secret.isEmpty()) {
            throw new InvalidKeyException("Key cannot be empty");
        }

        /*
         * Check the OCRASuite, its crypto function and its data input
         */
        validateSuiteAlgorithm(dataInput.getSuite());
    }


    /**
     * Validation must come first, because the encoding steps read the suite's data, question
     * format and timestamp without null checks of their own.
     */
    public String computeOcra(String secret,
                              OcraDataInput dataInput,
                              OnServerParametersErrors serverErrors,
                              OnClientArgumentsErrors clientErrors) throws InvalidAlgorithmParameterException, InvalidKeyException {

        this.serverErrors = serverErrors;
        this.clientErrors = clientErrors;

        validateInput(secret, dataInput);

        String question = encodeQuestion(dataInput.getQuestion(), dataInput.getSuite().getData().getQuestion());
        String timestamp = computeTimestamp(dataInput.getTimestamp(), dataInput.getSuite().getData().getTimestamp());

        /* passing empty values for the unused inputs */
        return ChallengeResponseCalculator.computeResponse(dataInput.getSuite().buildSuiteString(), secret, "", question, "", "", timestamp);
    }
}
