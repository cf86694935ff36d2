package util.payment.auth;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

/**
 * The cardholder verification method that the wallet is set to; written from its caller
 * ({@code util.payment.secure.PaymentSession}). No file sets one, so it is {@link AuthenticationMethod#NONE}.
 */
public final class AuthMethodProvider {
    public static final AuthMethodProvider instance = new AuthMethodProvider();

    private volatile AuthenticationMethod method = AuthenticationMethod.NONE;

    private AuthMethodProvider() {
    }

    public AuthenticationMethod getMethod() {
        return method;
    }
}
