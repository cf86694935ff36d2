/*
 * Contract for sending an account-bound request to an endpoint and turning the raw reply into an
 * object of a given class.
 */
package app.secure.request;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import exceptions.ResponseParseException;

public interface PushSender {
    Object parseResponse(HttpResponse response, Class responseType) throws ResponseParseException;

    HttpResponse sendRequest(String endPoint, Object requestData, Account account) throws SDKException;
}
