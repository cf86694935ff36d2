package obfuscation;

import com.selrelix.didm_auth.common.registration.payload.response.TimeStep;
import com.selrelix.didm_auth.remote.model.DIDChallengeOTPSettings;
import com.selrelix.didm_auth.remote.model.Factors;
import com.selrelix.didm_auth.remote.model.LanteTixUpdateResponseMessage;
import com.selrelix.didm_auth.remote.model.MobileChallengeToken;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;

/**
 * Reads the token settings of a server update payload (the "factors" of a
 * LanteTixUpdateResponseMessage): the soft token's time step and the challenge OTP settings.
 */
public class ObfuscationManager {

    private Factors factors(String payload) {
        LanteTixUpdateResponseMessage message = GsonUtil.fromJson(payload, LanteTixUpdateResponseMessage.class);
        return message == null ? null : message.getFactors();
    }

    /**
     * The time step size of the mobile tokens, 0 when the payload has none.
     */
    public int parseTokenLifetime(String payload) {
        Factors factors = factors(payload);
        if (factors == null || factors.getMobileTokens() == null) {
            return 0;
        }
        return factors.getMobileTokens().getTimeStepSize();
    }

    /**
     * The challenge OTP settings, or {@link DIDChallengeOTPSettings#EMPTY} when the payload has none.
     */
    public DIDChallengeOTPSettings parseChallengeOTPSettings(String payload) {
        Factors factors = factors(payload);
        MobileChallengeToken token = factors == null ? null : factors.getMobileChallengeToken();
        if (token == null || token.getTimeStep() == null) {
            return DIDChallengeOTPSettings.EMPTY;
        }
        TimeStep timeStep = token.getTimeStep();
        return new DIDChallengeOTPSettings(String.valueOf(token.getOtpLength()), timeStep.getType(),
                String.valueOf(timeStep.getValue()));
    }
}
