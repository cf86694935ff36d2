package com.selrelix.didm_auth.push_auth.transaction.listener;

/**
 * Interface that can be used to create a listener that intercepts every transaction response from the server.
 */
@Deprecated(forRemoval = true, since = "9.2.0")
public interface PushTransactionServerResponseListener {

    /**
     * This callback returns a server response code processed as String.
     *
     * @param serverResponseCode server response code received from the backend service.
     */
    void onPushTransactionServerResponse(String serverResponseCode);

}
