/*
 * Builds the app's authentication, crypto, persistence and device-state objects, one factory
 * method per object, with dependencies passed in as parameters so the caller, such as a Dagger
 * Factory like BadgeNumberManagerFactory, decides wiring and lifetime. The methods form layers.
 * Encrypted persistence feeds device recognition and the secure container repository. That
 * repository feeds the badge, device-info, general-info and push-provider managers, which
 * createDeviceStateManager joins into one facade. Device recognition and an AES key feed
 * createEncryptorService, whose CryptoApi goes into the secure request clients built for push
 * transactions and transaction processing.
 */
package app.di2;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selrelix.selrelix_sdk.data.MasterKeyControlllerImpl;
import com.selrelix.selrelix_sdk.data.device.DeviceIDProvider;
import com.selrelix.selrelix_sdk.data.device.PersistenceBadgeNumberManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceBadgeNumberManagerImp;
import com.selrelix.selrelix_sdk.data.device.PersistenceDeviceInfoManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceDeviceInfoManagerImp;
import com.selrelix.selrelix_sdk.data.device.PersistenceGeneralInfoManager;
import com.selrelix.selrelix_sdk.data.device.PersistenceGeneralInfoManagerImp;
import com.selrelix.selrelix_sdk.data.device.PersistencePushProviderManager;
import com.selrelix.selrelix_sdk.data.device.PersistencePushProviderManagerImp;
import com.selrelix.selrelix_sdk.data.device.hardware.DeviceIDHardwareProviderImp;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepositoryLegacyImp;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepositorySecureImp;
import com.selrelix.selrelix_sdk.data.device.software.DeviceIDSoftwareProviderImp;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceFactory;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfo;
import com.selrelix.selrelix_sdk.data.utils.MobileApplicationInfoImp;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognitionFactory;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AESKeysGenerator;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AesGcmEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.symmetric.AesGcmBuilder;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;
import com.selrelix.selrelix_sdk.encryptor.legacy.files.FilesHandler;
import com.selrelix.selrelix_sdk.encryptor.legacy.files.FilesHandlerImpl;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.otp_auth.OTPAuthenticationAPI;
import com.selrelix.didm_auth.otp_auth.ocra.ChallengeOtpApi;
import com.selrelix.didm_auth.otp_auth.ocra.OcraChallengeOtpImpl;
import com.selrelix.didm_auth.push_auth.NotificationGatewayImpl;
import com.selrelix.didm_auth.push_auth.PushAuthenticationAPI;
import com.selrelix.didm_auth.push_auth.PushAuthenticationImpl;
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.selrelix.didm_auth.qr.QRCodeAuthenticationAPI;

import java.security.Key;

import account.AccountKeyStore;
import app.auth.totp.TotpAccountProvider;
import app.auth2.TransactionService;
import app.device.DeviceDataFacade;
import app.device.DeviceDataSource;
import app.push.transaction.PushTransactionApi;
import app.push.transaction.PushTransactionHandler;
import app.registration3.DeviceRegistrationApi;
import app.totp.TotpTokenProvider;
import app.transaction.BusinessRequestProcessor;
import app.transaction.DefaultBusinessRequestProcessor;
import app.transaction.inbox.TransactionInboxImpl;
import app.transaction.inbox.TransactionsByTypeFetcher;
import app.transaction2.TransactionProcessor;
import app.transaction2.TransactionProcessorImpl;
import app.ui.LogUtilsLogger;
import app.ui.Logger2;
import app.ui.Messenger;
import app.ui.ToastMessenger;
import crypto.CryptoApi;
import crypto.CryptoManager;
import app.secure.request.PushSender;
import app.secure.request.SecureRequestClient;
import app.otp.auth.ChallengeGenerator;
import app.otp.auth.OtpChallengeAuthenticator;
import app.otp.challenge.OtpChallengeBuilder;
import app.http.HttpTransport;
import obfuscation.ObfuscationManager;
import appinfo.AppInfoProvider;
import appinfo.AppInfoProviderImpl;
import otp.OtpAuthenticationImpl;
import qr.auth.QrAuthenticationApiImpl;
import qr.auth.QrAuthenticationService;
import notification.NotificationBuilderFactory;
import notification.NotificationBuilderFactoryImpl;
import additionalinfo.AdditionalInfoSink;
import additionalinfo.AdditionalInfoSinkImpl;

public class AppModule {
    /**
     * Set once at construction and read only by createOtpAuthApi and getContext; every other
     * method works with the Context its caller passes in, which may differ from this one.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public QRCodeAuthenticationAPI createQrCodeAuthApi(
            PersistenceEncrypted persistence,
            QrAuthenticationService authenticationService,
            TransactionService transactionService) {
        return new QrAuthenticationApiImpl(persistence, authenticationService, transactionService);
    }

    /**
     * Joins the four device managers into one facade; the create*Manager methods below build them,
     * each on an SdkContainerRepository, so they must exist before this call.
     */
    public DeviceDataSource createDeviceStateManager(PersistenceBadgeNumberManager badgeManager, PersistenceDeviceInfoManager deviceManager, PersistenceGeneralInfoManager infoManager, PersistencePushProviderManager pushProviderManager) {
        return new DeviceDataFacade(badgeManager, deviceManager, infoManager, pushProviderManager);
    }

    /**
     * Prefers the legacy fingerprint key and falls back to getDeviceFingerprintKey only when that
     * is null or empty, so a device holding a legacy value always derives its key from it. The
     * chosen string is parsed as hexadecimal, and an SDKException from the parse is rethrown
     * unchecked, so a bad string fails the provision instead of yielding a null Key.
     */
    public Key createFingerprintKey(DeviceRecognition deviceRecognition) {
        String fingerprintKey = deviceRecognition.getLegacyFingerprintKey();
        if(fingerprintKey == null || TextUtils.isEmpty(fingerprintKey)) {
            fingerprintKey = deviceRecognition.getDeviceFingerprintKey();
        }

        try {
            return AESKeysGenerator.getAesKeyFromHexaString(fingerprintKey);
        }catch (SDKException exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Each call creates its own OtpChallengeBuilder; only the key store is shared between the
     * generators returned.
     */
    public ChallengeGenerator createOtpChallengeSource(AccountKeyStore keyStore) {
        OtpChallengeBuilder randomSource = new OtpChallengeBuilder();
        return new OtpChallengeAuthenticator(randomSource, keyStore);
    }

    /**
     * The sender is assembled here from the key store's account store rather than taken as a
     * parameter; the key store itself is not passed on.
     */
    public PushTransactionApi createTransactionService(
        CryptoApi encryptorService,
        DeviceRecognition deviceRecognition,
        Logger2 logger,
        AccountKeyStore keyStore,
        HttpTransport httpTransport) {
        // createTransactionProcessor builds a separate SecureRequestClient from the same three
        // inputs, so the two never share an instance and a change to one construction must be
        // mirrored in the other.
        PushSender transactionSender = new SecureRequestClient(
            keyStore.getAccountStore(),
            encryptorService,
            httpTransport
        );
        return new PushTransactionHandler(deviceRecognition, logger, transactionSender);
    }

    public CryptoApi createEncryptorService(
            Context context,
            DeviceRecognition deviceRecognition,
            FilesHandler filesHandler,
            Key aesKey,
            AesGcmEncryptor aesGcmEncryptor) {
        // Built first because the asymmetric encryptor takes it as an argument.
        SymmetricalEncryptor symmetricalEncryptor = EncryptorFactory.getSymmetricEncryptor(aesKey);
        // RSA with OAEP and SHA-512 is fixed here; EncryptorModule.createCryptoService uses the
        // same transformation but passes null for the symmetric encryptor and the files handler.
        AsymmetricalEncryptor asymmetricalEncryptor = EncryptorFactory.getAsymmetricEncryptor(
                context,
                symmetricalEncryptor,
                filesHandler,
                TypeTransformation.RSA_NONE_OAEP_WITH_SHA_512
        );

        // The AES key reaches CryptoManager only inside the symmetric encryptor; the AES-GCM
        // encryptor and device recognition are passed alongside.
        return new CryptoManager(
                deviceRecognition,
                symmetricalEncryptor,
                asymmetricalEncryptor,
                aesGcmEncryptor
        );
    }

    public NotificationBuilderFactory createNotificationBuilderFactory(Logger2 logger, Context context, AppInfoProvider appInfoProvider) { return new NotificationBuilderFactoryImpl(logger, context, appInfoProvider); }

    public Messenger createMessenger(Context context) { return new ToastMessenger(context); }

    /**
     * Wraps the app-private SharedPreferences file named preferences, kept apart from the
     * preferences_encrypted file that createEncryptedPersistence opens; createLegacyRepository
     * takes this Persistence type rather than PersistenceEncrypted.
     */
    public Persistence createSharedPersistence(Context context) {
        return PersistenceFactory.getNewPersistenceInstance(context.getSharedPreferences("preferences", Context.MODE_PRIVATE), context);
    }

    public MobileApplicationInfo createMobileAppInfo(Context context) { return new MobileApplicationInfoImp(context); }

    public ObfuscationManager createObfuscationManager() { return new ObfuscationManager(); }

    public Context getContext() { return context; }

    public FilesHandler createFilesHandler(Context context) { return new FilesHandlerImpl(context); }

    public TotpAccountProvider createTokenService(AccountKeyStore keyStore) {
        return new TotpTokenProvider(keyStore);
    }

    public AdditionalInfoSink createAdditionalInfoSink(PersistenceEncrypted persistence) {
        return new AdditionalInfoSinkImpl(persistence);
    }

    /**
     * The secure repository sits on encrypted persistence and is the type the badge, device-info,
     * general-info and push-provider managers are built on.
     */
    public SdkContainerRepository createRepository(PersistenceEncrypted persistenceEncrypted) {
        return new SdkContainerRepositorySecureImp(persistenceEncrypted);
    }

    public AppInfoProvider createAppInfoProvider(Context context) {
        return new AppInfoProviderImpl(context);
    }

    public Logger2 createLogger() { return new LogUtilsLogger(); }

    /**
     * Opens encrypted SharedPreferences named preferences_encrypted through the master key
     * controller. Any exception, whether from the controller or from opening the file, is logged
     * and swallowed. In that case the method returns null, and callers receive null rather than an
     * exception.
     */
    public PersistenceEncrypted createEncryptedPersistence(Context context) {
        PersistenceEncrypted persistenceEncrypted = null;
        try {
            MasterKeyControlllerImpl masterKeyController = new MasterKeyControlllerImpl(context);
            persistenceEncrypted = PersistenceFactory.getNewPersistenceEncryptedInstance(masterKeyController.generateEncryptedSharedPreferences("preferences_encrypted"));
        } catch (Exception e) {
            // Logs under this class's canonical name with only the exception message, at
            // important-but-not-urgent priority.
            LogUtils.logWarningWithPriority(this.getClass().getCanonicalName(), "sharedPreferences", e.getMessage(),
                    LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return persistenceEncrypted;
    }

    /**
     * Looks the notification service up by name and casts it; getSystemService may return null,
     * and NotificationManagerFactory turns that into an exception at provision time.
     */
    public NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public BusinessRequestProcessor createBusinessRequestProcessor(
        Context context,
        AccountKeyStore accountKeyStore,
        DeviceRegistrationApi deviceRegistrationApi,
        CryptoApi cryptoApi
    ) {
        return new DefaultBusinessRequestProcessor(
            context,
            accountKeyStore,
            deviceRegistrationApi,
            cryptoApi
        );
    }

    public TransactionProcessor createTransactionProcessor(
        CryptoApi encryptorService,
        DeviceRecognition deviceRecognition,
        AccountKeyStore keyStore,
        Messenger messenger,
        PersistenceEncrypted persistence,
        HttpTransport httpTransport,
        AdditionalInfoSink store) {
        // Built anew, as in createTransactionService, so the processor never shares a sender
        // instance with the push handler.
        PushSender transactionSender = new SecureRequestClient(
            keyStore.getAccountStore(),
            encryptorService,
            httpTransport
        );
        // The CryptoApi and key store reach the processor only inside the sender; device
        // recognition, the sink, persistence and messenger are passed directly.
        return new TransactionProcessorImpl(
            deviceRecognition,
            transactionSender,
            store,
            persistence,
            messenger
        );
    }

    /**
     * Chooses the device ID source by API level: Android 10 (VERSION_CODES.Q, API 29) and newer
     * get the software provider, older releases the hardware one. For example, SDK_INT 28 takes
     * the hardware branch and 29 the software branch. Both branches assign, so the null
     * initialiser is always replaced.
     */
    public DeviceIDProvider createDeviceIdProvider(Context context) {
        DeviceIDProvider deviceIDProvider = null;
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.Q) {
            deviceIDProvider = new DeviceIDSoftwareProviderImp(context);
        } else {
            deviceIDProvider = new DeviceIDHardwareProviderImp(context);
        }
        return deviceIDProvider;
    }

    public PersistenceBadgeNumberManager createBadgeNumberManager(SdkContainerRepository containerRepository) {
        return new PersistenceBadgeNumberManagerImp(containerRepository);
    }

    public PersistenceDeviceInfoManager createDeviceInfoManager(SdkContainerRepository repository, DeviceIDProvider deviceIDProvider) {
        return new PersistenceDeviceInfoManagerImp(repository, deviceIDProvider);
    }

    public PersistenceGeneralInfoManager createGeneralInfoManager(SdkContainerRepository repository, MobileApplicationInfo mobileApplicationInfo, DeviceRecognition deviceRecognition) {
        return new PersistenceGeneralInfoManagerImp(repository, mobileApplicationInfo, deviceRecognition);
    }

    public PersistencePushProviderManager createPushProviderManager(SdkContainerRepository repository, DeviceRecognition deviceRecognition) {
        return new PersistencePushProviderManagerImp(repository, deviceRecognition);
    }

    /**
     * The method takes persistence first, but the SdkContainerRepositoryLegacyImp constructor
     * takes device recognition first; LegacyRepositoryFactory calls this method, so keep the two
     * orders distinct when editing.
     */
    public SdkContainerRepositoryLegacyImp createLegacyRepository(Persistence persistence, DeviceRecognition deviceRecognition, MobileApplicationInfo mobileApplicationInfo) {
        return new SdkContainerRepositoryLegacyImp(deviceRecognition, persistence, mobileApplicationInfo);
    }

    public DeviceRecognition createDeviceRecognition(PersistenceEncrypted persistence) {
        return DeviceRecognitionFactory.getNewDeviceRecognitionInstance(persistence);
    }

    public AesGcmEncryptor createAesGcmEncryptor() {
        return AesGcmBuilder.getNewAesGcmManagerInstance();
    }


    public TransactionInboxAPI createTransactionInbox(
            Context context,
            PushRouter pushRouter,
            PersistenceEncrypted persistence,
            TransactionsByTypeFetcher transactionsByTypeFetcher) {
        return new TransactionInboxImpl(
                context,
                pushRouter,
                persistence,
                transactionsByTypeFetcher
        );
    }

    /**
     * Unlike the other builders, this one uses the Context stored at construction, so it binds to
     * the module's Context whatever the caller holds.
     */
    public OTPAuthenticationAPI createOtpAuthApi(
        PersistenceEncrypted persistence,
        AccountKeyStore accountKeyStore,
        TotpAccountProvider totpAccountProvider) {
        return new OtpAuthenticationImpl(
            context,
            accountKeyStore,
            persistence,
            totpAccountProvider
        );
    }

    /**
     * ChallengeGenerator is the type createOtpChallengeSource returns, built over an
     * AccountKeyStore as this API is.
     */
    public ChallengeOtpApi createOcraChallengeApi(AccountKeyStore accountKeyStore, ChallengeGenerator challengeGenerator) {
        return new OcraChallengeOtpImpl(
            accountKeyStore,
            challengeGenerator
        );
    }

    public PushAuthenticationAPI createPushAuthApi(PushRouter router, PersistenceEncrypted persistence, TransactionService service) {
        return new PushAuthenticationImpl(
            router,
            persistence,
            service
        );
    }

    /**
     * Fully qualified, as the other gateway types of this module.
     */
    public com.selrelix.didm_auth.push_auth.NotificationGateway createPushNotifier(NotificationManager notificationManager) {
        return new NotificationGatewayImpl(notificationManager);
    }
}
