/*
 * Passes objects between components of one process by reference. put stores a weak reference under
 * a generated string key, and only that key travels in a Parcel or Intent extra, to be looked up
 * again with get. An entry resolves only while something else still holds the object strongly, and
 * cleared entries are pruned on each put. A single shared instance is created lazily by
 * getInstance.
 */
package com.veldenia.util;

import android.content.Intent;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataCache {

    protected static DataCache instance = null;
    protected Map<String, WeakReference> cache = new HashMap<String, WeakReference>();
    protected int count = 0;

    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public static <T> T getParcelField(Parcel parcel) {
        String key = parcel.readString();
        if (key != null) {
            return getInstance().get(key);
        }
        return null;
    }

    public static <T> void putParcelField(Parcel parcel, T object) {
        // A null object is written as a null string, which getParcelField reads back as null
        // without touching the cache.
        if (object == null) {
            parcel.writeString(null);
        } else {
            String key = getInstance().put(object);
            parcel.writeString(key);
        }
    }

    /**
     * Returns null for an unknown or null key and for an object already collected; the cast is
     * unchecked, so a wrong T fails at the caller.
     */
    public <T> T get(String key) {
        WeakReference ref = cache.get(key);
        if (ref == null) {
            return null;
        }
        return (T)ref.get();
    }

    protected void prune() {
        Iterator<Map.Entry<String, WeakReference>> iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, WeakReference> entry = iter.next();
            if (entry.getValue().get() == null) {
                iter.remove();
            }
        }
    }

    public String put(Object value) {
        StringBuilder key = new StringBuilder();
        // Key is hash code, underscore, running counter, e.g. hash 12345 on the eighth put gives
        // "12345_7"; the counter keeps keys distinct when hash codes collide.
        key.append(Integer.toString(value.hashCode()));
        key.append("_");
        key.append(count++);
        cache.put(key.toString(), new WeakReference(value));
        // Pruning scans the whole map on every put, dropping entries whose referent was collected.
        prune();
        return key.toString();
    }

    public static <T> T getIntentExtra(Intent intent, String name) {
        // A missing extra gives a null key, which get turns into null.
        String key = intent.getStringExtra(name);
        return getInstance().get(key);
    }

    public static <T> void putIntentExtra(Intent intent, String name, T value) {
        String key = getInstance().put(value);
        intent.putExtra(name, key);
    }
}
