package util.crypto.params;

import java.security.SecureRandom;

import util.crypto.engine.CipherParameters;

/** Cipher parameters together with the source of randomness the cipher is to use. */
public class RandomParameters implements CipherParameters {
    private final CipherParameters parameters;
    private final SecureRandom random;

    public RandomParameters(CipherParameters parameters, SecureRandom random) {
        this.parameters = parameters;
        this.random = random;
    }

    public CipherParameters getParameters() {
        return parameters;
    }

    public SecureRandom getRandom() {
        return random;
    }
}
