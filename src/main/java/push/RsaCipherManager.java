package push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.KeyBasedEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.RsaKeysManager;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.RsaSigner;
import com.selrelix.selrelix_sdk.encryptor.exceptions.DecryptionException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SaveRsaKeyEncryption;
import com.selrelix.selrelix_sdk.encryptor.legacy.files.FilesHandler;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.encryptor.model.TypeAlgorithm;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA helper covering encryption, key storage and signing. Keys are stored as encrypted decimal
 * strings of their exponent and modulus.
 */
public final class RsaCipherManager implements AsymmetricalEncryptor, RsaKeysManager, RsaSigner {

    public final Context context;
    public final KeyBasedEncryptor encryptor;
    public final FilesHandler filesHandler;
    /**
     * Default transformation. The constructor always replaces it with the argument it is given.
     */
    public TypeTransformation transformation = TypeTransformation.RSA_ECB_PKCS1_PADDING;

    public RsaCipherManager(Context context, KeyBasedEncryptor encryptor, FilesHandler filesManager, TypeTransformation transformation) {
        this.context = context;
        this.encryptor = encryptor;
        filesHandler = filesManager;
        this.transformation = transformation;
    }

    @Override
    public byte[] decrypt(byte[] encryptedMessage, Key applicationKey) throws DecryptionException {
        try {
            byte[] decodePart = null;
            if (encryptedMessage == null || applicationKey == null) {
                throw new SDKException("Null input data");
            }
            Cipher cipher = Cipher.getInstance(transformation.getValue());
            cipher.init(Cipher.DECRYPT_MODE, applicationKey);
            decodePart = Base64.decode(encryptedMessage, Base64.DEFAULT);

            return cipher.doFinal(decodePart);
        } catch (Exception exception) {
            throw new DecryptionException(exception.getMessage());
        }
    }

    @Override
    public byte[] encrypt(byte[] textToEncrypt, Key applicationKey) {
        try {

            byte[] encryptSet = new byte[0];
            byte[] filterSet = null;
            if (textToEncrypt == null || applicationKey == null) {
                throw new SDKException("Null input data");
            }
            Cipher cipher = Cipher.getInstance(transformation.getValue());
            cipher.init(Cipher.ENCRYPT_MODE, applicationKey);
            filterSet = cipher.doFinal(textToEncrypt);
            encryptSet = Base64.encodeToString(filterSet, 0).replace("\n", "").getBytes();

            return encryptSet;
        } catch (Exception e) {
            throw new IllegalStateException(e);

        }
    }

    /**
     * Reads a stored RSA private key through the files handler
     *
     * @param packageName    prefix of the stored key name, may be empty
     * @param uniqueRSAKeyId Unique identifier that will be associated to the key
     * @param applicationKey App key for decryption
     * @return RSA private key
     */
    @Override
    public RSAPrivateKey readRSAPrivateKeyFromFile(String packageName, String uniqueRSAKeyId, Key applicationKey) {
        // The stored name is "package-id" when a prefix is given and just the id otherwise. For
        // example, "app" and "k1" give "app-k1".
        String theAreaName = null;
        if (packageName != null && packageName.length() > 0) {
            theAreaName = String.format("%s-%s", packageName, uniqueRSAKeyId);
        } else {
            theAreaName = uniqueRSAKeyId;
        }

        try {
            // The file holds the exponent and modulus, each encrypted separately. Both are
            // decrypted back to decimal strings.
            Map storedData = filesHandler.readFromFile(context, theAreaName, "exponent", "modulus");
            String delay = (String) storedData.get("exponent");
            byte[] desiredTime = delay.getBytes();
            String exponent = new String(encryptor.decrypt(desiredTime, applicationKey));

            String moduleName = (String) storedData.get("modulus");
            byte[] moduleNamePieces = moduleName.getBytes();
            String modulus = new String(encryptor.decrypt(moduleNamePieces, applicationKey));

            PrivateKey privateKey = RsaCipherManager.buildPrivateKey(exponent, modulus);
            return (RSAPrivateKey) privateKey;
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(RsaCipherManager.class.getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return null;
    }

    /**
     * Reads a stored RSA public key through the files handler
     *
     * @param packageName    prefix of the stored key name, may be empty
     * @param uniqueRSAKeyId identifier stored in the file and that will be used to read it
     * @param applicationKey App key for decryption
     * @return RSA public key
     */
    @Override
    public RSAPublicKey readRSAPublicKeyFromFile(String packageName, String uniqueRSAKeyId, Key applicationKey) {
        // Uses the same naming rule as the private key, so the public key must be saved under a
        // different id.
        String theAreaName = null;
        if (packageName != null && packageName.length() > 0) {
            theAreaName = String.format("%s-%s", packageName, uniqueRSAKeyId);
        } else {
            theAreaName = uniqueRSAKeyId;
        }

        try {
            Map storedData = filesHandler.readFromFile(context, theAreaName, "exponent", "modulus");

            String delay = (String) storedData.get("exponent");
            byte[] duration = delay.getBytes();
            String exponent = new String(encryptor.decrypt(duration, applicationKey));
            String moduleName = (String) storedData.get("modulus");
            byte[] realModuleNameBuffer = moduleName.getBytes();
            String modulus = new String(encryptor.decrypt(realModuleNameBuffer, applicationKey));

            PublicKey publicKey = RsaCipherManager.buildPublicKey(exponent, modulus);
            return (RSAPublicKey) publicKey;
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(RsaCipherManager.class.getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        return null;
    }

    /**
     * Save RSA key on file.
     *
     * @param packageName        prefix of the stored key name, may be empty
     * @param uniqueRSAKeyId     tag to access to the stored value in the key register
     * @param exponentBase64     encrypted exponent
     * @param modulusBase64      encrypted modulus
     */
    @Override
    public void saveRSAKey(String packageName, String uniqueRSAKeyId, String exponentBase64, String modulusBase64) {
        // Throws only when all four arguments are empty. The exception is then caught and logged,
        // so a call never fails for its caller.
        try {
            String theAreaName;
            if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(uniqueRSAKeyId) && TextUtils.isEmpty(exponentBase64) && TextUtils.isEmpty(modulusBase64)) {
                throw new SaveRsaKeyEncryption("Null arguments");
            }

            if (packageName != null && packageName.length() > 0) {
                theAreaName = String.format("%s-%s", packageName, uniqueRSAKeyId);
            } else {
                theAreaName = uniqueRSAKeyId;
            }
            filesHandler.saveToFile(theAreaName, exponentBase64, modulusBase64);
        } catch (SDKException sdkException) {
            LogUtils.logWarningWithPriority(RsaCipherManager.class.getCanonicalName(), "SDKException", sdkException.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }

    /**
     * Universal builder of the RSA private key
     *
     * @param privateExpBase64    RSA private exponent as a decimal string
     * @param modulusBase64       modulus for RSA key as a decimal string
     * @return RSA private key
     * @throws DecryptionException exception raised when the building failed
     */
    public static PrivateKey buildPrivateKey(String privateExpBase64, String modulusBase64) throws DecryptionException {
        // The strings are parsed as base-10 numbers despite the parameter names. A non-numeric
        // string throws NumberFormatException, which is not wrapped.
        try {
            BigInteger privateExponent = new BigInteger(privateExpBase64);
            BigInteger modulus = new BigInteger(modulusBase64);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent));
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (InvalidKeySpecException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        }

    }

    /**
     * Universal builder of the RSA public key
     *
     * @param publicExponentBase64    RSA public exponent as a decimal string
     * @param modulusBase64           modulus for RSA key as a decimal string
     * @return RSA public key
     */
    public static PublicKey buildPublicKey(String publicExponentBase64, String modulusBase64) throws DecryptionException {
        // Same decimal parsing rule as buildPrivateKey.
        try {
            BigInteger publicExponent = new BigInteger(publicExponentBase64);
            BigInteger modulus = new BigInteger(modulusBase64);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (InvalidKeySpecException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        }
    }

    @Override
    public RSAKeyPair getRSAPairKey(int lenghtInBits) {

        RSAPublicKeySpec publicKey = null;
        RSAPrivateKeySpec privateKey = null;
        RSAKeyPair rsaKeyPair = new RSAKeyPair();
        try {
            KeyPairGenerator keyGen = null;
            KeyPair keyPair = null;
            PublicKey pbKey = null;
            PrivateKey prKey = null;
            KeyFactory keyFactory = null;

            keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(lenghtInBits);

            keyPair = keyGen.genKeyPair();

            pbKey = keyPair.getPublic();
            prKey = keyPair.getPrivate();

            keyFactory = KeyFactory.getInstance("RSA");

            publicKey = keyFactory.getKeySpec(pbKey, RSAPublicKeySpec.class);
            rsaKeyPair.setPblKey(publicKey);

            privateKey = keyFactory.getKeySpec(prKey, RSAPrivateKeySpec.class);
            rsaKeyPair.setPrvKey(privateKey);

        } catch (Exception e) {

            String message = e.getMessage();
            LogUtils.logWarningWithPriority(RsaCipherManager.class.getCanonicalName(), "getRSAPairKey", message, LogMessagePriority.IMPORTANT_AND_URGENT);

        }

        return rsaKeyPair;
    }

    /**
     * Encrypts the given RSA key pair and stores both keys through the files handler
     *
     * @param pairKey            RSA key pair
     * @param applicationKey     application key to encrypt the information before be stored
     * @param packageName        prefix of the stored key names, may be empty
     * @param uniqueRSAKeyId     tag to access to the stored value in the key register for private key
     * @param uniqueRSAKeyHandle tag to access to the stored value in the key register for public key
     */

    @Override
    public void createRSAPairKey(RSAKeyPair pairKey, String packageName, String uniqueRSAKeyId, String uniqueRSAKeyHandle,
            Key applicationKey) {

        // Values are stored as decimal strings, matching what buildPrivateKey and buildPublicKey
        // parse.
        RSAPublicKeySpec rsaPublicKey = pairKey.getPblKey();
        RSAPrivateKeySpec rsaPrivateKey = pairKey.getPrvKey();

        // Store on file the RSA key
        String pbkModulus = rsaPublicKey.getModulus().toString();
        String pbkExponent = rsaPublicKey.getPublicExponent().toString();
        String privModulus = rsaPrivateKey.getModulus().toString();
        String privExponent = rsaPrivateKey.getPrivateExponent().toString();
        try {
            String encryptedPublicModule = new String(encryptor.encrypt(pbkModulus.getBytes(), applicationKey));
            String encryptedPublicExponent = new String(encryptor.encrypt(pbkExponent.getBytes(), applicationKey));
            String encryptedPrivateModule = new String(encryptor.encrypt(privModulus.getBytes(), applicationKey));
            String encryptedPrivateExponent = new String(encryptor.encrypt(privExponent.getBytes(), applicationKey));
            // The private key is saved under uniqueRSAKeyId and the public key under
            // uniqueRSAKeyHandle. The two ids must differ, or the second save targets the same
            // name.
            saveRSAKey(packageName, uniqueRSAKeyId, encryptedPrivateExponent, encryptedPrivateModule);
            saveRSAKey(packageName, uniqueRSAKeyHandle, encryptedPublicExponent, encryptedPublicModule);
        } catch (SDKException e) {
            LogUtils.logWarningWithPriority(RsaCipherManager.class.getCanonicalName(), "SDKException", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
    }

    /**
     * Remove a stored RSA key
     *
     * @param packageName prefix of the stored key name, may be empty
     * @param uniqueRSAKeyId tag to access to the stored value in the key register
     * @return True when the file was removed successfully, otherwise False
     */

    @Override
    public boolean removeKey(String packageName, String uniqueRSAKeyId) {
        String theAreaName = null;
        if (packageName != null && packageName.length() > 0) {
            theAreaName = String.format("%s-%s", packageName, uniqueRSAKeyId);
        } else {
            theAreaName = uniqueRSAKeyId;
        }

        // Uses the same naming rule as the read and save methods, so the same arguments address
        // the same file.
        boolean result = filesHandler.deleteFile(theAreaName);
        return result;
    }

    @Override
    public byte[] rsaSigning(byte[] originalMessage, RSAPrivateKey privateKey, TypeAlgorithm algorithm) throws DecryptionException {

        try {
            Signature sign = null;
            byte[] resultInByte = null;

            sign = Signature.getInstance(algorithm.getValue());
            sign.initSign(privateKey);
            sign.update(originalMessage);
            // The signature is returned as Base64 text in bytes. DEFAULT mode may include line
            // breaks, unlike encrypt.
            resultInByte = Base64.encodeToString(sign.sign(), Base64.DEFAULT).getBytes();

            return resultInByte;
        } catch (NoSuchAlgorithmException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (InvalidKeyException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (SignatureException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        }
    }

    @Override
    public boolean rsaValidateSigning(String signedMessage, String originalMessage, RSAPublicKey publicKey, TypeAlgorithm algorithm) throws DecryptionException {

        try {
            // The signature is Base64-decoded, and the message is read as UTF-8 bytes before
            // verification.
            byte[] bytes = Base64.decode(signedMessage, Base64.DEFAULT);
            byte[] stringBytes = originalMessage.getBytes("UTF8");

            boolean valid = false;

            Signature signature = Signature.getInstance(algorithm.getValue());
            signature.initVerify(publicKey);
            signature.update(stringBytes, 0, stringBytes.length);
            // A signature that does not match returns false. Only setup failures or malformed
            // signatures throw.
            valid = signature.verify(bytes);

            return valid;
        } catch (NoSuchAlgorithmException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (InvalidKeyException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (SignatureException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            throw new DecryptionException(e.getClass().getCanonicalName() + " -> " + e.getMessage());

        }
    }

}
