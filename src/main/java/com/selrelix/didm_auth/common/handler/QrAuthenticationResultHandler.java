/*
 * Callback for QR authentication: success with TransactionInfo, or failure with an SDKException.
 */
package com.selrelix.didm_auth.common.handler;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;

public interface QrAuthenticationResultHandler {

    void onSuccess(final TransactionInfo info);

    void onFailure(final SDKException exception);
}
