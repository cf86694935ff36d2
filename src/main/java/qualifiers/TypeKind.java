package qualifiers;

/**
 * Primitive type kinds a qualifier can be defaulted for.
 */
public enum TypeKind {
    BOOLEAN,
    BYTE,
    CHAR,
    DOUBLE,
    FLOAT,
    INT,
    LONG,
    SHORT
}
