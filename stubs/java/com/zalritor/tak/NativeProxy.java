// Stand-in for the device key library's native layer (libtak.so through JNI; not served). It has the
// members of the library's binding class com.zalritor.tak.NativeProxy (NativeProxy.kt, which waits in
// src/pending/java) and does no work: the licence's signature can only be checked by the native
// library, so initialize always refuses it, and every other call answers as an uninitialised library.
package com.zalritor.tak;

import android.app.Activity;
import android.content.ContextWrapper;

public class NativeProxy {

    private static NativeResponse notInitialized() {
        return new NativeResponse(TakReturnCode.NOT_INITIALIZED.getValue(), null);
    }

    public int release() {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int reset() {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int initialize(ContextWrapper context, String workingPath, String licenseFileName) {
        return TakReturnCode.LICENSE_EXPIRED.getValue();
    }

    public boolean isInitialized() {
        return false;
    }

    public int register(String userHash) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public NativeResponse isRegistered() {
        return notInitialized();
    }

    public boolean isRooted() {
        return false;
    }

    public int checkIntegrity(String safetyNetAttestation) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int blockScreenCapture(Activity activity) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public boolean isRuntimeThreadActive(boolean relaunch) {
        return false;
    }

    public int createRuntimeCheckThread(int timeInterval) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int stopRuntimeThread() {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public NativeResponse getAdvancedRootStatus() {
        return notInitialized();
    }

    public int keyGenerator(String keyAlias, KeyAlgorithm keyAlgorithm) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int loadKey(WrappedKey newKeyWrapped, String newKeyAlias) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public NativeResponse getKeyInfo(String keyAlias) {
        return notInitialized();
    }

    public NativeResponse getPublicKey(String keyAlias) {
        return notInitialized();
    }

    public NativeResponse getClientCertificate() {
        return notInitialized();
    }

    public NativeResponse getCertificatePemFormatByAlias(String keyAlias) {
        return notInitialized();
    }

    public NativeResponse encrypt(byte[] input) {
        return notInitialized();
    }

    public NativeResponse encrypt(String keyAlias, EncryptionAlgorithm encryptionAlgorithm, byte[] cleartext) {
        return notInitialized();
    }

    public NativeResponse decrypt(byte[] input) {
        return notInitialized();
    }

    public NativeResponse decrypt(String keyAlias, EncryptionAlgorithm encryptionAlgorithm, EncryptionOutput ciphertext) {
        return notInitialized();
    }

    public NativeResponse decrypt(String fileName) {
        return notInitialized();
    }

    public NativeResponse hashAndSign(String keyAlias, SignatureAlgorithm signatureAlgorithm, HashType hashType, byte[] dataToSign) {
        return notInitialized();
    }

    public NativeResponse sign(String keyAlias, SignatureAlgorithm signatureAlgorithm, HashType hashType, byte[] hashToSign) {
        return notInitialized();
    }

    public NativeResponse tlsConnect(String host, int port, int timeout) {
        return notInitialized();
    }

    public boolean tlsIsClosed(int socketDescriptor) {
        return true;
    }

    public int tlsClose(int socketDescriptor) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public NativeResponse tlsRead(int socketDescriptor, int maxLength) {
        return notInitialized();
    }

    public int tlsWrite(int socketDescriptor, byte[] data) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int storageCreate(String storageName) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int storageDelete(String storageName) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public int storageWrite(String storageName, String storageKey, byte[] data) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public NativeResponse storageRead(String storageName, String storageKey) {
        return notInitialized();
    }

    public int storageDeleteEntry(String storageName, String storageKey) {
        return TakReturnCode.NOT_INITIALIZED.getValue();
    }

    public NativeResponse getTakVersion() {
        return notInitialized();
    }

    public NativeResponse getBuildNumber() {
        return notInitialized();
    }

    public NativeResponse getNonce() {
        return notInitialized();
    }

    public NativeResponse getTakIdentifier() {
        return notInitialized();
    }

    public NativeResponse getSupportedTlsCipherSuites() {
        return notInitialized();
    }

    public NativeResponse getTlsConnectionCipherSuite(int socketDescriptor) {
        return notInitialized();
    }

    public NativeResponse getTlsConnectionProtocol(int socketDescriptor) {
        return notInitialized();
    }

    public NativeResponse getTakInternalKeyAlias(TakInternalKey key) {
        return notInitialized();
    }

    public NativeResponse generateRandom(int numBytes) {
        return notInitialized();
    }
}
