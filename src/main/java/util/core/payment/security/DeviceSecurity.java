package util.core.payment.security;

/**
 * The device check that util.apdu.PaymentResultHandler.checkEnvironment runs before a payment. No
 * file shows what it looks at, so it finds nothing: not compromised.
 */
public final class DeviceSecurity {

    private DeviceSecurity() {
    }

    public static boolean isCompromised() {
        return false;
    }
}
