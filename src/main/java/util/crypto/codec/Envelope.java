/*
 * Bundles a string attribute map, an optional byte payload, an int flags value and a label. The
 * constructor copies the map and payload, and getData returns a fresh copy, so caller and envelope
 * never share the payload array. Each getter also refreshes the static phase counter from seed.
 */
package util.crypto.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * Envelope
 */
public final class Envelope {
	private byte[] data = null;
	private final Map<String, String> attributes;
	private final int flags;
	private final String label;
	private static int seed;
	static {
		seed = 1;
	}

	private static int phase;

	/**
	 * @param envAtts
	 *            The envelope attributes
	 * @param data
	 *            The data
	 * @param flags
	 *            The flags
	 * @param label
	 *            The label
	 */
	public Envelope(Map<String, String> envAtts, byte[] data,
			int flags, String label) {
		attributes = new HashMap<>(envAtts);
		this.flags = flags;
		this.label = label;
		// A null payload leaves data null, and getData then returns null.
		if (data != null) {
			this.data = new byte[data.length];
			System.arraycopy(data, 0, this.data, 0, data.length);
		}
	}

	/**
	 * @return The data
	 */
	public final byte[] getData() {
		int j = 110 + seed - 1;
		phase = j % 128;
		int k = j % 2;
		byte[] arrayOfByte = null;
		if (data != null) {
			// With seed fixed at 1, i is 54 and even, so the first branch copies the whole array.
			int i = seed + 54 - 1;
			phase = i % 128;
			int i1 = i % 2;
			if (i1 == 0) {
				arrayOfByte = new byte[data.length];
				System.arraycopy(data, 0, arrayOfByte, 0, data.length);
			} else {
				arrayOfByte = new byte[data.length];
				System.arraycopy(data, 1, arrayOfByte, 1, data.length);
			}
		}
		int i2 = seed + 38 - 1;
		phase = i2 % 128;
		int i3 = i2 % 2;
		return arrayOfByte;
	}

	/**
	 * @return The flags
	 */
	public final int getFlags() {
		int j = seed + 85;
		phase = j % 128;
		if (j % 2 == 0) {
		}
		int i = flags;
		int k = seed + 7;
		phase = k % 128;
		int m = k % 2;
		return i;
	}
}
