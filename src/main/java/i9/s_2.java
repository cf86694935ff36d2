package i9;

/**
 * Kinds of literals a qualifier can be given to.
 */
public enum s_2 {
    NULL,
    PRIMITIVE,
    STRING,
    ALL
}
