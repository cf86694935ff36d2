package util.crypto5;

import util.crypto.engine.CipherParameters;

/**
 * Parameters of one half of an asymmetric key pair: whether it is the private half.
 */
public class AsymmetricKeyParameters implements CipherParameters {

    private final boolean privateKey;

    public AsymmetricKeyParameters(boolean privateKey) {
        this.privateKey = privateKey;
    }

    public boolean isPrivate() {
        return privateKey;
    }
}
