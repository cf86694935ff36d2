/*
 * Callback pair for an operation's outcome: onSuccess with no data, or onFailure with an
 * SDKException.
 */
package com.selrelix.selrelix_sdk.encryptor.handler;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;

public interface ResultHandler {
    void onSuccess();
    void onFailure(SDKException sdkException);
}
