package seed;

/**
 * Bytes that identify this installation (what {@code util.h.xy.device.PackageIdentity} gives).
 */
public interface IdentitySource {
    byte[] getIdentity();
}
