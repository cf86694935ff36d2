/*
 * Binds Kotlin calls to native functions in the tak library, which the init block loads when an
 * instance is created. Results come back in three shapes: a plain Int return code, a Boolean, or a
 * NativeResponse whose untyped data holds the value. NativeResponseMapper.map throws TakException
 * for any code other than success, while FileProtector's decrypt also lets INSTANCE_LOCKED
 * through. Related calls are linked only by the values passed to them: key aliases, storage names
 * and keys, and socket descriptors.
 */
package com.zalritor.tak

import android.app.Activity
import android.content.ContextWrapper

/**
 * The name of this class is also used in the name of the native methods, therefore take any change with care.
 */
internal class NativeProxy {
    /**
     * The library is loaded before any external method can run. A second instance repeats the
     * call, which the runtime treats as a no-op once the library is loaded.
     */
    init {
        System.loadLibrary("tak")
    }

    // Soft exit
    external fun release(): Int

    // Reset
    external fun reset(): Int

    // Initialize and check tak instance's state
    external fun initialize(context: ContextWrapper,
                            workingPath: String,
                            licenseFileName: String): Int

    external fun isInitialized(): Boolean

    // Registration
    /**
     * @param userHash this parameter can be null
     */
    external fun register(userHash: String?): Int
    external fun isRegistered(): NativeResponse

    // Checks
    external fun isRooted(): Boolean
    /**
     * The attestation argument may be null.
     */
    external fun checkIntegrity(safetyNetAttestation: String?): Int
    external fun blockScreenCapture(activity: Activity): Int
    external fun isRuntimeThreadActive(relaunch: Boolean): Boolean
    external fun createRuntimeCheckThread(timeInterval: Int): Int
    external fun stopRuntimeThread(): Int
    external fun getAdvancedRootStatus(): NativeResponse

    // Key management
    external fun keyGenerator(keyAlias: String, keyAlgorithm: KeyAlgorithm): Int
    external fun loadKey(newKeyWrapped: WrappedKey, newKeyAlias: String): Int
    external fun getKeyInfo(keyAlias: String): NativeResponse
    external fun getPublicKey(keyAlias: String): NativeResponse
    external fun getClientCertificate(): NativeResponse
    external fun getCertificatePemFormatByAlias(keyAlias: String): NativeResponse

    // Encryption
    external fun encrypt(input: ByteArray): NativeResponse
    /**
     * This overload takes a key alias. FileProtector uses only the single-argument encrypt.
     */
    external fun encrypt(keyAlias: String, encryptionAlgorithm: EncryptionAlgorithm, cleartext: ByteArray): NativeResponse
    external fun decrypt(input: ByteArray): NativeResponse
    /**
     * Takes the iv, aad, tag and ciphertext bundled in an EncryptionOutput, where the first three
     * may be null.
     */
    external fun decrypt(keyAlias: String, encryptionAlgorithm: EncryptionAlgorithm, ciphertext: EncryptionOutput): NativeResponse
    /**
     * FileProtector.decrypt(fileName) passes the name straight through and casts the data to a
     * ByteArray.
     */
    external fun decrypt(fileName: String): NativeResponse

    // Signing
    external fun hashAndSign(keyAlias: String, signatureAlgorithm: SignatureAlgorithm, hashType: HashType, dataToSign: ByteArray):  NativeResponse
    /**
     * Unlike hashAndSign, this receives an already computed hash rather than the data to sign.
     */
    external fun sign(keyAlias: String, signatureAlgorithm: SignatureAlgorithm, hashType: HashType, hashToSign: ByteArray): NativeResponse

    // Tls
    external fun tlsConnect(host: String, port: Int, timeout: Int): NativeResponse
    /**
     * The descriptor is passed through unchecked.
     */
    external fun tlsIsClosed(socketDescriptor: Int): Boolean
    external fun tlsClose(socketDescriptor: Int): Int

    // Data transfer
    external fun tlsRead(socketDescriptor: Int, maxLength: Int): NativeResponse

    /**
     * Reports only a return code, unlike tlsRead, which returns its data in a NativeResponse.
     */
    external fun tlsWrite(socketDescriptor: Int, data: ByteArray): Int

    // Storage
    external fun storageCreate(storageName: String): Int
    external fun storageDelete(storageName: String): Int
    /**
     * Writes under storageKey inside the named storage. storageRead returns that entry in a
     * NativeResponse.
     */
    external fun storageWrite(storageName: String, storageKey: String, data: ByteArray): Int
    external fun storageRead(storageName: String, storageKey: String): NativeResponse
    external fun storageDeleteEntry(storageName: String, storageKey: String): Int

    // Information
    external fun getTakVersion(): NativeResponse
    external fun getBuildNumber(): NativeResponse
    external fun getNonce(): NativeResponse
    external fun getTakIdentifier(): NativeResponse
    external fun getSupportedTlsCipherSuites(): NativeResponse
    external fun getTlsConnectionCipherSuite(socketDescriptor: Int): NativeResponse
    external fun getTlsConnectionProtocol(socketDescriptor: Int): NativeResponse
    external fun getTakInternalKeyAlias(key: TakInternalKey): NativeResponse

    // Utils
    external fun generateRandom(numBytes: Int): NativeResponse
}
