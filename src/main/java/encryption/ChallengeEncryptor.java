package encryption;

import android.util.Base64;

import com.google.gson.JsonParseException;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.registration.security.request.KModel;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.error.ErrorCode;
import crypto.CryptoApi;
import exceptions.AsymmetricKeyException;
import exceptions.RequestParsingException;

/**
 * Seals the SDK's business messages between this device and its server. A message travels as a
 * BusinessRequest: {@code m} the JSON payload under a fresh AES-256-GCM key (Base64), {@code k}
 * that key and its IV (a KModel as JSON) under the receiver's RSA public key, {@code s} the
 * sender's SHA512withRSA signature of {@code m}. The remote pair gives the other side's public
 * key, the local pair this device's private key.
 */
public class ChallengeEncryptor {
    static final int IV_LENGTH = 12;
    static final int TAG_BITS = 128;

    private final CryptoApi crypto;
    private final RSAKeyPair remote;
    private final RSAKeyPair local;

    public ChallengeEncryptor(CryptoApi crypto, RSAKeyPair remote, RSAKeyPair local) {
        this.crypto = crypto;
        this.remote = remote;
        this.local = local;
    }

    public BusinessRequest encrypt(Object payload) throws SDKException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(GsonUtil.toJson(payload).getBytes("UTF-8"));

            KModel keyModel = new KModel();
            keyModel.setK(Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP));
            keyModel.setIv(Base64.encodeToString(iv, Base64.NO_WRAP));

            BusinessRequest request = new BusinessRequest();
            request.setM(Base64.encodeToString(sealed, Base64.NO_WRAP));
            request.setK(crypto.encryptAsymmetric(GsonUtil.toJson(keyModel), publicKey(remote)));
            request.setS(crypto.signString(request.getM(), privateKey(local)));
            return request;
        } catch (SDKException e) {
            throw e;
        } catch (Exception e) {
            throw new RequestParsingException(ErrorCode.ERROR_PARSING_REQUEST);
        }
    }

    public <T> T decrypt(BusinessRequest request, Class<T> type) throws SDKException {
        if (request == null || request.getM() == null || request.getK() == null) {
            throw new RequestParsingException(ErrorCode.ERROR_PARSING_REQUEST);
        }
        if (request.getS() == null || !crypto.verifySignature(request.getM(), request.getS(), publicKey(remote))) {
            throw new RequestParsingException(ErrorCode.ERROR_PARSING_REQUEST);
        }
        try {
            KModel keyModel = GsonUtil.fromJson(crypto.decryptAsymmetric(request.getK(), privateKey(local)), KModel.class);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(keyModel.getK(), Base64.DEFAULT), "AES"),
                    new GCMParameterSpec(TAG_BITS, Base64.decode(keyModel.getIv(), Base64.DEFAULT)));
            String json = new String(cipher.doFinal(Base64.decode(request.getM(), Base64.DEFAULT)), "UTF-8");
            return GsonUtil.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new RequestParsingException(ErrorCode.ERROR_PARSING_REQUEST);
        } catch (Exception e) {
            throw new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY);
        }
    }

    private static RSAPublicKey publicKey(RSAKeyPair pair) throws SDKException {
        try {
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(pair.getPblKey());
        } catch (Exception e) {
            throw new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY);
        }
    }

    private static RSAPrivateKey privateKey(RSAKeyPair pair) throws SDKException {
        try {
            return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(pair.getPrvKey());
        } catch (Exception e) {
            throw new AsymmetricKeyException(ErrorCode.ERROR_ASYMMETRIC_KEY);
        }
    }
}
