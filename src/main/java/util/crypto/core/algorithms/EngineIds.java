/* Written from its callers (util.crypto.cipher.{CharCipher,CharMixer,CipherProvider}): only the members they use. */
package util.crypto.core.algorithms;

/**
 * The five engines CipherProvider keys its factory table by. No file gives their identifiers, so each is a key of
 * its own and nothing more.
 */
public final class EngineIds {
    public static final Object firstEngine = new Object();
    public static final Object secondEngine = new Object();
    public static final Object thirdEngine = new Object();
    public static final Object fourthEngine = new Object();
    public static final Object fifthEngine = new Object();

    private EngineIds() {
    }
}
