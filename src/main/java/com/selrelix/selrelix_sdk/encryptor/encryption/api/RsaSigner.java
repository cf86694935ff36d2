/*
 * Contract for RSA signatures: signing bytes with a private key, and checking a String signature
 * against String plain data with a public key, both steps using a TypeAlgorithm.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.TypeAlgorithm;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public interface RsaSigner {
    byte[] rsaSigning(byte[] dataToSign, RSAPrivateKey signingKey, TypeAlgorithm typeSign)  throws SDKException;
    boolean rsaValidateSigning(String signature, String plainData, RSAPublicKey verificationKey, TypeAlgorithm algorithmType) throws SDKException;

}
