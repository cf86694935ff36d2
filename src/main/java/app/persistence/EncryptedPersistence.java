/*
 * Extends the preference-backed store with object storage: putObject turns the value into JSON
 * text with GsonUtil and writes it as a string under the key. Like the inherited writes, it takes
 * the editor under the lock and commits synchronously.
 */
package app.persistence;

import android.content.SharedPreferences;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;

public final class EncryptedPersistence extends SharedPreferencesPersistence implements PersistenceEncrypted {

    public EncryptedPersistence(SharedPreferences preferences){
        super(preferences);
    }

    @Override
    public final void putObject(String key, Object value) {
        SharedPreferences.Editor editor;
        synchronized (this){
            editor = preferences.edit();
        }
        editor.putString(key, GsonUtil.toJson(value)).commit();
    }
}
