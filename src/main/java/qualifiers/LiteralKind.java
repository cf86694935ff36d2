package qualifiers;

/**
 * Kinds of literals a qualifier can be given to.
 */
public enum LiteralKind {
    NULL,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    CHAR,
    STRING
}
