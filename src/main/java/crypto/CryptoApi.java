package crypto;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.EncryptionException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.DataCryptoModel;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;

import java.security.Key;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.SecretKey;

/**
 * 加密接口
 */
public interface CryptoApi {
    /**
     * 获取对称加密接口
     *
     * @return 对称加密接口
     */
    SymmetricalEncryptor getSymmetricalEncryptor();

    /**
     * 生成AES密钥
     *
     * @return 生成的AES密钥
     */
    SecretKey generateAesKey();

    /**
     * 使用设备密钥解密数据
     *
     * @param data 待解密数据
     * @return 解密后的数据
     */
    String decryptWithDeviceKey(String data);

    /**
     * 使用设备密钥加密数据
     *
     * @param data 待加密数据
     * @return 加密后的数据
     */
    String encryptWithDeviceKey(String data);

    /**
     * 使用AES对数据进行加密
     *
     * @param data 待加密数据
     * @param key  密钥
     * @return 加密后的数据模型
     * @throws SDKException SDK异常
     */
    DataCryptoModel encryptAesGcm(String data, Key key) throws SDKException;

    /**
     * 用RSA加密数据
     *
     * @param data      待加密数据
     * @param publicKey RSA公钥
     * @return 加密数据
     */
    String encryptAsymmetric(String data, Key publicKey);

    /**
     * 解密解析模型数据
     *
     * @param dataCryptoModelToDecrypt 待解密的数据模型
     * @param secretKeyBytes           密钥
     * @return 解密数据
     * @throws SDKException SDK异常
     */
    String decryptModel(DataCryptoModel dataCryptoModelToDecrypt, byte[] secretKeyBytes) throws SDKException;

    /**
     * 创建RSA密钥对
     *
     * @param isPcgsOverGper 保留字段，未使用
     * @param rsaKeyPair     RSA密钥对
     * @param privateFile    私钥文件
     * @param publicFile     公钥文件
     * @param hashPassword   加密密码
     * @throws EncryptionException 加密异常
     */
    void createRsaKeyPair(boolean isPcgsOverGper, RSAKeyPair rsaKeyPair, String privateFile, String publicFile, String hashPassword) throws EncryptionException;

    /**
     * 使用Hex密钥加密数据
     *
     * @param dataToEncrypt 待加密数据
     * @param hexKey        Hex密钥
     * @return 加密后的数据
     * @throws SDKException SDK异常
     */
    String encryptWithHexKey(String dataToEncrypt, String hexKey) throws SDKException;

    /**
     * 获取RSA密钥对
     *
     * @param keySize 密钥大小
     * @return 生成的RSA密钥对
     */
    RSAKeyPair getRSAPairKey(int keySize);

    /**
     * 使用Hex密钥解密数据
     *
     * @param encryptedData 待解密的数据
     * @param hexKey        Hex密钥
     * @return 解密后的数据
     */
    String decryptWithHexKey(String encryptedData, String hexKey);

    /**
     * 获取RSA公钥
     *
     * @param publicFile     公钥文件
     * @param hashedPassword 加密的密码
     * @return RSA公钥
     */
    RSAPublicKey readRsaPublicKey(String publicFile, String hashedPassword);

    /**
     * 生成随机AES密钥的哈希
     *
     * @return 随机AES密钥的哈希
     */
    String generateAesKeyHash();

    /**
     * 获取RSA私钥
     *
     * @param privateFile    私钥文件
     * @param hashedPassword 加密的密码
     * @return RSA私钥
     */
    RSAPrivateKey readRsaPrivateKey(String privateFile, String hashedPassword);

    /**
     * 使用私钥解密数据
     *
     * @param dataToDecrypt 待解密数据
     * @param privateKey    RSA私钥
     * @return 解密后的数据
     */
    String decryptAsymmetric(String dataToDecrypt, Key privateKey);

    /**
     * 对字节数据进行签名
     *
     * @param dataByte   待签名数据
     * @param privateKey RSA私钥
     * @return 签名
     */
    byte[] signBytes(byte[] dataByte, RSAPrivateKey privateKey);

    /**
     * 对字节数据使用AES进行加密
     *
     * @param dataBytes 待加密数据
     * @param secretKey 密钥
     * @return 加密后的数据模型
     * @throws SDKException SDK异常
     */
    DataCryptoModel encryptBytesAesGcm(byte[] dataBytes, Key secretKey) throws SDKException;

    /**
     * @param data   待加密数据
     * @param secret AES密钥
     * @param iv     IV向量
     * @return 加密后的数据模型
     * @throws SDKException SDK异常
     */
    DataCryptoModel encryptAesGcmWithAad(String data, Key secret, byte[] iv) throws SDKException;

    /**
     * 验证签名
     *
     * @param dataInString      待签名的字符串数据
     * @param signatureInBase64 签名
     * @param publicKey         公钥
     * @return 签名是否可用
     */
    boolean verifySignature(String dataInString, String signatureInBase64, RSAPublicKey publicKey);

    /**
     * 对字符串数据进行签名
     *
     * @param dataInString 待签名的字符串数据
     * @param privateKey   私钥
     * @return 签名的字符串
     */
    String signString(String dataInString, RSAPrivateKey privateKey);

    /**
     * 删除密钥
     *
     * @param privateKeyFileName   私钥文件
     * @param publicKeyFileName    公钥文件
     */
    boolean removeKey(String privateKeyFileName, String publicKeyFileName);

    /**
     * 保存密钥
     *
     * @param privateKeyFileName   私钥文件
     * @param publicKeyFileName    公钥文件
     */
    void saveRSAKey(String privateKeyFileName, String publicKeyFileName, String androidRemoteCertificate, String password);
}
