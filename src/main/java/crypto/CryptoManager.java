/*
 * Wraps injected SDK encryptors behind one crypto interface. A symmetric encryptor handles
 * device-key and hex-key string encryption, an AES-GCM encryptor works with DataCryptoModel
 * objects, and the asymmetric encryptor also serves as RSA key manager and signer. The device key
 * is derived again on every call from the hexadecimal device fingerprint key, and that same key
 * guards RSA key files when they are created and read. Strings become bytes with the platform
 * default charset on the way in. Most methods log an SDKException and return null, an empty value
 * or false, while the AES-GCM methods and encryptWithHexKey let it reach the caller.
 */
package crypto;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AESKeysGenerator;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AesGcmEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.RsaKeysManager;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.RsaSigner;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.EncryptionException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.DataCryptoModel;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.encryptor.model.TypeAlgorithm;

import app.ui.Utf8Utils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;

/**
 * 加解密管理类
 */
public class CryptoManager implements CryptoApi {
	// 设备识别接口
    private DeviceRecognition deviceRecognition;
	// 对称加密类
    private SymmetricalEncryptor symmetricalEncryptor;
	// 非对称加密类
    private AsymmetricalEncryptor asymmetricalEncryptor;
	// RSA密钥管理接口
    private RsaKeysManager rsaKeysManager;
	// RSA 签名接口
    private RsaSigner rsaSigner;
	// AES GCM对称加密接口
    private AesGcmEncryptor aesGcmEncryptor;

    /**
     * All four collaborators are stored as given. The asymmetric encryptor is also cast to
     * RsaKeysManager and RsaSigner, so the object passed in must implement both interfaces or
     * construction fails with ClassCastException. Key reading, pair creation, signing and
     * verification all go through those two cast references.
     */
    public CryptoManager(DeviceRecognition deviceRecognition, SymmetricalEncryptor symmetricalEncryptor,
                         AsymmetricalEncryptor asymmetricalEncryptor, AesGcmEncryptor aesGcmEncryptor) {
        this.deviceRecognition = deviceRecognition;
        this.symmetricalEncryptor = symmetricalEncryptor;
        this.asymmetricalEncryptor = asymmetricalEncryptor;
        this.rsaKeysManager = (RsaKeysManager) asymmetricalEncryptor;
        this.rsaSigner = (RsaSigner) asymmetricalEncryptor;
        this.aesGcmEncryptor = aesGcmEncryptor;
    }
    
    /**
     * 获取对称加密接口
     */
    @Override
    public SymmetricalEncryptor getSymmetricalEncryptor() {
        return symmetricalEncryptor;
    }

    /**
     * AES密钥管理实现
     * 生成AES密钥
     */
    @Override
    public SecretKey generateAesKey() {
        try {
            // Returns null when the AES algorithm is unavailable; the failure is logged as urgent,
            // so callers must check for null before using the key.
            return AESKeysGenerator.generateRandomAESkey();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "Symmetric Key Generation error", e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
            return null;
        }
    }

    /**
     * AES密钥管理实现
     * 使用设备密钥解密数据
     *
     * @param encryptedData 待解密数据
     */
    @Override
    public String decryptWithDeviceKey(String encryptedData) {
        try {
            // The key is rebuilt from the device fingerprint's hex string on each call, so text
            // from encryptWithDeviceKey needs the same fingerprint key to decrypt here.
            Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(deviceRecognition.getDeviceFingerprintKey());
            // The input is turned into bytes with the default charset and the plaintext is turned
            // back into a String the same way; a null input throws NullPointerException, which is
            // not caught here.
            final byte[] result = symmetricalEncryptor.decrypt(encryptedData.getBytes(), aesKey);
            return new String(result);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        // Reached only after an SDKException was logged, so a failed decryption yields null.
        return null;
    }

    /**
     * AES密钥管理实现
     * 使用设备密钥加密数据
     *
     * @param dataToEncrypt 待加密数据
     */
    @Override
    public String encryptWithDeviceKey(String dataToEncrypt) {
        try {
            final Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(deviceRecognition.getDeviceFingerprintKey());
            // The ciphertext bytes are returned through new String(...) with the default charset,
            // and decryptWithDeviceKey reverses this with getBytes(), so both sides must run with
            // the same default charset.
            byte[] encrypt = symmetricalEncryptor.encrypt(dataToEncrypt.getBytes(), aesKey);
            return new String(encrypt);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            // Failure returns an empty string here, while the decrypting counterpart returns null;
            // callers must test for the value that matches the method they called.
            return "";
        }
    }

    /**
     * AES GCM密钥管理实现
     * 使用AES密钥对数据进行加密
     * @param strToEncryptAes2 待加密数据
     * @param keyAES 密钥
     * @return 加密后的数据模型
     * @throws SDKException SDK异常
     */
    @Override
    public DataCryptoModel encryptAesGcm(final String strToEncryptAes2, final Key keyAES) throws SDKException {
        // The string is encoded with the default charset; an SDKException from the GCM encryptor
        // is not caught and reaches the caller.
        return aesGcmEncryptor.encrypt(strToEncryptAes2.getBytes(), keyAES);
    }

    /**
     * 使用RSA密钥对数据进行加密
     * @param dataToEncrypt 待加密数据
     * @param publicKey 公钥
     * @return 加密后的数据
     */
    @Override
    public String encryptAsymmetric(String dataToEncrypt, Key publicKey) {
        try {
            // RSA ciphertext bytes are wrapped with new String(...); on SDKException the error is
            // logged and null is returned.
            final byte[] result = asymmetricalEncryptor.encrypt(dataToEncrypt.getBytes(), publicKey);
            return new String(result);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return null;
    }

    /**
     * AES GCM密钥管理实现
     * 解密解析模型数据
     *
     * @param dataCryptoModelToDecrypt 待解密的数据模型
     * @param secretKeyBytes 密钥
     * @return 解密后的数据
     * @throws SDKException SDK异常
     */
    @Override
    public String decryptModel(final DataCryptoModel dataCryptoModelToDecrypt, final byte[] secretKeyBytes) throws SDKException {
        // Raw key bytes are turned into an AES key, then decryption is shared with decryptAesGcm,
        // so both entry points decode the plaintext the same way and both let SDKException
        // through.
        final Key aesKey = AESKeysGenerator.getAesKeyFromBytes(secretKeyBytes);
        return decryptAesGcm(dataCryptoModelToDecrypt, aesKey);
    }

    /**
     * 创建RSA密钥对
     * @param isPcgsOverGper 保留字段，未使用
     * @param rsaKeyPair RSA密钥对
     * @param privateFile 私钥文件
     * @param publicFile 公钥文件
     * @param hashPassword 加密密码
     * @throws EncryptionException 加密异常
     */
    @Override
    public void createRsaKeyPair(
            final boolean isPcgsOverGper,
            final RSAKeyPair rsaKeyPair,
            final String privateFile,
            final String publicFile,
            final String hashPassword
    ) throws EncryptionException {
        try {
            // The device key derived here is handed to the key manager together with the hashed
            // password; readRsaPublicKey and readRsaPrivateKey derive the same key the same way
            // when the files are read back.
            final Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(deviceRecognition.getDeviceFingerprintKey());
            rsaKeysManager.createRSAPairKey(rsaKeyPair, privateFile, publicFile, hashPassword, aesKey);

        } catch (SDKException | InvalidKeyException r) {
            // Both checked failures become one EncryptionException that carries only the original
            // message text.
            throw new EncryptionException(r.getMessage());
        }
    }

    @Override
    public String encryptWithHexKey(String dataToEncrypt, String hexKey) throws SDKException {
        // Same path as encryptWithDeviceKey but with a caller-supplied hex key; an SDKException
        // propagates instead of producing an empty string.
        final Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(hexKey);
        byte[] encrypt = symmetricalEncryptor.encrypt(dataToEncrypt.getBytes(), aesKey);
        return new String(encrypt);
    }

    @Override
    public RSAKeyPair getRSAPairKey(int keySize) {
        return rsaKeysManager.getRSAPairKey(keySize);
    }

    /**
     * AES密钥管理实现
     * 用Hex密钥解密数据
     * @param encryptedData 待解密数据
     * @param hexKey Hex密钥
     * @return 解密后的数据
     */
    @Override
    public String decryptWithHexKey(String encryptedData, String hexKey) {
        try {
            // Counterpart of encryptWithHexKey: the same hex key must be passed, and failure is
            // logged and turned into null rather than thrown.
            final Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(hexKey);
            final byte[] result = symmetricalEncryptor.decrypt(encryptedData.getBytes(), aesKey);
            return new String(result);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }

    @Override
    public RSAPublicKey readRsaPublicKey(String publicFile, String hashedPassword) {
        // 读取公钥
        try {
            // Uses the same device key derivation as createRsaKeyPair; any SDKException is logged
            // and yields null, so the return value does not tell the cause.
            final Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(deviceRecognition.getDeviceFingerprintKey());
            return rsaKeysManager.readRSAPublicKeyFromFile(publicFile, hashedPassword, aesKey);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }

    @Override
    public String generateAesKeyHash() {
        try {
            return AESKeysGenerator.generateRandomAESkeyHash();
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "Symmetric Key Generation error", e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
            // An empty string, not null, signals that no hash could be generated.
            return "";
        }
    }

    @Override
    public RSAPrivateKey readRsaPrivateKey(String privateFile, String hashedPassword) {
        // 读取私钥
        try {
            final Key aesKey = AESKeysGenerator.getAesKeyFromHexaString(deviceRecognition.getDeviceFingerprintKey());
            // Mirrors readRsaPublicKey for the private key file, with the same derived device key
            // and the same null-on-failure result.
            return rsaKeysManager.readRSAPrivateKeyFromFile(privateFile, hashedPassword, aesKey);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }

    /**
     * 用私钥对数据进行解密
     * @param dataToDecrypt 待解密数据
     * @param privateKey 私钥
     * @return 解密后的数据
     */
    @Override
    public String decryptAsymmetric(String dataToDecrypt, Key privateKey) {
        try {
            final byte[] result = asymmetricalEncryptor.decrypt(dataToDecrypt.getBytes(), privateKey);
            // The decrypted bytes go through Utf8Utils.decode, whereas encryptAsymmetric wraps its
            // output with new String(...); null means the SDK reported a failure.
            return Utf8Utils.decode(result);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }

    /**
     * RSA签名实现
     * RSA密钥签名
     * @param dataByte 待签名数据 bytes array
     * @param privateKey 私钥
     * @return 签名bytes array
     */
    @Override
    public byte[] signBytes(byte[] dataByte, final RSAPrivateKey privateKey) {
        try {
            // The algorithm is fixed to SHA-512 with RSA, the same one used by signString and
            // verifySignature.
            final byte[] result = rsaSigner.rsaSigning(dataByte, privateKey, TypeAlgorithm.SHA_512_WITH_RSA);

            return result;
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            // A zero-length array, not null, marks a failed signature, so a length of 0 is the
            // failure check.
            return new byte[0];
        }

    }

    /**
     * @param dataBytes 待加密数据的字节数组
     * @param secretKey 密钥
     * @return 加密后的模型
     * @throws SDKException SDK异常
     */
    @Override
    public DataCryptoModel encryptBytesAesGcm(
            final byte[] dataBytes,
            final Key secretKey) throws SDKException {
        // The byte array goes to the GCM encryptor unchanged, with no charset step, and
        // SDKException propagates.
        return aesGcmEncryptor.encrypt(dataBytes, secretKey);
    }

    /**
     * @param data   待加密数据
     * @param secret AES GCM密钥
     * @param iv     IV向量
     * @return 加密后的数据模型
     * @throws SDKException SDK异常
     */
    @Override
    public DataCryptoModel encryptAesGcmWithAad(final String data, final Key secret, final byte[] iv) throws SDKException {
        // Unlike encryptAesGcm, the IV is chosen by the caller and passed as the third argument to
        // the GCM encryptor.
        return aesGcmEncryptor.encrypt(data.getBytes(), secret, iv);
    }

    /**
     * RSA签名
     * 验证签名
     * @param dataInString 待签名数据的String
     * @param signatureInBase64 待签名数据的签名
     * @param publicKey 公钥
     * @return 验证签名结果
     */
    @Override
    public boolean verifySignature(String dataInString, String signatureInBase64, final RSAPublicKey publicKey) {
        boolean result = false;
        try {
             // The signature comes first and the data second in this call. False is returned both
             // for a signature that does not verify and, through the initial value, when an
             // SDKException is logged.
             result = rsaSigner.rsaValidateSigning(signatureInBase64, dataInString, publicKey, TypeAlgorithm.SHA_512_WITH_RSA);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }

        return result;
    }

    @Override
    public String signString(String dataInString, final RSAPrivateKey privateKey) {
        // Fixes the algorithm to SHA-512 with RSA; other algorithms go through
        // signStringWithAlgorithm.
        return signStringWithAlgorithm(dataInString,privateKey, TypeAlgorithm.SHA_512_WITH_RSA);
    }

    /**
     * AES GCM解密
     * 用AES密钥解密
     * @param dataCryptoModelToDecrypt 待解密的数据模型
     * @param keyAES 密钥
     * @return 解密后的数据
     * @throws SDKException SDK异常
     */
    public String decryptAesGcm(DataCryptoModel dataCryptoModelToDecrypt, final Key keyAES) throws SDKException {
        // Public but not part of CryptoApi; decryptModel reaches it after turning key bytes into a
        // key, and any SDKException propagates.
        byte[] result = aesGcmEncryptor.decrypt(dataCryptoModelToDecrypt, keyAES);
        return Utf8Utils.decode(result);
    }

    public String signStringWithAlgorithm(String dataInString, final RSAPrivateKey privateKey, TypeAlgorithm typeAlgorithm) {
        try {
            // The data is encoded with the default charset and the signature bytes are returned
            // through Utf8Utils.decode. On failure the result is null, unlike signBytes, which
            // returns an empty array.
            final byte[] result = rsaSigner.rsaSigning(dataInString.getBytes(), privateKey, typeAlgorithm);
            return Utf8Utils.decode(result);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            return null;
        }
    }

    @Override
    public boolean removeKey(String publicKeyFileName, String privateKeyFileName) {
        return rsaKeysManager.removeKey(publicKeyFileName, privateKeyFileName);
    }

    @Override
    public void saveRSAKey(String privateKeyFileName, String publicKeyFileName, String androidRemoteCertificate, String password) {
        rsaKeysManager.saveRSAKey(privateKeyFileName, publicKeyFileName, androidRemoteCertificate,password);
    }
}
