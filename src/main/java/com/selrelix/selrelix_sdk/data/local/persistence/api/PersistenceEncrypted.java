/*
 * Adds putObject, which stores an arbitrary object under a key, to the store.
 */
package com.selrelix.selrelix_sdk.data.local.persistence.api;

public interface PersistenceEncrypted extends Persistence {
    void putObject(String key, Object obj);
}
