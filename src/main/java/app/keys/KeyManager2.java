/*
 * Keeps two lazily created maps of RSA key pairs, one for server keys and one for locally
 * generated keys, both keyed by the code extracted from a URL. storeServerKeys builds a
 * public-only pair from a first registration step response and stores it under that code.
 * generatePairFor creates a 2048-bit pair per code. Each getter needs an earlier store into its
 * map, since the map stays null until then.
 */
package app.keys;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.registration.model.response.FirstStepRegistrationResponse;

import crypto.CryptoApi;

import java.math.BigInteger;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for manage keys
 */
public abstract class KeyManager2 {
    private Map serverPairs;
    private Map generatedPairs;

    public RSAKeyPair getServerPair(String key) {
        return (RSAKeyPair) this.serverPairs.get(extractCode(key));
    }

    public RSAKeyPair getGeneratedPair(String key) {
        return (RSAKeyPair) this.generatedPairs.get(extractCode(key));
    }

    public String extractCode(String url) {
        if (url != null) {
            // Without code=, indexOf gives -1, so index is 4 and the url from its fifth character
            // onward is returned. A url shorter than four characters throws, is logged, and yields
            // "". For "...?code=abc&x=1" the result is "abc&x=1".
            int index = url.indexOf("code=") + 5;
            try {
                return url.substring(index);
            } catch (StringIndexOutOfBoundsException e) {
                LogUtils.logWarningWithPriority("KeysManger", "StringIndexOutOfBoundsException getCodeToUrl", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return "";
    }

    /**
     * A pair is generated on every call, but if the code already has one, the new pair is dropped
     * and the map returned unchanged. The returned map is the live field.
     */
    public Map generatePairFor(CryptoApi cryptoApi, String key) {
        RSAKeyPair rsaPair = cryptoApi.getRSAPairKey(2048);
        if (this.generatedPairs == null) {
            this.generatedPairs = new HashMap();
        } else if (this.generatedPairs.containsKey(extractCode(key))) {
            return this.generatedPairs;
        }
        this.generatedPairs.put(extractCode(key), rsaPair);
        return this.generatedPairs;
    }

    /**
     * Stores under key exactly as given, without extracting a code, and ignores a null pair. A
     * later pair under the same key replaces the earlier one.
     */
    public void storePair(String key, RSAKeyPair pair) {
        if (pair != null) {
            if (serverPairs == null) {
                this.serverPairs = new HashMap();
            }
            this.serverPairs.put(key, pair);
        }
    }

    public void storeServerKeys(String url, FirstStepRegistrationResponse response) {
        RSAKeyPair keys = new RSAKeyPair();
        // The strings are parsed as decimal numbers, so a non-numeric value throws
        // NumberFormatException. Only the public half of the pair is set.
        keys.setPblKey(new RSAPublicKeySpec(
                new BigInteger(response.getSecurityDefinition().getServerSecurityDefinition().getRsaPublicKeyEntity().getModulus()),
                new BigInteger(response.getSecurityDefinition().getServerSecurityDefinition().getRsaPublicKeyEntity().getExponent())));
        storePair(extractCode(url), keys);
    }
}
