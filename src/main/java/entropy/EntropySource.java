package entropy;

/**
 * A source of entropy bytes (what {@code util.h.xy.seed.SeedProvider}'s sources give).
 */
public interface EntropySource {
    byte[] getEntropy();
}
