package util.cdcvm2;

/**
 * Whether the cardholder's device verification (CDCVM) has been confirmed since the cards were last synchronised,
 * as {@code CardSyncManager} reads and clears it. Written from that caller: a flag, false at the start.
 */
final class CdcvmVerifier {

    private static volatile boolean verified;

    private CdcvmVerifier() {
    }

    static boolean isVerified() {
        return verified;
    }

    static void setVerified(boolean value) {
        verified = value;
    }
}
