package crypto3;

/**
 * Client key context of a secure session; clear() overwrites the keys it holds.
 */
public interface KeyHolder {
    void clear();
}
