package util.apdu;

import com.welrotec.mfs.fenlafen.payment.engine.v_2;

/**
 * The configuration store that util.apdu.AbstractResponseHandler locks while a session resets and
 * marks unavailable when no engine answers, and the verification responses it hands the engine
 * (a status code).
 */
public final class ConfigDecryptor {
    public static final ConfigDecryptor instance = new ConfigDecryptor();

    private final Store store = new Store();

    private ConfigDecryptor() {
    }

    public Store getStore() {
        return store;
    }

    public v_2 createResponse(int code) {
        return new Response(code);
    }

    public static final class Store {
        private boolean locked;
        private boolean available = true;

        public synchronized void setLocked(boolean locked) {
            this.locked = locked;
        }

        public synchronized void setAvailable(boolean available) {
            this.available = available;
        }
    }

    private static final class Response implements v_2 {
        private final int code;

        Response(int code) {
            this.code = code;
        }
    }
}
