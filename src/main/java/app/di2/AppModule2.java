/*
 * Plain factory methods that construct the concrete implementations behind the auth, registration,
 * QR, inbox and push interfaces; the class has no fields, and every method calls new on each
 * invocation, so any sharing of one instance has to come from the caller. Outputs feed other
 * methods' inputs: provideAccountKeyStore yields the AccountKeyStore taken by the QR,
 * registration, coordinator, inbox and SdkCore methods, provideRecognitionSession yields the
 * NetworkSettings for registration, coordinator and SdkCore, and provideHttpTransport yields the
 * transport for registration, coordinator and inbox. Those inputs must therefore exist before the
 * methods that take them are called. PushAuthModuleFactory and RepositoryProviderFactory reach
 * this class through provideSdkCore and provideQrAuthenticationService.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.push_auth.NotificationGateway;
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.selrelix.didm_auth.push_auth.PushRouterImpl;
import com.google.gson.Gson;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;
import app.auth2.TransactionHandlerImpl;
import app.auth2.TransactionService;
import appinfo.AppInfoProvider;
import cryptoservice.CryptoService;
import app.coordinator.AuthCoordinator;
import app.coordinator.AuthCoordinatorImpl;
import app.device.DeviceDataSource;
import app.evlenex.EncryptedOtpTokenStore;
import auth.AuthHandler;
import auth.AuthHandlerImpl;
import app.http.DefaultHttpTransport;
import app.http.HttpTransport;
import app.inbox.InboxApi;
import app.inbox.PushInboxClient;
import additionalinfo.AdditionalInfoSink;
import app.keys.AccountUsernameResolver;
import account.AccountKeyStore;
import app.push.transaction.PushTransactionApi;
import app.registration3.DeviceRegistrationApi;
import app.registration3.DeviceRegistrationHandler;
import app.otp.model.NetworkSettings;
import app.transaction.BusinessRequestProcessor;
import app.transaction.inbox.RemoteTransactionFetcher;
import app.transaction.inbox.TransactionsByTypeFetcher;
import app.transaction2.TransactionProcessor;
import crypto.CryptoApi;
import faceauth.service.FaceAuthManager;
import faceauth.service.FaceNotifier;
import push.PushHandler;
import push.SdkCore;
import qr.auth.QrAuthenticationService;
import qr.auth.QrAuthenticationServiceImpl;

public class AppModule2 {
    public AccountKeyStore provideAccountKeyStore(AccountContainerStore accountContainerStore, PushAccountStore pushAccountStore) {
        // The stores are passed in the reverse of this method's parameter order, with the push
        // store first and the container store second, so keep that order when changing either
        // side.
        return new AccountKeyStore(pushAccountStore, accountContainerStore);
    }

    public HttpTransport provideHttpTransport() {
        return new DefaultHttpTransport();
    }

    public QrAuthenticationService provideQrAuthenticationService(Context context, CryptoApi crypto, PersistenceEncrypted persistence, AccountKeyStore sdkConfig, AdditionalInfoSink additionalInfoCollector) {
        return new QrAuthenticationServiceImpl(context, crypto, persistence, sdkConfig, additionalInfoCollector);
    }

    public NetworkSettings provideRecognitionSession(PersistenceEncrypted persistenceEncrypted, CryptoApi crypto, DeviceRecognition recognition) {
        // The token store receives only the symmetrical encryptor taken from the CryptoApi, not
        // the whole API, and is handed out under the NetworkSettings interface.
        return new EncryptedOtpTokenStore(persistenceEncrypted, crypto.getSymmetricalEncryptor(), recognition);
    }

    public AuthHandler provideAuthHandler(Context context) {
        return new AuthHandlerImpl(context);
    }
    
    public TransactionsByTypeFetcher provideTransactionsByTypeFetcher(PersistenceEncrypted persistence, InboxApi inboxApi, AccountContainerStore accountContainerStore) {
        // The InboxApi given here is the type provideInboxApi builds as a PushInboxClient.
        return new RemoteTransactionFetcher(persistence, inboxApi, accountContainerStore);
    }

    public TransactionService provideTransactionService(TransactionProcessor transactionManager, AuthHandler authHandler) {
        // The arguments are swapped relative to the parameters: the AuthHandler goes first and the
        // TransactionProcessor second.
        return new TransactionHandlerImpl(authHandler, transactionManager);
    }

    public DeviceRegistrationApi provideDeviceRegistrationApi(Context context, DeviceRecognition recognition, CryptoApi crypto, AccountKeyStore sdkConfig, NetworkSettings recognitionSession, DeviceDataSource deviceDataSource, HttpTransport httpTransport) {
        // Each call creates its own resolver and Gson, so the registration handler and the
        // coordinator never share these instances.
        AccountUsernameResolver usernameProvider = new AccountUsernameResolver();
        return new DeviceRegistrationHandler(context, recognition, crypto, sdkConfig, recognitionSession, new Gson(), usernameProvider, null, deviceDataSource, httpTransport);
    }

    public AuthCoordinator provideAuthCoordinator(Context context, DeviceRecognition recognition, CryptoApi crypto, AccountKeyStore sdkConfig, NetworkSettings recognitionSession, DeviceDataSource deviceDataSource, HttpTransport httpTransport) {
        // This method builds its own resolver and Gson from the same inputs as the registration
        // method.
        AccountUsernameResolver usernameProvider = new AccountUsernameResolver();
        return new AuthCoordinatorImpl(context, recognition, crypto, sdkConfig, recognitionSession, new Gson(), usernameProvider, deviceDataSource, httpTransport);
    }

    public PushRouter providePushRouter(Context context, PersistenceEncrypted persistence, NotificationGateway notificationGateway, PushTransactionApi pushService, AdditionalInfoSink additionalInfoCollector, AppInfoProvider appInfoProvider) {
        return new PushRouterImpl(context, persistence, notificationGateway, pushService, additionalInfoCollector, appInfoProvider);
    }

    public InboxApi provideInboxApi(AccountKeyStore sdkConfig, CryptoApi crypto, DeviceRecognition recognition, HttpTransport httpTransport) {
        // Only the account store held by the AccountKeyStore reaches the inbox client, read
        // through getAccountStore when the client is built.
        return new PushInboxClient(sdkConfig.getAccountStore(), crypto, recognition, httpTransport);
    }

    public SdkCore provideSdkCore(Context context, PersistenceEncrypted persistence, AccountKeyStore sdkConfig, CryptoApi crypto, DeviceRecognition recognition, DeviceRegistrationApi sdkSettings, AuthCoordinator authCoordinator, FaceAuthManager faceAuthManager, PushRouter authProcessor, TransactionInboxAPI inboxApi, BusinessRequestProcessor businessRequestProcessor, NetworkSettings recognitionSession, FaceNotifier faceNotifier, DeviceDataSource deviceDataSource, CryptoService cryptoService) {
        // PushHandler takes the same collaborators in a different order than this method's
        // parameters, with the face auth manager and inbox ahead of the router, registration and
        // coordinator, so match the two lists by type rather than by position when editing.
        return new PushHandler(context, persistence, sdkConfig, faceAuthManager, inboxApi, authProcessor, sdkSettings, authCoordinator, businessRequestProcessor, recognition, crypto, recognitionSession, faceNotifier, deviceDataSource, cryptoService);
    }
}
