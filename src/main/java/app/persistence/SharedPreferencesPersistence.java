/*
 * Implements Persistence over one SharedPreferences instance. Reads pass the key and default
 * straight through, and each write opens an editor, applies one change and commits it. Only edit()
 * runs under the object lock; the change and the commit happen outside it, each on its own editor.
 */
package app.persistence;

import android.content.SharedPreferences;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;

public class SharedPreferencesPersistence implements Persistence {

    /**
     * Public so subclasses such as EncryptedPersistence can write through it; every operation here
     * shares this one instance.
     */
    public final SharedPreferences preferences;

    public SharedPreferencesPersistence(SharedPreferences preferences){
        this.preferences = preferences;
    }

    @Override
    public final void put(String key, boolean value) {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        // commit() blocks until the change is written, and its boolean success result is not
        // checked here.
        editor.putBoolean(key, value).commit();
    }

    @Override
    public final boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public final String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public final int get(String key, int defaultValue) {
        // SharedPreferences returns defaultValue only when the key is absent; a key stored under
        // another type makes getInt throw ClassCastException, and the other typed getters behave
        // the same way.
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public final long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public final void put(String key, String value) {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        editor.putString(key, value).commit();
    }

    @Override
    public final void put(String key, int value) {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        editor.putInt(key, value).commit();
    }

    @Override
    public final void put(String key, long value) {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        editor.putLong(key, value).commit();
    }

    @Override
    public final void remove(String key) {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        editor.remove(key).commit();
    }

    @Override
    public final void clear() {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        // Removes every key in the underlying preferences, not just those this class wrote.
        editor.clear().commit();
    }

    @Override
    public final boolean contains(String key) {
        return preferences.contains(key);
    }
}
