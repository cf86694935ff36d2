/*
 * Wraps a SharedPreferences in either the plain or the encrypted store implementation, returning a
 * new instance on each call.
 */
package com.selrelix.selrelix_sdk.data.local.persistence.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelix.selrelix_sdk.encryptor.utils.SharedProvider;

import app.persistence.EncryptedPersistence;
import app.persistence.SharedPreferencesPersistence;

public class PersistenceFactory {
    public static Persistence getNewPersistenceInstance(
            SharedPreferences preferences,
            Context context) {
        // Runs only for the plain store, using the context, before the wrapper is created; its
        // result is not used.
        SharedProvider.isPreferencesSet(context, preferences);

        return new SharedPreferencesPersistence(preferences);
    }

    public static PersistenceEncrypted getNewPersistenceEncryptedInstance(SharedPreferences preferences) {
        return new EncryptedPersistence(preferences);
    }

}
