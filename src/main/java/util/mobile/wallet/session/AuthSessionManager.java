package util.mobile.wallet.session;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

/**
 * The wallet's authentication session: which method verifies the cardholder ({@code util.auth.AuthTask} asks). The
 * method is none until {@code util.cdcvm2.CardSyncManager} chooses biometrics or the device keyguard, as the device
 * supports them.
 */
public final class AuthSessionManager {

    public static final AuthSessionManager instance = new AuthSessionManager();

    private AuthenticationMethod method = AuthenticationMethod.NONE;

    public AuthenticationMethod getAuthenticationMethod() {
        return method;
    }

    public void setAuthenticationMethod(AuthenticationMethod method) throws ProcessingException {
        this.method = method;
    }
}
