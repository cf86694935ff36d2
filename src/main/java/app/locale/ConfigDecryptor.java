package app.locale;

/**
 * Written from its caller (LocaleUtils): the configured country code. Nothing in the tree configures one,
 * so it is empty.
 */
final class ConfigDecryptor {
    private static String countryCode = "";

    private ConfigDecryptor() {
    }

    static String getCountryCode() {
        return countryCode;
    }
}
