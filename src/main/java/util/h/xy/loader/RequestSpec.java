package util.h.xy.loader;

/**
 * What {@link ResourceLoader#loadSimple} gives, written from its one caller ({@code util.crypto.SecurityCheck}),
 * which reads its timeout.
 */
public class RequestSpec {
    public int timeout;
}
