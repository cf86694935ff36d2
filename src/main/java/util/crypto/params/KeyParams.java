package util.crypto.params;

/**
 * A key with the initialisation vector of a chained block mode.
 */
public final class KeyParams {
    private final InputBuffer parameters;
    private final byte[] iv;

    public KeyParams(InputBuffer parameters, byte[] iv) {
        this.parameters = parameters;
        this.iv = iv.clone();
    }

    public InputBuffer getParameters() {
        return parameters;
    }

    public byte[] getIV() {
        return iv;
    }
}
