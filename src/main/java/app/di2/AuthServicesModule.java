/*
 * Constructs the face-authentication objects; each method returns one concrete implementation
 * built straight from its arguments and keeps no state of its own. The results feed each other:
 * the template store goes into the upload factory, the upload factory and the config receiver go
 * into FaceAuthManager, and that manager plus the same receiver go into FaceAuthenticationAPI, so
 * the graph must build them in that order. The factories in this package that call these methods
 * add the null check.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.didm_auth.face_auth.FaceAuthenticationAPI;

import faceupload.FaceUploadFactory;
import app.ui.Logger2;
import app.ui.Messenger;
import crypto.CryptoApi;
import faceauth.service.FaceAuthManager;
import faceauth.service.FaceNotifier;
import faceauth.service.NotificationFaceNotifier;
import faceconfig.FaceConfigReceiver;
import faceconfig.FaceConfigReceiverImpl;
import notification.NotificationBuilderFactory;
import additionalinfo.AdditionalInfoSink;

/**
 * Module for the face authentication dependencies.
 */
public class AuthServicesModule {
    public FaceAuthenticationAPI createFaceAuthenticationApi(PersistenceEncrypted encryptedPersistence, FaceAuthManager faceAuthManager, FaceConfigReceiver configReceiver) {
        return new FaceAuthenticationAPI(encryptedPersistence, faceAuthManager, configReceiver);
    }

    public faceupload.FaceUploadFactory createFaceUploadFactory(CryptoApi cryptoApi, DeviceRecognition recognition, facetemplate.FaceTemplateStore faceTemplateStore) {
        return new faceupload.FaceUploadFactoryImpl(cryptoApi, recognition, faceTemplateStore);
    }

    /**
     * The Logger2 argument is named clock and is passed to the store unchanged.
     */
    public facetemplate.FaceTemplateStore createFaceTemplateStore(Context context, Logger2 clock) {
        return new facetemplate.FaceTemplateStoreImpl(context, clock);
    }

    /**
     * The Messenger goes in as configService and the Logger2 as clock; CryptoStoreFactory is the
     * caller shown here.
     */
    public FaceConfigReceiver createFaceConfigReceiverImpl(PersistenceEncrypted encryptedPersistence, Messenger configService, Logger2 clock) {
        return new FaceConfigReceiverImpl(encryptedPersistence, configService, clock);
    }

    public FaceAuthManager createFaceAuthManager(Context context, PersistenceEncrypted encryptedPersistence, CryptoApi cryptoApi, FaceUploadFactory faceUploadFactory, FaceConfigReceiver configReceiver, AdditionalInfoSink additionalInfoSink) {
        return new FaceAuthManager(context, encryptedPersistence, cryptoApi, faceUploadFactory, configReceiver, additionalInfoSink);
    }

    public FaceNotifier createFaceNotifier(Context context, NotificationBuilderFactory pushNotifier, PersistenceEncrypted encryptedPersistence) {
        return new NotificationFaceNotifier(context, pushNotifier, encryptedPersistence);
    }
}
