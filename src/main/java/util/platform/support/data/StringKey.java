package util.platform.support.data;

/**
 * A string key.
 */
public final class StringKey {

    private final String value;

    public StringKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
