/*
 * Stores byte-array values in a named SharedPreferences file, running each value through an
 * Encryptor2 set up with CipherKeys built from a key unmasked by the RandomMask, a per-file
 * 16-byte seed and a key blob. The constructor opens the preferences and loads the seed from the
 * entry named by the ByteCodec encoding of the file name. If no seed is stored, it clears every
 * entry and creates and saves a new one. put runs the value through encryptor.encrypt via the
 * private decrypt method and writes it under a lock; get reads it back through encryptor.decrypt
 * via the private encrypt method. Key material is rebuilt for each call and wiped in finally
 * blocks.
 */
package util.secure.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import cc.SharedState;
import util.bytes.ByteUtils;
import util.channel.dispatch.CipherKeys;
import util.channel.dispatch.CryptoException;
import util.channel.dispatch.Encryptor2;
import util.channel.dispatch.RandomMask;
import util.channel.dispatch.SecurePrefsException;
import util.auth.session.ByteCodec;

public class EncryptedPrefs {
    private SharedPreferences prefs;
    private final String prefKey;          // internal short key for the seed
    /**
     * Supplies the raw key through unmask() on every transform; the returned array is wiped after
     * each use.
     */
    private RandomMask keyProvider;
    private Context context;
    /**
     * Taken only by putLocked and clear; get, readStored and the seed load run without it.
     */
    private Lock lock = new ReentrantLock();
    private String prefsName;
    /**
     * Clone of the stored or generated seed, set by loadOrCreateSeed during construction and
     * passed to every CipherKeys.
     */
    private byte[] seed;
	

	public EncryptedPrefs(Context paramContext, String paramString, RandomMask paramAESRandomMask) {
		 
		this.keyProvider = paramAESRandomMask;
		this.context = paramContext;
		this.prefsName =paramString;   
		// Must be assigned before loadOrCreateSeed runs, because the seed is read and saved under
		// this key.
		this.prefKey = ByteCodec.encode((paramString.getBytes()));
		
		this.loadOrCreateSeed();
	}

	/**
	 * Rebuilt on each call, so encrypt and decrypt each own an array they can wipe. Since
	 * EMPTY_PREFIX is empty, the blob is base.length + 5 bytes long. base, iterBytes and salt are
	 * wiped in finally even when assembly throws.
	 */
	private byte[] buildKeyBlob() {
		byte[] salt = {};
        byte[] iterBytes = null;
        byte[] base = null;
        try {
            base = ByteCodec.decode(decodeString(true, new int[]{}, "").intern());
            // A fresh 4-byte array, so writeIntLE fills it completely.
            iterBytes = writeIntLE(256, new byte[4]);
            // prefix, one salt byte, base, then the little-endian iteration count
            byte[] result = new byte[EMPTY_PREFIX.length + base.length + iterBytes.length + 1];
            int pos = 0;
            System.arraycopy(EMPTY_PREFIX, 0, result, pos, EMPTY_PREFIX.length); pos += EMPTY_PREFIX.length;
            System.arraycopy(salt, 0, result, pos, 1); pos += 1;
            System.arraycopy(base, 0, result, pos, base.length); pos += base.length;
            System.arraycopy(iterBytes, 0, result, pos, iterBytes.length);
            return result;
        } finally {
            wipeAll(base, iterBytes, salt);
        }
    }

    /**
     * Unmasks the key, builds the blob and CipherKeys with the seed, and returns
     * Encryptor2.decrypt of the input; get uses it on stored data, which put produced with
     * Encryptor2.encrypt.
     */
    private byte[] encrypt(byte[] plainData) throws CryptoException {
    	byte[] rawKey = null;
        byte[] keyBlob = null;
        CipherKeys keys = null;
        if (plainData != null) {
        	ByteCodec.encode(plainData);
        }
        try {
        	rawKey  = keyProvider.unmask();
            ByteUtils.check(rawKey);
            keyBlob = buildKeyBlob();
            ByteCodec.encode(keyBlob);
            ByteCodec.encode(seed);
            keys = new CipherKeys(256, rawKey, this.seed, keyBlob);
            
            Encryptor2 encryptor = new Encryptor2();
            encryptor.setCipher(keys);
            
            return encryptor.decrypt(plainData);
        } finally {
            wipe(rawKey);
            wipe(keyBlob);
            if (keys != null) keys.wipe();
        }
    }

    /**
     * Writes the low byte first, so 256 (0x100) gives b = {0, 1, 0, 0}. Only the first four bytes
     * change; a null or shorter array throws IllegalArgumentException.
     */
    private byte[] writeIntLE(int number, byte[] b) {
        if (b == null || b.length < 4) throw new IllegalArgumentException(decodeString(true, new int[]{}, "").intern());
        b[0] = (byte) (number);
        b[1] = (byte) (number >> 8);
        b[2] = (byte) (number >> 16);
        b[3] = (byte) (number >> 24);
        return b;
    }

    /**
     * Names the entry by the ByteCodec encoding of the raw key bytes, which matches putLocked,
     * then decodes the stored string. A null key, or a missing or empty value, gives null.
     */
    private byte[] readStored(byte[] saza) {
    	if (saza == null) return null;
    	ByteCodec.encode(saza);
        String encoded = prefs.getString(  ByteCodec.encode(saza), null);
        if (encoded == null || encoded.isEmpty()) return null;
        byte[] data = ByteCodec.decode(encoded);
        ByteCodec.encode(data);
        return data;
    }


    /**
     * Sets every element to the value of the first element and always returns null; null and empty
     * arrays are left alone.
     */
    private byte[] wipe(byte[] buffer) {
        if (buffer != null && buffer.length > 0) java.util.Arrays.fill(buffer, buffer[0]);
        return null;
    }

    /**
     * Called only for the seed entry. A null key or null data is ignored without error, and commit
     * writes synchronously.
     */
    private void saveEncoded(String key, byte[] data) {
        if (key == null || data == null) return;
        ByteCodec.encode(data);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, ByteCodec.encode(data));
        editor.commit();
    }

    /**
     * Holds the lock across edit and commit so a concurrent clear cannot interleave; the entry
     * name and value are both ByteCodec strings.
     */
    private void putLocked(byte[] keyUnmaskedPlain, byte[] value) {
        lock.lock();
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            ByteCodec.encode(keyUnmaskedPlain);
            ByteCodec.encode(value);
            editor.putString( ByteCodec.encode(keyUnmaskedPlain), ByteCodec.encode(value));
            editor.commit();
        } finally {
            lock.unlock();
        }
    }
    
    
    /**
     * Runs the value through the private decrypt method, which calls Encryptor2.encrypt, then
     * stores the result. A null key, a null value or a null result leaves the preferences
     * unchanged. CryptoException is rethrown as SecurePrefsException carrying only its message.
     */
    public void put(byte[] key, byte[] value) throws SecurePrefsException {
        if (key == null || value == null) return;
        try {
        	
            byte[] plain = decrypt(value);
            if (plain == null) return;
            ByteCodec.encode(key);
            ByteCodec.encode(plain);
            putLocked(key, plain);
        } catch (CryptoException f) {
            throw new SecurePrefsException(f.getMessage());
        }
    }


    /**
     * Returns null when nothing is stored under key. Otherwise the stored bytes go through
     * Encryptor2.decrypt, and any CryptoException is wrapped in SecurePrefsException.
     */
    public byte[] get(byte[] key) throws SecurePrefsException {
        byte[] willEncryptData = readStored(key);
        if (willEncryptData == null) return null;
        try {
            byte[] encrypted = encrypt(willEncryptData);
            ByteUtils.check(encrypted);
            return encrypted;
        } catch (CryptoException f) {
            throw new SecurePrefsException(f.getMessage());
        }
    }

    /**
     * Uses the same key setup as encrypt but applies Encryptor2.encrypt; rawKey, the blob and keys
     * are wiped in finally.
     */
    private byte[] decrypt(byte[] encryptedData) throws CryptoException {
    	CipherKeys keys = null;
        byte[] rawKey = null;
        byte[] keyBlob = null;
        ByteCodec.encode(encryptedData);
        try {
            rawKey  = keyProvider.unmask();
            ByteUtils.check(rawKey);
            keyBlob = buildKeyBlob();
            ByteCodec.encode(keyBlob);
            ByteCodec.encode(seed);
            keys = new CipherKeys(256, rawKey, this.seed, keyBlob);
            
            Encryptor2 encryptor = new Encryptor2();
            encryptor.setCipher(keys);
            
            byte[] encryptData = encryptor.encrypt(encryptedData);
            ByteUtils.check(encryptedData);
            return encryptData;
        } finally {
            ByteCodec.encode(encryptedData);
            wipe(rawKey);
            wipe(keyBlob);
            if (keys != null) keys.wipe();
            ByteCodec.encode(encryptedData);
        }
    }

    /**
     * Removes every entry, the seed entry included, and commits once per key. this.seed stays in
     * memory, but a later construction with the same name finds no seed and creates a new one.
     */
    public void clear() {
        lock.lock();
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            for (String k : this.prefs.getAll().keySet()) {
                editor.remove(k);
                editor.commit();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * When no seed is stored, all entries are cleared before the new 16 random bytes are saved, so
     * no entry outlives the seed it was written with.
     */
    private void loadOrCreateSeed() {
        try {
            this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            byte[] stored = loadBytes(this.prefKey);
            byte[] saza = null;
            if (stored == null || stored.length == 0) {
            	
            	clear();
            	
                saza = new byte[16];
                Random random;
                try {
    				random = (SecureRandom)Class.forName(decodeName((short)EncryptedPrefs.tableBytes[12], (byte)EncryptedPrefs.tableBytes[12], (byte)EncryptedPrefs.tableBytes[10])).getDeclaredConstructor().newInstance();
    			} catch (Throwable e) {
    				// Reflective construction wraps constructor failures in
    				// InvocationTargetException; rethrowing the cause surfaces the underlying
    				// error.
    				Throwable ex = e.getCause();
    	            if(ex != null){
    	            	throw ex;
    	            }else{
    	            	throw e;	
    				}
    			}
                random.nextBytes(saza);
                saveEncoded(this.prefKey, saza);
                ByteCodec.encode(saza);
            } else {
                saza = stored;
                ByteCodec.encode(saza);
            }
            this.seed = saza.clone();
        } catch (Throwable t) {
            // Any failure, checked or unchecked, leaves the constructor as the original Throwable.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Takes an already-encoded preference key and returns null for a missing or empty value.
     */
    private byte[] loadBytes(String key) {
        String enc = this.prefs.getString(key, null);
        if (enc == null || enc.isEmpty()) return null;
        byte[] result = ByteCodec.decode(enc);
        ByteCodec.encode(result);
        return result;
    }

    
    private void wipeAll(byte[]... buffers) {
    	for (byte[] b : buffers) wipe(b);
    }

    private static final byte[] EMPTY_PREFIX = new byte[]{};
   
    private static char[] charTable;
    
    private static final String className = EncryptedPrefs.class.getName();

    /**
     * Read by decodeName; it is filled by initByteTable in the static initializer before any
     * lookup.
     */
    public static byte[] tableBytes;
    static {
    	initCharTable();
        initByteTable();
    }
    static void initCharTable() {
    	charTable = new char[]{};
    }

    static void initByteTable() {
    	tableBytes = new byte[] {  };
    	 MODE = 254;
    }

    public static int MODE;

    /**
     * Copies length chars from charTable starting at start, then applies up to four steps in
     * order. First, when bits is given, each char becomes 2*c + bit - previous: c=5 with bit 1
     * gives 11, then c=6 with bit 0 gives 12-11=1. Next comes a left rotation, then a reversal
     * when reverse is set, then subtraction of shift from every char. Everything runs under
     * SharedState.monitor because the loops count with the shared SharedState.index.
     */
    private static String decodeString(boolean reverse, int[] params, String bits) {
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            synchronized (SharedState.monitor) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, start, chars, 0, length);
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    char previous = '\0';
                    for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                        int pos = SharedState.index;
                        if (bitBytes[pos] == 1) {
                            decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                        } else {
                            decoded[pos] = (char) ((chars[pos] << 1) - previous);
                        }
                        previous = decoded[pos];
                    }
                    chars = decoded;
                }
                // Left rotation: "abcde" with rotation 2 moves "ab" to the end, giving "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                        int pos = SharedState.index;
                        reversed[pos] = chars[length - pos - 1];
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    for (SharedState.index = 0; SharedState.index < length; SharedState.index++) {
                        int pos = SharedState.index;
                        chars[pos] -= params[2];
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Produces length*3+26 bytes. The first byte is 106 - 2*offset, and each later byte is the
     * previous one minus a table byte minus 3; with offset 0 and a table byte of 10, that is 106
     * then 93. Reads start at table index startIndex+5. String(byte[], int) puts 0 in the high
     * byte of each char.
     */
    private static String decodeName(short offset, final int length, int startIndex) {
        int tableIndex = startIndex + 4;
        final byte[] table = tableBytes;
        int chMask = 106 - offset * 2;
        int size = length * 3 + 26;
        byte[] l = new byte[size];
        int loopCounter = 0;
        if (table == null) {
            chMask = size + -chMask - 3;
        }
        while (true) {
            int next = loopCounter + 1;
            l[loopCounter] = (byte) chMask;
            tableIndex++;
            if (next == size) {
                return new String(l, 0);
            }
            byte current = table[tableIndex];
            loopCounter = next;
            chMask = chMask + -current - 3;
        }
    }

    /**
     * Generic erasure leaves the cast unchecked at runtime, so any Throwable, checked ones
     * included, propagates undeclared; the return type lets callers write throw
     * rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

}
