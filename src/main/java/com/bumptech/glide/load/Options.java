/*
 * Stores option values in a map keyed by i_2. A lookup returns the stored value or, when none is
 * set, the result of option.d(). The options feed a MessageDigest entry by entry through b, and
 * equality and hash code come from the map alone.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

/**
 * A mapping of {@link i_2} options to their current values; an option that is not set
 * falls back to its own default.
 */
public final class Options implements g_2 {
  private final ArrayMap<i_2<?>, Object> values = new com.bumptech.glide.util.b_2<>();

  public void putAll(@NonNull Options other) {
	// The cast selects the SimpleArrayMap overload of putAll. Entries from other replace entries
	// here that have the same key.
	values.putAll((SimpleArrayMap<i_2<?>, Object>) other.values);
  }

  @NonNull
  public <T> Options setOption(@NonNull i_2<T> option, @NonNull T value) {
	values.put(option, value);
	return this;
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T getOption(@NonNull i_2<T> option) {
	// containsKey is checked rather than a null result, so only a missing key falls back to
	// option.d().
	return values.containsKey(option) ? (T) values.get(option) : option.d();
  }

  @Override
  public void b(@NonNull MessageDigest messageDigest) {
	for (int i = 0; i < values.size(); i++) {
	  i_2<?> key = values.keyAt(i);
	  Object value = values.valueAt(i);
	  updateDigestEntry(key, value, messageDigest);
	}
  }

  @SuppressWarnings("unchecked")
  private static <T> void updateDigestEntry(
	  @NonNull i_2<T> option, @NonNull Object value, @NonNull MessageDigest md) {
	option.h((T) value, md);
  }

  @Override
  public boolean equals(Object o) {
	if (o instanceof Options) {
	  Options other = (Options) o;
	  return values.equals(other.values);
	}
	return false;
  }

  @Override
  public int hashCode() {
	return values.hashCode();
  }

  @Override
  public String toString() {
	return "Options{" + "values=" + values + '}';
  }
}
