package qualifiers;

/**
 * Kinds of type bounds a qualifier may be written on.
 */
public enum BoundKind {
    RECEIVER,
    PARAMETER,
    RETURN,
    EXCEPTION_PARAMETER,
    LOWER_BOUND,
    EXPLICIT_LOWER_BOUND,
    UPPER_BOUND,
    EXPLICIT_UPPER_BOUND
}
