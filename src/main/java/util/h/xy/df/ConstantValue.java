package util.h.xy.df;

/**
 * A named constant value shared across the app; equal when their strings are equal.
 */
public final class ConstantValue {

    private final String value;

    public ConstantValue(String value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        return o instanceof ConstantValue && value.equals(((ConstantValue) o).value);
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
