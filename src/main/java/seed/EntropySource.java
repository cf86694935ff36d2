package seed;

/**
 * Seed bytes of this device (what {@code util.h.xy.device.DeviceIdProvider} gives).
 */
public interface EntropySource {
    byte[] getSeed();
}
