package util.auth.guard.bridge;

import com.welrotec.mfs.fenlafen.exception.c_2;

/**
 * Stand-in for the auth guard's native library binding (outside code, not served), with the one call its
 * caller makes ({@code util.auth.session.SecureCodeReader}). The library is not on this machine, so
 * {@link #N} fails as a missing native call does; the caller then reads code 0.
 */
public final class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    private NativeBridge() {
    }

    public byte[] N(byte[] data) throws c_2 {
        throw new c_2("native library not loaded");
    }
}
