// Stand-in for the device key library's native layer (libtak.so through JNI; not served). It has the
// members of the library's binding class com.zalritor.tak.NativeProxy (NativeProxy.kt, which waits in
// src/pending/java) and does their work in Java: the instance lives in the working directory given to
// initialize; secure storages are folders of entry files there; keys are made with the JCA and kept
// for the process; TLS connections are javax.net.ssl sockets of the default SSLContext, numbered like
// descriptors. It cannot check a licence's signature: initialize only requires the licence file to be
// there (working directory or assets). What it cannot do (certificates of its own keys, version and
// build number) answers NOT_AVAILABLE.
package com.zalritor.tak;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public class NativeProxy {

    private static final int GCM_TAG_BYTES = 16;
    private static final int GCM_IV_BYTES = 12;
    /** DER prefix of a SHA-256 DigestInfo, put before a pre-computed hash for RSA PKCS#1 v1.5. */
    private static final byte[] SHA256_DIGEST_INFO = {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86,
            0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Object> KEYS = new HashMap<>();
    private static final Map<String, KeyAlgorithm> KEY_ALGORITHMS = new HashMap<>();
    private static final Map<Integer, SSLSocket> SOCKETS = new HashMap<>();
    private static boolean initialized;
    private static File workDir;
    private static int nextDescriptor = 3;
    private static Thread runtimeThread;
    private static int runtimeInterval;

    private static int code(TakReturnCode c) {
        return c.getValue();
    }

    private static NativeResponse ok(Object data) {
        return new NativeResponse(code(TakReturnCode.SUCCESS), data);
    }

    private static NativeResponse fail(TakReturnCode c) {
        return new NativeResponse(code(c), null);
    }

    public int release() {
        synchronized (LOCK) {
            for (SSLSocket s : SOCKETS.values()) {
                try { s.close(); } catch (IOException ignored) { }
            }
            SOCKETS.clear();
            stopRuntimeThread();
            initialized = false;
            return code(TakReturnCode.SUCCESS);
        }
    }

    public int reset() {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            deleteTree(new File(workDir, "tak"));
            KEYS.clear();
            KEY_ALGORITHMS.clear();
            return code(TakReturnCode.SUCCESS);
        }
    }

    public int initialize(ContextWrapper context, String workingPath, String licenseFileName) {
        synchronized (LOCK) {
            if (initialized) return code(TakReturnCode.ALREADY_INITIALIZED);
            if (licenseFileName == null || licenseFileName.isEmpty()) return code(TakReturnCode.INVALID_PARAMETER);
            if (!new File(workingPath, licenseFileName).isFile()) {
                try (InputStream in = context.getAssets().open(licenseFileName)) {
                    in.read();
                } catch (IOException e) {
                    return code(TakReturnCode.GENERAL_ERROR);
                }
            }
            workDir = new File(workingPath);
            new File(workDir, "tak/storage").mkdirs();
            initialized = true;
            return code(TakReturnCode.SUCCESS);
        }
    }

    public boolean isInitialized() {
        synchronized (LOCK) {
            return initialized;
        }
    }

    private File idFile() {
        return new File(workDir, "tak/id");
    }

    public int register(String userHash) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            if (idFile().isFile()) return code(TakReturnCode.ALREADY_REGISTERED);
            for (TakInternalKey key : TakInternalKey.values()) {
                int ret = keyGenerator(aliasOf(key), KeyAlgorithm.RSA_2048);
                if (ret != code(TakReturnCode.SUCCESS)) return ret;
            }
            try {
                writeFile(idFile(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                if (userHash != null) writeFile(new File(workDir, "tak/user"), userHash.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                return code(TakReturnCode.GENERAL_ERROR);
            }
            return code(TakReturnCode.SUCCESS);
        }
    }

    public NativeResponse isRegistered() {
        synchronized (LOCK) {
            if (!initialized) return fail(TakReturnCode.NOT_INITIALIZED);
            return ok(idFile().isFile());
        }
    }

    public boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    public int checkIntegrity(String safetyNetAttestation) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            if (!idFile().isFile()) return code(TakReturnCode.NOT_REGISTERED);
            return code(isRooted() ? TakReturnCode.DEVICE_VALIDATION_FAILED : TakReturnCode.SUCCESS);
        }
    }

    public int blockScreenCapture(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        return code(TakReturnCode.SUCCESS);
    }

    public boolean isRuntimeThreadActive(boolean relaunch) {
        synchronized (LOCK) {
            boolean active = runtimeThread != null && runtimeThread.isAlive();
            if (!active && relaunch && runtimeThread != null) {
                createRuntimeCheckThread(runtimeInterval);
                active = true;
            }
            return active;
        }
    }

    public int createRuntimeCheckThread(int timeInterval) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            if (timeInterval < 0) return code(TakReturnCode.INVALID_PARAMETER);
            stopRuntimeThread();
            runtimeInterval = timeInterval;
            final long sleep = timeInterval == 0 ? 60000L : timeInterval;
            runtimeThread = new Thread(() -> {
                while (!Thread.currentThread().isInterrupted() && !isRooted()) {
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, "tak-runtime-check");
            runtimeThread.setDaemon(true);
            runtimeThread.start();
            return code(TakReturnCode.SUCCESS);
        }
    }

    public int stopRuntimeThread() {
        synchronized (LOCK) {
            if (runtimeThread != null) runtimeThread.interrupt();
            return code(TakReturnCode.SUCCESS);
        }
    }

    public NativeResponse getAdvancedRootStatus() {
        return ok(new RootStatus(isRooted()));
    }

    // Key management

    public int keyGenerator(String keyAlias, KeyAlgorithm keyAlgorithm) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            if (keyAlias == null || keyAlias.isEmpty()) return code(TakReturnCode.INVALID_PARAMETER);
            try {
                Object key;
                switch (keyAlgorithm) {
                    case AES_256: {
                        KeyGenerator g = KeyGenerator.getInstance("AES");
                        g.init(256, RANDOM);
                        key = g.generateKey();
                        break;
                    }
                    case RSA_2048: {
                        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                        g.initialize(2048, RANDOM);
                        key = g.generateKeyPair();
                        break;
                    }
                    default: {
                        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
                        g.initialize(new ECGenParameterSpec("secp256r1"), RANDOM);
                        key = g.generateKeyPair();
                    }
                }
                KEYS.put(keyAlias, key);
                KEY_ALGORITHMS.put(keyAlias, keyAlgorithm);
                return code(TakReturnCode.SUCCESS);
            } catch (GeneralSecurityException e) {
                return code(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public int loadKey(WrappedKey newKeyWrapped, String newKeyAlias) {
        synchronized (LOCK) {
            Object wrapping = KEYS.get(newKeyWrapped.getWrappingKeyAlias());
            if (wrapping == null || newKeyAlias == null || newKeyAlias.isEmpty()) {
                return code(TakReturnCode.INVALID_PARAMETER);
            }
            try {
                byte[] keyBytes = decrypt(wrapping, newKeyWrapped.getWrappingAlgorithm() == WrappingAlgorithm.AES_GCM
                        ? EncryptionAlgorithm.AES_GCM : EncryptionAlgorithm.RSA_OAEP, newKeyWrapped.getWrappedKeyData());
                Object key;
                switch (newKeyWrapped.getKeyAlgorithm()) {
                    case AES_256:
                        key = new SecretKeySpec(keyBytes, "AES");
                        break;
                    case RSA_2048:
                        key = new KeyPair(null, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes)));
                        break;
                    default:
                        key = new KeyPair(null, KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(keyBytes)));
                }
                KEYS.put(newKeyAlias, key);
                KEY_ALGORITHMS.put(newKeyAlias, newKeyWrapped.getKeyAlgorithm());
                return code(TakReturnCode.SUCCESS);
            } catch (GeneralSecurityException | RuntimeException e) {
                return code(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public NativeResponse getKeyInfo(String keyAlias) {
        synchronized (LOCK) {
            KeyAlgorithm algorithm = KEY_ALGORITHMS.get(keyAlias);
            if (algorithm == null) return fail(TakReturnCode.INVALID_PARAMETER);
            return ok(new KeyInfo(keyAlias, algorithm, KeyProtectionLevel.SOFTWARE));
        }
    }

    public NativeResponse getPublicKey(String keyAlias) {
        synchronized (LOCK) {
            Object key = KEYS.get(keyAlias);
            if (!(key instanceof KeyPair) || ((KeyPair) key).getPublic() == null) {
                return fail(TakReturnCode.INVALID_PARAMETER);
            }
            return ok(((KeyPair) key).getPublic().getEncoded());
        }
    }

    public NativeResponse getClientCertificate() {
        return fail(TakReturnCode.NOT_AVAILABLE);
    }

    public NativeResponse getCertificatePemFormatByAlias(String keyAlias) {
        return fail(TakReturnCode.NOT_AVAILABLE);
    }

    // Encryption

    /** The key FileProtector encrypts with: one AES key of the instance, kept in its working directory. */
    private SecretKey fileKey() throws IOException {
        File f = new File(workDir, "tak/file.key");
        if (!f.isFile()) {
            byte[] k = new byte[32];
            RANDOM.nextBytes(k);
            writeFile(f, k);
        }
        return new SecretKeySpec(readFile(f), "AES");
    }

    public NativeResponse encrypt(byte[] input) {
        synchronized (LOCK) {
            if (!initialized) return fail(TakReturnCode.NOT_INITIALIZED);
            try {
                EncryptionOutput out = encrypt(fileKey(), EncryptionAlgorithm.AES_GCM, input);
                byte[] blob = new byte[GCM_IV_BYTES + out.getCiphertext().length + GCM_TAG_BYTES];
                System.arraycopy(out.getIv(), 0, blob, 0, GCM_IV_BYTES);
                System.arraycopy(out.getCiphertext(), 0, blob, GCM_IV_BYTES, out.getCiphertext().length);
                System.arraycopy(out.getTag(), 0, blob, GCM_IV_BYTES + out.getCiphertext().length, GCM_TAG_BYTES);
                return ok(blob);
            } catch (IOException | GeneralSecurityException e) {
                return fail(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public NativeResponse encrypt(String keyAlias, EncryptionAlgorithm encryptionAlgorithm, byte[] cleartext) {
        synchronized (LOCK) {
            Object key = KEYS.get(keyAlias);
            if (key == null) return fail(TakReturnCode.INVALID_PARAMETER);
            try {
                return ok(encrypt(key, encryptionAlgorithm, cleartext));
            } catch (GeneralSecurityException | RuntimeException e) {
                return fail(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public NativeResponse decrypt(byte[] input) {
        synchronized (LOCK) {
            if (!initialized) return fail(TakReturnCode.NOT_INITIALIZED);
            if (input == null || input.length < GCM_IV_BYTES + GCM_TAG_BYTES) return fail(TakReturnCode.INVALID_PARAMETER);
            try {
                int ctLength = input.length - GCM_IV_BYTES - GCM_TAG_BYTES;
                EncryptionOutput in = new EncryptionOutput(Arrays.copyOfRange(input, 0, GCM_IV_BYTES), null,
                        Arrays.copyOfRange(input, GCM_IV_BYTES + ctLength, input.length),
                        Arrays.copyOfRange(input, GCM_IV_BYTES, GCM_IV_BYTES + ctLength));
                return ok(decrypt(fileKey(), EncryptionAlgorithm.AES_GCM, in));
            } catch (IOException | GeneralSecurityException e) {
                return fail(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public NativeResponse decrypt(String keyAlias, EncryptionAlgorithm encryptionAlgorithm, EncryptionOutput ciphertext) {
        synchronized (LOCK) {
            Object key = KEYS.get(keyAlias);
            if (key == null) return fail(TakReturnCode.INVALID_PARAMETER);
            try {
                return ok(decrypt(key, encryptionAlgorithm, ciphertext));
            } catch (GeneralSecurityException | RuntimeException e) {
                return fail(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public NativeResponse decrypt(String fileName) {
        File f = new File(fileName);
        if (!f.isAbsolute() && workDir != null) f = new File(workDir, fileName);
        try {
            return decrypt(readFile(f));
        } catch (IOException e) {
            return fail(TakReturnCode.INVALID_PARAMETER);
        }
    }

    private static EncryptionOutput encrypt(Object key, EncryptionAlgorithm algorithm, byte[] cleartext)
            throws GeneralSecurityException {
        if (algorithm == EncryptionAlgorithm.AES_GCM) {
            byte[] iv = new byte[GCM_IV_BYTES];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, (SecretKey) key, new GCMParameterSpec(GCM_TAG_BYTES * 8, iv));
            byte[] out = c.doFinal(cleartext);
            int ctLength = out.length - GCM_TAG_BYTES;
            return new EncryptionOutput(iv, null, Arrays.copyOfRange(out, ctLength, out.length), Arrays.copyOf(out, ctLength));
        }
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        c.init(Cipher.ENCRYPT_MODE, ((KeyPair) key).getPublic());
        return new EncryptionOutput(null, null, null, c.doFinal(cleartext));
    }

    private static byte[] decrypt(Object key, EncryptionAlgorithm algorithm, EncryptionOutput in)
            throws GeneralSecurityException {
        if (algorithm == EncryptionAlgorithm.AES_GCM) {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, (SecretKey) key, new GCMParameterSpec(GCM_TAG_BYTES * 8, in.getIv()));
            if (in.getAad() != null) c.updateAAD(in.getAad());
            c.update(in.getCiphertext());
            return c.doFinal(in.getTag());
        }
        Cipher c = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        c.init(Cipher.DECRYPT_MODE, ((KeyPair) key).getPrivate());
        return c.doFinal(in.getCiphertext());
    }

    // Signing

    private static PrivateKey privateKey(String keyAlias) {
        Object key = KEYS.get(keyAlias);
        return key instanceof KeyPair ? ((KeyPair) key).getPrivate() : null;
    }

    public NativeResponse hashAndSign(String keyAlias, SignatureAlgorithm signatureAlgorithm, HashType hashType, byte[] dataToSign) {
        synchronized (LOCK) {
            PrivateKey key = privateKey(keyAlias);
            if (key == null) return fail(TakReturnCode.INVALID_PARAMETER);
            try {
                Signature s = Signature.getInstance(signatureAlgorithm == SignatureAlgorithm.ECDSA
                        ? "SHA256withECDSA" : "SHA256withRSA");
                s.initSign(key);
                s.update(dataToSign);
                return ok(s.sign());
            } catch (GeneralSecurityException e) {
                return fail(TakReturnCode.WBC_ERROR);
            }
        }
    }

    public NativeResponse sign(String keyAlias, SignatureAlgorithm signatureAlgorithm, HashType hashType, byte[] hashToSign) {
        synchronized (LOCK) {
            PrivateKey key = privateKey(keyAlias);
            if (key == null || hashToSign == null || hashToSign.length != 32) return fail(TakReturnCode.INVALID_PARAMETER);
            try {
                Signature s;
                byte[] input = hashToSign;
                if (signatureAlgorithm == SignatureAlgorithm.ECDSA) {
                    s = Signature.getInstance("NONEwithECDSA");
                } else {
                    s = Signature.getInstance("NONEwithRSA");
                    input = Arrays.copyOf(SHA256_DIGEST_INFO, SHA256_DIGEST_INFO.length + hashToSign.length);
                    System.arraycopy(hashToSign, 0, input, SHA256_DIGEST_INFO.length, hashToSign.length);
                }
                s.initSign(key);
                s.update(input);
                return ok(s.sign());
            } catch (GeneralSecurityException e) {
                return fail(TakReturnCode.WBC_ERROR);
            }
        }
    }

    // Tls

    public NativeResponse tlsConnect(String host, int port, int timeout) {
        if (host == null || host.isEmpty() || port <= 0 || timeout < 0) return fail(TakReturnCode.INVALID_PARAMETER);
        SSLSocket socket = null;
        try {
            socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
            SSLParameters params = socket.getSSLParameters();
            params.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(params);
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.setSoTimeout(timeout);
            socket.startHandshake();
            Certificate[] peer = socket.getSession().getPeerCertificates();
            String pem = peer.length == 0 ? null : "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(peer[0].getEncoded())
                    + "\n-----END CERTIFICATE-----\n";
            synchronized (LOCK) {
                int descriptor = nextDescriptor++;
                SOCKETS.put(descriptor, socket);
                return ok(new ConnectionInfoObject(descriptor, pem));
            }
        } catch (SocketTimeoutException e) {
            close(socket);
            return fail(TakReturnCode.NETWORK_TIMEOUT);
        } catch (SSLException e) {
            close(socket);
            return fail(TakReturnCode.SECURITY_CERTIFICATE_ERROR);
        } catch (IOException | GeneralSecurityException e) {
            close(socket);
            return fail(TakReturnCode.NETWORK_ERROR);
        }
    }

    private static void close(SSLSocket socket) {
        if (socket == null) return;
        try { socket.close(); } catch (IOException ignored) { }
    }

    private static SSLSocket socket(int socketDescriptor) {
        synchronized (LOCK) {
            return SOCKETS.get(socketDescriptor);
        }
    }

    public boolean tlsIsClosed(int socketDescriptor) {
        SSLSocket s = socket(socketDescriptor);
        return s == null || s.isClosed();
    }

    public int tlsClose(int socketDescriptor) {
        SSLSocket s;
        synchronized (LOCK) {
            s = SOCKETS.remove(socketDescriptor);
        }
        if (s == null) return code(TakReturnCode.INVALID_PARAMETER);
        try {
            s.close();
            return code(TakReturnCode.SUCCESS);
        } catch (IOException e) {
            return code(TakReturnCode.NETWORK_ERROR);
        }
    }

    public NativeResponse tlsRead(int socketDescriptor, int maxLength) {
        SSLSocket s = socket(socketDescriptor);
        if (s == null || maxLength <= 0) return fail(TakReturnCode.INVALID_PARAMETER);
        try {
            byte[] buffer = new byte[maxLength];
            int n = s.getInputStream().read(buffer);
            return ok(n <= 0 ? new byte[0] : Arrays.copyOf(buffer, n));
        } catch (SocketTimeoutException e) {
            return fail(TakReturnCode.NETWORK_TIMEOUT);
        } catch (IOException e) {
            return fail(TakReturnCode.NETWORK_ERROR);
        }
    }

    public int tlsWrite(int socketDescriptor, byte[] data) {
        SSLSocket s = socket(socketDescriptor);
        if (s == null || data == null) return code(TakReturnCode.INVALID_PARAMETER);
        try {
            OutputStream out = s.getOutputStream();
            out.write(data);
            out.flush();
            return code(TakReturnCode.SUCCESS);
        } catch (SocketTimeoutException e) {
            return code(TakReturnCode.NETWORK_TIMEOUT);
        } catch (IOException e) {
            return code(TakReturnCode.NETWORK_ERROR);
        }
    }

    // Storage: one folder per storage, one file per entry; names are kept hex-encoded as file names.

    private static String hex(String name) {
        StringBuilder sb = new StringBuilder();
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static File storageDir(String storageName) {
        return new File(workDir, "tak/storage/" + hex(storageName));
    }

    public int storageCreate(String storageName) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            if (storageName == null || storageName.isEmpty()) return code(TakReturnCode.INVALID_PARAMETER);
            File dir = storageDir(storageName);
            if (dir.isDirectory()) return code(TakReturnCode.STORAGE_ALREADY_EXISTS);
            return code(dir.mkdirs() ? TakReturnCode.SUCCESS : TakReturnCode.GENERAL_ERROR);
        }
    }

    public int storageDelete(String storageName) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            File dir = storageDir(storageName);
            if (!dir.isDirectory()) return code(TakReturnCode.STORAGE_NOT_FOUND);
            deleteTree(dir);
            return code(TakReturnCode.SUCCESS);
        }
    }

    public int storageWrite(String storageName, String storageKey, byte[] data) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            if (storageKey == null || storageKey.isEmpty() || data == null) return code(TakReturnCode.INVALID_PARAMETER);
            File dir = storageDir(storageName);
            if (!dir.isDirectory()) return code(TakReturnCode.STORAGE_NOT_FOUND);
            try {
                writeFile(new File(dir, hex(storageKey)), data);
                return code(TakReturnCode.SUCCESS);
            } catch (IOException e) {
                return code(TakReturnCode.GENERAL_ERROR);
            }
        }
    }

    public NativeResponse storageRead(String storageName, String storageKey) {
        synchronized (LOCK) {
            if (!initialized) return fail(TakReturnCode.NOT_INITIALIZED);
            File dir = storageDir(storageName);
            if (!dir.isDirectory()) return fail(TakReturnCode.STORAGE_NOT_FOUND);
            File entry = new File(dir, hex(storageKey));
            if (!entry.isFile()) return fail(TakReturnCode.STORAGE_KEY_NOT_FOUND);
            try {
                return ok(readFile(entry));
            } catch (IOException e) {
                return fail(TakReturnCode.GENERAL_ERROR);
            }
        }
    }

    public int storageDeleteEntry(String storageName, String storageKey) {
        synchronized (LOCK) {
            if (!initialized) return code(TakReturnCode.NOT_INITIALIZED);
            File dir = storageDir(storageName);
            if (!dir.isDirectory()) return code(TakReturnCode.STORAGE_NOT_FOUND);
            File entry = new File(dir, hex(storageKey));
            if (!entry.isFile()) return code(TakReturnCode.STORAGE_KEY_NOT_FOUND);
            return code(entry.delete() ? TakReturnCode.SUCCESS : TakReturnCode.GENERAL_ERROR);
        }
    }

    // Information

    public NativeResponse getTakVersion() {
        return fail(TakReturnCode.NOT_AVAILABLE);
    }

    public NativeResponse getBuildNumber() {
        return fail(TakReturnCode.NOT_AVAILABLE);
    }

    public NativeResponse getNonce() {
        return generateRandom(32);
    }

    public NativeResponse getTakIdentifier() {
        synchronized (LOCK) {
            if (!initialized) return fail(TakReturnCode.NOT_INITIALIZED);
            if (!idFile().isFile()) return fail(TakReturnCode.NOT_REGISTERED);
            try {
                return ok(new String(readFile(idFile()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return fail(TakReturnCode.GENERAL_ERROR);
            }
        }
    }

    public NativeResponse getSupportedTlsCipherSuites() {
        try {
            return ok(SSLContext.getDefault().getSupportedSSLParameters().getCipherSuites());
        } catch (GeneralSecurityException e) {
            return fail(TakReturnCode.GENERAL_ERROR);
        }
    }

    public NativeResponse getTlsConnectionCipherSuite(int socketDescriptor) {
        SSLSocket s = socket(socketDescriptor);
        return s == null ? fail(TakReturnCode.INVALID_PARAMETER) : ok(s.getSession().getCipherSuite());
    }

    public NativeResponse getTlsConnectionProtocol(int socketDescriptor) {
        SSLSocket s = socket(socketDescriptor);
        return s == null ? fail(TakReturnCode.INVALID_PARAMETER) : ok(s.getSession().getProtocol());
    }

    public NativeResponse getTakInternalKeyAlias(TakInternalKey key) {
        return ok(aliasOf(key));
    }

    private static String aliasOf(TakInternalKey key) {
        return "tak." + key.name().toLowerCase(java.util.Locale.ROOT);
    }

    // Utils

    public NativeResponse generateRandom(int numBytes) {
        if (numBytes <= 0) return fail(TakReturnCode.INVALID_PARAMETER);
        byte[] out = new byte[numBytes];
        RANDOM.nextBytes(out);
        return ok(out);
    }

    private static void writeFile(File f, byte[] data) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }

    private static byte[] readFile(File f) throws IOException {
        try (FileInputStream in = new FileInputStream(f)) {
            return in.readAllBytes();
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
