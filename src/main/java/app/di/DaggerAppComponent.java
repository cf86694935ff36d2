/*
 * Implements AppComponent with Dagger: AppComponentBuilder gathers the five modules, and
 * AppComponentImpl stores them and wires lazy Provider objects in dependency order in initialize.
 * Accessors either return provider.get(), which for DoubleCheck-wrapped providers yields one
 * shared instance per component, or call a module's static provide method directly, assembling a
 * fresh object from the shared instances plus helper objects from the private create methods.
 * Nothing is constructed until an accessor first asks for it, so the first get() on a scoped
 * provider pays for its whole dependency chain.
 */
package app.di;

import app.transaction.BusinessRequestProcessor;

import app.transaction.inbox.TransactionsByTypeFetcher;

import app.inbox.InboxApi;

import app.auth2.TransactionService;

import app.ui.Logger2;

import app.ui.Messenger;

import app.device.DeviceDataSource;

import app.accounts.PushAccountStore;

import app.accounts.AccountContainerStore;

import app.registration3.DeviceRegistrationApi;

import app.auth.totp.TotpAccountProvider;

import app.otp.auth.ChallengeGenerator;

import qr.auth.QrAuthenticationService;

import faceauth.service.FaceAuthManager;

import faceauth.service.FaceNotifier;

import push.SdkCore;

import crypto.CryptoApi;

import com.selrelix.didm_auth.push_auth.PushRouter;

import com.selrelix.didm_auth.inbox.TransactionInboxAPI;

import auth.AuthHandler;

import app.otp.model.NetworkSettings;

import additionalinfo.AdditionalInfoSink;

import faceconfig.FaceConfigReceiver;

import app.coordinator.AuthCoordinator;

import cryptoservice.CryptoService;

import appinfo.AppInfoProvider;

import notification.NotificationBuilderFactory;

import account.AccountKeyStore;

import legacystore.LegacyStore;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepository;
import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerRepositoryLegacyImp;
import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.DetectID;
import com.selrelix.didm_auth.face_auth.FaceAuthenticationAPI;
import com.selrelix.didm_auth.otp_auth.OTPAuthenticationAPI;
import com.selrelix.didm_auth.otp_auth.ocra.ChallengeOtpApi;
import com.selrelix.didm_auth.push_auth.PushAuthenticationAPI;
import com.selrelix.didm_auth.qr.QRCodeAuthenticationAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di2.AuthRepositoryFactory;
import app.di2.AuthServicesModule;
import app.di2.CryptoStoreFactory;
import app.di2.PersistenceEncryptedFactory;
import app.di2.DeviceInfoRegistryFactory;
import app.di2.ContextStoreFactory;
import app.di2.RecognitionServiceFactory;
import app.di2.NotificationPusherFactory;
import app.di2.NetworkClientFactory;
import app.di2.ClockFactory;
import app.di2.DeviceRecognitionFactory2;
import app.di2.FaceAuthenticationApiFactory;
import app.di2.SessionFactory;
import app.di2.FilesHandlerFactory;
import app.di2.PushAuthenticationApiFactory;
import app.di2.AesGcmEncryptorFactory;
import app.di2.MobileApplicationInfoFactory;
import app.di2.EncryptionKeyFactory;
import app.di2.InboxStoreFactory;
import app.di2.TransactionStoreFactory;
import app.di2.ChannelFactory;
import app.di2.ConfigFactory;
import app.di2.StorageFactory;
import app.di2.TokenServiceFactory;
import app.di2.FaceAuthServiceFactory;
import app.di2.DeviceInfoManagerFactory;
import app.di2.PushAuthenticatorFactory;
import app.di2.SecretStoreFactory;
import app.di2.SyncServiceFactory;
import app.di2.TransactionInboxApiFactory;
import app.di2.KeyStoreFactory;
import app.di2.EventBusFactory;
import app.di2.HttpClientFactory;
import app.di2.EncryptorModule;
import app.di2.BadgeNumberManagerFactory;
import app.di2.LegacyRepositoryFactory;
import app.di2.SessionStoreFactory;
import app.di2.SdkServiceFactory;
import app.di2.QrAuthApiFactory;
import app.di2.SymmetricEncryptorFactory;
import app.di2.EncryptedStorageModule;
import app.di2.ChallengeOtpApiFactory;
import app.di2.PersistenceProviderFactory;
import app.di2.AppModule;
import app.di2.AppServiceFactory;
import app.di2.OtpConfigFactory;
import app.di2.FdAdapterFactory;
import app.di2.NotificationManagerFactory;
import app.di2.TransactionCryptoFactory;
import app.di2.GeneralInfoManagerFactory;
import app.di2.RecognitionStoreFactory;
import app.di2.PushAuthModuleFactory;
import app.di2.ContextProviderFactory;
import app.di2.DeviceIdProviderFactory;
import app.di2.SdkContainerRepositoryFactory;
import app.di2.VerificationProviderFactory;
import app.di2.ConfigProviderFactory;
import app.di2.AppModule2;
import app.di2.OtpAuthProviderFactory;
import app.di2.PushProviderManagerFactory;
import app.di2.RepositoryProviderFactory;
import app.di2.SessionProviderFactory;

import javax.inject.Provider;

import android.app.Application;

import com.selrelix.didm_auth.libs.DIDAppLifeCycleHandler;

import migration2.LegacyContainerMigration;

/**
 * Holds no state of its own; being abstract it cannot be instantiated, and its only role is the
 * static builder() entry point.
 */
public abstract class DaggerAppComponent {
    public DaggerAppComponent() {
    }

    /**
     * Each call returns a new builder, and every component built from it keeps its own set of
     * DoubleCheck providers.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Provider fields are raw types, so every get() is followed by a cast to the expected
     * interface, and a provider wired to the wrong factory surfaces only as a ClassCastException
     * at that cast. The module fields are kept because the non-provider accessors and create
     * helpers pass them to static provide methods on every call.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider verificationProvider;
        private Provider contextStoreProvider;
        private Provider cryptoStoreProvider;
        private Provider eventBusProvider;
        private Provider sdkServiceProvider;
        private Provider repositoryProvider;
        private Provider otpConfigProvider;
        private Provider sessionProvider;
        private Provider appServiceProvider;
        private Provider channelProvider;
        private Provider notificationManagerProvider;
        private Provider notificationPusherProvider;
        private Provider tokenServiceProvider;
        private Provider httpClientProvider;
        private Provider pushAuthenticatorProvider;
        private Provider recognitionServiceProvider;
        private Provider persistenceProvider;
        private Provider legacyRepositoryProvider;
        private Provider storageProvider;
        private Provider contextProvider;
        private Provider persistenceEncryptedProvider;
        private Provider keyStoreProvider;
        private Provider deviceRecognitionProvider;
        private Provider recognitionStoreProvider;
        private Provider accountKeyStoreProvider;
        private Provider filesHandlerProvider;
        private Provider encryptionKeyProvider;
        private Provider aesGcmEncryptorProvider;
        private Provider symmetricEncryptorProvider;
        private Provider sdkContainerRepositoryProvider;
        private Provider badgeNumberManagerProvider;
        private Provider deviceIdProvider;
        private Provider deviceInfoManagerProvider;
        private Provider mobileAppInfoProvider;
        private Provider generalInfoManagerProvider;
        private Provider pushProviderManagerProvider;
        private Provider deviceInfoRegistryProvider;
        private Provider clockProvider;
        private Provider configProvider;
        private final AppComponentImpl appComponent;
        private final AppModule appModule;
        private final AppModule2 networkModule;
        private final AuthServicesModule contextModule;
        private final EncryptedStorageModule preferencesModule;
        private final EncryptorModule storageModule;

        /**
         * The module fields are assigned before initialize runs; initialize itself reads only its
         * parameters, but the accessors and create helpers rely on the fields afterwards.
         */
        private AppComponentImpl(AppModule appModule, AppModule2 networkModule, EncryptedStorageModule preferencesModule, EncryptorModule storageModule, AuthServicesModule contextModule) {
            this.appComponent = this;
            this.appModule = appModule;
            this.networkModule = networkModule;
            this.contextModule = contextModule;
            this.preferencesModule = preferencesModule;
            this.storageModule = storageModule;
            this.initialize(appModule, networkModule, preferencesModule, storageModule, contextModule);
        }

        @Override
        public AdditionalInfoSink additionalInfoSink() {
            // eventBusProvider is DoubleCheck-scoped, so this is the same object that
            // sdkServiceProvider, repositoryProvider, sessionProvider and
            // pushAuthenticatorProvider obtain from it.
            return (AdditionalInfoSink)this.eventBusProvider.get();
        }

        @Override
        public DetectID detectIdApi() {
            // Builds a new DetectID on every call. One call invokes createDetectIdApi three times:
            // once directly, once inside sdkSessionApi, and once through createInboxApi within
            // sdkSessionApi.
            return new DetectID(ContextProviderFactory.provideContext(this.appModule), (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), this.sdkSessionApi(), (AccountKeyStore)this.accountKeyStoreProvider.get(), this.createDetectIdApi(), (DeviceRecognition)this.deviceRecognitionProvider.get(), (CryptoApi)this.symmetricEncryptorProvider.get(), ConfigFactory.provideObfuscationManager(this.appModule));
        }

        @Override
        public Runnable preInitTask() {
            // The method reference evaluates its receiver immediately, so both repositories are
            // fetched and the LegacyContainerMigration is constructed when preInitTask() is
            // called; only migrate() waits until run(). Both repositories come from scoped
            // providers, so the migration works on the same instances the rest of the component
            // uses.
            return new LegacyContainerMigration(this.sdkContainerRepositoryLegacy(), this.sdkContainerRepository())::migrate;
        }

        @Override
        public Runnable postInitTask() {
            // Unlike preInitTask, this lambda resolves nothing until run(). The cast assumes
            // getApplicationContext() returns an Application. Each run registers another
            // DIDAppLifeCycleHandler, so running it twice registers two handlers.
            return () -> ((Application) ContextProviderFactory.provideContext(this.appModule).getApplicationContext())
                    .registerActivityLifecycleCallbacks(new DIDAppLifeCycleHandler());
        }

        @Override
        public DeviceRecognition deviceRecognition() {
            return (DeviceRecognition)this.deviceRecognitionProvider.get();
        }

        @Override
        public NetworkSettings deviceInfoApi() {
            // Not cached: every call invokes SecretStoreFactory again. One sdkSessionApi call
            // reaches this method four times: directly, via createDeviceRecognitionApi, and twice
            // via createDetectIdApi.
            return SecretStoreFactory.provideRecognitionSession(this.networkModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (CryptoApi)this.symmetricEncryptorProvider.get(), (DeviceRecognition)this.deviceRecognitionProvider.get());
        }

        @Override
        public SdkCore sdkSessionApi() {
            // Each call rebuilds the helper tree, so DeviceRegistrationApi, AuthCoordinator,
            // TransactionInboxAPI, BusinessRequestProcessor, FaceNotifier and CryptoService come
            // from fresh create-helper calls. The persistence, key store, encryptor, recognition,
            // face manager, push router and device data source are the shared scoped instances.
            return PushAuthModuleFactory.providePushAuthService(this.networkModule, ContextProviderFactory.provideContext(this.appModule), (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (AccountKeyStore)this.accountKeyStoreProvider.get(), (CryptoApi)this.symmetricEncryptorProvider.get(), (DeviceRecognition)this.deviceRecognitionProvider.get(), this.createDetectIdApi(), this.createDeviceRecognitionApi(), (FaceAuthManager)this.sdkServiceProvider.get(), (PushRouter)this.pushAuthenticatorProvider.get(), this.createTransactionApi(), this.createInboxApi(), this.deviceInfoApi(), this.createFaceAuthSession(), (DeviceDataSource)this.deviceInfoRegistryProvider.get(), this.createSdkApi());
        }

        @Override
        public Logger2 clock() {
            // Calls ClockFactory.provideLogger directly instead of going through clockProvider,
            // which initialize builds only for configProvider, cryptoStoreProvider and
            // tokenServiceProvider.
            return ClockFactory.provideLogger(this.appModule);
        }

        @Override
        public Persistence persistence() {
            return (Persistence)this.persistenceProvider.get();
        }

        @Override
        public PersistenceEncrypted persistenceEncrypted() {
            return (PersistenceEncrypted)this.persistenceEncryptedProvider.get();
        }

        @Override
        public LegacyStore storage() {
            // storageProvider is the only provider built from EncryptorModule, and the builder
            // always fills that module with its no-arg constructor.
            return (LegacyStore)this.storageProvider.get();
        }

        @Override
        public AuthHandler transactionApi() {
            // appServiceProvider is scoped and is also passed to ChannelFactory, so this
            // AuthHandler is the one the TransactionService was built with.
            return (AuthHandler)this.appServiceProvider.get();
        }

        @Override
        public SdkContainerRepositoryLegacyImp sdkContainerRepositoryLegacy() {
            return (SdkContainerRepositoryLegacyImp)this.legacyRepositoryProvider.get();
        }

        @Override
        public PushRouter pushRouter() {
            // Same scoped instance handed to pushAuthenticationApi, sdkSessionApi and
            // createTransactionApi.
            return (PushRouter)this.pushAuthenticatorProvider.get();
        }

        @Override
        public FaceAuthManager faceAuthContext() {
            // sdkServiceProvider is scoped, so this FaceAuthManager is the one
            // faceAuthenticationApi and sdkSessionApi also receive.
            return (FaceAuthManager)this.sdkServiceProvider.get();
        }

        @Override
        public TransactionService transactionService() {
            // Scoped TransactionService shared with pushAuthenticationApi and
            // qrCodeAuthenticationApi.
            return (TransactionService)this.channelProvider.get();
        }

        @Override
        public AccountKeyStore userAuthContext() {
            return (AccountKeyStore)this.accountKeyStoreProvider.get();
        }

        @Override
        public PushAuthenticationAPI pushAuthenticationApi() {
            return PushAuthenticationApiFactory.providePushAuthApi(this.appModule, (PushRouter)this.pushAuthenticatorProvider.get(), (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (TransactionService)this.channelProvider.get());
        }

        @Override
        public CryptoApi deviceInfoProvider() {
            // Exposes the scoped symmetric encryptor, built from the context, recognition, files
            // handler, encryption key and AES-GCM encryptor providers, under the CryptoApi type.
            return (CryptoApi)this.symmetricEncryptorProvider.get();
        }

        @Override
        public SdkContainerRepository sdkContainerRepository() {
            return (SdkContainerRepository)this.sdkContainerRepositoryProvider.get();
        }

        @Override
        public OTPAuthenticationAPI otpAuthenticationApi() {
            // A new TotpAccountProvider is built for each OTPAuthenticationAPI, while the
            // AccountKeyStore behind it is the shared scoped one.
            return OtpAuthProviderFactory.provideOtpAuthentication(this.appModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (AccountKeyStore)this.accountKeyStoreProvider.get(), this.createTotpAccountProvider());
        }

        @Override
        public ChallengeOtpApi challengeOtpApi() {
            return ChallengeOtpApiFactory.provideChallengeOtpApi(this.appModule, (AccountKeyStore)this.accountKeyStoreProvider.get(), this.createChallengeApi());
        }

        @Override
        public QRCodeAuthenticationAPI qrCodeAuthenticationApi() {
            // repositoryProvider's scoped object is used here as the QrAuthenticationService, so a
            // wrong type shows up as a ClassCastException on the first call.
            return QrAuthApiFactory.provideQrAuthApi(this.appModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (QrAuthenticationService)this.repositoryProvider.get(), (TransactionService)this.channelProvider.get());
        }

        @Override
        public FaceAuthenticationAPI faceAuthenticationApi() {
            // Takes contextModule rather than appModule, and builds a new FaceConfigReceiver, with
            // a new Messenger inside it, on each call.
            return FaceAuthenticationApiFactory.provideFaceAuthenticationApi(this.contextModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (FaceAuthManager)this.sdkServiceProvider.get(), this.createFaceAuthApi());
        }

        // Creates the providers in dependency order; the DoubleCheck ones are scoped singletons.
        private void initialize(AppModule appModule, AppModule2 networkModule, EncryptedStorageModule preferencesModule, EncryptorModule storageModule, AuthServicesModule contextModule) {
            // Unscoped: each get() goes back to ContextProviderFactory, and many providers below
            // hold this same provider object.
            this.contextProvider = ContextProviderFactory.create(appModule);
            // A provider field's current value is captured when it is passed to create(), so each
            // field must be assigned before any later line uses it. Moving a line up would hand a
            // null provider to its consumer, and that would fail only when the consumer's get()
            // runs.
            this.persistenceEncryptedProvider = DoubleCheck.provider(PersistenceEncryptedFactory.create(appModule, this.contextProvider));
            this.keyStoreProvider = KeyStoreFactory.create(preferencesModule, this.persistenceEncryptedProvider);
            this.deviceRecognitionProvider = DoubleCheck.provider(DeviceRecognitionFactory2.create(appModule, this.persistenceEncryptedProvider));
            this.recognitionStoreProvider = RecognitionStoreFactory.create(preferencesModule, this.persistenceEncryptedProvider, this.deviceRecognitionProvider);
            // keyStoreProvider and recognitionStoreProvider are unscoped, but their only provider
            // consumer is this scoped provider, so they are built once through it.
            this.accountKeyStoreProvider = DoubleCheck.provider(AuthRepositoryFactory.create(networkModule, this.keyStoreProvider, this.recognitionStoreProvider));
            this.filesHandlerProvider = FilesHandlerFactory.create(appModule, this.contextProvider);
            // The encryption key is created from deviceRecognitionProvider, so it uses the same
            // scoped DeviceRecognition as the rest of the graph.
            this.encryptionKeyProvider = DoubleCheck.provider(EncryptionKeyFactory.create(appModule, this.deviceRecognitionProvider));
            this.aesGcmEncryptorProvider = DoubleCheck.provider(AesGcmEncryptorFactory.create(appModule));
            this.symmetricEncryptorProvider = DoubleCheck.provider(SymmetricEncryptorFactory.create(appModule, this.contextProvider, this.deviceRecognitionProvider, this.filesHandlerProvider, this.encryptionKeyProvider, this.aesGcmEncryptorProvider));
            // The container repository feeds four scoped managers below (badge number, device
            // info, general info and push provider), which deviceInfoRegistryProvider then
            // combines.
            this.sdkContainerRepositoryProvider = DoubleCheck.provider(SdkContainerRepositoryFactory.create(appModule, this.persistenceEncryptedProvider));
            this.badgeNumberManagerProvider = DoubleCheck.provider(BadgeNumberManagerFactory.create(appModule, this.sdkContainerRepositoryProvider));
            this.deviceIdProvider = DoubleCheck.provider(DeviceIdProviderFactory.create(appModule, this.contextProvider));
            this.deviceInfoManagerProvider = DoubleCheck.provider(DeviceInfoManagerFactory.create(appModule, this.sdkContainerRepositoryProvider, this.deviceIdProvider));
            this.mobileAppInfoProvider = DoubleCheck.provider(MobileApplicationInfoFactory.create(appModule, this.contextProvider));
            this.generalInfoManagerProvider = DoubleCheck.provider(GeneralInfoManagerFactory.create(appModule, this.sdkContainerRepositoryProvider, this.mobileAppInfoProvider, this.deviceRecognitionProvider));
            this.pushProviderManagerProvider = DoubleCheck.provider(PushProviderManagerFactory.create(appModule, this.sdkContainerRepositoryProvider, this.deviceRecognitionProvider));
            this.deviceInfoRegistryProvider = DoubleCheck.provider(DeviceInfoRegistryFactory.create(appModule, this.badgeNumberManagerProvider, this.deviceInfoManagerProvider, this.generalInfoManagerProvider, this.pushProviderManagerProvider));
            // Unscoped like configProvider and verificationProvider below, so each get() on these
            // calls the factory again.
            this.clockProvider = ClockFactory.create(appModule);
            this.configProvider = ConfigProviderFactory.create(contextModule, this.contextProvider, this.clockProvider);
            this.verificationProvider = VerificationProviderFactory.create(contextModule, this.symmetricEncryptorProvider, this.deviceRecognitionProvider, this.configProvider);
            this.contextStoreProvider = ContextStoreFactory.create(appModule, this.contextProvider);
            this.cryptoStoreProvider = CryptoStoreFactory.create(contextModule, this.persistenceEncryptedProvider, this.contextStoreProvider, this.clockProvider);
            this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(appModule, this.persistenceEncryptedProvider));
            // The verification, crypto store, context store, config and clock providers are
            // reached through this scoped FaceAuthManager, so their chain runs when it is first
            // built.
            this.sdkServiceProvider = DoubleCheck.provider(SdkServiceFactory.create(contextModule, this.contextProvider, this.persistenceEncryptedProvider, this.symmetricEncryptorProvider, this.verificationProvider, this.cryptoStoreProvider, this.eventBusProvider));
            this.repositoryProvider = DoubleCheck.provider(RepositoryProviderFactory.create(networkModule, this.contextProvider, this.symmetricEncryptorProvider, this.persistenceEncryptedProvider, this.accountKeyStoreProvider, this.eventBusProvider));
            // Reused by sessionProvider, tokenServiceProvider and recognitionServiceProvider,
            // whereas createDeviceRecognitionApi and createDetectIdApi call
            // OtpConfigFactory.provideOtpConfig directly.
            this.otpConfigProvider = OtpConfigFactory.create(networkModule);
            // sessionProvider is unscoped, yet its only provider consumer, channelProvider, is
            // scoped, so one session is built for the shared TransactionService.
            this.sessionProvider = SessionProviderFactory.create(appModule, this.symmetricEncryptorProvider, this.deviceRecognitionProvider, this.accountKeyStoreProvider, this.contextStoreProvider, this.persistenceEncryptedProvider, this.otpConfigProvider, this.eventBusProvider);
            this.appServiceProvider = DoubleCheck.provider(AppServiceFactory.create(networkModule, this.contextProvider));
            this.channelProvider = DoubleCheck.provider(ChannelFactory.create(networkModule, this.sessionProvider, this.appServiceProvider));
            // The notification manager, notification pusher, token service and HTTP client
            // providers are unscoped and feed only pushAuthenticatorProvider, so they are created
            // when the push authenticator is first built.
            this.notificationManagerProvider = NotificationManagerFactory.create(appModule, this.contextProvider);
            this.notificationPusherProvider = NotificationPusherFactory.create(appModule, this.notificationManagerProvider);
            this.tokenServiceProvider = TokenServiceFactory.create(appModule, this.symmetricEncryptorProvider, this.deviceRecognitionProvider, this.clockProvider, this.accountKeyStoreProvider, this.otpConfigProvider);
            this.httpClientProvider = HttpClientFactory.create(appModule, this.contextProvider);
            this.pushAuthenticatorProvider = DoubleCheck.provider(PushAuthenticatorFactory.create(networkModule, this.contextProvider, this.persistenceEncryptedProvider, this.notificationPusherProvider, this.tokenServiceProvider, this.eventBusProvider, this.httpClientProvider));
            // This scoped object is later cast to InboxApi in createInboxTransaction.
            this.recognitionServiceProvider = DoubleCheck.provider(RecognitionServiceFactory.create(networkModule, this.accountKeyStoreProvider, this.symmetricEncryptorProvider, this.deviceRecognitionProvider, this.otpConfigProvider));
            // This plain Persistence feeds only the legacy repository, which also takes
            // mobileAppInfoProvider and deviceRecognitionProvider.
            this.persistenceProvider = DoubleCheck.provider(PersistenceProviderFactory.create(appModule, this.contextProvider));
            this.legacyRepositoryProvider = DoubleCheck.provider(LegacyRepositoryFactory.create(appModule, this.persistenceProvider, this.deviceRecognitionProvider, this.mobileAppInfoProvider));
            this.storageProvider = DoubleCheck.provider(StorageFactory.create(storageModule, this.contextProvider));
        }

        /**
         * Builds a new FaceNotifier each call; its NotificationBuilderFactory comes from
         * createAuthenticationContext, which in turn builds a new AppInfoProvider.
         */
        private FaceNotifier createFaceAuthSession() {
            return FaceAuthServiceFactory.provideFaceNotifier(this.contextModule, ContextProviderFactory.provideContext(this.appModule), this.createAuthenticationContext(), (PersistenceEncrypted)this.persistenceEncryptedProvider.get());
        }

        private FaceConfigReceiver createFaceAuthApi() {
            // The FaceConfigReceiver gets a fresh Messenger and a logger taken straight from
            // ClockFactory.
            return CryptoStoreFactory.provideFaceConfigReceiver(this.contextModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), this.createUserSessionApi(), ClockFactory.provideLogger(this.appModule));
        }

        private NotificationBuilderFactory createAuthenticationContext() {
            return NetworkClientFactory.provideNotificationBuilderFactory(this.appModule, ClockFactory.provideLogger(this.appModule), ContextProviderFactory.provideContext(this.appModule), this.createSdkSessionContext());
        }

        private Messenger createUserSessionApi() {
            return ContextStoreFactory.provideMessenger(this.appModule, ContextProviderFactory.provideContext(this.appModule));
        }

        /**
         * Calls KeyStoreFactory's provide method directly rather than through keyStoreProvider, so
         * every call yields a separate AccountContainerStore.
         */
        public AccountContainerStore createOtpSession() {
            return KeyStoreFactory.provideDeviceKeyStore(this.preferencesModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get());
        }

        /**
         * Like createOtpSession, this bypasses recognitionStoreProvider and builds a new store on
         * each call.
         */
        public PushAccountStore createPushAccountStore() {
            return RecognitionStoreFactory.provideRecognitionStore(this.preferencesModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (DeviceRecognition)this.deviceRecognitionProvider.get());
        }

        public CryptoService createSdkApi() {
            // Each CryptoService gets its own AccountContainerStore and PushAccountStore from the
            // two helpers above, plus the shared encryptor and recognition; storageModule here is
            // always the default EncryptorModule.
            return TransactionCryptoFactory.provideTransactionCrypto(this.storageModule, ContextProviderFactory.provideContext(this.appModule), this.createOtpSession(), this.createPushAccountStore(), (CryptoApi)this.symmetricEncryptorProvider.get(), (DeviceRecognition)this.deviceRecognitionProvider.get());
        }

        private AuthCoordinator createDeviceRecognitionApi() {
            // Same argument list as createDetectIdApi but routed to SessionFactory; both call
            // deviceInfoApi, so each builds its own NetworkSettings.
            return SessionFactory.provideAuthCoordinator(this.networkModule, ContextProviderFactory.provideContext(this.appModule), (DeviceRecognition)this.deviceRecognitionProvider.get(), (CryptoApi)this.symmetricEncryptorProvider.get(), (AccountKeyStore)this.accountKeyStoreProvider.get(), this.deviceInfoApi(), (DeviceDataSource)this.deviceInfoRegistryProvider.get(), OtpConfigFactory.provideOtpConfig(this.networkModule));
        }

        private DeviceRegistrationApi createDetectIdApi() {
            return SyncServiceFactory.provideDeviceRegistrationApi(this.networkModule, ContextProviderFactory.provideContext(this.appModule), (DeviceRecognition)this.deviceRecognitionProvider.get(), (CryptoApi)this.symmetricEncryptorProvider.get(), (AccountKeyStore)this.accountKeyStoreProvider.get(), this.deviceInfoApi(), (DeviceDataSource)this.deviceInfoRegistryProvider.get(), OtpConfigFactory.provideOtpConfig(this.networkModule));
        }

        private TransactionsByTypeFetcher createInboxTransaction() {
            // The scoped recognition service object serves as the InboxApi here, combined with a
            // new AccountContainerStore.
            return TransactionStoreFactory.provideTransactionsByTypeFetcher(this.networkModule, (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), (InboxApi)this.recognitionServiceProvider.get(), this.createOtpSession());
        }

        private BusinessRequestProcessor createInboxApi() {
            // Creates its own DeviceRegistrationApi via createDetectIdApi rather than sharing the
            // one its caller built.
            return SessionStoreFactory.provideSessionStore(this.appModule, ContextProviderFactory.provideContext(this.appModule), (AccountKeyStore)this.accountKeyStoreProvider.get(), this.createDetectIdApi(), (CryptoApi)this.symmetricEncryptorProvider.get());
        }

        private TransactionInboxAPI createTransactionApi() {
            // Chains into createInboxTransaction, so each TransactionInboxAPI gets a new
            // TransactionsByTypeFetcher.
            return TransactionInboxApiFactory.provideTransactionInbox(this.appModule, ContextProviderFactory.provideContext(this.appModule), (PushRouter)this.pushAuthenticatorProvider.get(), (PersistenceEncrypted)this.persistenceEncryptedProvider.get(), this.createInboxTransaction());
        }

        public AppInfoProvider createSdkSessionContext() {
            return HttpClientFactory.provideAppInfoProvider(this.appModule, ContextProviderFactory.provideContext(this.appModule));
        }

        public ChallengeGenerator createChallengeApi() {
            // Takes only the scoped AccountKeyStore; challengeOtpApi wraps the result, just as
            // otpAuthenticationApi wraps createTotpAccountProvider's.
            return InboxStoreFactory.provideOtpChallengeSource(this.appModule, (AccountKeyStore)this.accountKeyStoreProvider.get());
        }

        private TotpAccountProvider createTotpAccountProvider() {
            return FdAdapterFactory.provideFdAdapter(this.appModule, (AccountKeyStore)this.accountKeyStoreProvider.get());
        }
    }

    /**
     * Only three modules have setters, so preferencesModule and storageModule are always filled
     * with defaults in build().
     */
    public static final class AppComponentBuilder {
        private AuthServicesModule contextModule;
        private AppModule appModule;
        private EncryptedStorageModule preferencesModule;
        private EncryptorModule storageModule;
        private AppModule2 networkModule;

        private AppComponentBuilder() {
        }

        public AppComponentBuilder contextModule(AuthServicesModule contextModule) {
            // Preconditions.checkNotNull throws NullPointerException, so a null module fails at
            // the setter rather than at build().
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponentBuilder networkModule(AppModule2 networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * appModule is mandatory, and checkBuilderRequirement throws IllegalStateException if it
         * was never set. The other modules fall back to no-arg instances stored back into the
         * builder, so a second build() reuses those same default modules.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.networkModule == null) {
                this.networkModule = new AppModule2();
            }

            if (this.preferencesModule == null) {
                this.preferencesModule = new EncryptedStorageModule();
            }

            if (this.storageModule == null) {
                this.storageModule = new EncryptorModule();
            }

            if (this.contextModule == null) {
                this.contextModule = new AuthServicesModule();
            }

            return new AppComponentImpl(this.appModule, this.networkModule, this.preferencesModule, this.storageModule, this.contextModule);
        }
    }
}
