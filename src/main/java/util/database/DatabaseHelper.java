/*
 * Wraps one SQLite database file whose name is built from a caller-given suffix, opening it
 * through the nested SQLiteOpenHelper for reading or writing and closing it with any open
 * transaction ended first. The constructor must run before the open methods, since it sets the
 * file name that OpenHelper hands to its superclass. createSchema and OpenHelper.onUpgrade run SQL
 * assembled from the table name and from text made by the private decoders. Static counters kept
 * modulo 128 are rewritten by the open, accessor and schema methods and are shared by all
 * instances. Each decoder holds a lock on its helper class while it steps through that class's
 * static fields.
 */
package util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import codec.BlockCipher;
import codec.CipherState2;
import codec.SharedState;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import util.h.xy.transport.ChannelException;
import app.config2.MainThread;

/**
 * Base class for a single-table SQLite store.
 */
abstract class DatabaseHelper {

    /**
     * Shared by every instance; each update stores a sum modulo 128, so the value stays in 0..127,
     * and some methods branch on the parity of such a sum.
     */
    private static int sequenceB = 1;
    private static int sequenceA = 0;
    /**
     * Round keys used by {@link #decodeBlock(int[], int)}.
     */
    private static int[] blockKeys = new int[]{};
    /**
     * Seed used by {@link #decodeString(String, int)}.
     */
    private static long streamSeed = 8985366295703552990L;
    /**
     * Table name from the constructor; returned by getName and spliced into the SQL that
     * OpenHelper.onUpgrade runs.
     */
    private final String baseName;
    /**
     * Set once in the constructor, then read by OpenHelper's constructor and by databaseExists.
     */
    private final String databaseFileName;
    private OpenHelper helper;
    /**
     * Null until an open call succeeds; close checks for null before touching it.
     */
    private SQLiteDatabase database;

    /**
     * Instantiates a new Database helper.
     *
     * @param tableName      the table name
     * @param databaseSuffix the database suffix
     */
    DatabaseHelper(String tableName, String databaseSuffix) {
        // A null or empty table name or suffix is rejected before any field is set, so a
        // constructed object always has both.
        if ((tableName == null)
                || (tableName.length() == 0)
                || (databaseSuffix == null)
                || (databaseSuffix.length() == 0)) {
            throw new IllegalArgumentException(decodeBlock(new int[]{},
                    36 - MotionEvent.axisFromString("")).intern());
        }
        this.databaseFileName =
                databaseSuffix + decodeBlock(new int[]{}, View.MeasureSpec.getMode(0) + 1).intern()
                        + decodeBlock(new int[]{}, 8 - TextUtils.lastIndexOf("", '0')).intern();
        this.baseName = tableName;
    }

    // Decodes an encoded string; the first four characters are a header and are dropped.
    private static String decodeString(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // The loop steps CipherState2.index and offset, which are static, so the lock keeps two
        // threads from moving each other's position.
        synchronized (CipherState2.LOCK) {
            char[] decoded = CipherState2.transform(streamSeed, input, length);
            CipherState2.index = 4;
            while (CipherState2.index < decoded.length) {
                CipherState2.offset = CipherState2.index - 4;
                int position = CipherState2.index;
                // Each character past the header is XORed with the header character at position %
                // 4 and with the low 16 bits of offset * streamSeed; e.g. position 6 uses header
                // character 2 and offset 2.
                decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ CipherState2.offset * streamSeed);
                CipherState2.index++;
            }
            // The four header characters are dropped, so the result is four shorter than the
            // transformed array.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    // Decodes pairs of ints as 64-bit blocks with a 16-round Feistel network.
    private static String decodeBlock(int[] data, int length) {
        // Held for the whole call because index, left and right are static fields of BlockCipher.
        synchronized (BlockCipher.LOCK) {
            char[] block = new char[4];
            // Each int yields two chars, so output is twice as long as data; data is read in
            // pairs, so it must have an even length.
            char[] output = new char[data.length << 1];
            // Works on a copy so that reversing the key order for this call never changes
            // blockKeys itself.
            int[] keys = blockKeys.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                int position = BlockCipher.index;
                // Splits the two ints into four 16-bit halves and rejoins them into 32-bit left
                // and right words.
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                block[3] = (char) data[position + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                // The key copy is reversed before the rounds and reversed back after them, so
                // every block starts from the same order.
                BlockCipher.reverseKeys(keys);
                // Each round XORs left with keys[round], mixes it into right through
                // roundFunction, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last swap and applies keys[16] and keys[17], so the key array needs
                // at least 18 entries.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap ^ keys[16];
                BlockCipher.left ^= keys[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKeys(keys);
                int current = BlockCipher.index;
                output[current << 1] = block[0];
                output[(current << 1) + 1] = block[1];
                output[(current << 1) + 2] = block[2];
                output[(current << 1) + 3] = block[3];
                BlockCipher.index = current + 2;
            }
            // Keeps only the first length chars; length must not exceed twice data.length.
            return new String(output, 0, length);
        }
    }

    /**
     * Open database.
     *
     * @throws ChannelException if the database cannot be opened
     */
    protected void openReadableDatabase() throws ChannelException {
        // A new helper is built on each call from the context MainThread returns, using the file
        // name set by the constructor.
        this.helper = new OpenHelper(MainThread.getInstance().getContext());
        try {
            // getReadableDatabase may create or upgrade the file, running OpenHelper.onCreate or
            // onUpgrade before it returns.
            this.database = this.helper.getReadableDatabase();
        } catch (SQLiteException exception) {
            // The SQLiteException becomes a ChannelException with code 10802; the writable path
            // uses 10801, so callers can tell which open failed.
            throw new ChannelException(decodeString("",
                    ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern(), 10802);
        }
        sequenceA = (sequenceB + 125) % 128;
    }

    /**
     * Close database.
     */
    public void close() {
        // Does nothing when no open call has succeeded.
        if (database != null) {
            try {
                // An open transaction is ended first; per SQLiteDatabase, ending one never marked
                // successful rolls it back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (Exception exception) {
                // a failed transaction end is ignored, the database is still closed
                if (database.isOpen()) {
                    database.close();
                }
                return;
            } catch (Throwable throwable) {
                if (database.isOpen()) {
                    database.close();
                    sequenceA = (sequenceB + 27) % 128;
                }
                throw throwable;
            }
            // Skips the close when the handle is already closed.
            if (!database.isOpen()) {
                return;
            }
            sequenceA = (sequenceB + 3) % 128;
            database.close();
        }
    }

    /**
     * Create schema.
     *
     * @param db the db
     */
    protected void createSchema(SQLiteDatabase db) {
        // One decoded statement runs before the main one, so the order of the two execSQL calls is
        // fixed.
        db.execSQL(decodeString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern());
        // Joins decoded text with getName, getTableSuffix and getColumnSuffix in that order; each
        // getter also advances the counters.
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern());
        sb.append(getName());
        sb.append(decodeBlock(new int[]{}, 42 - TextUtils.indexOf("", "")).intern());
        sb.append(getTableSuffix());
        sb.append(decodeString("", TextUtils.lastIndexOf("", '0') + 1).intern());
        sb.append(getColumnSuffix());
        sb.append(decodeBlock(new int[]{}, 16 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        db.execSQL(sb.toString());
        sequenceB = (sequenceA + 27) % 128;
    }

    /**
     * Database exists boolean.
     *
     * @param context the context
     * @return the boolean
     */
    protected final boolean databaseExists(Context context) {
        int counter = sequenceA + 15;
        sequenceB = counter % 128;
        // Both branches build the same list from context.databaseList(), so the result is only
        // whether databaseFileName is among the app's database files.
        return (counter % 2 != 0 ?
                Arrays.asList(context.databaseList()) :
                Arrays.asList(context.databaseList())).contains(
                this.databaseFileName);
    }

    /**
     * Open database for writing.
     *
     * @throws ChannelException if the database cannot be opened
     */
    protected void openWritableDatabase() throws ChannelException {
        // Same path as openReadableDatabase but asks for a writable handle, which may also create
        // or upgrade the file.
        this.helper = new OpenHelper(
                MainThread.getInstance().getContext());
        try {
            this.database = this.helper.getWritableDatabase();
        } catch (SQLiteException exception) {
            throw new ChannelException(decodeString("", View.MeasureSpec.getSize(0)).intern(),
                    10801);
        }
        sequenceB = (sequenceA + 125) % 128;
        sequenceA = (sequenceB + 47) % 128;
    }

    /**
     * Gets database.
     *
     * @return the database
     */
    protected final SQLiteDatabase getDatabase() {
        sequenceB = (sequenceA + 111) % 128;
        SQLiteDatabase current = this.database;
        int counter = sequenceB + 87;
        sequenceA = counter % 128;
        if (counter % 2 == 0) {
            return current;
        }
        throw new NullPointerException();
    }

    /**
     * Gets table suffix.
     *
     * @return the table suffix
     */
    protected final String getTableSuffix() {
        sequenceB = (sequenceA + 57) % 128;
        // The decoded value depends only on static state, so every instance gets the same suffix.
        String kT = decodeString("", -1 - TextUtils.lastIndexOf("", '0')).
                intern();
        sequenceA = (sequenceB + 121) % 128;
        return kT;
    }

    /**
     * Gets column suffix.
     *
     * @return the column suffix
     */
    protected final String getColumnSuffix() {
        int counter = sequenceA + 41;
        sequenceB = counter % 128;
        // The counter's parity picks one of two decodeBlock calls with different lengths, so
        // successive calls can return different suffixes.
        String kT = (counter % 2 == 0 ?
                decodeBlock(new int[]{}, 65 >> ViewConfiguration.getJumpTapTimeout() / 37) :
                decodeBlock(new int[]{}, 7 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern();
        sequenceA = (sequenceB + 23) % 128;
        return kT;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    protected String getName() {
        sequenceA = (sequenceB + 111) % 128;
        // Returns the table name unchanged; only the counters change around it.
        String kT = this.baseName;
        sequenceB = (sequenceA + 3) % 128;
        return kT;
    }

    /**
     * Class OpenHelper.
     */
    final class OpenHelper
            extends SQLiteOpenHelper {

        /**
         * A separate pair of counters for the nested class, also kept in 0..127.
         */
        private static int sequenceC =
                0;
        private static int sequenceD =
                1;
        /**
         * Source text for decodeChars; each layout picks a slice of it by start and length.
         */
        private static char[] charTable = new char[]{};

        /**
         * Instantiates a new Open helper.
         *
         * @param context the context
         */
        OpenHelper(Context context) {
            // Schema version is fixed at 1 with no cursor factory; the file name comes from the
            // enclosing DatabaseHelper instance.
            super(context, databaseFileName, null, 1);
        }

        // Decodes a slice of the character table described by layout (start, length, shift, rotation).
        private static String decodeChars(boolean reverse, int[] layout, String mask) {
            byte[] maskBytes;
            try {
                maskBytes = mask != null ? mask.getBytes("") : null;
            } catch (UnsupportedEncodingException exception) {
                throw new IllegalStateException(exception);
            }
            synchronized (SharedState.LOCK) {
                int start = layout[0];
                int length = layout[1];
                int shift = layout[2];
                int rotation = layout[3];
                char[] table = charTable;
                char[] chars = new char[length];
                // Copies layout[1] chars starting at layout[0]; the slice must lie inside
                // charTable, and a mask must be at least that long.
                System.arraycopy(table, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unmasked = new char[length];
                    SharedState.index = 0;
                    char previous = 0x00;
                    while (SharedState.index < length) {
                        if (maskBytes[SharedState.index] == 1) {
                            // Each char is doubled, gets the mask bit added and has the previous
                            // unmasked char subtracted; e.g. chars 5 and 3 with mask 1,0 give 11,
                            // then 6 minus 11 wrapping to 65531.
                            unmasked[SharedState.index] = (char) ((chars[SharedState.index] << 1) + 1 - previous);
                        } else {
                            unmasked[SharedState.index] = (char) ((chars[SharedState.index] << 1) - previous);
                        }
                        previous = unmasked[SharedState.index];
                        SharedState.index++;
                    }
                    chars = unmasked;
                }

                // Rotates left: the first rotation chars move to the end, so abcde with rotation 2
                // becomes cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }

                // Reversal comes after rotation, so swapping these two steps would give a
                // different string.
                if (reverse) {
                    char[] reversed = new char[length];
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        reversed[SharedState.index] = chars[length - SharedState.index - 1];
                        SharedState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts layout[2] from every char as the last step, after unmasking, rotation
                // and reversal.
                if (shift > 0) {
                    SharedState.index = 0;
                    while (SharedState.index < length) {
                        chars[SharedState.index] = (char) (chars[SharedState.index] - layout[2]);
                        SharedState.index++;
                    }
                }
                return new String(chars);
            }
        }

        /**
         * On upgrade.
         *
         * @param db         the db
         * @param oldVersion the old version
         * @param newVersion the new version
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            sequenceD = (sequenceC + 1) % 128;
            // With a non-null db, runs one statement built around baseName and then passes db to
            // onCreate.
            if (db != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(decodeChars(false, new int[]{},
                        "")
                        .intern());
                sb.append(baseName);
                sb.append(decodeChars(true, new int[]{}, "").intern());
                db.execSQL(sb.toString());
                onCreate(db);
            }
            sequenceC = (sequenceD + 23) % 128;
        }

        /**
         * On create.
         *
         * @param db the db
         */
        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Issues no SQL; it only sets sequenceC from sequenceD.
            sequenceC = (sequenceD + 67) % 128;
        }

        /**
         * On open.
         *
         * @param db the db
         */
        @Override
        public final void onOpen(SQLiteDatabase db) {
            int counter = sequenceC + 19;
            sequenceD = counter % 128;
            if (counter % 2 != 0) {
                return;
            }
            throw new NullPointerException();
        }
    }
}
