package util.h.xy.auth;

/**
 * The step of a cardholder verification that {@link ChVerifier} hands to its step executor, with
 * the verifier its result steps ({@link ProcessRunner}, {@link ResultDispatcher},
 * {@link FailureHandler}) report to. Written from those callers, which use only the verifier.
 */
final class PaymentStepHandler {
    final ChVerifier verifier;

    PaymentStepHandler(ChVerifier verifier) {
        this.verifier = verifier;
    }
}
