// Stand-in for Glide's option (Glide's own classes in this tree carry shrunk names, so the published
// library does not fit): a named setting with a default value; options with the same key are equal.
package com.bumptech.glide.load;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class i_2<T> {
    private final String key;
    private final T defaultValue;

    public i_2(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The default value, for an Options that holds none. */
    public T d() {
        return defaultValue;
    }

    /** Feeds the key and the value to a disk cache key digest. */
    public void h(T value, MessageDigest messageDigest) {
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && key.equals(((i_2<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}
