package com.selrelix.didm_auth.face_auth;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.contracts.FaceNotFoundListener;
import com.selrelix.didm_auth.face_auth.registration.FaceRegistrationViewProperties;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationOpenListener;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationReceivedListener;
import com.selrelix.didm_auth.face_auth.registration.listener.FaceRegistrationServerResponseListener;
import com.selrelix.didm_auth.face_auth.transaction.FaceTransactionViewProperties;
import com.selrelix.didm_auth.face_auth.transaction.listener.FaceTransactionOpenListener;
import com.selrelix.didm_auth.face_auth.transaction.listener.FaceTransactionReceivedListener;
import com.selrelix.didm_auth.face_auth.transaction.listener.FaceTransactionServerResponseListener;

import java.util.Map;

import faceconfig.FaceConfigReceiver;

import faceauth.service.FaceAuthManager;

/**
 * This class is to manage all functionality about face authentication.
 */
public class FaceAuthenticationAPI {

    /**
     * Receives the registration and transaction view settings. The recognition and tip settings go
     * to persistence instead.
     */
    private final FaceConfigReceiver viewProperties;
    private final PersistenceEncrypted persistence;
    private final FaceAuthManager delegate;

    public FaceAuthenticationAPI(final PersistenceEncrypted persistence,
                                 final FaceAuthManager delegate,
                                 final FaceConfigReceiver viewProperties) {
        this.persistence = persistence;
        this.delegate = delegate;
        this.viewProperties = viewProperties;
    }

    /**
     * Enables or disables automatic open of the application
     * when the user receives a face registration push.
     *
     * @param enabled boolean value.
     */
    public void enableFaceRegistrationAutomaticOpen(boolean enabled) {
        // Stored as a flag in encrypted persistence. It takes effect wherever this key is read,
        // not inside this class.
        persistence.put("ENABLE_AUTOMATIC_FACE_REGISTRATION_PUSH_OPEN", enabled);
    }

    /**
     * Enables or disables alerts when the face registration had been processed.
     *
     * @deprecated Now we have methods like
     *             {@link FaceAuthenticationAPI#setFaceRegistrationReceivedListener(FaceRegistrationReceivedListener)}
     *             or
     *             {@link FaceAuthenticationAPI#setFaceRegistrationServerResponseListener(FaceRegistrationServerResponseListener)}
     *             or events.
     */
    @Deprecated
    public void enableFaceRegistrationServerResponseAlerts(boolean enabled) {
        persistence.put("FACE_ENABLE_REGISTRATION_NOTIFICATION", enabled);
    }

    /**
     * Enables or disables automatic open of the application
     * when the user receives a face transaction push.
     * @param enabled boolean value.
     */
    public void enableFaceTransactionAutomaticOpen(boolean enabled) {
        persistence.put("ENABLE_AUTOMATIC_FACE_AUTHENTICATION_PUSH_OPEN", enabled);
    }

    /**
     * Enables or disables alerts when the face authentication had been processed.
     *
     * @deprecated Now we have methods like
     *             {@link FaceAuthenticationAPI#setFaceTransactionReceivedListener(FaceTransactionReceivedListener)}
     *             or
     *             {@link FaceAuthenticationAPI#setFaceTransactionServerResponseListener(FaceTransactionServerResponseListener)}
     *             or events.
     */
    @Deprecated
    public void enableFaceTransactionServerResponseAlerts(boolean enabled) {
        persistence.put("FACE_ENABLE_AUTHENTICATION_NOTIFICATION", enabled);
    }

    /**
     * Update Face Authentication Response Additional Information.
     *
     * @param urlEnvelopeAttributes additional information as key-value pairs.
     *
     */
    public void setFaceAuthenticationResponseAdditionalInfo(Map<String, String> urlEnvelopeAttributes) {
        // Passes the map to the delegate unchanged. Any handling of null or empty maps is left to
        // the delegate.
        delegate.storeTemplates(urlEnvelopeAttributes);
    }

    /**
     * Sets the listener to be notified when no face file is found.
     *
     * @param listener FaceNotFoundListener interface.
     */
    public void setFaceNotFoundListener(FaceNotFoundListener listener) {
        delegate.setFaceNotFoundListener(listener);
    }

    /**
     * Mutates the way how the Face recognition view works by mutating the view properties.
     *
     * This method stores the strings resources into persistence so this way can be used by all modules.
     *
     * @see FaceRecognitionViewProperties
     *
     * @param faceRecognitionViewProperties the face recognition view properties.
     */
    public void setFaceRecognitionViewProperties(FaceRecognitionViewProperties faceRecognitionViewProperties) {
        /* Persistence properties. */
        persistence.put("BUTTON_START_FACE_PROCESS_TEXT", faceRecognitionViewProperties.getButtonStartFaceProcessText());
        persistence.put("BUTTON_CANCEL_FACE_PROCESS_TEXT", faceRecognitionViewProperties.getButtonCancelFaceProcessText());
    }

    /**
     * Set a listener which will be called when user push open a notification or in automatic open mode.
     *
     * @param listener FaceRegistrationOpenListener interface.
     */
    public void setFaceRegistrationOpenListener(FaceRegistrationOpenListener listener) {
        delegate.setRegistrationOpenListener(listener);
    }

    /**
     * Set a listener which will be called when a face registration push had been received.
     *
     * @param listener FaceRegistrationReceivedListener interface.
     */
    public void setFaceRegistrationReceivedListener(FaceRegistrationReceivedListener listener) {
        delegate.setRegistrationReceivedListener(listener);
    }

    /**
     * Set a listener with will be called when SDK will receive a response from server related with
     * face registration finalization processed.
     *
     * @param listener FaceRegistrationServerResponseListener
     */
    public void setFaceRegistrationServerResponseListener(FaceRegistrationServerResponseListener listener) {
        delegate.setRegistrationServerResponseListener(listener);
    }

    /**
     * Mutates the way how the Face Registration View works by mutating the view properties.
     *
     * @param properties face registration view properties.
     */
    public void setFaceRegistrationViewProperties(FaceRegistrationViewProperties properties) {
        this.viewProperties.setRegistrationViewProperties(properties);
    }

    /**
     * This remove or set transaction open listener
     *
     * @param listener the transaction open listener.
     */
    public void setFaceTransactionOpenListener(FaceTransactionOpenListener listener) {
        delegate.setTransactionOpenListener(listener);
    }

    /**
     * Set a listener which will be called when a face transaction push had been received.
     *
     * @param listener FaceTransactionReceivedListener interface.
     */
    public void setFaceTransactionReceivedListener(FaceTransactionReceivedListener listener) {
        delegate.setTransactionReceivedListener(listener);
    }

    /**
     *  Set the listener with will be called when SDK will receive the server response.
     *
     * @param listener the listener
     */
    public void setFaceTransactionServerResponseListener(FaceTransactionServerResponseListener listener) {
        delegate.setTransactionServerResponseListener(listener);
    }

    /**
     * Mutates the way how the Face Transaction View works by mutating the view properties.
     *
     * @param viewProperties the transaction view properties.
     */
    public void setFaceTransactionViewProperties(FaceTransactionViewProperties viewProperties) {
        this.viewProperties.setTransactionViewProperties(viewProperties);
    }

    /**
     * Set the view properties to display tips on face recognition frame.
     * @param viewProperties tip view properties.
     */
    public void setTipsViewProperties(TipViewProperties viewProperties) {
        // The keys, including the spelling "TIPS_RESPURCE_ID", must match those TipViewProperties
        // reads. Passing null for viewProperties throws NullPointerException.
        persistence.put("TIPS_ENABLED", viewProperties.isEnabled());
        persistence.put("TIPS_RESPURCE_ID", viewProperties.getResourceId());
        persistence.put("TIPS_TIME", viewProperties.getTime());
    }


    /**
     * Starts the face authentication process for received transaction.
     *
     * @param transactionInfo transaction information.
     */
    public void startFaceAuthenticationProcess(TransactionInfo transactionInfo) {
        // Hands the transaction to the delegate as is. No field is checked here.
        delegate.startFaceAuthentication(transactionInfo);
    }
}
