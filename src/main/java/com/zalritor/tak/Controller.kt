package com.zalritor.tak

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log

/**
 * Exposes API to clients.
 */
class Controller(context: Context, licenseFileName: String, internal val nativeProxy: NativeProxy) {
    
    companion object {
        
        private const val LOG_TAG = "Controller"
    }
    
    init {
        
        val directory = context.filesDir.absolutePath
        
        // The context is wrapped in a new ContextWrapper on each construction, and the app's
        // private files directory is passed as the library's working directory.
        val ret = nativeProxy.initialize(ContextWrapper(context), directory, licenseFileName)
        
        // ALREADY_INITIALIZED, LICENSE_ABOUT_TO_EXPIRE and INSTANCE_LOCKED only log a warning, so
        // construction succeeds in those states; any other non-success code makes the constructor
        // throw.
        when (ret) {
            // Success needs no action.
            TakReturnCode.SUCCESS.value -> {}
            TakReturnCode.ALREADY_INITIALIZED.value -> Log.w(LOG_TAG, "T.A.K library has been already initialized, it is recommended to destroy the TAK object after the use of it has been finished")
            TakReturnCode.LICENSE_ABOUT_TO_EXPIRE.value -> Log.w(LOG_TAG, "T.A.K license is about to expire. The current library is about to expire, please update your application")
            TakReturnCode.INSTANCE_LOCKED.value -> Log.w(LOG_TAG, "T.A.K instance is locked. The state is reversible with a remotely unlocked request.")
            else -> throw TakException(TakReturnCode.fromInt(ret))
        }
    }
    
    /**
     * Blocks the screen capture for the activity.
     *
     * @param activity Application Activity that should be blocked from being captured.
     */
    fun blockScreenCapture(activity: Activity) {
        
        val ret = nativeProxy.blockScreenCapture(activity)
        
        if (ret != TakReturnCode.SUCCESS.value)
            throw TakException(TakReturnCode.fromInt(ret))
    }
    
    /**
     * Checks the integrity of the client.
     *
     * @param safetyNetAttestation The response JSON Web Signature (JWS) obtained by API Attest.
     *
     * @return CheckIntegrityResponse holding the TAK identifier and whether a re-registration happened or the license is about to expire.
     */
    fun checkIntegrity(safetyNetAttestation: String?): CheckIntegrityResponse {
        
        val ret = nativeProxy.checkIntegrity(safetyNetAttestation)
        
        // Three return codes count as success here; every other code, including
        // ALREADY_INITIALIZED and INSTANCE_LOCKED, is turned into a TakException.
        if (ret == TakReturnCode.SUCCESS.value || ret == TakReturnCode.LICENSE_ABOUT_TO_EXPIRE.value || ret == TakReturnCode.RE_REGISTER_SUCCESS.value)
            // takIdentifier is read by a second native call after checkIntegrity returns, so a
            // failure there throws from this method even though the integrity check itself
            // succeeded.
            return CheckIntegrityResponse(takIdentifier, ret == TakReturnCode.RE_REGISTER_SUCCESS.value, ret == TakReturnCode.LICENSE_ABOUT_TO_EXPIRE.value)
        else
            throw TakException(TakReturnCode.fromInt(ret))
    }
    
    /**
     * Creates a runtime guard thread that periodically checks the app runtime.
     *
     * @param timeInterval Interval between the runtime checks.
     */
    fun createRuntimeCheckThread(timeInterval: Int) {
        
        val ret = nativeProxy.createRuntimeCheckThread(timeInterval)
        
        if (ret != TakReturnCode.SUCCESS.value)
            throw TakException(TakReturnCode.fromInt(ret))
    }
    
    /**
     * Decrypts the passed ciphertext using the key referenced by a key alias.
     *
     * @param keyAlias Key alias.
     * @param encryptionAlgorithm Algorithm that must be applied during the decryption.
     * @param ciphertext The ciphertext to be decrypted.
     *
     * @return The plaintext output bytes of this decryption request.
     */
    fun decrypt(keyAlias: String, encryptionAlgorithm: EncryptionAlgorithm, ciphertext: EncryptionOutput): ByteArray {
        
        // The mapper result is cast to ByteArray; any other type throws ClassCastException rather
        // than TakException.
        return NativeResponseMapper.map { nativeProxy.decrypt(keyAlias, encryptionAlgorithm, ciphertext) } as ByteArray
    }
    
    /**
     * Encrypts the passed plaintext using the key referenced by a key alias.
     *
     * @param keyAlias Key alias.
     * @param encryptionAlgorithm Algorithm that must be applied during the encryption.
     * @param cleartext The plaintext input to be encrypted.
     *
     * @return An EncryptionOutput instance holding the result of the encryption.
     */
    fun encrypt(keyAlias: String, encryptionAlgorithm: EncryptionAlgorithm, cleartext: ByteArray): EncryptionOutput {
        
        return NativeResponseMapper.map { nativeProxy.encrypt(keyAlias, encryptionAlgorithm, cleartext) } as EncryptionOutput
    }
    
    /**
     * Reconstruct a KeyInfo instance that summarizes crypto-related properties for the key referenced by a TAK internal key reference.
     *
     * @param key TAK internal key reference.
     *
     * @return A KeyInfo instance summarizing crypto-related properties of the referenced key.
     */
    fun getKeyInfo(key: TakInternalKey): KeyInfo {
        
        // Resolves the alias first and then delegates to the alias overload, so there are two
        // native calls, each mapped on its own.
        return getKeyInfo(NativeResponseMapper.map { nativeProxy.getTakInternalKeyAlias(key) } as String)
    }

    /**
     * Attempts to return the TAK public key
     *
     * @param keyAlias Key Alias
     *
     * @return The key bytes.
     */
    fun getPublicKey(keyAlias: String): ByteArray {

        // The native call is made before the response is mapped
        val keyObj = nativeProxy.getPublicKey(keyAlias)

        // Runs the native call outside the mapper, so an exception thrown by
        // nativeProxy.getPublicKey itself reaches the caller unmapped; only the returned object
        // goes through NativeResponseMapper.
        return NativeResponseMapper.map { keyObj } as ByteArray
    }

    /**
     * Computes the hash of the input data using the specified algorithm and signs the digest using the specified key reference and algorithm.
     *
     * @param keyAlias Key alias.
     * @param signatureAlgorithm Signature algorithm.
     * @param hashType Hash algorithm.
     * @param dataToSign The data that must be used to compute the hash.
     *
     * @return The raw bytes representation of the output of the signature process.
     */
    fun hashAndSign(keyAlias: String, signatureAlgorithm: SignatureAlgorithm, hashType: HashType, dataToSign: ByteArray): ByteArray {

        return NativeResponseMapper.map { nativeProxy.hashAndSign(keyAlias, signatureAlgorithm, hashType, dataToSign) } as ByteArray
    }

    /**
     * Generates a new key using the algorithm specified in the parameter.
     *
     * @param keyAlias Key alias that must be used to reference it.
     * @param keyAlgorithm KeyAlgorithm algorithm to be used to generate the key.
     */
    fun keyGenerator(keyAlias: String, keyAlgorithm: KeyAlgorithm) {

        val ret = nativeProxy.keyGenerator(keyAlias, keyAlgorithm)

        if (ret != TakReturnCode.SUCCESS.value)
            throw TakException(TakReturnCode.fromInt(ret))
    }

    /**
     * Loads a wrapped key and stores it under the given alias.
     *
     * @param newKeyWrapped The wrapped key to load.
     * @param newKeyAlias Key alias that must be used to reference the loaded key.
     */
    fun loadKey(newKeyWrapped: WrappedKey, newKeyAlias: String) {

        val ret = nativeProxy.loadKey(newKeyWrapped, newKeyAlias)

        if (ret != TakReturnCode.SUCCESS.value)
            throw TakException(TakReturnCode.fromInt(ret))
    }

    /**
     * Registers the client.
     *
     * @param userHash A unique string assigned the user.
     *
     * @return RegisterResponse holding the TAK identifier and whether the license is about to expire.
     */
    fun register(userHash: String?): RegisterResponse {
        
        // A null userHash is passed on to native code, but an empty string is rejected here before
        // any native call is made.
        if (userHash != null && userHash.isEmpty())
            throw TakException(TakReturnCode.INVALID_PARAMETER)
        
        val ret = nativeProxy.register(userHash)
        
        if (ret == TakReturnCode.SUCCESS.value || ret == TakReturnCode.LICENSE_ABOUT_TO_EXPIRE.value)
            // Same as in checkIntegrity: the identifier comes from a separate native call made
            // after registration succeeds.
            return RegisterResponse(takIdentifier, ret == TakReturnCode.LICENSE_ABOUT_TO_EXPIRE.value)
        else
            throw TakException(TakReturnCode.fromInt(ret))
    }
    
    /**
     * Resets the library state.
     */
    fun reset() {
        
        val ret = nativeProxy.reset()
        
        if (ret != TakReturnCode.SUCCESS.value)
            throw TakException(TakReturnCode.fromInt(ret))
    }
    
    /**
     * Computes the signature associated with the digest parameter that was provided.
     *
     * @param hashToSign The data that must be used to compute the signature.
     * @param keyAlias Key alias that must be used to reference it.
     *
     * @return The raw bytes representation of the output of the signature process.
     */
    fun sign(keyAlias: String, signatureAlgorithm: SignatureAlgorithm, hashType: HashType, hashToSign: ByteArray): ByteArray {

        return NativeResponseMapper.map { nativeProxy.sign(keyAlias, signatureAlgorithm, hashType, hashToSign) } as ByteArray
    }
    
    /**
     * Stops the runtime check thread.
     */
    fun stopRuntimeThread() {
        
        val ret = nativeProxy.stopRuntimeThread()
        
        if (ret != TakReturnCode.SUCCESS.value)
            throw TakException(TakReturnCode.fromInt(ret))
    }
    
    /**
     * Decrypts the passed ciphertext using the key referenced by a TAK internal reference.
     *
     * @param key Internal key reference.
     * @param encryptionAlgorithm Algorithm that must be applied during the decryption.
     * @param ciphertext The ciphertext to be decrypted.
     *
     * @return The plaintext output bytes of this decryption request.
     */
    fun decrypt(key: TakInternalKey, encryptionAlgorithm: EncryptionAlgorithm, ciphertext: EncryptionOutput): ByteArray {
        
        // The internal key is first resolved to its alias, then the alias overload does the work;
        // a failure while resolving the alias throws before decryption is attempted.
        return decrypt(keyAlias = NativeResponseMapper.map { nativeProxy.getTakInternalKeyAlias(key) } as String, encryptionAlgorithm = encryptionAlgorithm, ciphertext = ciphertext)
    }
    
    /**
     * Encrypts the passed plaintext using the key referenced by a TAK internal key reference.
     *
     * @param key Internal key reference.
     * @param encryptionAlgorithm Algorithm that must be applied during the encryption.
     * @param cleartext The plaintext input to be encrypted.
     *
     * @return An EncryptionOutput instance holding the result of the encryption.
     */
    fun encrypt(key: TakInternalKey, encryptionAlgorithm: EncryptionAlgorithm, cleartext: ByteArray): EncryptionOutput {
        
        return encrypt(keyAlias = NativeResponseMapper.map { nativeProxy.getTakInternalKeyAlias(key) } as String, encryptionAlgorithm = encryptionAlgorithm, cleartext = cleartext)
    }
    
    /**
     * Computes the hash of the input data using the specified algorithm and signs the digest using the specified key reference and algorithm.
     *
     * @param key Internal key reference.
     * @param signatureAlgorithm Signature algorithm.
     * @param hashType Hash algorithm.
     * @param dataToSign The data that must be used to compute the hash.
     *
     * @return The raw bytes representation of the output of the signature process.
     */
    fun hashAndSign(key: TakInternalKey, signatureAlgorithm: SignatureAlgorithm, hashType: HashType, dataToSign: ByteArray): ByteArray {
        
        return hashAndSign(keyAlias = NativeResponseMapper.map { nativeProxy.getTakInternalKeyAlias(key) } as String, signatureAlgorithm = signatureAlgorithm, hashType = hashType, dataToSign = dataToSign)
    }
    
    /**
     * Computes the signature associated with the digest parameter that was provided.
     *
     * @param key Internal key reference.
     * @param hashToSign The data that must be used to compute the signature.
     *
     * @return The raw bytes representation of the output of the signature process.
     */
    fun sign(key: TakInternalKey, signatureAlgorithm: SignatureAlgorithm, hashType: HashType, hashToSign: ByteArray): ByteArray {
        
        return sign(keyAlias = NativeResponseMapper.map { nativeProxy.getTakInternalKeyAlias(key) } as String, signatureAlgorithm = signatureAlgorithm, hashType = hashType, hashToSign = hashToSign)
    }

    /**
     * Reconstruct a KeyInfo instance that summarizes crypto-related properties for the key referenced by a key alias.
     *
     * @param keyAlias Key Alias
     *
     * @return A KeyInfo instance summarizing crypto-related properties of the referenced key.
     */
    fun getKeyInfo(keyAlias: String): KeyInfo {

        return NativeResponseMapper.map { nativeProxy.getKeyInfo(keyAlias) } as KeyInfo
    }

    /**
     * Generate a sequence of random bytes.
     *
     * @param numBytes Number of bytes to generate.
     *
     * @return The random bytes.
     */
    fun generateRandom(numBytes: Int): ByteArray {

        return NativeResponseMapper.map { nativeProxy.generateRandom(numBytes) } as ByteArray
    }

    /**
     * Get a status value describing the results of the root checks.
     *
     * @return The verdict of TAK's root checks.
     */
    val advancedRootStatus: RootStatus
        get() {
            
            // Computed on every read, so each access makes a new native call.
            return NativeResponseMapper.map { nativeProxy.getAdvancedRootStatus() } as RootStatus
        }
    
    val buildNumber: String
        /**
         * Acquire this TAK instance's build number.
         *
         * @return A string representation of this TAK instance's build number.
         */
        get() {
            
            return NativeResponseMapper.map { nativeProxy.getBuildNumber() } as String
        }
    
    /**
     * Export a PEM representation of the certificate behind a TAK loaded key.
     *
     * @param key Internal key reference.
     *
     * @return A PEM-encoded string.
     */
    fun getCertificatePemFormatByAlias(key: TakInternalKey): String {
        
        return NativeResponseMapper.map {
            
            // The inner mapping is nested inside the outer map block, so a failure while resolving
            // the alias is handled by the inner call before the certificate lookup runs.
            val keyAlias = NativeResponseMapper.map { nativeProxy.getTakInternalKeyAlias(key) } as String
            nativeProxy.getCertificatePemFormatByAlias(keyAlias)
        } as String
    }
    
    /**
     * Fetches the standard communication client certificate.
     *
     * @return String with certificate.
     */
    val clientCertificate: String
        get() {
            
            return NativeResponseMapper.map { nativeProxy.getClientCertificate() } as String
        }
    
    /**
     * Generates a nonce.
     *
     * @return The nonce bytes.
     */
    val nonce: ByteArray
        get() {
            
            return NativeResponseMapper.map { nativeProxy.getNonce() } as ByteArray
        }

    /**
     * Returns the TLS cipher suites supported by the library, with dashes replaced by underscores.
     *
     * @return Array of supported TLS cipher suites.
     */
    val supportedTlsCipherSuites: Array<String> by lazy {

        // Computed once by lazy and cached for the life of this Controller, so a later change in
        // the native list is not seen.
        val array = NativeResponseMapper.map { nativeProxy.getSupportedTlsCipherSuites() } as Array<*>

        // Each element is cast to String, so a non-string entry throws ClassCastException; for
        // example "TLS-AES-128" becomes "TLS_AES_128".
        array.map { (it as String).replace("-", "_") }.toTypedArray()
    }

    /**
     * Fetch the current TAK identifier.
     *
     * @return The current TAK identifier.
     */
    val takIdentifier: String
        get() {
            
            return NativeResponseMapper.map { nativeProxy.getTakIdentifier() } as String
        }
    
    /**
     * Fetch the current TAK version number.
     *
     * @return String holding the current TAK version number.
     */
    val takVersion: String
        get() {
            
            return NativeResponseMapper.map { nativeProxy.getTakVersion() } as String
        }
    
    /**
     * Check the current initialization state.
     *
     * @return True if TAK has been successfully initialized, otherwise false.
     */
    val isInitialized: Boolean
        get() {
            
            // Returned directly from native code without going through NativeResponseMapper,
            // unlike isRegistered.
            return nativeProxy.isInitialized()
        }
    
    /**
     * Check whether the host application is in a registered state.
     *
     * @return True if the host application is in a registered state, else false.
     */
    val isRegistered: Boolean
        get() {
            
            return NativeResponseMapper.map { nativeProxy.isRegistered() } as Boolean
        }
    
    /**
     * Check whether root has been detected or not.
     *
     * @return True if root has been detected, false otherwise.
     */
    val isRooted: Boolean
        get() {
            
            // Also bypasses NativeResponseMapper, so this returns the native Boolean as it is.
            return nativeProxy.isRooted()
        }
    
    /**
     * Check whether the runtime check thread is active.
     *
     * @param relaunch Flag to indicate whether the detection thread should be restarted if it's been previously stopped.
     *
     * @return A Boolean indicating whether the detection thread is running.
     */
    fun isRuntimeThreadActive(relaunch: Boolean): Boolean {
        
        // Passing true may restart a stopped thread, so this getter can have side effects.
        return nativeProxy.isRuntimeThreadActive(relaunch)
    }
    
    /**
     * Releases the resources held by the native library.
     */
    fun release() {
        
        // The return value is not checked, so this never throws a TakException.
        nativeProxy.release()
    }
}
