package util.crypto2;

/**
 * Written from its caller (CryptoUtil): the key algorithm its key factories and generators are asked for. The
 * caller generates its keys with an ECGenParameterSpec, so the one source is the JCA's "EC" (a judgement call:
 * no file names the algorithm).
 */
public enum KeySource {
    DEFAULT("EC");

    private final String algorithm;

    KeySource(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
