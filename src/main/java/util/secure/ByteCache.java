/*
 * Keeps byte arrays in a static map under string ids, each XOR-masked with a 16-byte random key.
 * put stores a masked copy, read unmasks into a fresh array or returns null, and remove passes the
 * masked bytes to ByteUtils.clearBytes.
 */
package util.secure;

import java.util.HashMap;
import java.util.Map;

import util.support.ByteUtils;
import util.support.RandomBytes;

public class ByteCache {

	private static Map<String, byte[]> entries = new HashMap<>();

	/**
	 * Replaced only when remove empties the map, so every stored entry is masked with the current
	 * key.
	 */
	private static byte[] key = RandomBytes.randomBytes(16);

	public static byte[] read(final String id) {
		byte[] entry = entries.get(id);
		if (entry != null ? true : false) {
			byte[] decrypted = new byte[entry.length];
			for (int i = 0; i < entry.length; i++) {
				decrypted[i] = (byte)(entry[i] ^ key[i % 16]);
			}
			return decrypted;
		}
		return null;
	}

	public static boolean remove(final String id) {
		byte[] entry;
		entry = entries.get(id);
		if ((entry != null ? true : false) ? false : true) {
			return false;
		}
		entries.remove(id);
		if (entries.isEmpty() ? true : false) {
			key = RandomBytes.randomBytes(
					(5 - 5) + 16);
		}
		ByteUtils.clearBytes(entry);
		return true;
	}

	public static boolean put(final String id, final byte[] entry) {
		byte[] encrypted = new byte[entry.length];
		for (int i = 0; i < entry.length; i++) {
			encrypted[i] = (byte)(entry[i] ^ key[i % 16]);
		}
		entries.put(id, encrypted);
		return true;
	}

}
