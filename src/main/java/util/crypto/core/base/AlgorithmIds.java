/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.base;

/**
 * The five algorithms CipherProvider keys its name and tag tables by. No file gives their identifiers, so each is
 * a key of its own and nothing more.
 */
public final class AlgorithmIds {
    public static final Object firstAlgorithm = new Object();
    public static final Object secondAlgorithm = new Object();
    public static final Object thirdAlgorithm = new Object();
    public static final Object fourthAlgorithm = new Object();
    public static final Object fifthAlgorithm = new Object();

    private AlgorithmIds() {
    }
}
