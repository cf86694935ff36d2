/*
 * Keeps private copies of a key and an IV so they can be wiped through the Destroyable contract.
 * Null inputs become empty arrays, and getKey and getIv return fresh copies, so callers never hold
 * the stored arrays. destroy clears both arrays with ByteUtil.clear and sets the flag that
 * isDestroyed reports; these methods also update the static phase and mark fields.
 */
package util.crypto2;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.Destroyable;

import codec.ByteUtil;

/**
 * An object that holds a key and an IV so that they can be destroyed.
 */
public final class SensitiveBytes implements Destroyable {
	private static int mark;
	private static int phase;
	static {
		phase = 1;
	}

	private boolean destroyed;

	private byte[] key;

	private byte[] iv;

	/**
	 * Instantiate
	 * 
	 * @param keyArg
	 *            The key
	 * @param vector
	 *            The IV
	 */
	public SensitiveBytes(byte[] keyArg, byte[] vector) {
		// destroyed stays true until both copies are made and is reset to false last.
		destroyed = true;
		if (keyArg == null) {
			key = new byte[0];
		} else {
			key = new byte[keyArg.length];
			System.arraycopy(keyArg, 0, key, 0, keyArg.length);
		}
		if (vector == null) {
			iv = new byte[0];
		} else {
			iv = new byte[vector.length];
			System.arraycopy(vector, 0, iv, 0, vector.length);
		}
		destroyed = false;
	}

	/**
	 * @return The key bytes
	 */
	public final byte[] getKey() {
		// (phase|59)<<1 minus phase^59 equals phase+59, 60 when phase is 1; both branches copy the
		// key alike.
		int j = (phase | 59) << 1;
		int k = phase ^ 59;
		mark = (j - k) % 128;
		boolean bool = (j - k) % 2 == 0;
		byte[] arrayOfByte = null;
		if (!bool) {
			arrayOfByte = new byte[key.length];
			System.arraycopy(key, 0, arrayOfByte, 0, key.length);
		} else {
			arrayOfByte = new byte[key.length];
			System.arraycopy(key, 0, arrayOfByte, 0, key.length);
		}
		int i = 40 + phase - 1;
		mark = i % 128;
		int m = i % 2;
		return arrayOfByte;
	}

	/**
	 * @return The IV
	 */
	public final byte[] getIv() {
		int j = (phase | 35) << 1;
		int k = phase ^ 35;
		mark = (j - k) % 128;
		int m = (j - k) % 2;
		byte[] arrayOfByte = new byte[iv.length];
		System.arraycopy(iv, 0, arrayOfByte, 0, iv.length);
		j = (phase | 93) << 1;
		k = phase ^ 93;
		mark = (j - k) % 128;
		int i = (j - k) % 2;
		return arrayOfByte;
	}

	@Override
	public final void destroy() throws DestroyFailedException {
		// (mark&51)+(mark|51) equals mark+51; with mark 0 that is 51, odd, so the else branch
		// clears both arrays and sets destroyed to true.
		int j = (mark & 51) + (mark | 51);
		phase = j % 128;
		boolean bool = j % 2 != 0;
		if (!bool) {
			ByteUtil.clear(key);
			ByteUtil.clear(iv);
			destroyed = false;
		} else {
			ByteUtil.clear(key);
			ByteUtil.clear(iv);
			destroyed = true;
		}
		int i = (mark | 53) << 1;
		int k = mark ^ 53;
		phase = (i - k) % 128;
		boolean bool1 = (i - k) % 2 == 0;
		if (bool1) {
			throw null;
		}
	}

	@Override
	public final boolean isDestroyed() {
		int j = (mark & 105) + (mark | 105);
		int i = j % 128;
		phase = i;
		boolean bool = j % 2 == 0;
		// The parity result is overwritten, so the method returns the destroyed flag as is.
		bool = destroyed;
		int j1 = i + 109;
		mark = j1 % 128;
		int k = j1 % 2;
		return bool;
	}
}
