package face;

import android.content.Context;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;

import app.registration3.DeviceRegistrationApi;
import app.transaction.TransactionHandler;
import app.transaction.TransactionHandlerFactory;

/**
 * Handler for the face requests of a business message: a biometric transaction for enrollment
 * (FACE_ENROLLMENT_REQUEST) or authentication, with the gestures the server asks for.
 */
public class FaceHandlerFactory implements TransactionHandlerFactory {

    @Override
    public TransactionHandler createHandler(Context context, DeviceRegistrationApi api) {
        return FaceHandlerFactory::buildTransaction;
    }

    private static TransactionInfo buildTransaction(BusinessMessage businessMessage, Account account) {
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setAccount(account);
        transactionInfo.setTimeStamp(System.currentTimeMillis());
        transactionInfo.setTransactionID(businessMessage.getMetadata().getId());
        transactionInfo.setUrlToResponse(businessMessage.getMetadata().getRespondTo());
        transactionInfo.setGestures(businessMessage.getMetadata().getGestures());
        transactionInfo.setSubject(businessMessage.getPayLoad().getMessage().getTitle());
        transactionInfo.setMessage(businessMessage.getPayLoad().getMessage().getBody());
        transactionInfo.setStatus(TransactionInfo.TransactionStatus.NONE);
        transactionInfo.setType(TransactionInfo.TransactionType.BIOMETRICS);
        transactionInfo.setBiometricTransactionType("FACE_ENROLLMENT_REQUEST".equals(businessMessage.getMetadata().getClassifier())
                ? TransactionInfo.BiometricTransactionType.FACE_ENROLLMENT
                : TransactionInfo.BiometricTransactionType.FACE_AUTHENTICATION);
        return transactionInfo;
    }
}
