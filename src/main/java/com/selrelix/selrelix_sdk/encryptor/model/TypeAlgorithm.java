/*
 * Maps its single constant to the JCA signature algorithm name returned by getValue.
 */
package com.selrelix.selrelix_sdk.encryptor.model;

public enum TypeAlgorithm {

    SHA_512_WITH_RSA("SHA512withRSA");

    private final String value;

    TypeAlgorithm(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
