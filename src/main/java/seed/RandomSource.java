package seed;

import util.h.xy.transport.ChannelException;

/**
 * Fills arrays with random bytes (what {@code util.h.xy.device.RandomBytesProvider} gives).
 */
public interface RandomSource {
    void fill(byte[] bytes) throws ChannelException;
}
