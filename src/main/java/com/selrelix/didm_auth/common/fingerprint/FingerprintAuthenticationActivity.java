/*
 * Runs a single biometric check in a FragmentActivity with no layout of its own and reports the
 * outcome to an AuthHandler taken from the app component. onCreate stores the handler and then
 * calls checkBiometricAvailability. That method either reports success at once, reports an
 * enrollment error, or shows a BiometricPrompt whose callback reports the result. Each of these
 * paths calls the handler once and then finish(). Prompt texts and the passcode and registry flags
 * come from intent extras.
 */
package com.selrelix.didm_auth.common.fingerprint;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.error.ErrorCode;

import com.selrelix.didm_auth.R;

import component.AppComponentProvider;

import java.util.concurrent.Executor;

import event.AuthEvent;

import auth.AuthHandler;

public class FingerprintAuthenticationActivity extends FragmentActivity {

    /**
     * Assigned in onCreate before any check or prompt starts, because every outcome path
     * dereferences it.
     */
    private AuthHandler resultHandler;

    private BiometricPrompt createBiometricPrompt() {
        // The main executor delivers the callbacks on the UI thread, so they can call finish()
        // directly.
        Executor executor = ContextCompat.getMainExecutor(this);

        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // The prompt reports cancel, the negative button, lockout and hardware faults
                // through this method; all of them map to one BIOMETRIC_ERROR code carrying the
                // platform's message.
                resultHandler.onError(new AuthEvent(errString.toString(), ErrorCode.BIOMETRIC_ERROR.getCode()));
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // A single non-matching finger is not final: the prompt stays open for another
                // try, so nothing is reported and the activity stays alive.
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                resultHandler.onSuccess();
                finish();
            }
        };
        return new BiometricPrompt(FingerprintAuthenticationActivity.this, executor, callback);
    }

    private String getExtraString(final String key) {
        Bundle extras = this.getIntent().getExtras();
        // A missing key yields an empty string, so the text getters can call trim() without a null
        // check.
        return extras.getString(key, "");
    }

    private String getTitleText() {
        String defaultTitle = getString(R.string.title_default_fingerprint);
        String currentTitle = getExtraString("fingerp_validate_title");
        // A blank or whitespace-only extra falls back to the resource; for example "  " trims to
        // empty and the default title is used. Otherwise the untrimmed extra is returned.
        return TextUtils.isEmpty(currentTitle.trim()) ? defaultTitle : currentTitle;
    }

    private String getCancelText() {
        String defaultCancel = getString(R.string.cancel);
        String currentCancel = getExtraString("fingerp_cancel_button");
        return TextUtils.isEmpty(currentCancel.trim()) ? defaultCancel : currentCancel;
    }

    private String getDescriptionText() {
        String defaultMessage = getString(R.string.description_default_fingerprint);
        String currentMessage = getExtraString("fingerp_validate_message");
        return TextUtils.isEmpty(currentMessage.trim()) ? defaultMessage : currentMessage;
    }

    private void startBiometricAuth() {
        BiometricPrompt.PromptInfo.Builder promptInfoBuilder = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getTitleText())
                .setDescription(getDescriptionText());

        // When device credential is allowed, no negative button may be set, because the biometric
        // library rejects that combination when the prompt info is built.
        if (isPasscodeEnabled()) {
            promptInfoBuilder.setAllowedAuthenticators(BIOMETRIC_WEAK | DEVICE_CREDENTIAL);
        } else {
            promptInfoBuilder.setAllowedAuthenticators(BIOMETRIC_WEAK | BIOMETRIC_STRONG);
            // Without device credential, build() requires negative button text, so this line must
            // stay in this branch.
            promptInfoBuilder.setNegativeButtonText(getCancelText());
        }

        // Uses the same authenticator set that checkBiometricAvailability has already confirmed as
        // available.
        createBiometricPrompt().authenticate(promptInfoBuilder.build());
    }

    private boolean isRegistryEnabled() {
        Bundle extras = this.getIntent().getExtras();
        return extras.getBoolean("fingerp_registry_enable", false);
    }

    private boolean isPasscodeEnabled() {
        Bundle extras = this.getIntent().getExtras();
        return extras.getBoolean("fingerp_passcode_enable", false);
    }

    private void checkBiometricAvailability() {
        BiometricManager biometricManager = BiometricManager.from(this);
        // Without usable biometric hardware the check is skipped unless registration is forced
        if ((biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                || biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE)
                && !isRegistryEnabled()) {
            // Missing or unavailable hardware is reported as success, so callers carry on as if
            // the check had passed.
            resultHandler.onSuccess();
            finish();
            return;
        }

        // Must match the set chosen in startBiometricAuth; otherwise this check could approve a
        // set the prompt does not actually use.
        int allowedAuthenticators = isPasscodeEnabled()
                ? (BIOMETRIC_WEAK | DEVICE_CREDENTIAL)
                : (BIOMETRIC_WEAK | BIOMETRIC_STRONG);
        if (biometricManager.canAuthenticate(allowedAuthenticators) == BiometricManager.BIOMETRIC_SUCCESS) {
            startBiometricAuth();
        } else {
            // Every status other than BIOMETRIC_SUCCESS, such as no enrolled finger, lands here
            // and is reported as enrollment required.
            resultHandler.onError(new AuthEvent(ErrorCode.FINGERPRINT_ENROLLMENT_REQUIRED));
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before checkBiometricAvailability, because that method may call the handler
        // straight away.
        resultHandler = AppComponentProvider.getComponent(getApplicationContext()).transactionApi();

        checkBiometricAvailability();
    }
}
