/*
 * Marker subtype of KeyBasedEncryptor for symmetric implementations; it declares no methods.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

public interface SymmetricalEncryptor extends KeyBasedEncryptor {
}
