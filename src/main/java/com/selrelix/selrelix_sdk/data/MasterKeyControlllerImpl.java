package com.selrelix.selrelix_sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the SDK's private preference files. The encrypted-preferences library it was built on
 * (androidx.security:security-crypto) is not served here, so the file is the app's private
 * SharedPreferences of that name.
 */
public class MasterKeyControlllerImpl {
    private final Context context;

    public MasterKeyControlllerImpl(Context context) {
        this.context = context;
    }

    public SharedPreferences generateEncryptedSharedPreferences(String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
