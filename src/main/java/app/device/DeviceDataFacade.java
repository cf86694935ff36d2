/*
 * Answers every DeviceDataSource call by forwarding it to one of four persistence managers
 * supplied at construction: application name, OS and SDK versions and their change checks go to
 * the general-info manager, the mobile ID and its change check to the device-info manager, the
 * badge number to the badge manager, and the phone ID, provider name and provider change check to
 * the push-provider manager. The class keeps no state of its own beyond these references, so
 * results and persistence depend entirely on the managers.
 */
package app.device;

import com.selrelix.selrelix_sdk.data.device.PersistenceBadgeNumberManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceDeviceInfoManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceGeneralInfoManager;
import com.selrelix.selrelix_sdk.data.device.PersistencePushProviderManager;
import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;

public class DeviceDataFacade implements DeviceDataSource {
    private final PersistenceBadgeNumberManager badgeNumberManager;
    private final PersistenceDeviceInfoManager deviceInfoManager;
    private final PersistenceGeneralInfoManager generalInfoManager;
    private final PersistencePushProviderManager pushProviderManager;

    /**
     * The four managers are stored as given without null checks; a null one fails only when a
     * method that uses it is called.
     */
    public DeviceDataFacade(PersistenceBadgeNumberManager badgeNumberManager,
                            PersistenceDeviceInfoManager deviceInfoManager,
                            PersistenceGeneralInfoManager generalInfoManager,
                            PersistencePushProviderManager pushProviderManager) {
        this.badgeNumberManager = badgeNumberManager;
        this.deviceInfoManager = deviceInfoManager;
        this.generalInfoManager = generalInfoManager;
        this.pushProviderManager = pushProviderManager;
    }

    @Override
    public String getApplicationName() {
        return generalInfoManager.getApplicationName();
    }

    @Override
    public String getBadgeNumber() {
        return badgeNumberManager.getBadgeNumber();
    }

    @Override
    public String getMobileID() {
        return deviceInfoManager.getMobileID();
    }

    @Override
    public String getOSVersion() {
        return generalInfoManager.getOSVersion();
    }

    @Override
    public String getPhoneId() {
        return pushProviderManager.getPhoneId();
    }

    @Override
    public String getSDKVersion() {
        return generalInfoManager.getSDKVersion();
    }

    @Override
    public boolean hasChangedApplicationName(String applicationName) {
        return generalInfoManager.hasChangedApplicationName(applicationName);
    }

    @Override
    public boolean hasChangedMobileID() {
        return deviceInfoManager.hasChangedMobileID();
    }

    @Override
    public boolean hasChangedMobileIDPushNotificationProvider(PushNotificationProvider pushNotificationProvider, String mobileId) {
        // mobileId is forwarded unchanged as the provider manager's second argument.
        return pushProviderManager.hasChangedMobileIDPushNotificationProvider(pushNotificationProvider, mobileId);
    }

    @Override
    public boolean hasChangedOSVersion(String OSversion) {
        return generalInfoManager.hasChangedOSVersion(OSversion);
    }

    @Override
    public boolean hasChangedSDKVersion(String sdkVersion) {
        return generalInfoManager.hasChangedSDKVersion(sdkVersion);
    }

    @Override
    public String getPushProviderName() {
        // Reads the name through the manager's getPushNotificationProviderName.
        return pushProviderManager.getPushNotificationProviderName();
    }

    @Override
    public void saveBadgeNumber(String badgeNumber) {
        // A null badge number is dropped here, so the manager never receives null from this
        // method.
        if(badgeNumber != null)
            badgeNumberManager.saveBadgeNumber(badgeNumber);
    }

    @Override
    public void saveOSVersion(String osVersion) {
        generalInfoManager.saveOSVersion(osVersion);
    }

}
