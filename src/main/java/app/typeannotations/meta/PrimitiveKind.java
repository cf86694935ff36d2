package app.typeannotations.meta;

/**
 * Primitive type kinds.
 */
public enum PrimitiveKind {
    BOOLEAN, BYTE, CHAR, DOUBLE, FLOAT, INT, LONG, SHORT
}
