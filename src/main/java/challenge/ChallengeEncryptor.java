package challenge;

import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;

import crypto.CryptoApi;

/**
 * The key exchange's messages: a payload is sealed for the server's key and signed with the
 * device's current pair (as {@link encryption.ChallengeEncryptor} seals business messages); the
 * server's replies are checked against its public key. The new pair travels inside the payload.
 */
public class ChallengeEncryptor implements ChallengeEncryption {

    private final CryptoApi crypto;
    private final RSAKeyPair serverPublicKey;
    private final encryption.ChallengeEncryptor sealer;

    public ChallengeEncryptor(CryptoApi crypto, RSAKeyPair devicePair, RSAKeyPair serverPublicKey, RSAKeyPair newPair) {
        this.crypto = crypto;
        this.serverPublicKey = serverPublicKey;
        this.sealer = new encryption.ChallengeEncryptor(crypto, serverPublicKey, devicePair);
    }

    @Override
    public BusinessRequest encrypt(Object payload) throws SDKException {
        return sealer.encrypt(payload);
    }

    @Override
    public boolean verify(BusinessRequest request) {
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(serverPublicKey.getPblKey());
            return crypto.verifySignature(request.getM(), request.getS(), key);
        } catch (Exception e) {
            return false;
        }
    }
}
