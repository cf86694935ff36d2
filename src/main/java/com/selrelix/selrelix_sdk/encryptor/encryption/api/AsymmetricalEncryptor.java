/*
 * Marker subtype of KeyBasedEncryptor for asymmetric implementations; it adds no methods.
 */
package com.selrelix.selrelix_sdk.encryptor.encryption.api;

public interface AsymmetricalEncryptor extends KeyBasedEncryptor
{
}
