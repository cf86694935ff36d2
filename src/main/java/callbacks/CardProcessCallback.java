package callbacks;

import sdk.error.ConnectionResult2;

/**
 * Told the outcome of {@code app.fenlafen.FenlafenSession.processCard}: the card's reference and token, or
 * the error (as its caller in {@code util.cdcvm2.PaymentService} implements it).
 */
public interface CardProcessCallback {

    void onSuccess(String cardRef, String token);

    void onFailure(String cardRef, ConnectionResult2 connectionResult);
}
