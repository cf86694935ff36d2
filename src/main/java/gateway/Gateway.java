package gateway;

import com.welrotec.mfs.fenlafen.sdkconfig.b_2;

import app.fenlafen.CvmController;
import app.fenlafen.FenlafenSession;
import app.fenlafen.FenlafenStateHolder;

import callback.SessionCallback;
import callbacks.CvmOptions;
import callbacks.SyncListener;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import sdk.error.CommonError;
import sdk.error.PaymentSession;

/**
 * The SDK's entry point as its callers reach it, written from them ({@code util.enrollment2.EnrollmentManager2}
 * reads the current SDK component from it). No file creates or registers an SDK component, so there is none:
 * {@link #current} is null.
 * <p>
 * For {@code util.cdcvm2}: the SDK's session and state holder, and the card calls that hand on to the session (a
 * card's removal, its verification, the cardholder verification controller and its payment session; the session
 * service is this entry point). No file creates the SDK's session or state holder either, so both are none and the
 * card calls fail with {@link IllegalStateException}.
 */
public final class Gateway {

    private static final Gateway INSTANCE = new Gateway();

    private Gateway() {
    }

    public static b_2 current() {
        return null;
    }

    public static Gateway getInstance() {
        return INSTANCE;
    }

    /** The SDK's session: none. */
    public static FenlafenSession getSession() {
        return null;
    }

    /** The SDK's state holder: none. */
    public static FenlafenStateHolder getStateHolder() {
        return null;
    }

    public void removeCard(String cardId, SyncListener listener) {
        requireSession().removeCard(cardId, listener);
    }

    public void verifyCard(String cardId, SyncListener listener, boolean readActivation) {
        requireSession().activate(cardId, listener, readActivation);
    }

    public CvmController getCvmController() {
        return requireSession().getCvmService();
    }

    public Gateway getSessionService() {
        return this;
    }

    /**
     * Asks the cardholder verification controller for the payment session, as {@code CdcvmManager.startCdcvm} does
     * (the controller takes no card id), and hands its answer to the callback.
     */
    public void requestSession(final SessionCallback callback, String cardId) {
        getCvmController().setOptions(new CvmOptions() {
            @Override
            public void onSessionReady(PaymentSession paymentSession) {
                callback.onSuccess(paymentSession);
            }

            @Override
            public void onError(SdkResult<CommonError> commonError) {
                callback.onFailure(commonError);
            }
        });
    }

    private static FenlafenSession requireSession() {
        FenlafenSession current = getSession();
        if (current == null) {
            throw new IllegalStateException("The payment SDK has no session");
        }
        return current;
    }
}
