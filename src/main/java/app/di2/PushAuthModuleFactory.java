/*
 * Static bridge that obtains the SdkCore from AppModule2.provideSdkCore and throws a
 * NullPointerException on a null result; with no fields and no get, every collaborator must be
 * built beforehand and handed in.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.push_auth.PushRouter;

import push.SdkCore;
import cryptoservice.CryptoService;
import app.coordinator.AuthCoordinator;
import account.AccountKeyStore;
import app.otp.model.NetworkSettings;
import app.transaction.BusinessRequestProcessor;
import app.device.DeviceDataSource;
import app.registration3.DeviceRegistrationApi;
import crypto.CryptoApi;
import faceauth.service.FaceAuthManager;
import faceauth.service.FaceNotifier;

public abstract class PushAuthModuleFactory implements dagger.internal.Factory {
  public static SdkCore providePushAuthService(AppModule2 instance, Context appContext, PersistenceEncrypted persistenceEncrypted, AccountKeyStore sdkConfig, CryptoApi crypto, DeviceRecognition recognition, DeviceRegistrationApi sdkSettings, AuthCoordinator authCoordinator, FaceAuthManager faceAuthManager, PushRouter authProcessor, TransactionInboxAPI inboxFlow, BusinessRequestProcessor localDeviceCreator, NetworkSettings requestSigner, FaceNotifier recognitionSession, DeviceDataSource keyPairService, CryptoService infoCollector) {
    // Arguments are forwarded by position in provideSdkCore's order, and several local names do
    // not match their types: requestSigner is the NetworkSettings, recognitionSession the
    // FaceNotifier, keyPairService the DeviceDataSource and infoCollector the CryptoService, so
    // match them by type when editing.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSdkCore(appContext, persistenceEncrypted, sdkConfig, crypto, recognition, sdkSettings, authCoordinator, faceAuthManager, authProcessor, inboxFlow, localDeviceCreator, requestSigner, recognitionSession, keyPairService, infoCollector));
  }
}
