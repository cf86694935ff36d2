/*
 * Creates the SDK's single entry object, which extends SdkFacade and hands out the OTP, challenge
 * OTP, push, QR, face and transaction inbox APIs. The constructor runs through injection. It
 * passes its dependencies to SdkFacade, then takes the inbox from SdkCore and every other API from
 * the app component for the given context. Each API is stored twice, in a private field read by a
 * getter and in a deprecated public field, and both hold the same reference. Callers reach the
 * object through sdk(context), which runs the component's pre-init task, fetches the instance and
 * runs the post-init task only on the first call.
 */
package com.selrelix.didm_auth;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.aglogs.AGLogEnvironment;
import com.selrelix.selrelix_sdk.data.utils.aglogs.AGLogFeatures;
import com.selrelix.selrelix_sdk.data.utils.aglogs.AGLogType;
import com.selrelix.selrelix_sdk.data.utils.aglogs.AGLogs;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.face_auth.FaceAuthenticationAPI;
import com.selrelix.didm_auth.inbox.TransactionInboxAPI;
import com.selrelix.didm_auth.otp_auth.OTPAuthenticationAPI;
import com.selrelix.didm_auth.otp_auth.ocra.ChallengeOtpApi;
import com.selrelix.didm_auth.push_auth.PushAuthenticationAPI;
import com.selrelix.didm_auth.qr.QRCodeAuthenticationAPI;

import account.AccountKeyStore;
import component.AppComponentProvider;
import crypto.CryptoApi;
import obfuscation.ObfuscationManager;
import push.SdkCore;
import push.SdkFacade;
import app.registration3.DeviceRegistrationApi;
import version.Version;

import javax.inject.Inject;

public class DetectID extends SdkFacade {

    /**
     * Set by the first sdk call and never reset, so every later call returns this object and
     * ignores the context it was given.
     */
    private static DetectID instance = null;
    private final OTPAuthenticationAPI otpApi;
    private final PushAuthenticationAPI pushApi;
    private final TransactionInboxAPI inboxApi;
    private final QRCodeAuthenticationAPI qrApi;
    private final FaceAuthenticationAPI faceApi;
    private final ChallengeOtpApi challengeOtpApi;
    /**
     * 'OTPAuthenticationAPI' instance
     *
     * Provides OTP functionality.
     *
     * @deprecated since 9.0.0, use {@link #getOtpApi()} instead
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public final OTPAuthenticationAPI OTP_API;
    /**
     * 'PushAuthenticationAPI' instance
     *
     * Provides PUSH functionality.
     *
     * @deprecated since 9.0.0, use {@link #getPushApi()} instead
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public final PushAuthenticationAPI PUSH_API;
    /**
     * 'TransactionInboxAPI' instance
     *
     * Provides Inbox functionality.
     *
     * @deprecated since 9.0.0, use {@link #getInboxApi()} instead
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public final TransactionInboxAPI INBOX_API;
    /**
     * 'QRCodeAuthenticationAPI' instance
     *
     * Provides QR code functionality.
     *
     * @deprecated since 9.0.0, use {@link #getQrApi()} instead
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public final QRCodeAuthenticationAPI QR_API;
    /**
     * 'FaceAuthenticationAPI' instance
     *
     * Provides Facial functionality.
     *
     * @deprecated since 9.0.0, use {@link #getFaceApi()} instead
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public final FaceAuthenticationAPI FACE_API;
    /**
     * 'ChallengeOtpApi' instance
     *
     * Provides challenge OTP functionality.
     *
     * @deprecated since 9.0.0, use {@link #getChallengeOtpApi()} instead
     */
    @Deprecated(forRemoval = true, since = "9.0.0")
    public final ChallengeOtpApi CHALLENGE_OTP_API;

    /**
     * Built by the injection component; keeper is the only parameter marked as allowed to be null.
     */
    @Inject
    public DetectID(Context context,
                     @Nullable PersistenceEncrypted keeper,
                     SdkCore sdkCore,
                     AccountKeyStore accountKeyStore,
                     DeviceRegistrationApi registerApi,
                     DeviceRecognition deviceRecognition,
                     CryptoApi cryptoApi,
                     ObfuscationManager aiObfuscationManager) {
        // All dependencies go unchanged to SdkFacade; the language requires this call before any
        // field is set.
        super(context, keeper, sdkCore, accountKeyStore, registerApi, deviceRecognition, cryptoApi, aiObfuscationManager);
        // The component is looked up again for each API, always with the context passed to this
        // constructor.
        challengeOtpApi = AppComponentProvider.getComponent(context).challengeOtpApi();
        otpApi = AppComponentProvider.getComponent(context).otpAuthenticationApi();
        pushApi = AppComponentProvider.getComponent(context).pushAuthenticationApi();
        qrApi = AppComponentProvider.getComponent(context).qrCodeAuthenticationApi();
        // The inbox comes from the SdkCore passed in, not from the component, so it is whatever
        // that core holds.
        inboxApi = sdkCore.getTransactionInbox();
        faceApi = AppComponentProvider.getComponent(context).faceAuthenticationApi();
        // Each deprecated field is copied from the private field just set, so OTP_API and
        // getOtpApi() return the same object.
        OTP_API = otpApi;
        PUSH_API = pushApi;
        INBOX_API = inboxApi;
        QR_API = qrApi;
        FACE_API = faceApi;
        CHALLENGE_OTP_API = challengeOtpApi;
    }

    /**
     * The first call runs three steps in order: the pre-init task, the component's detectIdApi()
     * for the instance, then the post-init task. The post-init task runs after instance is
     * assigned.
     */
    public static DetectID sdk(Context context) {
        if (instance == null) {
            // The version is logged only here, so it appears once per process, at first
            // initialization.
            AGLogs.print(Version.version, AGLogFeatures.GENERAL, "DetectID", AGLogType.INFO, AGLogEnvironment.BOTH);
            AppComponentProvider.getComponent(context).preInitTask().run();
            instance = AppComponentProvider.getComponent(context).detectIdApi();
            AppComponentProvider.getComponent(context).postInitTask().run();
        }
        // On later calls none of the three tasks runs again.
        return instance;
    }

    /**
     * Each getter returns the object its deprecated public field also holds.
     */
    public ChallengeOtpApi getChallengeOtpApi() {
        return challengeOtpApi;
    }

    public FaceAuthenticationAPI getFaceApi() {
        return faceApi;
    }

    public TransactionInboxAPI getInboxApi() {
        return inboxApi;
    }

    public OTPAuthenticationAPI getOtpApi() {
        return otpApi;
    }

    public PushAuthenticationAPI getPushApi() {
        return pushApi;
    }

    public QRCodeAuthenticationAPI getQrApi() {
        return qrApi;
    }
}
