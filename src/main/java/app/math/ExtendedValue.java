package app.math;

public interface ExtendedValue extends NumericValue {
    // Marker interface.
}
