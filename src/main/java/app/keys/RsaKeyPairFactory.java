/*
 * Builds RSAKeyPair holders by copying the numbers of Java RSA key objects into key specs.
 * fromPublicKey fills only the public spec, and fromKeyPair fills both.
 */
package app.keys;

import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * This class is used to facilitate the creation of
 * {@link RSAKeyPair} instances from RSA keys
 */
public abstract class RsaKeyPairFactory {

    public static RSAKeyPair fromPublicKey(RSAPublicKey rsaPublicKey) {
        RSAKeyPair rsaKeyPair = new RSAKeyPair();
        RSAPublicKeySpec key = new RSAPublicKeySpec(rsaPublicKey.getModulus(), rsaPublicKey.getPublicExponent());
        rsaKeyPair.setPblKey(key);
        return rsaKeyPair;
    }

    public static RSAKeyPair fromKeyPair(RSAPublicKey rsaPublicKey, RSAPrivateKey rsaPrivateKey) {
        RSAKeyPair rsaKeyPair = new RSAKeyPair();
        RSAPublicKeySpec publicKey = new RSAPublicKeySpec(rsaPublicKey.getModulus(), rsaPublicKey.getPublicExponent());
        // The private spec keeps only the modulus and private exponent, so any CRT values the key
        // carries are not copied.
        RSAPrivateKeySpec privateKey = new RSAPrivateKeySpec(rsaPrivateKey.getModulus(), rsaPrivateKey.getPrivateExponent());
        rsaKeyPair.setPblKey(publicKey);
        rsaKeyPair.setPrvKey(privateKey);
        return rsaKeyPair;
    }

}
