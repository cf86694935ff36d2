package migration2;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;

/**
 * Moves the device data the SDK's earlier versions kept (plain preferences, one key per value)
 * into the current SDK container, value by value, where the container has none yet.
 */
public class LegacyContainerMigration implements MigrationStep {
    static final String LEGACY_PREFIX = "";

    private final SdkContainerRepository legacy;
    private final SdkContainerRepository current;

    public LegacyContainerMigration(SdkContainerRepository legacy, SdkContainerRepository current) {
        this.legacy = legacy;
        this.current = current;
    }

    @Override
    public void migrate() {
        String key = SdkContainerEnum.SDKCONTAINER.key;
        if (legacy.containsAppName(LEGACY_PREFIX) && !current.containsAppName(key)) {
            current.saveAppName(key, legacy.getAppName(LEGACY_PREFIX));
        }
        if (legacy.containsBadgeNumber(LEGACY_PREFIX) && !current.containsBadgeNumber(key)) {
            current.saveBadgeNumber(key, legacy.getBadgeNumber(LEGACY_PREFIX));
        }
        if (legacy.containsMobileId(SdkContainerEnum.DEVICEID.key) && !current.containsMobileId(key)) {
            current.saveMobileId(key, legacy.getMobileId(SdkContainerEnum.DEVICEID.key));
            current.saveMobileIdType(key, legacy.getMobileIdType(LEGACY_PREFIX));
        }
        if (legacy.containsOSVersion(LEGACY_PREFIX) && !current.containsOSVersion(key)) {
            current.saveOSVersion(key, legacy.getOSVersion(LEGACY_PREFIX));
        }
        if (legacy.containsPhoneId(LEGACY_PREFIX) && !current.containsPhoneId(key)) {
            current.savePhoneId(key, legacy.getPhoneId(LEGACY_PREFIX));
        }
        if (legacy.containsPushNotificationProvider(LEGACY_PREFIX) && !current.containsPushNotificationProvider(key)) {
            current.savePushNotificationProvider(key, legacy.getPushNotificationProvider(LEGACY_PREFIX));
        }
        if (legacy.containsSDKVersion(LEGACY_PREFIX) && !current.containsSDKVersion(key)) {
            current.saveSDKVersion(key, legacy.getSDKVersion(LEGACY_PREFIX));
        }
    }
}
