package migration2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import component.AppComponentProvider;

/** The earlier SDK's plain preferences move into encrypted storage, each by its own type. */
@RunWith(RobolectricTestRunner.class)
public class AccountMigratorTest {

    @Test
    public void legacyPreferencesAreCopiedIntoEncryptedStorage() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("preferences", 0).edit()
                .putString("pushToken", "t-1").putLong("lastSync", 5L).putInt("badge", 3).putBoolean("alerts", true).commit();

        new AccountMigrator(app).migrateProperties();

        PersistenceEncrypted encrypted = AppComponentProvider.getComponent(app).persistenceEncrypted();
        assertEquals("t-1", encrypted.get("pushToken", ""));
        assertEquals(5L, encrypted.get("lastSync", 0L));
        assertEquals(3, encrypted.get("badge", 0));
        assertTrue(encrypted.get("alerts", false));
    }
}
