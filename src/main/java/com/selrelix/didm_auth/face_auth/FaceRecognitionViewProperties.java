package com.selrelix.didm_auth.face_auth;

import android.content.Context;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import java.util.Objects;

import component.AppComponentProvider;

/**
 * Holds the texts of the buttons shown in the face recognition view.
 *
 * For example:
 *
 * - If you would like to set it programmatically:
 * FaceRecognitionViewProperties faceRecognitionViewProperties = new FaceRecognitionViewProperties(context);
 * faceRecognitionViewProperties.setButtonStartFaceProcessText("text");
 * faceRecognitionViewProperties.setButtonCancelFaceProcessText("text");
 *
 * And finally call:
 *
 * faceAuthenticationAPI.setFaceRecognitionViewProperties(faceRecognitionViewProperties);
 *
 */
public class FaceRecognitionViewProperties {

    /**
     * Developer-set texts live in fields. Fallback texts come from encrypted persistence shared
     * with other modules.
     */
    private final PersistenceEncrypted persistence;
    private String cancelFaceProcessText;
    private String startFaceProcessText;

    public FaceRecognitionViewProperties(final Context context) {
        // Uses the application context, so this object does not keep an Activity reference alive.
        persistence = AppComponentProvider.getComponent(context.getApplicationContext()).persistenceEncrypted();
    }

    /**
     * Get the button text provided by the developer but if this value is null it tries from persistence
     * if this fails it means that the developer does not set a button text then it uses a default value.
     *
     * For database population see:
     * @see FaceAuthenticationAPI#setFaceRecognitionViewProperties(FaceRecognitionViewProperties)
     *
     * @param propertyUser The string provided by the developer.
     * @param persistenceKey The string key name from persistence.
     * @param defaultValue The string default value in case persistence is null.
     *
     * @return String value name.
     */
    private String getButtonText(final String propertyUser, final String persistenceKey, final String defaultValue) {
        // The order of preference is the developer value, then the persisted value, then the
        // default. A null developer value, whether never set or set to null explicitly, always
        // triggers the persistence lookup. An empty string counts as set.
        return Objects.isNull(propertyUser) ? persistence.get(persistenceKey, defaultValue) : propertyUser;
    }

    /**
     *
     * @return String value of button name.
     */
    public String getButtonCancelFaceProcessText() {
        final String defaultValue = "<FaceRegistrationViewProperties.BUTTON_CANCEL_FACE_PROCESS_TEXT>";
        // Same key that setFaceRecognitionViewProperties writes. Keep the two in step.
        final String persistenceKey = "BUTTON_CANCEL_FACE_PROCESS_TEXT";

        return getButtonText(cancelFaceProcessText, persistenceKey, defaultValue);
    }

    /**
     *
     * @return String value of button name.
     */
    public String getButtonStartFaceProcessText() {
        final String defaultValue = "<FaceRegistrationViewProperties.BUTTON_START_FACE_PROCESS_TEXT>";
        // Same key that setFaceRecognitionViewProperties writes. Keep the two in step.
        final String persistenceKey = "BUTTON_START_FACE_PROCESS_TEXT";

        return getButtonText(startFaceProcessText, persistenceKey, defaultValue);
    }

    public void setButtonCancelFaceProcessText(String cancelFaceProcessText) {
        this.cancelFaceProcessText = cancelFaceProcessText;
    }

    public void setButtonStartFaceProcessText(String startFaceProcessText) {
        this.startFaceProcessText = startFaceProcessText;
    }
}
