/*
 * Checks whether the encrypted fingerprint stored in SharedPreferences can still be decrypted, and
 * wipes the preference file when it cannot. isPreferencesSet reads the "uuid_fingerprint" entry
 * and decrypts it using the key from KeyProvider and the key-based encryptor from
 * EncryptorFactory. On any SDKException or RuntimeException it logs a warning and passes
 * "preferences" to clearSharedPreferences. The decrypted value is discarded, because only success
 * or failure matters.
 */
package com.selrelix.selrelix_sdk.encryptor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.KeyBasedEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;

import java.io.File;
import java.security.Key;

import keyprovider.KeyProvider;

public class SharedProvider {

    public static void isPreferencesSet(Context context, SharedPreferences sp) {
        // If the preferences are empty or lack the fingerprint entry, no check is made and nothing
        // is cleared.
        if (sp.getAll().size() > 0) {
            if (sp.contains("uuid_fingerprint")) {
                String fingerPrintEncrypt = sp.getString("uuid_fingerprint", "");
                try {
                    KeyProvider keyProvider = new KeyProvider();
                    KeyBasedEncryptor keyBasedEncryptor = EncryptorFactory.getKeyBasedEncryptor();
                    Key key = keyProvider.getKey(false);
                    // Decrypting only checks that the stored fingerprint is still readable
                    new String(keyBasedEncryptor.decrypt(fingerPrintEncrypt.getBytes(),
                            key));
                } catch (SDKException | RuntimeException runtimeException) {
                    LogUtils.logWarningWithPriority(
                            context.getClass().getCanonicalName(),
                            "SDKException",
                            runtimeException.getMessage(),
                            LogMessagePriority.IMPORTANT_AND_NOT_URGENT
                    );
                    // The file cleared is always the one named "preferences", whatever
                    // SharedPreferences object was passed in.
                    clearSharedPreferences(context, "preferences");
                }
            }
        }
    }


    public static void clearSharedPreferences(Context context, String preferenceFilename) {
        // Builds the shared_prefs path from the parent of the files directory. list returns null
        // when that directory is missing, and in that case nothing happens.
        File dir = new File(context.getFilesDir().getParent() + "/shared_prefs/");
        String[] children = dir.list();
        if (children != null) {
            for (String child : children) {
                // Matching uses contains, so a name like "app_preferences.xml" also matches. The
                // loop ends at the first match whose file is actually deleted.
                if (child.contains(preferenceFilename + ".xml")) {
                    // Clearing through the editor and committing synchronously empties the stored
                    // entries for that name before the file itself is deleted.
                    context.getSharedPreferences(child.replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
                    boolean result = new File(dir, child).delete();
                    if (result) {
                        break;
                    }
                }
            }
        }
    }

}
