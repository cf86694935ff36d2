/*
 * String constants naming token lifecycle and payment events. The nine names ending in EVENT use
 * an info segment and the three ending in ERROR use an error segment. As interface fields they are
 * implicitly public static final, so their text is copied into callers when those callers are
 * compiled.
 */
package sdk.error;

public interface TokenEvents {

    String TOKEN_DELETED_EVENT = "CBP.info.tokenDeleted";
    String TOKEN_SUSPENDED_EVENT = "CBP.info.tokenSuspended";
    String TOKEN_RESUMED_EVENT = "CBP.info.tokenResumed";
    String TOKEN_REPLENISHED_EVENT = "CBP.info.tokenReplenished";
    String TOKEN_PROVISIONED_EVENT = "CBP.info.tokenProvisioned";
    String TOKEN_RENEWED_EVENT = "CBP.info.tokenRenewed";
    String TOKEN_ODA_CERT_RENEWED_EVENT = "CBP.info.tokenODACertRenewed";
    String TOKEN_PIN_CHANGED_EVENT = "CBP.info.tokenPINChanged";
    String INVALID_CRYPTOGRAM_ERROR = "CBP.error.invalidCryptogram";
    String PAYMENT_ACCEPTED_EVENT = "CBP.info.paymentAccepted";
    String WRONG_PIN_ERROR = "CBP.error.wrongPIN";
    String PIN_LOCKED_ERROR = "CBP.error.pinLocked";
}
