package config;

/**
 * Whatever holds a face capture open; closed once the capture has ended.
 */
public interface ConfigDecryptor {
    void close();
}
