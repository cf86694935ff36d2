package com.selrelix.didm_auth.qr.listener;

/**
 * Listener used to receive the server response data for the confirm and decline
 * actions of a transaction.
 */

@Deprecated(forRemoval = true, since = "9.2.0")
public interface QRCodeTransactionServerResponseListener {

    /**
     * Receives the server response text for a confirm or decline request.
     */
    void onQRCodeTransactionResponse(final String data);

}
