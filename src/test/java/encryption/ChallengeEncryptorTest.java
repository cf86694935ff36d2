package encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import aesgcm.ModernAesGcmEncryptor;
import crypto.CryptoApi;
import crypto.CryptoManager;
import exceptions.RequestParsingException;

/** The sealed business messages (registration, transactions) between the device and its server. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeEncryptorTest {

    private final CryptoApi crypto = new CryptoManager(null, null,
            EncryptorFactory.getAsymmetricEncryptor(RuntimeEnvironment.getApplication(), null, null,
                    TypeTransformation.RSA_NONE_OAEP_WITH_SHA_512),
            new ModernAesGcmEncryptor());

    @Test
    public void aSealedMessageOpensForItsReceiverAndATamperedOneIsRefused() throws SDKException {
        RSAKeyPair server = crypto.getRSAPairKey(2048);
        RSAKeyPair device = crypto.getRSAPairKey(2048);

        BusinessRequest sealed = new ChallengeEncryptor(crypto, server, device)
                .encrypt(Collections.singletonMap("transactionId", "t-1"));
        Map<?, ?> opened = new ChallengeEncryptor(crypto, device, server).decrypt(sealed, Map.class);
        assertEquals("t-1", opened.get("transactionId"));

        BusinessRequest other = new ChallengeEncryptor(crypto, server, device)
                .encrypt(Collections.singletonMap("transactionId", "t-2"));
        sealed.setM(other.getM());
        try {
            new ChallengeEncryptor(crypto, device, server).decrypt(sealed, Map.class);
            fail("a message that does not match its signature was opened");
        } catch (RequestParsingException expected) {
            // the signature covers the sealed payload
        }
    }

    @Test
    public void aMessageWithoutASignatureIsRefused() throws SDKException {
        RSAKeyPair server = crypto.getRSAPairKey(2048);
        RSAKeyPair device = crypto.getRSAPairKey(2048);

        BusinessRequest unsigned = new ChallengeEncryptor(crypto, server, device)
                .encrypt(Collections.singletonMap("transactionId", "t-1"));
        unsigned.setS(null);
        try {
            new ChallengeEncryptor(crypto, device, server).decrypt(unsigned, Map.class);
            fail("a message without a signature was opened");
        } catch (RequestParsingException expected) {
            // only a signed message is opened
        }
    }
}
