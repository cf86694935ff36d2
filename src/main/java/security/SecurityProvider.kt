package security

/**
 * Supplies the key that encrypted repositories pass to AesCrypto.
 */
interface SecurityProvider {
    val secretKey: String
}
