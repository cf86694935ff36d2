package util.h.xy.enums;

import com.welrotec.mfs.fenlafen.exception.c_2;

/**
 * The store of payment features, modes and channels that {@code util.h.xy.signature.ModeChecker} reads, with the
 * members it calls. No file writes a flag, a mode or a value into it, so nothing is enabled or supported, no
 * mode's bytes are stored, no value matches, and it is not online.
 */
public final class ControlHub {

    public static final Store store = new Store();

    private ControlHub() {
    }

    public static final class Store {

        private Store() {
        }

        /** The stored bytes of the named mode: none. */
        public byte[] getModeBytes(String mode) {
            return null;
        }

        public boolean isEnabled(String key) {
            return false;
        }

        public boolean isSupported(String key) throws c_2 {
            return false;
        }

        public boolean matchesValue(String key, byte[] value) throws c_2 {
            return false;
        }

        public boolean isOnline() {
            return false;
        }
    }
}
