package util.h.xy.df;

/**
 * A named constant value shared across the app.
 */
public final class ConstantValue {

    private final String value;

    public ConstantValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
