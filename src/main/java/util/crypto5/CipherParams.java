/*
 * Holds the inputs for a cipher as three byte arrays: key data, auxiliary data and
 * application-specific extra data. The static create factory goes through the private constructor.
 * That constructor rejects a null key, replaces a null aux or extra array with an empty one and
 * passes the others through ArrayUtils2.copyBytes. The rejection message is produced by
 * decodeText, which runs under a shared lock and uses the four public xorKey fields.
 */
package util.crypto5;

import android.view.ViewConfiguration;

import crypto2.LockedIntHolder;
import util.bits.ArrayUtils2;

public final class CipherParams implements util.crypto.engine.CipherParameters
{
	private final int flags;
	private final byte[] keyData;
	private final byte[] auxData;
	private final byte[] extraData;
	
	private final boolean sealed;
	
	/**
	 * Creates and returns a new instance of class CipherParams.
	 * @param keyData the actual key data.
	 * @param auxData any auxiliary data or <I>null</I>
	 * @param extraData application specific data or <I>null</I>
	 * @throws IllegalArgumentException if <CODE>keyData</CODE> is null
	 */
	public static CipherParams create(byte[] keyData, byte[] auxData, byte[] extraData)
	{
		// The flags and sealed arguments given here are not kept: the constructor always stores -1
		// and false, so getFlags and isSealed report those values for every instance.
		CipherParams result = new CipherParams(keyData,
											   auxData,
											   extraData,
											   -1,
											   false);
		lastState = ((nextState + 93) % 128);
		boolean b = lastState % 2 != 0;
		if (!b) return result;
		try {
			throw null;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * Returns the stored key array itself, so a caller that writes into it changes this object's
	 * key.
	 */
	public final byte[] getKeyData()
	{
		nextState = ((lastState + 41) % 128);
		boolean b = nextState % 2 != 0;
		byte[] result = null;
		result = keyData;
		lastState = ((nextState + 57) % 128);
		b = lastState % 2 != 0;
		return result;
	}

	public final int getFlags()
	{
		int result = 0;
		lastState = ((nextState + 101) % 128);
		boolean b = lastState % 2 != 0;
		result = flags;
		return result;
	}

	public final boolean isSealed()
	{
		lastState = ((nextState + 29) % 128);
		boolean b = lastState % 2 != 0;
		boolean result = false;
		result = sealed;
		return result;
	}

	public final byte[] getAuxData()
	{
		lastState = ((nextState + 13) % 128);
		boolean b = lastState % 2 != 0;
		if (b) {
			try {
				throw null;
			} catch (Throwable t) {
				throw t;
			}
		}
		byte[] result = null;
		// The stored aux array reference is handed back directly, unlike getExtraData.
		result = auxData;
		nextState = ((lastState + 21) % 128);
		b = nextState % 2 != 0;
		if (b) return result;
		try {
			throw null;
		} catch (Throwable t) {
			throw t;
		}
	}

	public final byte[] getExtraData()
	{
		lastState = ((nextState + 119) % 128);
		boolean b = lastState % 2 != 0;
		byte[] result = null;
		// Unlike the key and aux getters, the extra array passes through ArrayUtils2.copyBytes
		// before it is returned.
		result = ArrayUtils2.copyBytes(extraData);
		nextState = ((lastState + 35) % 128);
		b = nextState % 2 != 0;
		return result;
	}

	private CipherParams(byte[] keyData, byte[] auxData, byte[] extraData, int flags, boolean sealed)
	{
		// A null key is the only input rejected; the exception text is built at run time by
		// decodeText rather than written as a literal.
		if(keyData == null)
		{
			int value = 35 - (ViewConfiguration.getTapTimeout() >> 16);
			Object[] decodeArray = new Object[1];

			decodeText("", value, decodeArray);

			throw new IllegalArgumentException(((String)decodeArray[0]).intern());
		}
		this.keyData = ArrayUtils2.copyBytes(keyData);
		// Null aux and extra arrays become zero-length arrays, so their getters never return null.
		if (extraData == null) {
			this.extraData = new byte[0];
		} else {
			this.extraData = ArrayUtils2.copyBytes(extraData);
		}
		this.flags = -1;
		if (auxData == null) this.auxData = new byte[0];
		else {
			this.auxData = ArrayUtils2.copyBytes(auxData);
		}
		this.sealed = false;
	}

	/**
	 * Static counters shared by every instance; most getters rewrite them on each call.
	 */
	private static int nextState;
	private static int lastState;
	static {
		nextState = 1;
	}

	// Decodes an obfuscated string pairwise and stores the first len chars in holder[0].
	private final static void decodeText(String str, int len, Object[] holder) {
		char[] source = str != null ? str.toCharArray() : null;
		String value;
		// The loop index lives in the shared LockedIntHolder.value, so holding
		// LockedIntHolder.lock keeps other code that uses that holder from moving it mid-loop.
		synchronized (LockedIntHolder.lock) {
			char[] temp = new char[source.length];
			LockedIntHolder.value=0;

			char[] xbuffer = null;
			xbuffer = new char[2];

			// Characters are read two at a time, so the source length is expected to be even; with
			// an odd length the read at value+1 would run past the end.
			while(LockedIntHolder.value < source.length) {
				{
					xbuffer[0] = source[LockedIntHolder.value];
					xbuffer[1] = source[LockedIntHolder.value+1];
				}

				int sum = 0xe370;
				int delta =  0x9e37;

				// Each pair runs 16 rounds. Each round subtracts from one half a mix of the other
				// half shifted left 4 and right 5, the running sum and two xorKey chars, then
				// lowers sum by delta. All results wrap at 16 bits because the halves are chars.
				for (int i=0; i<16; i++) {
					xbuffer[1] -= (xbuffer[0] + sum) ^ ((xbuffer[0]<<4) + xorKeyC) ^
						((xbuffer[0]>>>5) + xorKeyD);
					xbuffer[0] -= (xbuffer[1] + sum) ^ ((xbuffer[1]<<4) + xorKeyA) ^
						((xbuffer[1]>>>5) + xorKeyB);
					sum -= delta;
				}

				{
					temp[LockedIntHolder.value]=xbuffer[0];
					temp[LockedIntHolder.value+1]=xbuffer[1];
				}

				LockedIntHolder.value+=2;
			}

			// Only the first len decoded chars form the result; a len larger than the source
			// length would throw.
			value = new String(temp, 0, len);
		}

		holder[0] = value;
	}

    /**
     * These keys are public and not final, so reassigning any of them changes every later
     * decodeText result.
     */
    public static char xorKeyA = '\u4646';
    public static char xorKeyB = '\u66f0';
    public static char xorKeyC = '\u2614';
    public static char xorKeyD = '\u0608';
}
