package util.h.xy.security;

/**
 * The {@link KeyRing} that {@link SecurityProviders} creates; as no member of a key ring is called, it holds
 * nothing.
 */
final class BarcodeCapturePresenterImpl implements KeyRing {
}
