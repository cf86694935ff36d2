// Stand-in for the app protector's runtime decryption of server data (x5.ConfigDecryptor). The
// protector is not served by any registry and its key is not in this tree, so this stand-in hands
// each value on as received: a server that sends plain values (the local test server) works.
package x5;

public final class ConfigDecryptor {

    public static final ConfigDecryptor INSTANCE = new ConfigDecryptor();

    private ConfigDecryptor() {
    }

    public String decrypt(String value) {
        return value;
    }
}
