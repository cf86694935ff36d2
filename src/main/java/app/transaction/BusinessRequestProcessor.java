package app.transaction;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;

import exceptions.HandlerException;

public interface BusinessRequestProcessor {
    /**
     * Callers should check canHandle before handle, since handle assumes a decryptable request.
     */
    boolean canHandle(BusinessRequest businessRequest) throws SDKException;

    void handle(BusinessRequest businessRequest) throws SDKException, HandlerException;

    /**
     * Returns this for chaining.
     */
    BusinessRequestProcessor setListener(TransactionListener transactionListener);
}
