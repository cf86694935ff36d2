/*
 * Persists string pairs in two encrypted EvleNex stores reached through one lazily created
 * instance. The secondary store maps hex-encoded names to values. The primary store holds single
 * entries under keys that decrypt builds at run time: the current name, the save time in seconds,
 * and the strings written by saveToken and setSecret. saveCredentials writes a pair and stamps the
 * time. getCredentials and getAllEntries read the pair back and call clearCache once the stamp is
 * at least maxAgeSeconds old. Every instance method is synchronized on the one instance, and all
 * methods update the static opCounter and opIndex modulo 128.
 */
package security.storage;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galtador.welrotec.d1.core.ConfigStore;
import com.galtador.welrotec.d1.core.CoreException;

import crypto2.IntPairLockHolder;

import util.secure.EvleNex;
import util.secure.StorageException;
import util.support.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps string values in two encrypted stores, the primary one addressed by obfuscated keys.
 */
public final class SecureStore {

	/**
	 * Holds single entries under run-time keys; readValue, readTimestamp, readSecret and
	 * readBackup each read one of them.
	 */
	private final EvleNex primaryStore;
	/**
	 * Keyed by encodeText(name), so keys are hex strings; getAllEntries and encryptName turn them
	 * back into names with decodeText.
	 */
	private final EvleNex secondaryStore;    

	private static final String valueKey;
	private static final String timestampKey;
	private static final String tokenKey;
	private static final String secretKey;
	private static final String backupKey;
	private static final String cacheKey;

	// max acceptable age of the cache, in seconds
	private static int maxAgeSeconds=300;
	
	/**
	 * Created on the first getInstance call and kept for the life of the class loader.
	 */
	private static SecureStore instance=null;
	/**
	 * Lookup table for decrypt; every character it produces is read from here, so changing it
	 * changes every store key.
	 */
	public static char[] alphabet = {};
	/**
	 * Subtracted from each table entry in decrypt, so it must match the table it is used with.
	 */
	public static int keyOffset=91;
	// counters that drive the branch conditions below
	private static int opCounter=1;
	private static int opIndex;
	/**
	 * Only consulted by decrypt when useDirectCipher is false; it then picks the key-string path
	 * over the codePoints path.
	 */
	public static boolean useSecondCipher=true;
	/**
	 * When true, decrypt decodes from the code argument and ignores key and codePoints.
	 */
	public static boolean useDirectCipher=true;

    static {
        // One result slot shared by all six decrypt calls; each result is read and interned before
        // the next call overwrites it.
        Object[] out = new Object[1];
        decrypt(null, "", null, 127 - KeyEvent.normalizeMetaState(0), out);
        valueKey = ((String) out[0]).intern();
        decrypt(null, "", null, View.MeasureSpec.getSize(0) + 127, out);
        timestampKey = ((String) out[0]).intern();
        decrypt(null, "", null, 127 - Gravity.getAbsoluteGravity(0, 0), out);
        tokenKey = ((String) out[0]).intern();
        decrypt(null, "", null, 127 - (android.os.Process.myPid() >> 22), out);
        secretKey = ((String) out[0]).intern();
        decrypt(null, "", null, TextUtils.indexOf("", "") + 127, out);
        backupKey = ((String) out[0]).intern();
        decrypt(null, "", null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, out);
        cacheKey = ((String) out[0]).intern();
        int step = opCounter + 33;
        opIndex = step % 128;
    }	
	
	/**
	 * Private so getInstance is the only way in; ConfigStore must already hold a Context or the
	 * stores cannot be opened.
	 */
	private SecureStore() throws CoreException {  
		
		Context context = ConfigStore.getContext();
		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, 126 - TextUtils.lastIndexOf("", '0'), out);
			primaryStore = new EvleNex(context, ((String) out[0]).intern());
			decrypt(null, "", null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), out);
			secondaryStore = new EvleNex(context, ((String) out[0]).intern());

		}
		catch (StorageException e) {
			// Storage failures reach callers only as CoreException, here and in every method
			// below.
			throw CoreException.wrap(e);
		}
	}

	/**
	 * Class-level synchronization keeps two threads from both seeing null and opening the stores
	 * twice.
	 */
	public static synchronized SecureStore getInstance() throws CoreException {
		int step = opCounter + 7;
		opIndex = step % 128;
		if (instance == null) {
			instance = new SecureStore();
			step = opIndex + 33;
			opCounter = step % 128;
		}
		return instance;
	}

	/**
	 * Returns the name last stored by saveCredentials, decoded as UTF-8, or null when that entry
	 * is absent.
	 */
	private String readValue() throws CoreException {
		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, Long.signum(SystemClock.elapsedRealtimeNanos()) + 126, out);
			byte[] keyBytes = primaryStore.get(((String) out[0]).intern());
			if (keyBytes != null) {
				String value = new String(keyBytes, StandardCharsets.UTF_8);
				int step = opIndex + 77;
				opCounter = step % 128;
				return value;
			}
			int step = opCounter + 61;
			opIndex = step % 128;
			return null;		
		}
		catch (StorageException e) {
			throw CoreException.wrap(e);
		}
	}

	// returns 0 if no time found
	private synchronized long readTimestamp() throws CoreException {
		int step = opCounter + 65;
		opIndex = step % 128;
		byte[] bytes = null;
		try {
			Object[] out = new Object[1];
			decrypt(null, "", null,
					(step % 2 != 0 ? 45 << View.combineMeasuredStates(1, 1) :
						View.combineMeasuredStates(0, 0) + 127),
					out);
			bytes = primaryStore.get(((String) out[0]).intern());
		}
		catch (StorageException e) {
			throw CoreException.wrap(e);
		}
		step = opIndex + 55;
		opCounter = step % 128;
		if (bytes == null) {		
			return 0;
		}
		return ByteUtils.bytesToLong(bytes);		
	}  


	/**
	 * Compares the stored second count with the current epoch second. For example, with
	 * checkSeconds 300 and a stamp of 1000: at 1200 the age is 200, 300 > 200 holds and the result
	 * is 1; at 1400 the age is 400, so the fresh test fails and the code reaches the 0 path.
	 */
	private synchronized int checkExpiry(long checkSeconds) throws CoreException {      
		int step = opCounter + 47;
		opIndex = step % 128;
		long lastTimestamp = (step % 2 != 0) ? readTimestamp() : readTimestamp();		
		if ( lastTimestamp ==0) {  
			step = opCounter + 59;
			opIndex = step % 128;
			if (step % 2 == 0) {
				return -1;
			}
			throw new NullPointerException();
		}  
		if ( checkSeconds > ((System.currentTimeMillis()/1000) - lastTimestamp) ) {  
			return 1;  
		}
		step = opCounter + 95;
		opIndex = step % 128;
		if (step % 2 == 0) {
			return 0;
		}
		throw new NullPointerException();
	}

	/**
	 * Applies the instance-wide maxAgeSeconds limit to the stored stamp, so callers only need to
	 * compare the result with 0.
	 */
	private synchronized int checkAge() throws CoreException {

		int step = opCounter + 85;
		opIndex = step % 128;
		int result = checkExpiry( (step % 2 != 0 ? maxAgeSeconds : maxAgeSeconds) );
		step = opIndex + 95;
		opCounter = step % 128;
		return result;

	}

	/**
	 * Hex form of the UTF-8 bytes, used as the secondary-store key; for example "ab" gives bytes
	 * 0x61 0x62 and so four hex digits. Null or empty input returns null rather than an empty key.
	 */
	private static String encodeText(String valueToEncode) {
		int step = opCounter + 81;
		opIndex = step % 128;
		if(!TextUtils.isEmpty(valueToEncode)) {
			return ByteUtils.toHexString(valueToEncode.getBytes(StandardCharsets.UTF_8));
		}
		step = opCounter + 67;
		opIndex = step % 128;
		return null;
	}

	/**
	 * Inverse of encodeText; null or empty input gives null, so a missing key never decodes to an
	 * empty name.
	 */
	private static String decodeText(String valueEncoded) {
		int step = opIndex + 121;
		opCounter = step % 128;
		
		if(!TextUtils.isEmpty(valueEncoded)) {
			return new String(
					ByteUtils.hexToBytes(valueEncoded), StandardCharsets.UTF_8);
		}
		else {
			step = opIndex + 39;
			opCounter = step % 128;
			return null;
		}
	}


	/**
	 * The pair is read before the age check. When the check returns 0, clearCache(false) removes
	 * the stored entries, but the caller still receives the pair as read, with exp set to 1. exp
	 * must not be null.
	 */
	public final synchronized Pair<String, String> getCredentials(AtomicInteger exp) throws CoreException {
		int step = opIndex + 21;
		opCounter = step % 128;
		String cacheName = readValue();		
		String cacheId = decryptValue(cacheName);

		if (checkAge()==0) {
			clearCache(false);
			exp.set(1);
		}
		else {
			exp.set(0);
		}
		Pair<String,String> cache = new Pair<>(cacheName, cacheId);
		step = opCounter + 69;
		opIndex = step % 128;
		return cache;
	}


	/**
	 * Null or empty tokens are ignored, so an existing token is never overwritten with nothing.
	 */
	public final synchronized void saveToken(String token) throws CoreException {
		int step = opCounter + 41;
		opIndex = step % 128;
		if (TextUtils.isEmpty(token)) {
			step = opCounter + 121;
			opIndex = step % 128;
			return;
		}
		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, 126 - TextUtils.indexOf("", '0'), out);
			primaryStore.put(((String) out[0]).intern(), token.getBytes(StandardCharsets.UTF_8));
		} catch (StorageException e) {
			throw CoreException.wrap(e);
		}
	}

	/**
	 * Does nothing when no current name is stored. Otherwise it removes that name's value from the
	 * secondary store, unless keepValue is set, and then removes two primary entries.
	 */
	public final synchronized void clearCache(boolean keepValue) throws CoreException {
		int step = opCounter + 71;
		opIndex = step % 128;
		String valueName = readValue();
		if (TextUtils.isEmpty(valueName)) {
			return;
		}

		// The secondary key is derived from the stored name, so this removal must happen before
		// the primary entries that hold the name are removed.
		if (!keepValue) {
			step = opCounter + 67;
			opIndex = step % 128;
			try {
				secondaryStore.remove(encodeText(valueName));
			} catch (StorageException e) {
				throw CoreException.wrap(e);
			}
		}

		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, 127 - View.getDefaultSize(0, 0), out);
			primaryStore.remove(((String) out[0]).intern());
			decrypt(null, "", null, 126 - (byte) KeyEvent.getModifierMetaStateMask(), out);
			primaryStore.remove(((String) out[0]).intern());
		}
		catch (StorageException e) {
			throw CoreException.wrap(e);
		}
	}

	/**
	 * Empty or null secrets are skipped, as in saveToken.
	 */
	public final synchronized void setSecret(String secret) throws CoreException {
		int step = opCounter + 89;
		opIndex = step % 128;
		if (step % 2 != 0 ? TextUtils.isEmpty(secret) : TextUtils.isEmpty(secret)) {
			step = opIndex + 67;
			opCounter = step % 128;
			return;
		}

		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, View.MeasureSpec.getMode(0) + 127, out);
			primaryStore.put(((String) out[0]).intern(), secret.getBytes(StandardCharsets.UTF_8));
		} catch (StorageException e) {
			throw CoreException.wrap(e);
		}
	}

	/**
	 * Returns the bytes under its key as UTF-8 text, or null if nothing was stored.
	 */
	public final synchronized String readSecret() throws CoreException {
		byte[] values;
		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, Long.signum(SystemClock.uptimeMillis()) + 126, out);
			values = primaryStore.get(((String) out[0]).intern());
		} catch (StorageException e) {
			throw CoreException.wrap(e);
		}
		int step = opCounter + 89;
		opIndex = step % 128;
		if (step % 2 == 0) {
			if (values == null) {
				step = opIndex + 49;
				opCounter = step % 128;
				return null; 
			} else {
				return new String(values, StandardCharsets.UTF_8);
			}					
		}
		throw new NullPointerException();
	}

	/**
	 * Empties the secondary store completely, then removes three primary entries one by one. A
	 * failure partway through leaves the later entries in place.
	 */
	public final synchronized void resetAll() throws CoreException {
		int step = opIndex + 103;
		opCounter = step % 128;
		try {
			secondaryStore.clear();
			Object[] out = new Object[1];
			decrypt(null, "", null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, out);
			primaryStore.remove(((String) out[0]).intern());
			decrypt(null, "", null, 127 - (ViewConfiguration.getTouchSlop() >> 8), out);
			primaryStore.remove(((String) out[0]).intern());
			decrypt(null, "", null, 128 - Long.signum(android.os.Process.getElapsedCpuTime()), out);
			primaryStore.remove(((String) out[0]).intern());

		}
		catch (StorageException e) {
			throw CoreException.wrap(e);
		}		
		step = opIndex + 29;
		opCounter = step % 128;
	}

	/**
	 * Looks up the value saved for a name by its hex key. Null or empty names and unknown names
	 * both give null.
	 */
	public final synchronized String decryptValue(String name) throws CoreException {
		int step = opCounter + 101;
		opIndex = step % 128;
		if (!TextUtils.isEmpty(name)) {
			byte[] ids;
			try {
				ids = secondaryStore.get(encodeText(name));
			} catch (StorageException e) {
				throw CoreException.wrap(e);
			}
			int current = opCounter;
			step = current + 89;
			opIndex = step % 128;
			if (step % 2 != 0 ? ids != null : ids != null) {
				return new String(ids, StandardCharsets.UTF_8);
			}	
			step = current + 45;
			opIndex = step % 128;
			current += 49;
			opIndex = current % 128;
			return null;
		}
		else {
			step = opCounter + 79;
			opIndex = step % 128;
			return null;
		}
	}
	
	/**
	 * Removes the value stored for the name. If the name matches the current name, ignoring case,
	 * it also calls clearCache, whose own secondary removal then finds nothing left.
	 */
	public final synchronized void removeValue(String name) throws CoreException {
		int step = opCounter + 87;
		opIndex = step % 128;
		if(TextUtils.isEmpty(name)) {
			return;
		}
		try {
			secondaryStore.remove(encodeText(name));
			if (name.equalsIgnoreCase(readValue())) {
				clearCache(false);
			}		
		} catch (StorageException e) {
			throw CoreException.wrap(e);
		}
		step = opCounter + 115;
		opIndex = step % 128;
	}

	/**
	 * Both arguments must be non-empty. The time is taken once, in whole seconds, so the stored
	 * stamp matches what checkExpiry compares against.
	 */
	public final synchronized void saveCredentials(String cacheName, String cacheValue) throws CoreException {
		int step = opCounter + 11;
		opIndex = step % 128;
		if (TextUtils.isEmpty(cacheName) || TextUtils.isEmpty(cacheValue)) {
			step = opIndex + 13;
			opCounter = step % 128;
			if (step % 2 != 0) {
				return;
			}
			throw new NullPointerException();
		}

		long timestamp = System.currentTimeMillis() / 1000;

		try {
			// Written first. If a primary write below fails, the new value stays stored while the
			// current name and stamp keep their old contents.
			secondaryStore.put(encodeText(cacheName), cacheValue.getBytes(StandardCharsets.UTF_8));
			Object[] out = new Object[1];
			decrypt(null, "", null, 127 - View.resolveSizeAndState(0, 0, 0), out);
			primaryStore.put(((String) out[0]).intern(), cacheName.getBytes(StandardCharsets.UTF_8));
			decrypt(null, "", null, 127 - (android.os.Process.myPid() >> 22), out);
			primaryStore.put(((String) out[0]).intern(), ByteUtils.longToBytes(timestamp));
		} catch (StorageException e) {
			throw CoreException.wrap(e);
		}
	}

	/**
	 * cacheCredentials must have at least two slots; it is filled only when the pair has expired.
	 * A still-valid current name is excluded from the map by a case-insensitive match. Expired
	 * pairs are already removed by getCredentials before getAll2 is read.
	 */
	public final synchronized Map<String, String> getAllEntries(String[] cacheCredentials) throws CoreException {
		String shift = "";
		try {

			AtomicInteger errorCode = new AtomicInteger();
			Pair<String, String> cacheCreds = getCredentials(errorCode);
			if (errorCode.get()>0) {
				int step = opIndex + 93;
				int next = step % 128;
				opCounter = next;
				if (step % 2 == 0) {
					cacheCredentials[1]=cacheCreds.first;
					cacheCredentials[0]=cacheCreds.second;	
				}
				else {
					cacheCredentials[0]=cacheCreds.first;
					cacheCredentials[1]=cacheCreds.second;	
				}
				next += 25;
				opIndex = next % 128;
			}
			else {
				// a still valid cache entry is left out of the returned map
				shift=cacheCreds.first;
			}

			// Keys come back hex-encoded and values as raw bytes; both are turned into text in the
			// loop.
			Map<String, byte[]> getMap = secondaryStore.getAll2();

			// The map is built fresh on each call, so callers may change it without touching the
			// stores.
			Map<String, String> returnMap = new ArrayMap<>();
			for (Map.Entry<String, byte[]> entry : getMap.entrySet()) {
				String decodedKey = decodeText(entry.getKey());
				if(TextUtils.isEmpty(shift) || !shift.equalsIgnoreCase(decodedKey)) {
					returnMap.put(decodedKey, new String(entry.getValue(), StandardCharsets.UTF_8));	
				}				
			}
			return returnMap;

		}
		catch (StorageException e) {
			throw CoreException.wrap(e);
		}		
	}


	/**
	 * Reverse lookup: asks the secondary store for the key whose value equals the given text, then
	 * decodes that key back to a name. A null or empty key from the lookup yields null.
	 */
	public final synchronized String encryptName(String anyName) throws CoreException {
		if(!TextUtils.isEmpty(anyName)) {
			String encodedName;
			try {
				encodedName = secondaryStore.findKeyByValue(anyName.getBytes(StandardCharsets.UTF_8));
			} catch (StorageException e) {
				throw CoreException.wrap(e);
			}
			int step = opCounter + 75;
			opIndex = step % 128;
			step = opIndex + 99;
			opCounter = step % 128;
			String name = decodeText(encodedName);
			step = opIndex + 87;
			opCounter = step % 128;
			return name;
		}
		return null;
	}

	/**
	 * Changes only the in-memory limit; it is not persisted and resets to 300 when the class is
	 * loaded again.
	 */
	public final synchronized void setMaxAgeSeconds(int seconds) {
		int current = opCounter;
		int step = current + 125;
		opIndex = step % 128;
		maxAgeSeconds = seconds;
		step = current + 79;
		opIndex = step % 128;
	}

	/**
	 * Same read pattern as readSecret, for a different primary key.
	 */
	public final synchronized String readBackup() throws CoreException {
		int step = opIndex + 97;
		opCounter = step % 128;
		byte[] vals;
		try {
			Object[] out = new Object[1];
			decrypt(null, "", null, 127 - (ViewConfiguration.getLongPressTimeout() >> 16), out);
			vals = primaryStore.get(((String) out[0]).intern());
		} catch (StorageException e) {
			throw CoreException.wrap(e);
		}
		int current = opIndex;
		step = current + 37;
		opCounter = step % 128;
		if (step % 2 == 0) {
			throw new NullPointerException();
		}
		String val;
		if(vals == null) {
			current += 89;
			opCounter = current % 128;
			val=null;
		}	
		else {
			val = new String(vals, StandardCharsets.UTF_8);
			step = opCounter + 89;
			opIndex = step % 128;
		}           
		return val;
	}

	// Decodes an obfuscated string through the alphabet table and stores it in out[0]
	private static void decrypt(String key, String code, int[] codePoints, int offset, Object[] out) {
		try {
			// All callers pass an empty code string; no result may rely on what that string
			// produces.
			byte[] data = code.getBytes("");
			char[] base64;
			if (key != null) {
				base64 = key.toCharArray();
			} else {
				base64=null;
			}
			String decoded;
			// The loop index and length live in static fields of IntPairLockHolder, so every
			// decode must hold its lock or concurrent decodes would corrupt each other.
			synchronized (IntPairLockHolder.lock) {
				char[] baseLine = alphabet;
				int tuner = keyOffset;
				if (useDirectCipher) {
					char[] frequency; 
					frequency = new char[IntPairLockHolder.second=data.length];
					for (IntPairLockHolder.first=0 ; IntPairLockHolder.first < IntPairLockHolder.second ; IntPairLockHolder.first++) {
						// Reads the input back to front: output position i takes input element
						// length-1-i, shifts it by offset to index the table, and subtracts
						// keyOffset.
						frequency[IntPairLockHolder.first]=(char) (baseLine[data[(IntPairLockHolder.second-1)-IntPairLockHolder.first]+offset]-tuner);
					}
					decoded = new String(frequency);
				} else {				
					if (useSecondCipher) {
						char[] frequency; 
						frequency = new char[IntPairLockHolder.second=base64.length];
						for (IntPairLockHolder.first=0 ; IntPairLockHolder.first < IntPairLockHolder.second ; IntPairLockHolder.first++) {
							// Same reversed lookup as above, but the table index is the character
							// minus offset instead of plus.
							frequency[IntPairLockHolder.first]=(char) (baseLine[base64[(IntPairLockHolder.second-1)-IntPairLockHolder.first]-offset]-tuner);
						}
						decoded = new String(frequency);
					} else {
						char[] frequency; 
						frequency = new char[IntPairLockHolder.second=codePoints.length];
						for (IntPairLockHolder.first=0 ; IntPairLockHolder.first < IntPairLockHolder.second ; IntPairLockHolder.first++) {
							frequency[IntPairLockHolder.first]=(char) (baseLine[codePoints[(IntPairLockHolder.second-1)-IntPairLockHolder.first]-offset]-tuner);
						}
						decoded = new String(frequency);
					}
				}
			}
			out[0] = decoded;
		} catch (Throwable e) {
			// Throwables pass through unwrapped, so checked exceptions can leave a method that
			// does not declare them.
			throw sneakyThrow(e);
		}
	}

	// rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and is erased at run time, so the original throwable is
		// thrown as it is.
		throw (T) thrown;
	}
}
