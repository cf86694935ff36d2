package util.ui;

import androidx.annotation.NonNull;

/**
 * A cardholder verification session of the payment's CDCVM: it is handed the verification request
 * ({@link #onCvm}), the transaction, and the result or cancellation, and tells its
 * {@link CredentialCallback}. Written from its two implementers ({@link CallbackHandler},
 * {@link CvmHandler}).
 */
public abstract class AuthSession2 {

    protected CredentialCallback credentialCallback;

    protected AuthSession2(CredentialCallback credentialCallback) {
        this.credentialCallback = credentialCallback;
    }

    public abstract void onCvm(@NonNull com.welrotec.mfs.fenlafen.cdcvm.f_2 cdcvm);

    public abstract void onTransaction(com.welrotec.mfs.fenlafen.payment.f_2 transaction);

    public abstract void onResult(long resCode);

    public abstract void onCancel();
}
