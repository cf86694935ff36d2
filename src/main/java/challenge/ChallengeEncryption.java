package challenge;

import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

/**
 * Seals a payload for the server and checks the server's signature on its replies.
 */
public interface ChallengeEncryption {

    BusinessRequest encrypt(Object payload) throws SDKException;

    /**
     * True when {@code s} is the server's signature of {@code m}.
     */
    boolean verify(BusinessRequest request);
}
