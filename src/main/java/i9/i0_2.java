package i9;

/**
 * Places in a program where a type qualifier can be written or defaulted.
 */
public enum i0_2 {
    RECEIVER,
    PARAMETER,
    RETURN,
    EXCEPTION_PARAMETER,
    LOWER_BOUND,
    EXPLICIT_LOWER_BOUND,
    UPPER_BOUND,
    EXPLICIT_UPPER_BOUND
}
