package util.mobile.wallet.session;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

/**
 * The wallet's authentication session: which method verifies the cardholder ({@code util.auth.AuthTask} asks). No
 * file holds it or chooses a method, so it has only that getter, and the method is none.
 */
public final class AuthSessionManager {

    public static final AuthSessionManager instance = new AuthSessionManager();

    private AuthenticationMethod method = AuthenticationMethod.NONE;

    public AuthenticationMethod getAuthenticationMethod() {
        return method;
    }
}
