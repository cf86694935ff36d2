package faceupload;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.face_auth.contracts.UploadUserFace;

import java.util.List;

import account.AccountKeyStore;

/**
 * Prepares the upload of a captured face for an account: the sealed description and the image
 * file, addressed to the account's server.
 */
public interface FaceUploadFactory {
    UploadUserFace create(AccountKeyStore keyStore, Account account, List templates, String faceRaw,
                          byte[] image, String gestures);
}
