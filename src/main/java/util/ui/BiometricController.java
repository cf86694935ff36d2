package util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.seldafen.MobileApp.R;
import com.welrotec.mfs.fenlafen.cdcvm.a_2;
import com.welrotec.mfs.fenlafen.cdcvm.f_2;

import java.util.concurrent.Executor;

/**
 * Verifies the cardholder with the device's biometrics for a payment (CDCVM): tells whether the
 * device can (a_2) and runs the system prompt, whose outcome reaches the AuthListener2 that
 * AuthListeners hands in; the request's CredentialCancelSignal cancels it.
 */
final class BiometricController
{
	private static final String TAG = BiometricController.class.getSimpleName();
	private static BiometricController instance;

	private final Context context;

	private BiometricController(Context context)
	{
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	static synchronized BiometricController getInstance(@NonNull Context context)
	{
		if (instance == null)
			instance = new BiometricController(context);
		return instance;
	}

	/** The tag the prompt's callbacks log under. */
	static String access$4900()
	{
		return TAG;
	}

	/** Whether an enrolled biometric can verify the cardholder (the system's biometric manager). */
	@SuppressLint("MissingPermission")
	a_2 getDefaultProvider()
	{
		if (android.os.Build.VERSION.SDK_INT < 29)
			return getPrimaryProvider();
		BiometricManager manager = context.getSystemService(BiometricManager.class);
		return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS ? a_2.SUPPORTED : a_2.NOT_SUPPORTED;
	}

	/** Whether an enrolled fingerprint can verify the cardholder (the fingerprint manager). */
	@SuppressLint("MissingPermission")
	a_2 getPrimaryProvider()
	{
		FingerprintManagerCompat fingerprints = FingerprintManagerCompat.from(context);
		return fingerprints.isHardwareDetected() && fingerprints.hasEnrolledFingerprints() ? a_2.SUPPORTED : a_2.NOT_SUPPORTED;
	}

	/** Before API 29: the fingerprint manager, with no prompt of its own. */
	@SuppressLint("MissingPermission")
	void authenticateDefault(@NonNull CredentialCancelSignal signal, @NonNull final AuthListeners.AuthListener2 listener)
	{
		listener.onStart();
		FingerprintManagerCompat.from(context).authenticate(null, 0, signal.getCompatSignal(), new FingerprintManagerCompat.AuthenticationCallback()
		{
			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString)
			{
				listener.onError(errMsgId, errString);
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
			{
				listener.onHelp(helpMsgId, helpString);
			}

			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result)
			{
				listener.onStatus(true, -1L);
			}

			@Override
			public void onAuthenticationFailed()
			{
				listener.onFailed();
			}
		}, null);
	}

	/** API 30 on: the system prompt, which also offers the device credential. */
	@RequiresApi(30)
	void authenticateApi30(@NonNull f_2 request, @NonNull CredentialCancelSignal signal, @NonNull AuthListeners.AuthListener2 listener)
	{
		listener.onStart();
		new BiometricPrompt.Builder(context)
				.setTitle(context.getString(R.string.payments_cdcvm_title))
				.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
				.build()
				.authenticate(signal.getSignal(), executor(), new BiometricAuthCallback(this, true, listener));
	}

	/** API 29: the system prompt with a cancel button. */
	@RequiresApi(29)
	void authenticateApi29(@NonNull f_2 request, @NonNull CredentialCancelSignal signal, @NonNull AuthListeners.AuthListener2 listener)
	{
		listener.onStart();
		new BiometricPrompt.Builder(context)
				.setTitle(context.getString(R.string.payments_cdcvm_title))
				.setNegativeButton(context.getString(R.string.payments_cdcvm_cancel), executor(), new NegativeClickListener(this, signal, listener))
				.build()
				.authenticate(signal.getSignal(), executor(), new BiometricAuthCallback(this, false, listener));
	}

	private Executor executor()
	{
		return ContextCompat.getMainExecutor(context);
	}
}
