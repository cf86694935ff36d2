package util.bits;

/**
 * Switches the crypto code reads by name: a flag is set when the system property of that name
 * is "true".
 */
public final class Flags {

    private Flags() {
    }

    public static boolean isSet(String name) {
        return Boolean.parseBoolean(System.getProperty(name));
    }

    /** The flag where its system property is given, else the default. */
    public static boolean isSet(String name, boolean defaultValue) {
        String value = System.getProperty(name);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
