/*
 * Declares the object graph the app exposes, one accessor per SDK or app service, which
 * DaggerAppComponent implements through its AppComponentBuilder. In that implementation, accessors
 * backed by a DoubleCheck provider return one shared instance per component. The rest call a
 * module's provide method anew on each call, building a fresh object around those shared
 * instances.
 */
package app.di;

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
import com.selrelix.didm_auth.push_auth.PushRouter;
import com.selrelix.didm_auth.qr.QRCodeAuthenticationAPI;

import push.SdkCore;

import app.ui.Logger2;

import app.auth2.TransactionService;

import additionalinfo.AdditionalInfoSink;

import auth.AuthHandler;

import app.otp.model.NetworkSettings;

import crypto.CryptoApi;

import account.AccountKeyStore;

import faceauth.service.FaceAuthManager;

import legacystore.LegacyStore;

public interface AppComponent {

    AuthHandler transactionApi();

    /**
     * In DaggerAppComponent this accessor is not cached. Neither are pushAuthenticationApi,
     * challengeOtpApi, otpAuthenticationApi, faceAuthenticationApi, detectIdApi, sdkSessionApi,
     * deviceInfoApi and clock: each rebuilds its result through a provide method or constructor on
     * every call.
     */
    QRCodeAuthenticationAPI qrCodeAuthenticationApi();

    PushAuthenticationAPI pushAuthenticationApi();

    ChallengeOtpApi challengeOtpApi();

    OTPAuthenticationAPI otpAuthenticationApi();

    SdkContainerRepository sdkContainerRepository();

    SdkContainerRepositoryLegacyImp sdkContainerRepositoryLegacy();

    Persistence persistence();

    PersistenceEncrypted persistenceEncrypted();

    /**
     * Returns the same scoped encryptor instance that the component passes to DetectID and to the
     * other CryptoApi consumers.
     */
    CryptoApi deviceInfoProvider();

    DeviceRecognition deviceRecognition();

    FaceAuthenticationAPI faceAuthenticationApi();

    Logger2 clock();

    NetworkSettings deviceInfoApi();

    AccountKeyStore userAuthContext();

    SdkCore sdkSessionApi();

    AdditionalInfoSink additionalInfoSink();

    FaceAuthManager faceAuthContext();

    DetectID detectIdApi();

    PushRouter pushRouter();

    LegacyStore storage();

    TransactionService transactionService();

    /**
     * Runs before DetectID is built: moves the device data of the SDK's earlier storage.
     */
    Runnable preInitTask();

    /**
     * Runs once DetectID exists: registers the activity callbacks that feed ForegroundTracker.
     */
    Runnable postInitTask();
}
