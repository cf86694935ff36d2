/*
 * Keeps byte-array name/value pairs in a private SharedPreferences file, encrypting each value on
 * the way in and decrypting it on the way out. The constructor calls initialize. That method loads
 * a 16-byte secret stored under hashedName or, when there is none, empties the file, creates
 * random bytes and saves them. store and retrieve build a CipherKeys from the provider's unmasked
 * key, that secret and a payload from buildPayload, then pass it to Encryptor2. Temporary key
 * material is overwritten in finally blocks. storeEntry, remove and clearAll edit under one
 * per-instance lock. The static counters index and savedIndex are shared by all instances.
 */
package util.channel.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import decoder.DecodeState2;
import util.bytes.ByteUtils;
import util.auth.session.ByteCodec;

public class SecurePrefs {

    /**
     * Assigns keyTable and marker. It runs from the static initializer after initStatics, so
     * keyTable is set before initialize or buildString reads it.
     */
    static void initTables() {
        int start = index;
        int next = start + 81;
        savedIndex = next % 128;
        keyTable = new byte[] {};
        marker = 94;
        next = start + 61;
        savedIndex = next % 128;
    }

    private final String hashedName;
    private Context context;
    private String prefName;
    private RandomMask keyProvider;
    /**
     * Supplies the seed byte that initialize passes to buildString, and the per-step deltas that
     * buildString adds.
     */
    public static byte[] keyTable = null;
    public static int marker = 0;
    /**
     * Forms the leading part of every payload from buildPayload. It is empty, so the payload
     * begins at the separator slot.
     */
    private static final byte emptyBytes[];
    private static final String className;
    /**
     * Lookup table for decodeText. Each decoded char is a table entry minus charOffset.
     */
    private static char[] charTable;
    private static int charOffset;
    /**
     * Choose which source decodeText reads. useByteInput is checked first, so while it is true
     * only the key argument is used.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Rolling counters updated throughout the class; their parity selects branches.
     */
    private static int index = 1;
    private static int savedIndex;
    /**
     * The lock.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Saved entries.
     */
    private SharedPreferences prefs;
    /**
     * Own copy of the 16-byte secret that initialize loaded or created. It is mixed with the
     * provider key in every encrypt and decrypt call, and it is never wiped, because the instance
     * keeps using it.
     */
    private byte[] secretKey;

    static {
        // Fills the decode table and flags before any other static state is set, so later static
        // calls find them ready.
        initStatics();
        initTables();

        emptyBytes = new byte[] {};
        className = SecurePrefs.class.getName();
        int next = index + 53;
        savedIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

    }

    static void initStatics() {
        charOffset = 157;
        charTable = new char[] {};
        useCharInput = true;
        useByteInput = true;
    }

    /**
     * Constructor.
     *
     * @param context     application context
     * @param prefName    the name of the preferences file
     * @param keyProvider the key provider
     */
    public SecurePrefs(Context context, String prefName, RandomMask keyProvider) {
        this.keyProvider = keyProvider;
        this.context = context;
        this.prefName = prefName;
        // The secret's entry name is derived from the file name, so each preferences file keeps
        // its own secret.
        this.hashedName = ByteCodec.encode(prefName.getBytes());

        // Runs last because it needs context, prefName and hashedName. It leaves secretKey ready
        // for store and retrieve.
        initialize();
    }

    /**
     * Builds the application-specific payload used for the cipher keys.
     *
     * @return payload for the encryption
     */
    private byte[] buildPayload() {
        int next = savedIndex + 109;
        index = next % 128;

        byte[] separator = {};
        byte[] appId = null;
        byte[] salt = null;
        final byte[] result;
        try {
            // The application id is the decodeText result, converted to bytes by ByteCodec.decode.
            appId = ByteCodec.decode(decodeText(null, TextUtils.getOffsetAfter("", 0) + 127, null, "").intern());
            salt = encodeInt(256, new byte[4]);
            // Layout is emptyBytes, one separator byte, the application id bytes, then four bytes
            // from encodeInt. encodeInt turns 256 into 0, 1, 0, 0.
            result = new byte[emptyBytes.length + appId.length + salt.length + 1];
            System.arraycopy(emptyBytes, 0, result, 0, emptyBytes.length);
            int offset = emptyBytes.length + 0;
            System.arraycopy(separator, 0, result, offset, 1);
            offset += 1;
            System.arraycopy(appId, 0, result, offset, appId.length);
            offset += appId.length;
            System.arraycopy(salt, 0, result, offset, salt.length);
        } finally {
            // The temporary arrays are overwritten even when a copy throws. The returned result is
            // wiped later by encrypt or decrypt through payload.
            wipeAll(appId, salt, separator);
        }
        next = savedIndex + 101;
        index = next % 128;
        return result;
    }

    /**
     * Decrypt.
     *
     * @param buffer         the cipher text bytes
     * @return the clear text bytes
     * @throws CryptoException if decryption fails
     */
    private byte[] decrypt(final byte[] buffer) throws CryptoException {
        if (buffer != null) ByteCodec.encode(buffer);
        byte[] providerKey = null;
        byte[] payload = null;
        CipherKeys cipherSettings = null;
        final byte[] plainText;
        try {
            // The provider's key is unmasked only for this call and goes through ByteUtils.check
            // before use.
            providerKey = keyProvider.unmask();
            ByteUtils.check(providerKey);
            final byte[] appData = buildPayload();
            payload = appData;
            ByteCodec.encode(appData);
            ByteCodec.encode(secretKey);
            final byte[] xKey = secretKey;
            // encrypt builds CipherKeys from the same four inputs. A stored value therefore
            // decrypts only with the same provider key, secret and payload.
            cipherSettings = new CipherKeys(256, providerKey, xKey, appData);
            final Encryptor2 encryptor = new Encryptor2();
            encryptor.setCipher(cipherSettings);
            plainText = encryptor.decrypt(buffer);
        } finally {
            // This cleanup runs even when decryption throws, so the unmasked key and the payload
            // never outlive the call.
            wipe(providerKey);
            wipe(payload);
            if (cipherSettings != null) cipherSettings.wipe();
        }
        int next = savedIndex + 87;
        index = next % 128;
        next = index + 9;
        savedIndex = next % 128;
        return plainText;
    }

    /**
     * Store bytes.
     *
     * @param key   the name
     * @param value the value
     */
    private void storeEntry(final byte[] key, final byte[] value) {
        int next = index + 25;
        savedIndex = next % 128;

        try {
            lock.lock();
            final SharedPreferences.Editor tx = prefs.edit();
            ByteCodec.encode(key);
            ByteCodec.encode(value);
            final String nameEnc = ByteCodec.encode(key);
            final String valEnc = ByteCodec.encode(value);
            tx.putString(nameEnc, valEnc);
            // commit returns only after the write finishes, so the entry is persisted before the
            // lock is released.
            tx.commit();
        } finally {
            lock.unlock();
        }
        next = index + 53;
        savedIndex = next % 128;
    }

    /**
     * Takes a name that is already encoded, such as hashedName. It returns null when the entry is
     * missing or empty, and otherwise the decoded bytes.
     */
    private byte[] readBytes(final String name) {
        int next = savedIndex + 105;
        index = next % 128;

        byte[] retval = null;
        String stored = prefs.getString(name, null);
        if (stored != null) {
            next = savedIndex + 35;
            index = next % 128;
            if (!stored.isEmpty()) {
                retval = ByteCodec.decode(stored);
                ByteCodec.encode(retval);
                next = savedIndex + 111;
                index = next % 128;
            }
        }
        next = savedIndex + 119;
        index = next % 128;
        return retval;
    }

    /**
     * Loads or creates the secret. It must finish before any store or retrieve call, because
     * encrypt and decrypt read secretKey.
     */
    private void initialize() {
        // Initialize preferences
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        byte[] value = readBytes(hashedName);
        if (value != null) {
            int next = savedIndex + 5;
            index = next % 128;
        }
        // An empty stored secret counts as missing. Entries written under an earlier secret could
        // not be decrypted with a new one, so the file is emptied before a fresh secret is made.
        if (value == null || value.length == 0) {
            clearAll();
            value = new byte[16];
            int next = savedIndex + 119;
            index = next % 128;
            Random random;
            try {
                // The counter's parity only picks which keyTable byte seeds buildString. The class
                // named by buildString's result is created by reflection and used as the
                // SecureRandom.
                if (next % 2 == 0) {
                    final byte seed = keyTable[48];
                    random = (SecureRandom) Class.forName(buildString(seed, seed, seed)).getDeclaredConstructor()
                            .newInstance();
                } else {
                    final byte seed = keyTable[12];
                    random = (SecureRandom) Class.forName(buildString(seed, seed, seed)).getDeclaredConstructor()
                            .newInstance();
                }
            } catch (Throwable e) {
                // Reflection wraps constructor failures, so the cause, when present, is rethrown
                // unchecked in place of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
            random.nextBytes(value);
            // writeBytes stores the name as given, without encoding it again, which matches how
            // readBytes looked it up.
            writeBytes(hashedName, value);
            ByteCodec.encode(value);
        } else {
            ByteCodec.encode(value);
        }
        // secretKey gets its own copy of the bytes, separate from the local array.
        secretKey = value.clone();
        int next = savedIndex + 101;
        index = next % 128;
    }

    /**
     * Write bytes.
     *
     * @param key   the name
     * @param value the value
     */
    private void writeBytes(final String key, final byte[] value) {
        if (key != null) {
            int next = index + 69;
            savedIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }

            if (value != null) {
                ByteCodec.encode(value);
                final SharedPreferences.Editor tx = prefs.edit();
                final String nameEnc = key;
                final String valEnc = ByteCodec.encode(value);
                tx.putString(nameEnc, valEnc);
                tx.commit();
                next = savedIndex + 105;
                index = next % 128;
            }
        }
    }

    /**
     * Passes each given array to wipe. After each array the index advances by 1 or 46, depending
     * on the parity of next.
     */
    private void wipeAll(final byte[]... params) {
        int next = index + 77;
        int current = savedIndex = next % 128;
        final int max = params.length;
        next = current + 69;
        index = next % 128;
        for (int i = 0; i < max; ) {
            next = savedIndex + 113;
            index = next % 128;
            wipe(params[i]);
            if (next % 2 == 0) {
                i += 46;
            } else {
                i++;
            }
        }
    }

    /**
     * Encode int.
     *
     * @param n the value to encode
     * @param r the target buffer, at least four bytes long
     * @return the byte[]
     */
    private byte[] encodeInt(int n, byte[] r) {
        if (r != null) {
            int next = savedIndex + 39;
            index = next % 128;
            if (r.length >= 4) {
                r[0] = (byte) n;
                r[1] = (byte) (n >> 8);
                r[2] = (byte) (n >> 16);
                r[3] = (byte) (n >> 24);
                next = savedIndex + 105;
                index = next % 128;
                return r;
            }
        }
        throw new IllegalArgumentException(decodeText(null, 126 - TextUtils.lastIndexOf("", '0', 0), null, "").intern());
    }

    /**
     * Decodes an obfuscated string from a byte, char or code source.
     */
    private static String decodeText(String text, int shift, int[] codes, String key) {
        try {
            byte[] xData = null;
            char[] maskedData = null;
            if (key != null) {
                xData = key.getBytes("");
            }

            if (text != null) {
                maskedData = text.toCharArray();
            }

            // The loop position and length live in shared static fields of DecodeState2, so every
            // decode holds its monitor.
            synchronized (DecodeState2.monitor) {
                char[] table = charTable;
                int offset = charOffset;
                // The source is read back to front: output char i comes from source element
                // length-1-i. With three elements, char 0 uses element 2. shift is added for byte
                // input and subtracted for char or code input before the table lookup.
                if (useByteInput) {
                    DecodeState2.length = xData.length;
                    char[] buf = new char[DecodeState2.length];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < DecodeState2.length) {
                        buf[DecodeState2.position] = (char) (table[xData[DecodeState2.length - 1
                                - DecodeState2.position] + shift] - offset);
                        DecodeState2.position++;
                    }
                    return new String(buf);
                }
                if (useCharInput) {
                    DecodeState2.length = maskedData.length;
                    char[] buf = new char[DecodeState2.length];
                    DecodeState2.position = 0;
                    while (DecodeState2.position < DecodeState2.length) {
                        buf[DecodeState2.position] = (char) (table[maskedData[DecodeState2.length
                                - 1 - DecodeState2.position] - shift] - offset);
                        DecodeState2.position++;
                    }
                    return new String(buf);
                }

                DecodeState2.length = codes.length;
                char[] buf = new char[DecodeState2.length];
                DecodeState2.position = 0;
                while (DecodeState2.position < DecodeState2.length) {
                    buf[DecodeState2.position] = (char) (table[codes[DecodeState2.length
                            - 1 - DecodeState2.position] - shift] - offset);
                    DecodeState2.position++;
                }
                return new String(buf);
            }
        } catch (Throwable t) {
            // Checked exceptions, such as those from getBytes, leave through sneakyThrow without
            // being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Encrypt.
     *
     * @param buffer the buffer
     * @return the byte[]
     * @throws CryptoException the crypto exception
     */
    private byte[] encrypt(final byte[] buffer) throws CryptoException {
        ByteCodec.encode(buffer);
        byte[] providerKey = null;
        byte[] payload = null;
        CipherKeys cipherSettings = null;
        final byte[] cipherText;
        try {
            providerKey = keyProvider.unmask();
            ByteUtils.check(providerKey);
            final byte[] appData = buildPayload();
            payload = appData;
            ByteCodec.encode(appData);
            ByteCodec.encode(secretKey);
            cipherSettings = new CipherKeys(256, providerKey, secretKey, payload);
            final Encryptor2 encryptor = new Encryptor2();
            encryptor.setCipher(cipherSettings);
            cipherText = encryptor.encrypt(buffer);
            ByteUtils.check(buffer);
        } finally {
            // Cleanup matches decrypt: the unmasked key and payload are overwritten and the
            // CipherKeys wiped, whether or not encryption threw.
            ByteCodec.encode(buffer);
            wipe(providerKey);
            wipe(payload);
            if (cipherSettings != null) {
                cipherSettings.wipe();
            }
            ByteCodec.encode(buffer);
        }
        int next = index + 63;
        savedIndex = next % 128;
        next = index + 93;
        savedIndex = next % 128;
        return cipherText;
    }

    /**
     * Counterpart of storeEntry: it converts the name with ByteCodec.encode before the lookup. It
     * returns null for a null name or a missing or empty entry, and it reads without taking the
     * lock.
     */
    private byte[] readValue(final byte[] name) {
        int start = savedIndex;
        int next = start + 101;
        index = next % 128;

        byte[] decoded = null;
        if (name != null) {
            next = start + 107;
            index = next % 128;
            ByteCodec.encode(name);
            String encoded = prefs.getString(ByteCodec.encode(name), null);
            if (encoded != null && !encoded.isEmpty()) {
                next = index + 51;
                savedIndex = next % 128;
                decoded = ByteCodec.decode(encoded);
                ByteCodec.encode(decoded);
            }
        }
        return decoded;
    }

    /**
     * Wipe a byte array.
     *
     * @param bytes the bytes
     * @return null
     */
    private byte[] wipe(final byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            int next = savedIndex + 75;
            index = next % 128;
            Arrays.fill(bytes, bytes[0]);
            next = savedIndex + 105;
            index = next % 128;
        }

        return null;
    }

    /**
     * Delete name-value pair.
     *
     * @param name the name
     */
    public void remove(byte[] name) {
        if (name == null) {
            int next = index + 43;
            savedIndex = next % 128;
            return;
        }

        ByteCodec.encode(name);
        try {
            lock.lock();
            final SharedPreferences.Editor tx = prefs.edit();
            tx.remove(ByteCodec.encode(name));
            tx.commit();
            prefs.getString(ByteCodec.encode(name), null);
        } finally {
            lock.unlock();
        }
        int next = savedIndex + 85;
        index = next % 128;
    }

    /**
     * Retrieve bytes.
     *
     * @param key to fetch value for
     * @return the value
     * @throws SecurePrefsException if decryption fails
     */
    public byte[] retrieve(final byte[] key) throws SecurePrefsException {
        int next = savedIndex + 13;
        index = next % 128;
        final byte[] storedObj = readValue(key);
        byte[] result = null;

        if (storedObj != null) {
            next = savedIndex + 109;
            index = next % 128;
            try {
                result = decrypt(storedObj);
                ByteUtils.check(result);
            } catch (final CryptoException ce) {
                throw new SecurePrefsException(ce.getMessage());
            }
        }
        next = savedIndex + 77;
        index = next % 128;
        return result;
    }

    /**
     * Clear store completely.
     */
    public void clearAll() {
        int next = savedIndex + 111;
        index = next % 128;
        try {
            lock.lock();
            final SharedPreferences.Editor txEdit = prefs.edit();
            final Set<String> keyObj = prefs.getAll().keySet();
            final Iterator<String> iter = keyObj.iterator();

            while (iter.hasNext()) {
                next = index + 87;
                savedIndex = next % 128;
                txEdit.remove(iter.next());
                // Each removal is committed inside the loop, giving one write per key.
                txEdit.commit();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Encrypts and stores a value under the given key.
     *
     * @param key   key to store data under
     * @param value the value
     * @throws SecurePrefsException if encryption fails
     */
    public void store(final byte[] key, final byte[] value) throws SecurePrefsException {
        if (key != null) {
            int next = savedIndex + 37;
            index = next % 128;
            if (value != null) {
                try {
                    final byte[] encrypted = encrypt(value);
                    if (encrypted != null) {
                        ByteCodec.encode(key);
                        ByteCodec.encode(encrypted);
                        storeEntry(key, encrypted);
                    }
                } catch (final CryptoException ce) {
                    throw new SecurePrefsException(ce.getMessage());
                }
            }
        }

        int next = savedIndex + 59;
        index = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

    }

    /**
     * Builds a string from the key table.
     */
    private static String buildString(int offset, byte base, byte size) {
        int start = index;
        int next = start + 101;
        savedIndex = next % 128;
        byte[] table;
        int pos;
        byte[] out;
        int last;
        int value;
        int outPos;
        decode: {
            if (next % 2 != 0) {
                table = keyTable;
                pos = 5 % (4 >> offset);
                value = base * 3 + 127;
                int count = 4 % size * 24;
                out = new byte[count];
                last = count + 35;
                outPos = 1;
                if (table != null) {
                    break decode;
                }
            } else {
                table = keyTable;
                pos = 3 - offset * 3;
                value = base * 3 + 106;
                int count = 26 - size * 3;
                out = new byte[count];
                last = count - 1;
                outPos = 0;
                if (table != null) {
                    break decode;
                }
            }
            start += 23;
            savedIndex = start % 128;
            value = pos + last - 3;
        }
        while (true) {
            pos++;
            out[outPos] = (byte) value;
            int following = outPos + 1;
            if (outPos == last) {
                // new String(bytes, 0) makes each char the byte's low eight bits with a zero high
                // byte.
                return new String(out, 0);
            }
            byte delta = table[pos];
            outPos = following;
            value = value + delta - 3;
        }
    }

    /**
     * Rethrows any throwable without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
