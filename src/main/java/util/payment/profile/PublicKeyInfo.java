package util.payment.profile;

/**
 * The public key information that {@link SecureClient#fetchPublicKey} asks for; written from that caller, which
 * only names the type, so it has no members.
 */
public final class PublicKeyInfo {
}
