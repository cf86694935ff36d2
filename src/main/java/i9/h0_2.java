package i9;

/**
 * Primitive type kinds a qualifier can be defaulted for.
 */
public enum h0_2 {
    BOOLEAN,
    BYTE,
    CHAR,
    DOUBLE,
    FLOAT,
    INT,
    LONG,
    SHORT
}
