package com.zalritor.tak

import android.app.Activity
import android.content.Context

class TAK(private val context: Context, licenseFileName: String) {
    /**
     * One Controller, created with the TAK, serves every call that goes through it; construction
     * fails if the Controller cannot be built.
     */
    private val controller = Controller(context, licenseFileName, NativeProxy())

    /**
     * Access the advanced root status of the device.
     *
     * @return the root status of the device.
     *
     * @throws TakException
     */
    val advancedRootStatus: RootStatus
        get() = controller.advancedRootStatus

    /**
     * Access the build number of the library.
     *
     * @return the build number of the library.
     *
     * @throws TakException
     */
    val buildNumber: String
        get() = controller.buildNumber

    /**
     * Returns the certificate in PEM format corresponding to the given internal key.
     *
     * @param key - the internal key.
     *
     * @return the certificate in PEM format.
     * @throws TakException
     */
    fun getCertificatePemFormat(key: TakInternalKey): String {
        return controller.getCertificatePemFormatByAlias(key)
    }

    /**
     * Returns the Client certificate.
     *
     * @return the certificate in PEM format.
     * @throws TakException
     */
    @Deprecated("Use getCertificatePemFormat instead.")
    fun getClientCertificate(): String {
        return controller.clientCertificate
    }

    /**
     * Access the FileProtector class.
     *
     * @return an instance of FileProtector that encrypts contents of a file or folder.
     *
     * @throws TakException
     */
    val fileProtector: FileProtector
        get() = FileProtector(context, NativeProxy())

    /**
     * Returns the public key corresponding to a certain alias.
     *
     * @param keyAlias - the key alias.
     *
     * @return the public key.
     * @throws TakException
     */
    fun getPublicKey(keyAlias: String): ByteArray {
        return controller.getPublicKey(keyAlias)
    }

    /**
     * Generate secure nonce to be used in SafetyNet API.
     *
     * @return secure nonce.
     *
     * @throws TakException
     */
    fun getSafetyNetNonce(): ByteArray {
        return controller.nonce
    }

    /**
     * SecureStorage allow the caller to store and retrieve a value through an entry indexed with a string
     * that identifies the value.
     */
    fun getSecureStorage(storageName: String): SecureStorage {
        // The constructor creates the storage if it is absent, so this can throw TakException for
        // any error other than STORAGE_ALREADY_EXISTS.
        return SecureStorage(storageName, NativeProxy())
    }

    /**
     * Get a list of supported TLS cipher suites.
     *
     * @return an array of strings containing TLS cipher suites names.
     */
    fun getSupportedTlsCipherSuites(): Array<String> {
        return controller.supportedTlsCipherSuites
    }

    /**
     * Supplies a unique identifier of a TAK.
     *
     * @return the unique identifier.
     *
     * @throws TakException
     */
    fun getTakIdentifier(): String {
        return controller.takIdentifier
    }

    /**
     * Access the TAK version of the library.
     *
     * @return the version of the library.
     *
     * @throws TakException
     */
    fun getVersion(): String {
        return controller.takVersion
    }

    /**
     * Initialization status.
     *
     * @return true if the TAK is already initialized, false otherwise.
     *
     * @throws TakException
     */
    fun isInitialized(): Boolean {
        return controller.isInitialized
    }

    /**
     * Registration status.
     *
     * @return true if the TAK is already registered, false otherwise.
     *
     * @throws TakException
     */
    fun isRegistered(): Boolean {
        return controller.isRegistered
    }

    /**
     * Status of the root of the device.
     *
     * @return true if the device is rooted, false otherwise.
     *
     * @throws TakException
     */
    fun isRooted(): Boolean {
        return controller.isRooted
    }

    /**
     * Check if periodic device check thread is running.
     *
     * @param relaunch true to recreate thread.
     * @return true if runtime check thread is active.
     */
    fun isRuntimeThreadActive(relaunch: Boolean): Boolean {
        return controller.isRuntimeThreadActive(relaunch)
    }

    /**
     * Generates a key and stores it under the given alias.
     *
     * @param keyAlias              - the key alias.
     * @param keyAlgorithm          - the algorithm of the key.
     *
     * @throws TakException
     */
    fun keyGenerator(keyAlias: String, keyAlgorithm: KeyAlgorithm) {
        controller.keyGenerator(keyAlias, keyAlgorithm)
    }

    /**
     * Imports a key from a wrapped key.
     *
     * @param newKeyWrapped - the wrapped key.
     * @param newKeyAlias   - the key alias.
     *
     * @throws TakException
     */
    fun loadKey(newKeyWrapped: WrappedKey, newKeyAlias: String) {
        controller.loadKey(newKeyWrapped, newKeyAlias)
    }

    /**
     * Open a TLS connection with the specified host and port.
     *
     * @param host the host where to connect.
     * @param port the port where to connect, default is 443.
     * @param timeout connection timeout.
     *
     * @return TlsConnection an object to use to exchange data through established TLS connection.
     *
     * @throws TakException for internal library errors.
     */
    fun openTlsConnection(host: String, port: Int = 443, timeout: Int = 30000): TlsConnection {
        // The timeout defaults to 30000 and the port to 443; a new NativeProxy is made for each
        // connection.
        return TlsConnection(host, port, NativeProxy(), timeout)
    }

    /**
     * Registers this instance with the backend.
     *
     * @param userHash a hash of a user name to store alongside the registration data.
     *                 Null to skip.
     * @return the response from the registration server.
     *
     * @throws TakException
     */
    fun register(userHash: String?): RegisterResponse {
        return controller.register(userHash)
    }

    /**
     * Release resources held by the instance.
     *
     * @throws TakException
     */
    fun release() {
        controller.release()
    }

    /**
     * Reset the instance.
     *
     * @throws TakException
     */
    fun reset() {
        controller.reset()
    }

    /**
     * Terminate runtime protection thread.
     *
     */
    fun stopRuntimeThread() {
        controller.stopRuntimeThread()
    }

    /**
     * Block the calling activity's screen capturing.
     *
     * @param activity the current activity.
     *
     * @throws TakException
     */
    fun blockScreenCapture(activity: Activity) {
        controller.blockScreenCapture(activity)
    }

    /**
     * Reports existence of potentials threats to the device according to the client and backend side
     * policy.
     *
     * @param safetyNetAttestation the signed and encoded String obtained from SafetyNet API, or null.
     *
     * @return the result of the integrity check.
     *
     * @throws TakException
     */
    fun checkIntegrity(safetyNetAttestation: String?): CheckIntegrityResponse {
        return controller.checkIntegrity(safetyNetAttestation)
    }

    /**
     * Creates a thread that periodically checks device healthiness according to timeInterval
     * parameter.
     *
     * @param timeInterval  the periodical interval between checks.
     *                      0 to use the default value.
     *
     * @throws TakException
     */
    fun createRuntimeCheckThread(timeInterval: Int = 0) {
        // A timeInterval of 0 selects the default interval.
        controller.createRuntimeCheckThread(timeInterval)
    }

    /**
     * Generates a buffer of random bytes.
     *
     * @param numBytes - indicates the number of random bytes to generate.
     *
     * @return random generated data.
     *
     * @throws TakException
     */
    fun generateRandom(numBytes: Int): ByteArray {
        return controller.generateRandom(numBytes)
    }

    /**
     * Decrypt encrypted blob with the given internal key.
     *
     * @param key - the internal key.
     * @param encryptionAlgorithm - algorithm specification to use during decryption.
     * @param ciphertext - content to decrypt.
     *
     * @return decrypted data.
     *
     * @throws TakException
     */
    fun decrypt(
        key: TakInternalKey,
        encryptionAlgorithm: EncryptionAlgorithm,
        ciphertext: EncryptionOutput
    ): ByteArray {
        return controller.decrypt(key, encryptionAlgorithm, ciphertext)
    }

    /**
     * Encrypt data with the given internal key.
     *
     * @param key - the internal key.
     * @param encryptionAlgorithm - algorithm specification to use during encryption.
     * @param cleartext - content to encrypt.
     *
     * @return an object EncryptionOutput which contains the encrypted data.
     *
     * @throws TakException
     */
    fun encrypt(
        key: TakInternalKey,
        encryptionAlgorithm: EncryptionAlgorithm,
        cleartext: ByteArray
    ): EncryptionOutput {
        return controller.encrypt(key, encryptionAlgorithm, cleartext)
    }

    /**
     * Obtain key information corresponding to the key alias.
     *
     * @param key - the key alias.
     *
     * @return key information corresponding to the supplied key alias.
     *
     * @throws TakException
     */
    fun getKeyInfo(key: String): KeyInfo {
        return controller.getKeyInfo(key)
    }

    /**
     * Digest and sign an arbitrary size of data with the given internal private key.
     *
     * @param key                 - the internal key.
     * @param signatureAlgorithm  - algorithm specification to use in the signature generation.
     * @param hashType            - algorithm specification of the hash function.
     * @param dataToSign          - the arbitrary size of data to sign.
     *
     * @return the signature.
     *
     * @throws TakException
     */
    fun hashAndSign(
        key: TakInternalKey,
        signatureAlgorithm: SignatureAlgorithm,
        hashType: HashType,
        dataToSign: ByteArray
    ): ByteArray {
        return controller.hashAndSign(key, signatureAlgorithm, hashType, dataToSign)
    }

    /**
     * Sign a pre-hashed data with the given internal private key.
     *
     * @param key                 - the internal key.
     * @param signatureAlgorithm  - algorithm specification to use in the signature generation.
     * @param hashType            - algorithm specification of the pre-hashed data.
     * @param hashToSign          - the pre-hashed data.
     *
     * @return the signature.
     *
     * @throws TakException
     */
    fun sign(
        key: TakInternalKey,
        signatureAlgorithm: SignatureAlgorithm,
        hashType: HashType,
        hashToSign: ByteArray
    ): ByteArray {
        return controller.sign(key, signatureAlgorithm, hashType, hashToSign)
    }

    /**
     * Alias-based overload; behaves like the TakInternalKey version but names the key by its
     * string alias.
     */
    fun decrypt(
        keyAlias: String,
        encryptionAlgorithm: EncryptionAlgorithm,
        ciphertext: EncryptionOutput
    ): ByteArray {
        return controller.decrypt(keyAlias, encryptionAlgorithm, ciphertext)
    }

    /**
     * Alias-based overload of encrypt; the key is chosen by its string alias.
     */
    fun encrypt(
        keyAlias: String,
        encryptionAlgorithm: EncryptionAlgorithm,
        cleartext: ByteArray
    ): EncryptionOutput {
        return controller.encrypt(keyAlias, encryptionAlgorithm, cleartext)
    }

    /**
     * Overload taking an internal key rather than an alias string.
     */
    fun getKeyInfo(key: TakInternalKey): KeyInfo {
        return controller.getKeyInfo(key)
    }

    /**
     * Alias-based overload of hashAndSign.
     */
    fun hashAndSign(
        keyAlias: String,
        signatureAlgorithm: SignatureAlgorithm,
        hashType: HashType,
        dataToSign: ByteArray
    ): ByteArray {
        return controller.hashAndSign(keyAlias, signatureAlgorithm, hashType, dataToSign)
    }

    /**
     * Alias-based overload of sign; hashToSign must already be hashed with hashType.
     */
    fun sign(
        keyAlias: String,
        signatureAlgorithm: SignatureAlgorithm,
        hashType: HashType,
        hashToSign: ByteArray
    ): ByteArray {
        return controller.sign(keyAlias, signatureAlgorithm, hashType, hashToSign)
    }

    @Deprecated("Use hashAndSign instead.")
    fun generateSignature(
        data: ByteArray,
        signatureAlgorithm: SignatureAlgorithm
    ): ByteArray {
        // Only RSA2048 is accepted here; it is mapped to RSA PKCS1.5 with SHA-256 on the
        // individual client private key.
        if (signatureAlgorithm != SignatureAlgorithm.RSA2048) {
            throw TakException(TakReturnCode.INVALID_PARAMETER)
        }

        val signature =
            hashAndSign(
                TakInternalKey.INDIVIDUAL_CLIENT_PRIVATE_KEY,
                SignatureAlgorithm.RSAPKCS1V15,
                HashType.SHA256,
                data
            )

        // A 2048-bit RSA signature is always 256 bytes, so any other length means the key was not
        // RSA-2048 and is rejected.
        if (signatureAlgorithm == SignatureAlgorithm.RSA2048 && (signature.size != 256)) {
            throw TakException(TakReturnCode.INVALID_PARAMETER)
        }

        return signature
    }

    @Deprecated("Use hashAndSign instead.")
    fun generateSignatureWithDefaultKey(
        data: ByteArray,
        signatureAlgorithm: SignatureAlgorithm
    ): ByteArray {
        // Same mapping as generateSignature, but signing with the default client private key.
        if (signatureAlgorithm != SignatureAlgorithm.RSA2048) {
            throw TakException(TakReturnCode.INVALID_PARAMETER)
        }

        val signature =
            hashAndSign(
                TakInternalKey.DEFAULT_CLIENT_PRIVATE_KEY,
                SignatureAlgorithm.RSAPKCS1V15,
                HashType.SHA256,
                data
            )

        // 2048 bits / 8 = 256 bytes; other lengths are reported as INVALID_PARAMETER.
        if (signatureAlgorithm == SignatureAlgorithm.RSA2048 && (signature.size != 256)) {
            throw TakException(TakReturnCode.INVALID_PARAMETER)
        }

        return signature
    }

}
