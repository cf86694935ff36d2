/*
 * Stores byte-array values under string keys in one SQLite table, in a database file inside the
 * app's no-backup files directory, opened writable once per instance through the nested helper.
 * Table, column, selection and file names are rebuilt at run time by two static decoders: one
 * reshapes a slice of a shared char table, the other runs a block cipher over pairs of ints. Every
 * query, insert and delete method wraps its database call in a transaction and turns an
 * SQLiteException into a StorageException whose code names the operation. close releases the
 * database and then the helper, so no method should be called after it.
 */
package util.secure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

import crypto2.Decryptor;
import crypto2.WordTables;

/**
 * Implements AutoCloseable so it can be used in try-with-resources; both constructors are
 * protected, so instances come from subclasses or from this package.
 */
public class BlobStore implements AutoCloseable {
    /**
     * Shared source table for decode; it must be filled by initKeyChars before any decodeString
     * call, because decode copies its slice from here.
     */
    public static char[] keyChars;
    private static int sequence;
    /**
     * Decoded once when the class loads and interned, so later lookups of the same name share this
     * instance.
     */
    private static final String tableName;
    private static int sequenceB;
    protected final Context context;
    private final SQLiteOpenHelper helper;
    private final SQLiteDatabase database;

    static {
        sequenceB = 1;
        // Must come before the tableName decode below, since decode reads keyChars.
        initKeyChars();
        tableName = decodeString(null, true, new int[]{});
        int i = sequence + 11;
        sequenceB = i % 128;
    }

    protected BlobStore(@NonNull Context context) throws StorageException {
        // Delegates to the two-argument constructor with a decoded default database name.
        this(context, decodeString(null, true, new int[]{}));
    }

    protected BlobStore(@NonNull Context context, String text) throws StorageException {
        this.context = context;
        try {
            context.getNoBackupFilesDir();
            // The helper resolves the name against the no-backup directory; getWritableDatabase
            // creates the file and runs onCreate on first use, and any SQLiteException from either
            // step becomes OPEN_FAILED.
            helper = DatabaseHelper.open(context, text);
            database = helper.getWritableDatabase();
        } catch (SQLiteException ex) {
            throw new StorageException(StorageException.StoreErrorCode.OPEN_FAILED, ex);
        }
    }

    /**
     * Uses a one-element array as an out parameter for decode, then interns the result so repeated
     * decodes of one name give the same String.
     */
    private static String decodeString(String bits, boolean reverse, int[] params) {
        Object[] out = new Object[1];
        decode(bits, reverse, params, out);
        return ((String) out[0]).intern();
    }

    // Decodes a slice of keyChars: params holds offset, length, delta and rotation.
    private static void decode(String bits, boolean reverse, int[] params, Object[] out) {
        try {
            // A null bits skips the mixing stage below, leaving only the rotation, reversal and
            // delta steps.
            byte[] flags = bits != null ? bits.getBytes("") : null;
            String result;
            // Decryptor.index is a static field used as the loop counter in every stage, so
            // concurrent decodes without this lock would overwrite each other's position.
            synchronized (Decryptor.lock) {
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                // Copies keyChars[offset, offset + length); offset + length past the table throws
                // here.
                System.arraycopy(keyChars, offset, chars, 0, length);
                if (flags != null) {
                    char[] mixed = new char[length];
                    Decryptor.index = 0;
                    char previous = '\0';
                    while (Decryptor.index < length) {
                        int pos = Decryptor.index;
                        if (flags[pos] == 1) {
                            // Each output char is twice the input, plus the flag bit, minus the
                            // previous output. Example: input 65 with flag 1 and previous 0 gives
                            // 131; next input 66 with flag 0 gives 132 - 131 = 1.
                            mixed[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            mixed[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = mixed[pos];
                        Decryptor.index = pos + 1;
                    }
                    chars = mixed;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation places. Example: length 5, rotation 2, split 3
                    // turns "abcde" into "cdeab". A rotation greater than length makes split
                    // negative and the copy throws.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    Decryptor.index = 0;
                    while (Decryptor.index < length) {
                        int pos = Decryptor.index;
                        reversed[pos] = chars[length - pos - 1];
                        Decryptor.index = pos + 1;
                    }
                    chars = reversed;
                }
                // Subtracts delta from every char, wrapping within the 16-bit char range;
                // params[2] is the same value as delta.
                if (delta > 0) {
                    Decryptor.index = 0;
                    while (Decryptor.index < length) {
                        int pos = Decryptor.index;
                        chars[pos] -= params[2];
                        Decryptor.index = pos + 1;
                    }
                }
                result = new String(chars);
            }
            out[0] = result;
        } catch (Throwable t) {
            // Rethrows checked exceptions, such as a bad charset name, without declaring them on
            // decode.
            throw sneakyThrow(t);
        }
    }

    @Nullable
    public byte[] get(@NonNull String key) throws StorageException {
        int i = sequenceB + 67;
        sequence = i % 128;
        this.database.beginTransaction();
        try {
            String table = decodeString("", true, new int[]{64, 7, 31, 0});
            String[] columns = new String[]{decodeString("", false, new int[]{})};
            String selection = decodeString("", true, new int[]{});
            // The key is bound as a selection argument, not spliced into SQL; try-with-resources
            // closes the cursor before the finally block ends the transaction.
            try (Cursor cursor = this.database.query(table, columns, selection, new String[]{key}, null, null, null)) {
                // Marked successful before the rows are read; the read-only transaction commits in
                // finally whatever happens below.
                this.database.setTransactionSuccessful();
                if (cursor.getCount() != 1) {
                    return null;
                }
                cursor.moveToNext();
                return cursor.getBlob(0);
            }
        } catch (SQLiteException ex) {
            throw new StorageException(StorageException.StoreErrorCode.QUERY_FAILED, ex);
        } finally {
            this.database.endTransaction();
        }
    }

    public boolean deleteDatabaseFile() {
        // Deletes the file directly under the no-backup directory and returns File.delete's
        // result; the open database and helper held by this instance are not touched here.
        boolean deleted = new File(this.context.getNoBackupFilesDir(), decodeString(null, true, new int[]{})).delete();
        int i = sequenceB + 13;
        sequence = i % 128;
        return deleted;
    }

    @Override
    public void close() throws StorageException {
        int i = sequence + 43;
        sequenceB = i % 128;
        try {
            if (this.database != null) {
                this.database.close();
            }
            if (this.helper != null) {
                this.helper.close();
            }
        } catch (Exception ex) {
            throw new StorageException(StorageException.StoreErrorCode.CLOSE_FAILED, ex);
        }
    }

    /**
     * Deletes every row, since the where clause is null; returns false when the table was already
     * empty.
     */
    public boolean clear() throws StorageException {
        int i = sequenceB + 23;
        sequence = i % 128;
        try {
            this.database.beginTransaction();
            int deleted = this.database.delete(decodeString("", true, new int[]{}), null, null);
            this.database.setTransactionSuccessful();
            return deleted != 0;
        } catch (SQLiteException ex) {
            throw new StorageException(StorageException.StoreErrorCode.DELETE_FAILED, ex);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns true if at least one row matched key and was deleted, false if none did.
     */
    public boolean remove(@NonNull String key) throws StorageException {
        int i = sequence + 113;
        sequenceB = i % 128;
        try {
            this.database.beginTransaction();
            String table = decodeString("", true, new int[]{64, 7, 31, 0});
            String selection = decodeString("", true, new int[]{});
            int deleted = this.database.delete(table, selection, new String[]{key});
            this.database.setTransactionSuccessful();
            return deleted != 0;
        } catch (SQLiteException ex) {
            throw new StorageException(StorageException.StoreErrorCode.DELETE_FAILED, ex);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes key and value into the two columns; a null value is stored as SQL NULL. The replace
     * conflict mode means a row that clashes on a constraint is replaced, not rejected.
     */
    public boolean put(@NonNull String key, @Nullable byte[] value) throws StorageException {
        ContentValues values = new ContentValues(2);
        values.put(decodeString("", false, new int[]{}), key);
        values.put(decodeString("", false, new int[]{}), value);
        try {
            this.database.beginTransaction();
            // 5 is SQLiteDatabase.CONFLICT_REPLACE
            long rowId = this.database.insertWithOnConflict(decodeString("", true, new int[]{}), null, values, 5);
            this.database.setTransactionSuccessful();
            // insertWithOnConflict returns -1 on failure, which is reported as false instead of an
            // exception.
            return rowId != -1L;
        } catch (SQLiteException ex) {
            throw new StorageException(StorageException.StoreErrorCode.INSERT_FAILED, ex);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row as a key-to-blob map; an empty table gives an empty map, never null. If
     * two rows share a key string, the later row read wins.
     */
    public final Map<String, byte[]> getAll() throws StorageException {
        Map<String, byte[]> map = new ArrayMap<>();
        this.database.beginTransaction();
        try {
            String table = decodeString("", true, new int[]{});
            String[] columns = new String[]{decodeString("", false, new int[]{}), decodeString("", false, new int[]{})};
            try (Cursor cursor = this.database.query(table, columns, null, null, null, null, null)) {
                this.database.setTransactionSuccessful();
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), cursor.getBlob(1));
                    }
                }
            }
            return map;
        } catch (SQLiteException ex) {
            throw new StorageException(StorageException.StoreErrorCode.QUERY_FAILED, ex);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Fills the shared table; the static initializer calls it before the first decode.
     */
    static void initKeyChars() {
        keyChars = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Schema version 1; onCreate runs one decoded SQL statement, and the static initializer
     * decodes five labels.
     */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Key schedule for decodeInts, which reads entries 0 to 17, so it needs at least 18
         * values.
         */
        public static int[] ints;
        private static int helperSequence = 1;
        public static final String LABEL_ONE;
        public static final String LABEL_TWO;
        public static final String LABEL_THREE;
        public static final String LABEL_FOUR;
        public static final String LABEL_FIVE;
        private static int helperSequenceB;

        static {
            // Must run before any decodeInts call, which clones ints.
            initInts();
            Object[] out1 = new Object[1];
            decodeInts(new int[]{}, Drawable.resolveOpacity(0, 0) + 2, out1);
            LABEL_ONE = ((String) out1[0]).intern();
            Object[] out2 = new Object[1];
            decodeInts(new int[]{}, (ViewConfiguration.getEdgeSlop() >> 16) + 2, out2);
            LABEL_TWO = ((String) out2[0]).intern();
            Object[] out3 = new Object[1];
            decodeInts(new int[]{}, Color.argb(0, 0, 0, 0) + 2, out3);
            LABEL_THREE = ((String) out3[0]).intern();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] out4 = new Object[1];
            decodeInts(new int[]{}, 3 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), out4);
            LABEL_FOUR = ((String) out4[0]).intern();
            Object[] out5 = new Object[1];
            decodeInts(new int[]{}, 7 - (ViewConfiguration.getScrollBarSize() >> 8), out5);
            LABEL_FIVE = ((String) out5[0]).intern();
            int i = helperSequence + 111;
            helperSequenceB = i % 128;
        }

        public static DatabaseHelper open(Context context, String name) {
            // Passes an absolute path as the database name, so the file sits in the no-backup
            // directory rather than the default databases directory.
            String path = new File(context.getNoBackupFilesDir(), name).getAbsolutePath();
            DatabaseHelper databaseHelper = new DatabaseHelper(context, path);
            int i = helperSequenceB + 111;
            helperSequence = i % 128;
            return databaseHelper;
        }

        // Decodes pairs of ints with a 16-round Feistel cipher keyed by ints.
        private static void decodeInts(int[] buffer, int length, Object[] out) {
            String result;
            // WordTables keeps the round state in static fields, so this lock keeps concurrent
            // decodes from mixing blocks.
            synchronized (WordTables.lock) {
                char[] block = new char[4];
                char[] chars = new char[buffer.length << 1];
                // Works on a clone so reversing the order never changes the shared ints; the two
                // reverseInts calls per block cancel out, so every block uses the same reversed
                // order.
                int[] keys = ints.clone();
                WordTables.roundIndexA = 0;
                while (WordTables.roundIndexA < buffer.length) {
                    int pos = WordTables.roundIndexA;
                    // Splits each int into high and low 16-bit chars and rebuilds it; chars are
                    // unsigned, so 0x00010002 becomes 1 and 2 and then 0x00010002 again.
                    block[0] = (char) (buffer[pos] >> 16);
                    block[1] = (char) buffer[pos];
                    block[2] = (char) (buffer[pos + 1] >> 16);
                    block[3] = (char) buffer[pos + 1];
                    WordTables.roundIndexB = (block[0] << 16) + block[1];
                    WordTables.roundIndexC = (block[2] << 16) + block[3];
                    WordTables.reverseInts(keys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs the left half with the round key, feeds it through
                        // substituteWord, XORs that into the right half, then swaps the halves.
                        WordTables.roundIndexC = WordTables.substituteWord(WordTables.roundIndexB ^= keys[round]) ^ WordTables.roundIndexC;
                        int swap = WordTables.roundIndexB;
                        WordTables.roundIndexB = WordTables.roundIndexC;
                        WordTables.roundIndexC = swap;
                    }
                    // Undoes the last round's swap, then XORs in keys[16] and keys[17] as final
                    // whitening.
                    int swap = WordTables.roundIndexB;
                    WordTables.roundIndexB = WordTables.roundIndexC;
                    WordTables.roundIndexC = swap;
                    WordTables.roundIndexC = swap ^ keys[16];
                    WordTables.roundIndexB ^= keys[17];
                    int left = WordTables.roundIndexB;
                    // Unsigned shifts split the results back into high and low chars without sign
                    // extension.
                    block[0] = (char) (left >>> 16);
                    block[1] = (char) left;
                    int right = WordTables.roundIndexC;
                    block[2] = (char) (right >>> 16);
                    block[3] = (char) right;
                    WordTables.reverseInts(keys);
                    int index = WordTables.roundIndexA;
                    // The pair at buffer position p fills chars 2p to 2p+3; p steps by 2, so p = 0
                    // fills 0 to 3 and p = 2 fills 4 to 7 with no gaps.
                    chars[index << 1] = block[0];
                    chars[(index << 1) + 1] = block[1];
                    chars[(index << 1) + 2] = block[2];
                    chars[(index << 1) + 3] = block[3];
                    WordTables.roundIndexA = index + 2;
                }
                result = new String(chars, 0, length);
            }
            out[0] = result;
        }

        private DatabaseHelper(Context context, String name) {
            // A null factory gives the default cursors; version 1 is what onUpgrade is compared
            // against.
            super(context, name, null, 1);
        }

        static void initInts() {
            ints = new int[]{};
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            int i = helperSequenceB + 89;
            helperSequence = i % 128;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Object[] out = new Object[1];
            decodeInts(new int[]{}, 83 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), out);
            db.execSQL(((String) out[0]).intern());
            int j = helperSequence + 31;
            helperSequenceB = j % 128;
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            int i = helperSequenceB + 7;
            helperSequence = i % 128;
            if (i % 2 != 0) {
                return;
            }
            throw null;
        }
    }
}
