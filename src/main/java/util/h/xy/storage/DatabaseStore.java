/*
 * Declares the storage operations that the rest of the code calls, each scoped by a StorageRecord
 * and most also by a string id. Every method reports failure through the checked StorageException.
 */
package util.h.xy.storage;

import android.content.ContentValues;

import java.util.Map;

/**
 * Contract for the local application storage layer.
 */
public interface DatabaseStore {

    void    create(StorageRecord record) throws StorageException;
    void    clear(StorageRecord record)  throws StorageException;
    void    insert(StorageRecord record, String id, ContentValues data) throws StorageException;
    void    update(StorageRecord record, String id, ContentValues data) throws StorageException;
    boolean remove(StorageRecord record, String id)   throws StorageException;
    boolean contains(StorageRecord record, String id) throws StorageException;
    /**
     * Returns the stored columns of one entry as byte arrays keyed by name.
     */
    Map<String, byte[]> load(StorageRecord record, String id) throws StorageException;
}
