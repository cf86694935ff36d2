/*
 * Declares the inbox client contract: send a request for an account, check whether an HTTP reply
 * carries an inner response, and parse replies or push registries into a given class.
 */
package app.inbox;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.inbox.payload.PushRegistry;

public interface InboxApi {
    Object parseResponse(HttpResponse httpResponse, Class cls);

    boolean hasResponse(HttpResponse httpResponse);

    HttpResponse sendRequest(String url, String authenticationFactor, Account account) throws SDKException;

    Object parseRegistry(PushRegistry pushRegistry, Class cls);
}
