/*
 * Moves data from an older storage layout into encrypted storage in two stages run by migrate().
 * First every entry of the private SharedPreferences file "preferences" is copied into the
 * encrypted persistence, guarded by a "propertiesMigrationRequired" flag in the plain persistence.
 * Then each account from the push account repository is added to a named repository, rebuilt into
 * an AccountContainer with service definitions and key pairs, saved, and flagged "Is-Migrated-"
 * plus its label once it can be read back. Collaborators come from the app component and most are
 * cached in fields; the legacy phone id is copied last.
 */
package migration2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepositoryLegacyImp;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.payload.response.AdditionalDefinition;
import com.selrelix.didm_auth.common.registration.payload.response.Definition;
import com.selrelix.didm_auth.common.registration.payload.response.SeedHashModel;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.selrelix.didm_auth.common.registration.payload.response.TimeStep;

import account.AccountIdentifierUtil;
import app.accounts.AccountProcessor;
import app.accounts.NamedAccountRepository;
import app.accounts.PersistedAccountStore;
import app.accounts.PushAccountRepository;
import app.otp.model.SeedHashParams;
import component.AppComponentProvider;
import crypto.CryptoApi;
import auth.AuthFactorType;
import otp.OtpChallengeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountMigrator implements MigrationStep {

    /**
     * Used both to reach the app component and to open the legacy SharedPreferences file.
     */
    private final Context context;

    /**
     * These start null and are filled by their getters on first call; code here reads them only
     * through those getters.
     */
    private PushAccountRepository accountSource;
    private PersistenceEncrypted evleNex;
    private Persistence propertiesStore;
    private NamedAccountRepository deviceRegistrar;
    private AccountProcessor accountProcessor;

    public AccountMigrator(Context context) {
        this.context = context;
    }

    private PushAccountRepository getAccountSource() {
        if (accountSource == null) {
            // The old accounts are read with the plain properties store, not the encrypted
            // persistence.
            accountSource = new PushAccountRepository(context,
                    getPropertiesStore(),
                    getDeviceInfo(),
                    getDeviceRecognition());
        }
        return accountSource;
    }


    private PersistenceEncrypted getEvleNex() {
        if (evleNex == null) {
            evleNex = AppComponentProvider.getComponent(context).persistenceEncrypted();
        }
        return evleNex;
    }

    /**
     * Not cached in a field, unlike the getters around it; each call goes back to the app
     * component.
     */
    private DeviceRecognition getDeviceRecognition() {
        return AppComponentProvider.getComponent(context).deviceRecognition();
    }

    /**
     * The key is "Is-Migrated-" plus the label from AccountIdentifierUtil.formatAccountLabel;
     * isMigrated builds the same key, so changing the prefix in one place makes flags already
     * written invisible.
     */
    private void setMigrated(String accountId, boolean migrated) {
        getPropertiesStore().put("Is-Migrated-" + accountId, migrated);
    }

    /**
     * An account with no stored flag counts as not migrated.
     */
    private boolean isMigrated(String accountKey) {
        return getPropertiesStore().get("Is-Migrated-" + accountKey, false);
    }


    /**
     * Also fetched from the component on every call rather than cached.
     */
    private CryptoApi getDeviceInfo() {
        return AppComponentProvider.getComponent(context).deviceInfoProvider();
    }

    private Persistence getPropertiesStore() {
        if (propertiesStore == null) {
            propertiesStore = AppComponentProvider.getComponent(context).persistence();
        }
        return propertiesStore;
    }

    private NamedAccountRepository getDeviceRegistrar() {
        if (deviceRegistrar == null) {
            deviceRegistrar = new NamedAccountRepository(getEvleNex(), getDeviceRecognition());
        }
        return deviceRegistrar;
    }

    /**
     * Defaults to true when the key is absent, so the first run on any device performs the
     * properties copy.
     */
    private boolean isPropertiesMigrationRequired() {
        return getPropertiesStore().get("propertiesMigrationRequired", true);
    }

    private void markPropertiesMigrated() {
        getPropertiesStore().put("propertiesMigrationRequired", false);
    }

    private AccountProcessor getAccountProcessor() {
        if (accountProcessor == null) {
            accountProcessor = new AccountProcessor(getDeviceRecognition(),
                    getDeviceInfo(),
                    getPropertiesStore(),
                    AppComponentProvider.getComponent(context).deviceInfoApi());
        }
        return accountProcessor;
    }

    /**
     * Copies each preferences entry with the typed put that matches its runtime class; any other
     * value, such as a Float or a Set<String>, goes through putObject.
     */
    public void migrateProperties() {
        PersistenceEncrypted encryptedPersistence = getEvleNex();
        Map<String, ?> allEntry = context.getSharedPreferences(
                "preferences", Context.MODE_PRIVATE).getAll();

        for (Map.Entry<String, ?> entry : allEntry.entrySet()) {
            // A failing entry is logged and skipped, and the loop goes on with the next one.
            try {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    encryptedPersistence.put(key, value.toString());
                } else if (value instanceof Long) {
                    encryptedPersistence.put(key, (long) value);
                } else if (value instanceof Integer) {
                    encryptedPersistence.put(key, (int) value);
                } else if (value instanceof Boolean) {
                    encryptedPersistence.put(key, (boolean) value);
                } else {
                    encryptedPersistence.putObject(key, value);
                }
            } catch (Exception e) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "MigrateProperties", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        // Set even when some entries failed, so skipped entries are not retried by a later
        // migrate().
        markPropertiesMigrated();
    }


    /**
     * Reads the account list twice; an empty list means nothing to migrate, otherwise any account
     * without its flag makes this true.
     */
    public boolean hasUnmigratedAccounts() {
        return !getAccountSource().getAllAccounts().isEmpty() && !allMigrated(getAccountSource().getAllAccounts());
    }

    @Override
    public void migrate() {
        if (isPropertiesMigrationRequired()) {
            migrateProperties();
        }
        if (hasUnmigratedAccounts()) {
            migrateAccounts();
        }
    }

    /**
     * Returns null for a null or invalid account, and the caller then skips saving and flagging
     * it; otherwise it also writes the activation URL into the passed account.
     */
    AccountContainer buildAccountContainer(Account account, AccountProcessor accountProcessor) {

        if (account == null || !accountProcessor.isValid(account)) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                    "AccountContainerException",
                    "Invalid AccountContainer", LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }

        SeedHashParams seedHashParams = accountProcessor.getSeedHashParams(account);
        String activationUrl = accountProcessor.getActivationUrl(account);
        // Written into the account itself so the saved account and the container carry the same
        // activation URL.
        account.setActivationUrl(activationUrl);

        // The mobile token definition has no time step and a value of 0; only its seed hash is
        // set.
        Definition seedHashDefinition = new Definition(null, 0);
        // Converts SeedHashParams to SeedHashModel by a Gson JSON round trip, which carries only
        // fields whose names match in both classes.
        SeedHashModel seedHashModel = GsonUtil.fromJson(GsonUtil.toJson(seedHashParams), SeedHashModel.class);
        seedHashDefinition.setSeedHash(seedHashModel);

        OtpChallengeParams challengeParams = null;

        try {
            challengeParams = accountProcessor.getChallengeParams(account);
        } catch (Exception exception) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                    "ChallengeTokenSettings",
                    exception.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        // Reached both when getChallengeParams throws and when it returns null, so the challenge
        // factor below is always built.
        if (challengeParams == null)
            challengeParams = new OtpChallengeParams("4",
                    "SECONDS",
                    "1");
        TimeStep timeStep = new TimeStep(challengeParams.getTimeStepValue(), challengeParams.getTimeStepUnit());
        Definition challengeSeedHashDefinition = new Definition(timeStep, challengeParams.getDefinitionValue());


        // Push alerts are listed as an additional service definition, not as an authentication
        // factor.
        List<AdditionalDefinition> otherServiceDefinitions = new ArrayList<>();

        AuthFactorType pushType = AuthFactorType.PUSH_ALERT;
        AdditionalDefinition pushAlertAdditionalDefinition = createAdditionalDefinition(pushType.getCode(), pushType.getValue(), statusOf(account.isActivePushAlert()), null);
        otherServiceDefinitions.add(pushAlertAdditionalDefinition);

        // Holds four factors in fixed order: push, QR code, mobile token and challenge token; only
        // the last two carry a Definition.
        List<AdditionalDefinition> authFactors = new ArrayList<>();

        AuthFactorType pushAuth = AuthFactorType.PUSH;
        AdditionalDefinition pushAdditionalDefinition = createAdditionalDefinition(pushAuth.getCode(), pushAuth.getValue(), statusOf(account.isActivePushAuth()), null);
        authFactors.add(pushAdditionalDefinition);

        AuthFactorType qrAuth = AuthFactorType.QR_CODE;
        AdditionalDefinition qrCodeAdditionalDefinition = createAdditionalDefinition(qrAuth.getCode(), qrAuth.getValue(), statusOf(account.isActiveQRAuth()), null);
        authFactors.add(qrCodeAdditionalDefinition);

        AuthFactorType otpAuth = AuthFactorType.MOBILE_TOKEN;
        AdditionalDefinition mobileTokenDefinition = createAdditionalDefinition(otpAuth.getCode(), otpAuth.getValue(), statusOf(account.isActiveOTPAuth()), seedHashDefinition);
        authFactors.add(mobileTokenDefinition);


        AuthFactorType challengeAuth = AuthFactorType.MOBILE_CHALLENGE_TOKEN;
        // Always ACTIVE, whatever the account's own flags say.
        AdditionalDefinition challengeDefinition = createAdditionalDefinition(challengeAuth.getCode(), challengeAuth.getValue(), statusOf(true), challengeSeedHashDefinition);
        authFactors.add(challengeDefinition);

        ServiceDefinition serviceDefinition = new ServiceDefinition();
        serviceDefinition.setAdditionalDefinitions(otherServiceDefinitions);
        serviceDefinition.setAuthenticationFactors(authFactors);

        serviceDefinition.setOrganizationName(account.getOrganizationName());

        // Both key pairs come from the processor and are stored in the container unchanged.
        RSAKeyPair serverKeyPair = accountProcessor.getServerKeyPair(account);
        RSAKeyPair clientKeyPair = accountProcessor.getClientKeyPair((account));

        return new AccountContainer(account, serverKeyPair, clientKeyPair, serviceDefinition, activationUrl);
    }

    /**
     * Maps true to "ACTIVE" and false to "INACTIVE"; these two strings are the only status values
     * written.
     */
    private String statusOf(boolean status){
        return status ? "ACTIVE" : "INACTIVE";
    }

    /**
     * Fills one entry; the Definition may be null, as it is for push, push alert and QR code.
     */
    private AdditionalDefinition createAdditionalDefinition(int code,  String value, String status, Definition mobileTokenDefinition) {
        AdditionalDefinition additionalDefinition = new AdditionalDefinition();
        additionalDefinition.setId(code);
        additionalDefinition.setName(value);
        additionalDefinition.setStatus(status);
        additionalDefinition.setDefinition(mobileTokenDefinition);
        return additionalDefinition;
    }


    /**
     * Returns false at the first account without a flag; an empty list yields true.
     */
    public boolean allMigrated(List<Account> accounts) {
        for (Account account : accounts) {
            if (!isMigrated(AccountIdentifierUtil.formatAccountLabel(account))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the phone id stored under the SDKCONTAINER name from the legacy container repository
     * to the current one; a null or empty id leaves the current repository untouched.
     */
    void migratePhoneIds(){
        SdkContainerRepositoryLegacyImp sdkContainerRepositoryLegacyImp = AppComponentProvider.getComponent(context).sdkContainerRepositoryLegacy();
        SdkContainerRepository sdkContainerRepository = AppComponentProvider.getComponent(context).sdkContainerRepository();
        String name= SdkContainerEnum.SDKCONTAINER.name();
        String deviceId=sdkContainerRepositoryLegacyImp.getPhoneId(name);
        if (deviceId!=null&&!deviceId.isEmpty()) {
            sdkContainerRepository.savePhoneId(name,deviceId);
        }
    }

    /**
     * Every old account is processed, including ones already flagged, because the loop does not
     * check isMigrated.
     */
    public void migrateAccounts() {
        PersistedAccountStore persistedAccountStore = new PersistedAccountStore(
                getEvleNex());
        List<Account> oldAccounts = getAccountSource().getAllAccounts();
        for (Account account : oldAccounts) {

            // Added before the container is built, so the account reaches the named repository
            // even when building returns null.
            getDeviceRegistrar().addAccount(account);

            AccountContainer accountContainer = buildAccountContainer(account, getAccountProcessor());
            if (accountContainer != null) {
                persistedAccountStore.saveAccountContainer(accountContainer);

                // Looks the account up by organization name and registration date; the flag is
                // true only when that lookup finds it.
                Account savedAccountContainer = getDeviceRegistrar().
                        findByNameAndRegistrationDate(account.getOrganizationName(),
                                account.getRegistrationDate());
                setMigrated(AccountIdentifierUtil.formatAccountLabel(account), savedAccountContainer != null);
            }
        }
        // Runs once after the loop, even if no container was saved.
        migratePhoneIds();
    }

}
