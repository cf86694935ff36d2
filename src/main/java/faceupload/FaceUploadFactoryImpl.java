package faceupload;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.face_auth.contracts.UploadUserFace;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.AccountKeyStore;
import encryption.ChallengeEncryptor;
import crypto.CryptoApi;
import facetemplate.FaceTemplateStore;

/**
 * {@link FaceUploadFactory} that seals the face description (raw face data, gestures, stored
 * templates, device) for the account's server with the account's keys and writes the image to a
 * file. Without the account's keys, or when sealing fails, the upload is {@link UploadUserFace#EMPTY}.
 */
public class FaceUploadFactoryImpl implements FaceUploadFactory {
    private final CryptoApi cryptoApi;
    private final DeviceRecognition recognition;
    private final FaceTemplateStore templateStore;

    public FaceUploadFactoryImpl(CryptoApi cryptoApi, DeviceRecognition recognition, FaceTemplateStore templateStore) {
        this.cryptoApi = cryptoApi;
        this.recognition = recognition;
        this.templateStore = templateStore;
    }

    @Override
    public UploadUserFace create(AccountKeyStore keyStore, Account account, List templates, String faceRaw,
                                 byte[] image, String gestures) {
        Map<String, Object> description = new HashMap<>();
        description.put("face", faceRaw);
        description.put("gestures", gestures);
        description.put("templates", templates);
        description.put("deviceFingerprint", recognition.getDeviceFingerprintKeySha256());
        try {
            ChallengeEncryptor encryptor = new ChallengeEncryptor(cryptoApi,
                    keyStore.getAccountStore().getPublicServerKey2048(account),
                    keyStore.getAccountStore().getSdkPairKey2048(account));
            UploadUserFace upload = new UploadUserFace();
            upload.setEncryptContent(GsonUtil.toJson(encryptor.encrypt(description)));
            upload.setServer(keyStore.getAccountStore().getAccountURL(account));
            File file = image == null ? null : templateStore.save("face_" + System.currentTimeMillis() + ".jpg", image);
            upload.setFacefile(file == null ? Collections.<File>emptyList() : Collections.singletonList(file));
            return upload;
        } catch (SDKException | RuntimeException e) {
            return UploadUserFace.EMPTY;
        }
    }
}
