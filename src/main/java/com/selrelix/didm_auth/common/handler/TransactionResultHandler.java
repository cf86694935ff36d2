/*
 * Transaction callback type that adds nothing to ResultHandler beyond its own name.
 */
package com.selrelix.didm_auth.common.handler;

import com.selrelix.selrelix_sdk.encryptor.handler.ResultHandler;

public interface TransactionResultHandler extends ResultHandler {

}
