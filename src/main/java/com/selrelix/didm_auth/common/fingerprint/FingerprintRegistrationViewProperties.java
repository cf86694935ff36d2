package com.selrelix.didm_auth.common.fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import component.AppComponentProvider;

/**
 * Properties class for the fingerprint registration view
 */
@Deprecated(forRemoval = true, since = "9.2.0")
public class FingerprintRegistrationViewProperties {

    private final PersistenceEncrypted persistence;
    private String titleValue;
    private String settingsValue;
    private String messageValue;
    private String cancelValue;

    private String resolveString(final String value, final String key, final String defaultValue) {
        if (value != null) {
            return value;
        } else {
            return persistence.get(key, defaultValue);
        }
    }

    public String getTitle() {
        return resolveString(titleValue, "fingerp_title", "<FingerprintRegistrationViewProperties.TITLE>");
    }

    /**
     * Description of the change option in the touch id fingerprint asociation view
     *
     * @return the setings string
     */
    public String getSettings() {
        return resolveString(settingsValue, "fingerp_regstry_button", "<FingerprintRegistrationViewProperties.CONFIRM>");
    }

    /**
     * Description of the message in the touch id fingerprint asociation view
     *
     * @return return the mesage
     */
    public String getMessage() {
        return resolveString(messageValue, "fingerp_registry_message", "<FingerprintRegistrationViewProperties.MESSAGE>");
    }

    /**
     * Description of the cancel in the touch id fingerprint asociation view
     *
     * @return return the cancel string
     */
    public String getCancel() {
        return resolveString(cancelValue, "fingerp_regstry_cancel_button", "<FingerprintRegistrationViewProperties.CANCEL>");
    }

    public FingerprintRegistrationViewProperties(final Context context) {
        persistence = AppComponentProvider.getComponent(context.getApplicationContext()).persistenceEncrypted();
    }

    public void setTitle(@NonNull final String title) {
        this.titleValue = title;
    }

    public void setSettings(final String settings) {
        this.settingsValue = settings;
    }

    public void setMessage(@NonNull final String message) {
        this.messageValue = message;
    }

    public void setCancel(@NonNull final String cancel) {
        this.cancelValue = cancel;
    }
}
