package util.ui;

import androidx.annotation.NonNull;

/**
 * A cardholder verification session of the payment's CDCVM: it is handed the verification request
 * ({@link #onCvm}), the transaction, and the result or cancellation, and tells its
 * {@link CredentialCallback} and the listener of the verification's outcome that the CDCVM session sets
 * ({@code cdcvm.e_2.g}). Written from its two implementers ({@link CallbackHandler},
 * {@link CvmHandler}) and util.h.xy.auth.BiometricCvmHandler.
 */
public abstract class AuthSession2 implements com.welrotec.mfs.fenlafen.cdcvm.e_2 {
    private com.welrotec.mfs.fenlafen.cdcvm.h_2 callback;

    protected CredentialCallback credentialCallback;

    /** The activity the verification is shown over, as the payment's unlock request gives it; none until then. */
    protected android.app.Activity activity;

    protected AuthSession2(CredentialCallback credentialCallback) {
        this.credentialCallback = credentialCallback;
    }

    public abstract void onCvm(@NonNull com.welrotec.mfs.fenlafen.cdcvm.f_2 cdcvm);

    public abstract void onTransaction(com.welrotec.mfs.fenlafen.payment.f_2 transaction);

    public abstract void onResult(long resCode);

    public abstract void onCancel();

    /** The listener of the verification's outcome, as the CDCVM session sets it; none until then. */
    public com.welrotec.mfs.fenlafen.cdcvm.h_2 getCallback() {
        return callback;
    }

    @Override
    public void g(com.welrotec.mfs.fenlafen.cdcvm.h_2 callback) {
        this.callback = callback;
    }

    /** The verification request, handed on as {@link #onCvm}. */
    @Override
    public void f(@NonNull com.welrotec.mfs.fenlafen.cdcvm.f_2 request) {
        onCvm(request);
    }

    @Override
    public void b(android.app.Activity activity) {
        this.activity = activity;
    }

    /** The result code, handed on as {@link #onResult}. */
    @Override
    public void c(long resultCode) {
        onResult(resultCode);
    }

    /** Cancelling, handed on as {@link #onCancel}. */
    @Override
    public void e() {
        onCancel();
    }
}
