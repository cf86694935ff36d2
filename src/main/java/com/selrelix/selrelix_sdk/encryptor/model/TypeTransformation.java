/*
 * Maps each constant to the Cipher transformation string returned by getValue.
 */
package com.selrelix.selrelix_sdk.encryptor.model;

import app.accounts.ArrayTextConverter;
import app.accounts.NameCodes;

public enum TypeTransformation {

    /**
     * This value is built during class initialization by converting a stored array through
     * ArrayTextConverter, rather than taken from a literal.
     */
    RSA_ECB_PKCS1_PADDING(ArrayTextConverter.convert(NameCodes.RSA_ECB_PKCS1PADDING_ARRAY)),
    RSA_NONE_OAEP_WITH_SHA_512("RSA/NONE/OAEPwithSHA-512andMGF1Padding");

    private final String value;

    TypeTransformation(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
