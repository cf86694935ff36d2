/*
 * Connects the face-capture SDK's callbacks to the registration backend. A successful capture is
 * turned into JSON, encoded as UTF-8 and uploaded through FaceAuthManager, together with an
 * Account built from the stored client name and registration date. Permission-denied and
 * face-not-found errors are reported back as a face-not-found response tagged with the
 * transaction. Every callback, including exit and timeout, ends by calling close() on the
 * ConfigDecryptor held in closer. The TransactionInfo given at construction supplies the
 * transaction ID and the response URL for the upload.
 */
package com.selrelix.didm_auth.face_auth.registration.listener;

import config.ConfigDecryptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.face_auth.model.FaceMatchingResponse;
import com.selrelix.didm_auth.face_auth.model.GeneralFaceResponse;
import com.selrelix.didm_selfid_sdk.authenticator.FaceIDAuthAPI;
import com.selrelix.didm_selfid_sdk.authenticator.model.FaceIDAuthError;
import com.selrelix.didm_selfid_sdk.authenticator.model.FaceStructure;
import com.selrelix.didm_selfid_sdk.liveness.model.Gesture;
import com.selrelix.didm_selfid_sdk.liveness.model.LivenessConfigProperties;

import java.nio.charset.StandardCharsets;

import faceauth.service.FaceAuthManager;

import account.AccountKeyStore;

public class FaceIDAuthAPIListener extends FaceIDAuthAPI {
    /**
     * Used only for close(), which is called once at the end of each of the four callbacks.
     */
    private final ConfigDecryptor closer;
    private final Persistence persistence;
    private final TransactionInfo transactionInfo;
    private final FaceAuthManager transactionSender;
    /**
     * May be null; onSuccess then skips the upload and only logs a warning.
     */
    private final AccountKeyStore accountContainer;

    public FaceIDAuthAPIListener(Context context,
                                 LivenessConfigProperties livenessConfigProperties,
                                 ConfigDecryptor configDecryptor,
                                 TransactionInfo transactionInfo,
                                 Persistence persistence,
                                 FaceAuthManager transactionSender,
                                 AccountKeyStore accountContainer) {
        super(context, livenessConfigProperties);
        this.closer = configDecryptor;
        this.transactionInfo = transactionInfo;
        this.persistence = persistence;
        this.transactionSender = transactionSender;
        this.accountContainer = accountContainer;
    }

    @Override
    public void onError(FaceIDAuthError faceIDAuthError) {
        // Only PERMISSION_DENY and FACE_NOT_FOUND notify the backend; every other error type falls
        // straight through to close().
        switch (faceIDAuthError.getErrorType()) {
            case PERMISSION_DENY:
            case FACE_NOT_FOUND:
                FaceMatchingResponse faceResponse = new GeneralFaceResponse();
                faceResponse.setTransactionInfo(transactionInfo);
                transactionSender.notifyFaceNotFound(faceResponse);
                break;
            default:
                break;
        }

        closer.close();
    }

    @Override
    public void onExit() {
        closer.close();
    }

    @Override
    public void onSuccess(@NonNull FaceStructure faceStructure) {
        // Assumes the structure holds at least one face template; the first one is tagged NEUTRAL
        // before serialization, so the tag appears in the uploaded JSON.
        faceStructure.getFaceTemplates().get(0).setMock("NEUTRAL");
        // The JSON and the account are built before the container check, so this work happens even
        // when no upload follows.
        byte[] transactionResponse = toUtf8Bytes(GsonUtil.toJson(faceStructure));
        Account account = buildAccount();
        if (accountContainer != null) {
            transactionSender.uploadRegistrationFace(accountContainer,
                                                     account,
                                                     transactionInfo.getTransactionID(),
                                                     transactionResponse,
                                                     transactionInfo.getUrlToResponse());
        } else {
            // Without an AccountKeyStore the capture result is dropped, and the listener still
            // closes below.
            LogUtils.logWarningWithPriority(getClass().getCanonicalName(),
                                     "AccountContainerException",
                                     "Invalid AccountContainer",
                                     LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
        }
        closer.close();
    }

    @Override
    public void onTimeout(Gesture gesture) {
        closer.close();
    }

    private byte[] toUtf8Bytes(String string){
        return string.getBytes(StandardCharsets.UTF_8);
    }

    private Account buildAccount() {
        // Both keys are read with defaults, so a missing client name gives a null organization
        // name and a missing date gives 0. The Account is therefore always built, even when no
        // registration data is stored.
        String clientName = persistence.get("push_transaction_client_name", null);
        long clientRegistrationDate = persistence.get("push_transaction_client_registration_date", 0L);

        Account account = new Account();
        account.setOrganizationName(clientName);
        account.setRegistrationDate(clientRegistrationDate);

        return account;
    }
}
