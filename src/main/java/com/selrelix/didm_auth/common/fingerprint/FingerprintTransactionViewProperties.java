/*
 * Holds configurable texts and flags for the fingerprint transaction prompt. Each getter resolves
 * through resolveString or resolveBoolean: a non-null in-memory field wins, and otherwise the
 * value comes from encrypted persistence under a fixed key, with a hard-coded default. Setters
 * only assign the field and never write to persistence, so overrides last only as long as this
 * instance. Several keys are the same strings FingerprintAuthenticationActivity reads from its
 * intent extras.
 */
package com.selrelix.didm_auth.common.fingerprint;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;

import component.AppComponentProvider;

public class FingerprintTransactionViewProperties {

    /**
     * Obtained once in the constructor from the app component, through the application context.
     */
    private final PersistenceEncrypted persistence;
    /**
     * In every override field below, null means "not set here" and makes the getter consult
     * persistence.
     */
    private String title;
    private String cancel;
    private String message;
    private String optionalPasscode;
    /**
     * Boxed Boolean rather than boolean, so that null can mean "no override".
     */
    private Boolean forceFingerprintRegistration;
    private Boolean activeQrCodeTransaction;
    private Boolean activePushTransaction;
    private Boolean allowSecondPassword;
    private String transactionNotAuthorizedByFingerprint;
    private String notDetectedTouchState;
    private String successTouchState;
    private String notRecognizedTouchState;
    private String lockoutTouchState;
    private String defaultTouchStateMessage;

    private Boolean resolveBoolean(final Boolean value, final String key, final Boolean defaultValue) {
        if (value != null) {
            return value;
        } else {
            // The default is unboxed here; the getters pass a literal false, which autoboxes and
            // so is never null.
            return persistence.get(key, defaultValue.booleanValue());
        }
    }

    private String resolveString(final String value, final String key, final String defaultValue) {
        if (value != null) {
            return value;
        } else {
            // Returns the override exactly as stored, so an empty string set through a setter is
            // returned as is rather than replaced by the persisted value.
            return persistence.get(key, defaultValue);
        }
    }

    public FingerprintTransactionViewProperties(final Context context) {
        persistence = AppComponentProvider.getComponent(context.getApplicationContext()).persistenceEncrypted();
    }

    public Boolean getForceFingerprintRegistration() {
        // Same key as the registry extra the activity reads to decide whether missing hardware
        // still counts as success.
        return resolveBoolean(forceFingerprintRegistration, "fingerp_registry_enable", false);
    }

    public Boolean getActiveQrCodeTransaction() {
        return resolveBoolean(activeQrCodeTransaction, "qr_fingerp_validate_enable", false);
    }

    public Boolean getActivePushTransaction() {
        return resolveBoolean(activePushTransaction, "push_fingerp_validate_enable", false);
    }

    public Boolean getAllowSecondPassword() {
        // Same key as the passcode extra that makes the activity allow device credential instead
        // of a negative button.
        return resolveBoolean(allowSecondPassword, "fingerp_passcode_enable", false);
    }

    public void setForceFingerprintRegistration(@NonNull final Boolean forceFingerprintRegistration) {
        this.forceFingerprintRegistration = forceFingerprintRegistration;
    }

    public void setActiveQrCodeTransaction(final Boolean activeQrCodeTransaction) {
        this.activeQrCodeTransaction = activeQrCodeTransaction;
    }

    public void setActivePushTransaction(@NonNull final Boolean activePushTransaction) {
        this.activePushTransaction = activePushTransaction;
    }

    public void setAllowSecondPassword(@NonNull final Boolean allowSecondPassword) {
        this.allowSecondPassword = allowSecondPassword;
    }

    /*
     * Title of the fingerprint operation view
     *
     * @return return the title
     */
    public String getTitle() {
        // Same key as the activity's title extra.
        return resolveString(title, "fingerp_validate_title", "<FingerprintTransactionViewProperties.TITLE>");
    }

    public void setTitle(@NonNull final String title) {
        this.title = title;
    }

    /**
     * cancel to change in the fingerprint operation view
     *
     * @return return the cancel
     */
    public String getCancel() {
        // Same key as the activity's cancel-button extra, which is shown only when passcode is
        // disabled.
        return resolveString(cancel, "fingerp_cancel_button", "<FingerprintTransactionViewProperties.CANCEL>");
    }

    public void setCancel(@NonNull final String cancel) {
        this.cancel = cancel;
    }

    /**
     * Message of the fingerprint operation view
     *
     * @return return the message
     */
    public String getMessage() {
        // Same key as the activity's message extra, used there as the prompt description.
        return resolveString(message, "fingerp_validate_message", "<FingerprintTransactionViewProperties.MESSAGE>");
    }

    /**
     * Null clears the override, as in the other setters.
     */
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * ask for password in the fingerprint operation view
     *
     * @return return the optionalPasscode
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getOptionalPasscode() {
        // The deprecated getters below resolve in the same way: override first, then the persisted
        // value under their own key.
        return resolveString(optionalPasscode, "fingerp_passcode_button", "<FingerprintTransactionViewProperties.OPTIONAL_PASSCODE>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setOptionalPasscode(final String optionalPasscode) {
        this.optionalPasscode = optionalPasscode;
    }

    /**
     * Message of transaction not authorized by fingerprint in the fingerprint operation view
     *
     * @return return the transactionNotAuthorizedByFingerprint
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getTransactionNotAuthorizedByFingerprint() {
        // This key is upper-case, unlike the other keys here, so it must be stored under exactly
        // this spelling.
        return resolveString(transactionNotAuthorizedByFingerprint, "FINGERPRINT_TRANSACTION_NOT_AUTHORIZED_BY_FINGERPRINT", "<FingerprintTransactionViewProperties.TRANSACTION_NOT_AUTHORIZED_BY_FINGERPRINT>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setTransactionNotAuthorizedByFingerprint(final String transactionNotAuthorizedByFingerprint) {
        this.transactionNotAuthorizedByFingerprint = transactionNotAuthorizedByFingerprint;
    }

    /**
     * Message of not detected tuch state in the fingerprint operation view
     *
     * @return return the notDetectedTouchState
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getNotDetectedTouchState() {
        return resolveString(notDetectedTouchState, "fingerp_state_error_detected", "<FingerprintTransactionViewProperties.NOT_DETECTED_TOUCH_STATE>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setNotDetectedTouchState(final String notDetectedTouchState) {
        this.notDetectedTouchState = notDetectedTouchState;
    }

    /**
     * Message of success touch state in the fingerprint operation view
     *
     * @return return the value
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getSuccessTouchState() {
        return resolveString(successTouchState, "fingerp_state_success", "<FingerprintTransactionViewProperties.SUCCESS_TOUCH_STATE>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setSuccessTouchState(final String successTouchState) {
        this.successTouchState = successTouchState;
    }

    /**
     * Message of not recognized touch state in the fingerprint operation view
     *
     * @return return the value
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getNotRecognizedTouchState() {
        return resolveString(notRecognizedTouchState, "fingerp_state_not_recognized", "<FingerprintTransactionViewProperties.NOT_RECOGNIZED_TOUCH_STATE>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setNotRecognizedTouchState(final String notRecognizedTouchState) {
        this.notRecognizedTouchState = notRecognizedTouchState;
    }

    /**
     * Message of lockout touch state in the fingerprint operation view
     *
     * @return return the value
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getLockoutTouchState() {
        return resolveString(lockoutTouchState, "fingerp_state_lockout", "<FingerprintTransactionViewProperties.LOCKOUT_TOUCH_STATE>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setLockoutTouchState(final String lockoutTouchState) {
        this.lockoutTouchState = lockoutTouchState;
    }

    /**
     * Default touch state in the fingerprint operation view
     *
     * @return return the value
     */
    @Deprecated(forRemoval = true, since = "9.2.0")
    public String getDefaultTouchStateMessage() {
        // The key here is "fingerp_state", the prefix shared by the other touch-state keys.
        return resolveString(defaultTouchStateMessage, "fingerp_state", "<FingerprintTransactionViewProperties.ASK_TOUCH_STATE>");
    }

    @Deprecated(forRemoval = true, since = "9.2.0")
    public void setDefaultTouchStateMessage(final String defaultTouchStateMessage) {
        // Like all setters here, this only changes memory and leaves the persisted value alone.
        this.defaultTouchStateMessage = defaultTouchStateMessage;
    }
}
