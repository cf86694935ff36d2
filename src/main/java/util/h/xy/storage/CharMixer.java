package util.h.xy.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import app.config2.MainThread;

/**
 * The SQLite store that {@link StorageProvider} hands out. A record names its database ({@code getName}), its
 * table ({@code getTable}) and its columns with their SQL types ({@code getValues}); each row is keyed by its
 * id in the column {@code id}, and its values are read back as bytes. Written from {@link DatabaseStore}.
 */
final class CharMixer implements DatabaseStore {

    private static final String ID = "id";
    private static final String BY_ID = ID + " = ?";

    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private synchronized SQLiteDatabase open(StorageRecord record) throws StorageException {
        SQLiteDatabase database = databases.get(record.getName());
        if (database == null) {
            Context context = MainThread.getInstance().getContext();
            try {
                database = context.openOrCreateDatabase(record.getName(), Context.MODE_PRIVATE, null);
            } catch (SQLException e) {
                throw new StorageException(e.getMessage());
            }
            databases.put(record.getName(), database);
        }
        return database;
    }

    @Override
    public void create(StorageRecord record) throws StorageException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(record.getTable())
                .append(" (").append(ID).append(" TEXT PRIMARY KEY");
        for (Map.Entry<String, String> column : record.getValues().entrySet()) {
            sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
        }
        sql.append(')');
        try {
            open(record).execSQL(sql.toString());
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }

    @Override
    public void clear(StorageRecord record) throws StorageException {
        try {
            open(record).delete(record.getTable(), null, null);
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }

    @Override
    public void insert(StorageRecord record, String id, ContentValues data) throws StorageException {
        ContentValues row = new ContentValues(data);
        row.put(ID, id);
        try {
            open(record).insertOrThrow(record.getTable(), null, row);
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }

    @Override
    public void update(StorageRecord record, String id, ContentValues data) throws StorageException {
        try {
            open(record).update(record.getTable(), data, BY_ID, new String[]{id});
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }

    @Override
    public boolean remove(StorageRecord record, String id) throws StorageException {
        try {
            return open(record).delete(record.getTable(), BY_ID, new String[]{id}) > 0;
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }

    @Override
    public boolean contains(StorageRecord record, String id) throws StorageException {
        try {
            return DatabaseUtils.queryNumEntries(open(record), record.getTable(), BY_ID, new String[]{id}) > 0;
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }

    /** The row's values by column, or null where no row has the id. */
    @Override
    public Map<String, byte[]> load(StorageRecord record, String id) throws StorageException {
        try (Cursor cursor = open(record).query(record.getTable(), null, BY_ID, new String[]{id}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, byte[]> values = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String column = cursor.getColumnName(i);
                if (!ID.equals(column)) {
                    values.put(column, cursor.isNull(i) ? null : cursor.getBlob(i));
                }
            }
            return values;
        } catch (SQLException e) {
            throw new StorageException(e.getMessage());
        }
    }
}
