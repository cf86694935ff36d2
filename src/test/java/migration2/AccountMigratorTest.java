package migration2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.di.AppComponent;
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

    @Test
    public void thePhoneIdOfTheEarlierSdkIsCarriedOverWhenTheDeviceKeyIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // the process-wide component of an earlier test would hold that test's Application
        ReflectionHelpers.setStaticField(AppComponentProvider.class, "component", null);
        AppComponent component = AppComponentProvider.getComponent(app);
        // the earlier SDK kept the phone id encrypted in its container and in plain beside it; here
        // the device gives no fingerprint key, so the encrypted copy cannot be read
        component.persistence().put("SDKCONTAINERphoneid", "c2VhbGVk");
        component.persistence().put("registration_id", "r-1");

        new AccountMigrator(app).migratePhoneIds();

        assertEquals("r-1", component.sdkContainerRepository().getPhoneId("SDKCONTAINER"));
    }
}
