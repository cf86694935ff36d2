/*
 * Declares the core operations that SdkFacade forwards to: initialization, payload storage,
 * validation and level subscription, push service id intake, badge number, device fingerprint key
 * and mobile id lookups, and application naming.
 */
package push;

import com.selrelix.selrelix_sdk.data.device.provider.PushNotificationProvider;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;

import java.util.Map;

public interface SdkCore {
    
    void initialize();
    
    TransactionInboxAPI getTransactionInbox();

    void setApplicationName(String applicationName);

    void storePayload(Map payload);

    boolean isValidPayload(Map payload);

    void subscribePayloadWithFlag(Map push, int level);

    void receivePushServiceId(String pushServiceId, PushNotificationProvider provider);

    String getBadgeNumber();
    
    String getDeviceFingerprintKeySha256();

    String getMobileID();

    void reset();

}
