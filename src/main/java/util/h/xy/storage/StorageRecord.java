/*
 * Holds a record's name, table and value map, which are set once in the constructor and read
 * through getters. The map is kept by reference, so later changes the caller makes to it show
 * through getValues.
 */
package util.h.xy.storage;

import java.util.Map;

/**
 * Immutable descriptor of a stored record: its name, table and values.
 */
public final class StorageRecord {

    private final String name;
    private final String table;
    private final Map<String, String> values;

    public StorageRecord(String name, String table, Map<String, String> values) {
        this.name   = name;
        this.table  = table;
        this.values = values;
    }

    public final String getTable() {
        return table;
    }

    public final Map<String, String> getValues() {
        return values;
    }

    public final String getName() {
        return name;
    }
}
