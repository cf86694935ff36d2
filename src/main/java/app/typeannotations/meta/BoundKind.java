package app.typeannotations.meta;

/**
 * Kinds of type-variable and wildcard bounds.
 */
public enum BoundKind {
    LOWER_BOUND, EXPLICIT_LOWER_BOUND, EXPLICIT_UPPER_BOUND
}
