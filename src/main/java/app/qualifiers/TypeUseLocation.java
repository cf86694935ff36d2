package app.qualifiers;

/**
 * Locations in source where a type is used.
 */
public enum TypeUseLocation {
    EXPLICIT_LOWER_BOUND, EXPLICIT_UPPER_BOUND
}
