package modes;

import util.crypto.engines.BlockEngine;

/**
 * Cipher block chaining over a block engine.
 */
public final class CipherWrapper {
    private final BlockEngine engine;

    public CipherWrapper(BlockEngine engine) {
        this.engine = engine;
    }

    public BlockEngine getUnderlyingCipher() {
        return engine;
    }

    public String getTransformation() {
        return engine.getAlgorithmName() + "/CBC/NoPadding";
    }
}
