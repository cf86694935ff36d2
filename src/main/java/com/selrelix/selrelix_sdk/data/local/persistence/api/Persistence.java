/*
 * Declares a typed key-value store with contains, remove and clear.
 */
package com.selrelix.selrelix_sdk.data.local.persistence.api;

public interface Persistence {
    void put(String key, int value);

    void put(String key, long value);

    void put(String key, String value);

    void put(String key, boolean value);

    /**
     * The default's static type picks the overload: get(k, 0) reads an int, get(k, 0L) a long.
     */
    long get(String key, long defaultValue);

    int get(String key, int defaultValue);

    String get(String key, String defaultValue);

    boolean get(String key, boolean defaultValue);

    boolean contains(String key);

    void clear();

    void remove(String key);
}
