package util.h.xy.security;

/**
 * The process-wide key ring that {@link SecurityProviders} hands out; no caller uses a member of it.
 */
public interface KeyRing {
}
