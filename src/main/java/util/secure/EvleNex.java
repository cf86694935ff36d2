/*
 * Wraps the byte-array store it extends so that values are encrypted on put and decrypted on get,
 * getAll2 and findKeyByValue, using a Cipher2 that initCodec builds from a key kept in the same
 * store under an entry name produced by decodeString. Both constructors call initCodec right after
 * the parent constructor, so codec is set before callers can use the instance; clear calls it
 * again after wiping so a fresh key entry and codec exist. A CipherException from encrypt or
 * decrypt deletes the database file and surfaces as a StorageException. The static counters
 * flowIndex and flowState are shared by every instance and advanced by fixed steps modulo 128.
 */
package util.secure;

import android.content.Context;
import android.graphics.ImageFormat;
import android.telephony.cdma.CdmaCellLocation;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import util.keystore.Cipher2;
import util.keystore.CipherException;
import util.keystore.KeystoreCipher;
import util.support.CallbackRunner;
import util.support.RandomBytes;

import crypto2.IntPairLockHolder;

/**
 * Store that encrypts values before they are written and decrypts them when they are read.
 */
public class EvleNex extends BlobStore {
    /**
     * Lookup table that decodeString indexes; each looked-up char is then reduced by keyOffset.
     */
    public static char[] keyChars2;
    public static int keyOffset;
    /**
     * Mode flags checked by decodeString in order: byteMode first, then stringMode, else the int
     * array path; initKeyChars sets both to true, so the byte path is the one taken.
     */
    public static boolean stringMode;
    public static boolean byteMode;
    /**
     * Counters stepped modulo 128 by most methods; in initCodec their parity picks the generated
     * key length.
     */
    private static int flowIndex = 1;
    private static final String decodedTag;
    private static int flowState;

    // cipher used to encrypt/decrypt data
    private Cipher2 codec;

    static {
        initKeyChars();
        // combineMeasuredStates(0, 0) is the bitwise OR of two zeros, so the offset here is 127.
        int offset = 127 - View.combineMeasuredStates(0, 0);
        Object[] result = new Object[1];
        decodeString(null, "",
                null, offset, result);
        decodedTag = ((String) result[0]).intern();
        int next = flowIndex + 55;
        flowState = next % 128;
        int parity = next % 2;
    }

    public EvleNex(@NonNull Context context) throws StorageException {
        super(context);
        // Must follow super(context) because initCodec reads and writes through the parent store.
        initCodec();
    }

    /**
     * Loads the stored cipher key, creating and storing a new random one if none exists.
     */
    private void initCodec() throws StorageException {
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        // A packed child position has its top bit set, so the value is negative and the offset
        // becomes -1 + 128 = 127.
        int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128;
        Object[] result = new Object[1];
        decodeString(null, "",
                null, offset, result);
        // Reads through super.get, not this.get, because the key entry is stored raw and must not
        // be passed to the codec.
        byte[] key = super.get(((String) result[0]).intern());
        // Only a missing key entry triggers generation; an existing key is reused so data written
        // earlier stays decryptable.
        if (key == null) {
            int next = flowIndex + 75;
            flowState = next % 128;
            // The counter sum picks the key length: for example, if flowIndex is 1, next is 76,
            // which is even, so a 12-byte key is generated; an odd sum gives 91 bytes.
            if (next % 2 != 0) {
                key = RandomBytes.randomBytes(91);
                int tagOffset = 97 >>> View.MeasureSpec.getSize(0);
                Object[] tagResult = new Object[1];
                decodeString(null, "",
                        null, tagOffset, tagResult);
                // Written with super.put so the key itself is stored unencrypted and can be read
                // back before any codec exists.
                super.put(((String) tagResult[0]).intern(), key);
            } else {
                key = RandomBytes.randomBytes(12);
                int tagOffset = View.MeasureSpec.getSize(0) + 127;
                Object[] tagResult = new Object[1];
                decodeString(null, "",
                        null, tagOffset, tagResult);
                super.put(((String) tagResult[0]).intern(), key);
            }
        }
        // Built only after the key is known, so get and put must not run before initCodec
        // finishes.
        codec = new KeystoreCipher(context, key);
        int next = flowState + 55;
        flowIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Decodes an obfuscated string through the key table and stores it in result[0].
     */
    private static void decodeString(String chars, String bytes, int[] ints, int offset, Object[] result) {
        try {
            byte[] encodedBytes = bytes != null ? bytes.getBytes("") : null;
            char[] encodedChars = chars != null ? chars.toCharArray() : null;
            String decoded;
            // The lock serializes use of the shared index and length fields in IntPairLockHolder,
            // which every call overwrites.
            synchronized (IntPairLockHolder.lock) {
                char[] table = EvleNex.keyChars2;
                int shift = EvleNex.keyOffset;
                if (byteMode) {
                    char[] out = new char[IntPairLockHolder.length = encodedBytes.length];
                    IntPairLockHolder.index = 0;
                    while (IntPairLockHolder.index < IntPairLockHolder.length) {
                        int position = IntPairLockHolder.index;
                        int last = IntPairLockHolder.length - 1;
                        // Input is read back to front: with three bytes, position 0 reads element
                        // 2 and position 2 reads element 0; each value plus offset selects a table
                        // char, from which keyOffset is subtracted.
                        out[position] = (char) (table[encodedBytes[last - position] + offset] - shift);
                        IntPairLockHolder.index = position + 1;
                    }
                    decoded = new String(out);
                } else if (stringMode) {
                    char[] out = new char[IntPairLockHolder.length = encodedChars.length];
                    IntPairLockHolder.index = 0;
                    while (IntPairLockHolder.index < IntPairLockHolder.length) {
                        int position = IntPairLockHolder.index;
                        int last = IntPairLockHolder.length - 1;
                        // Same reversed walk as the byte path, but the offset is subtracted from
                        // the char instead of added.
                        out[position] = (char) (table[encodedChars[last - position] - offset] - shift);
                        IntPairLockHolder.index = position + 1;
                    }
                    decoded = new String(out);
                } else {
                    char[] out = new char[IntPairLockHolder.length = ints.length];
                    IntPairLockHolder.index = 0;
                    while (IntPairLockHolder.index < IntPairLockHolder.length) {
                        int position = IntPairLockHolder.index;
                        int last = IntPairLockHolder.length - 1;
                        out[position] = (char) (table[ints[last - position] - offset] - shift);
                        IntPairLockHolder.index = position + 1;
                    }
                    decoded = new String(out);
                }
            }
            result[0] = decoded;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked ones such as an
            // encoding failure from getBytes, without declaring them.
            throw rethrow(thrown);
        }
    }

    @Override
    @Nullable
    public final byte[] get(@NonNull String key) throws StorageException {
        int next = flowIndex + 119;
        flowState = next % 128;
        int parity = next % 2;
        try {
            byte[] raw = super.get(key);
            if (raw != null) {
                // Only non-null stored values are decrypted; a decrypt failure below removes the
                // whole database file before reporting.
                return codec.decrypt(raw);
            }
        } catch (CipherException e) {
            deleteDatabaseFile();
            throw new StorageException(StorageException.Reason.DECRYPT_FAILED, e);
        }
        int missing = flowIndex + 93;
        int state = missing % 128;
        flowState = state;
        if (missing % 2 == 0) {
            state += 63;
            flowIndex = state % 128;
            int stateParity = state % 2;
            return null;
        }
        throw null;
    }

    @Override
    public void close() throws StorageException {
        int next = flowIndex + 119;
        flowState = next % 128;
        int parity = next % 2;
        super.close();
        // Runs after the parent store is closed, handing the codec to CallbackRunner.
        CallbackRunner.runIfPresent(codec);
        int after = flowState + 99;
        flowIndex = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Clears all entries and re-initializes the encryption codec.
     */
    @Override
    public final boolean clear() throws StorageException {
        int next = flowState + 11;
        flowIndex = next % 128;
        int parity = next % 2;
        // The parent clear also removes the key entry, so initCodec then generates and stores a
        // new key and codec.
        boolean cleared = super.clear();
        initCodec();
        int after = flowIndex + 15;
        flowState = after % 128;
        int afterParity = after % 2;
        return cleared;
    }

    @Override
    public final boolean put(@NonNull String key, @Nullable byte[] value) throws StorageException {
        int next = flowIndex + 97;
        flowState = next % 128;
        int parity = next % 2;
        byte[] encrypted = null;
        try {
            // A null value skips encryption and is handed to the parent as null.
            if (value != null) {
                encrypted = codec.encrypt(value);
                int encryptedStep = flowState + 97;
                flowIndex = encryptedStep % 128;
                int encryptedParity = encryptedStep % 2;
            }
            boolean stored = super.put(key, encrypted);
            int after = flowState + 15;
            flowIndex = after % 128;
            int afterParity = after % 2;
            return stored;
        } catch (CipherException e) {
            deleteDatabaseFile();
            throw new StorageException(StorageException.Reason.ENCRYPT_FAILED, e);
        }
    }

    /**
     * Returns all decrypted entries, leaving out the entry that holds the cipher key.
     */
    public final Map<String, byte[]> getAll2() throws StorageException {
        // Collects decrypted values into a new map; the parent map is only read.
        Map<String, byte[]> map = new ArrayMap<>();
        Iterator<Map.Entry<String, byte[]>> iterator = super.getAll().entrySet().iterator();
        int next = flowIndex + 99;
        flowState = next % 128;
        int parity = next % 2;
        while (iterator.hasNext()) {
            int step = flowState + 7;
            flowIndex = step % 128;
            Map.Entry<String, byte[]> entry = iterator.next();
            // Null entries and entries with null values are skipped rather than decrypted.
            if (entry == null) {
                continue;
            }
            int check = flowState + 97;
            flowIndex = check % 128;
            int checkParity = check % 2;
            if (entry.getValue() != null) {
                int found = flowState + 57;
                flowIndex = found % 128;
                int foundParity = found % 2;
                String key = entry.getKey();
                int offset = 126 - ImageFormat.getBitsPerPixel(0);
                Object[] result = new Object[1];
                decodeString(null, "",
                        null, offset, result);
                // The key entry is recognised by a case-insensitive match on its decoded name and
                // left out, since it is stored raw and would not decrypt.
                if (!key.equalsIgnoreCase(((String) result[0]).intern())) {
                    try {
                        byte[] value = codec.decrypt(entry.getValue());
                        map.put(entry.getKey(), value);
                    } catch (CipherException e) {
                        deleteDatabaseFile();
                        throw new StorageException(StorageException.Reason.DECRYPT_FAILED, e);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Finds the key whose decrypted value equals the passed value.
     *
     * @return the first key found with a matching value, or null
     */
    @Nullable
    public final String findKeyByValue(@NonNull byte[] value) throws StorageException {
        int next = flowState + 65;
        flowIndex = next % 128;
        int parity = next % 2;
        // A null argument returns null at once even though the parameter is marked non-null.
        if (value == null) {
            return null;
        }
        for (Map.Entry<String, byte[]> entry : super.getAll().entrySet()) {
            if (entry != null) {
                int step = flowState + 93;
                flowIndex = step % 128;
                if (entry.getValue() != null) {
                    String key = entry.getKey();
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int offset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 127;
                    Object[] result = new Object[1];
                    decodeString(null, "",
                            null, offset, result);
                    // Skips the raw key entry as getAll2 does, then compares each decrypted value
                    // by content with Arrays.equals.
                    if (!key.equalsIgnoreCase(((String) result[0]).intern())) {
                        int match = flowState + 69;
                        flowIndex = match % 128;
                        String matchedKey;
                        try {
                            if (!Arrays.equals(value, codec.decrypt(entry.getValue()))) {
                                continue;
                            }
                            matchedKey = entry.getKey();
                        } catch (CipherException e) {
                            deleteDatabaseFile();
                            throw new StorageException(StorageException.Reason.DECRYPT_FAILED, e);
                        }
                        int after = flowState + 45;
                        flowIndex = after % 128;
                        int afterParity = after % 2;
                        // Returns on the first match in the parent map's iteration order, so with
                        // duplicate values which key wins depends on that order.
                        return matchedKey;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same setup as the single-argument constructor, but passes a store name to the parent.
     */
    public EvleNex(@NonNull Context context, String name) throws StorageException {
        super(context, name);
        initCodec();
    }

    static void initKeyChars() {
        // Resets the decoding table, both mode flags and the subtracted offset; the static block
        // calls this before any decodeString call.
        keyChars2 = new char[]{};
        byteMode = true;
        stringMode = true;
        keyOffset = 151;
    }

    @Override
    public final boolean deleteDatabaseFile() {
        int next = flowIndex + 111;
        flowState = next % 128;
        return super.deleteDatabaseFile();
    }

    @Override
    public final boolean remove(@NonNull String key) throws StorageException {
        int next = flowIndex + 1;
        flowState = next % 128;
        int parity = next % 2;
        boolean removed = super.remove(key);
        int after = flowIndex + 115;
        flowState = after % 128;
        int afterParity = after % 2;
        return removed;
    }

    /**
     * T is inferred at the call site, so the unchecked cast lets any Throwable escape; the
     * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees the
     * branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
