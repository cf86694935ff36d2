package util.crypto4;

/**
 * Marks the objects that carry key material (or wrap another such object) into an engine's init.
 */
public interface KeyWrapper {
}
