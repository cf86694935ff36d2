package util.platform.support.data;

/**
 * A string key; equal when their strings are equal.
 */
public final class StringKey {

    private final String value;

    public StringKey(String value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof StringKey && value.equals(((StringKey) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
