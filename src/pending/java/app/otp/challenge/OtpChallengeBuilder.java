package app.otp.challenge;

import app.ocra.OcraService;
import ocrasuite.MacAlgorithm;
import ocrasuite.OcraCryptoSuite;
import ocrasuite.OcraDataInput;

import com.selrelix.token.challenge.otp.api.OnClientArgumentsErrors;
import com.selrelix.token.challenge.otp.api.OnServerParametersErrors;
import com.selrelix.token.challenge.otp.entities.suite.EaSLIG;
import com.selrelix.token.challenge.otp.entities.suite.FAKsDv;
import com.selrelix.token.challenge.otp.entities.suite.SyRGbU;
import com.selrelix.token.challenge.otp.entities.suite.YSeBOy;
import com.selrelix.token.challenge.otp.entities.suite.koyivg;
import com.selrelix.token.challenge.otp.entities.suite.pzkmMW;
import com.selrelix.token.challenge.otp.entities.suite.zeEDeq;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Date;

public class OtpChallengeBuilder {

    private zeEDeq parseTimeUnit(String s) {
        switch (s) {
            case "SECONDS":
                return zeEDeq.SECONDS;
            case "MINUTES":
                return zeEDeq.MINUTES;
            case "HOURS":
                return zeEDeq.HOURS;
        }
        throw new IllegalArgumentException("Invalid timeStampType");
    }

    public String computeResponse(String challenge, Date signature,
            String timeStampType, int timeStampValue,
            int responseDigits, String secret,
            OnServerParametersErrors onServerParameterError,
            OnClientArgumentsErrors onClientError
    ) throws InvalidAlgorithmParameterException, InvalidKeyException {

        YSeBOy q = new YSeBOy(EaSLIG.ALPHANUMERIC, 8);

        zeEDeq timeUnit = parseTimeUnit(timeStampType);
        pzkmMW t = new pzkmMW(timeUnit, timeStampValue);

        FAKsDv data = new FAKsDv(false, q, null, null, t);
        OcraCryptoSuite crypto = new OcraCryptoSuite(MacAlgorithm.HOTP_SHA256, responseDigits);
        koyivg suite = new koyivg(SyRGbU.OCRA_1, crypto, data);

        OcraDataInput input = new OcraDataInput();
        input.setSuite(suite);
        input.setChallenge(challenge);
        input.setDate(signature);

        OcraService ocra = new OcraService();
        return ocra.computeOcra(secret, input, onServerParameterError, onClientError);

    }

}
