package util.crypto5;

import util.bits.ArrayUtils2;

public final class KeyMaterial
{
	/**
	 * Constructs an instance of the KeyMaterial class with the supplied
	 * <CODE>keyData</CODE> and the key tag.
	 * @param keyData The actual key data
	 * @param tag An integer tag value that identifies the key in an application domain
	 */
	public KeyMaterial(byte[] keyData, int tag)
	{
		this(keyData, tag, -1);
	}
	
	/**
	 * Constructs an instance of the KeyMaterial class with the
	 * supplied <CODE>keyData</CODE> and the key tag.
	 * @param keyData The actual key data
	 * @param tag An integer tag value that identifies the key in an application domain
	 * @param persistentTag Not used
	 */
	private KeyMaterial(byte[] keyData, int tag, int persistentTag)
	{
		data = ArrayUtils2.copyBytes(keyData);
		this.tag = tag;
		revision = -1;
	}

	/**
	 * Returns a copy of the key data.
	 */
	public final byte[] getData()
	{
		byte[] result = null;
		nextState = ((lastState & 51) + (lastState | 51)) % 128;
		boolean b = nextState % 2 != 0;
		result = data;
		if(!b) return ArrayUtils2.copyBytes(result);
		return ArrayUtils2.copyBytes(result);
	}
	
	/**
	 * Returns the key identifier of this key material.
	 */
	public final int getTag()
	{
		int result = 0;
		lastState = ((nextState | 125) + (nextState & 125)) % 128;
		boolean b = lastState % 2 != 0;
		result = tag;
		if(!b)
			return result;
		return result;
	}

	/**
	 * Indicates whether <CODE>obj</CODE> is equal to <I>this</I> KeyMaterial object.
	 * The result is <I>true</I> if <CODE>obj</CODE> is also a KeyMaterial object and
	 * both objects have the same tag and data.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		nextState = (lastState + 111) % 128;
		boolean b = nextState % 2 != 0;
		if (obj instanceof KeyMaterial) {
			KeyMaterial km = (KeyMaterial)obj;
			if (km.tag == tag) {
				return ArrayUtils2.equalsBytes(data, km.data);
			}
			nextState = ((lastState + 42) - 1) % 128;
			b = nextState % 2 != 0;
			nextState = ((lastState + 74) - 1) % 128;
			b = nextState % 2 != 0;
			return false;
		}
		nextState = ((lastState & 119) + (lastState | 119)) % 128;
		b = nextState % 2 != 0;
		nextState = ((lastState ^ 85) + ((lastState & 85) << 1)) % 128;
		b = nextState % 2 != 0;
		return false;
	}

	/**
	 * Returns the hash code value for this KeyMaterial object.
	 * The result is computed as <CODE>tag</CODE><I>^</I><CODE>hashByteArray(</CODE>Key data<CODE>)</CODE>
	 * @see util.bits.ArrayUtils2#hashByteArray(byte[])
	 */
	@Override
	public final int hashCode()
	{
		nextState = (((lastState | 95) << 1) - (lastState ^ 95)) % 128;
		boolean b = nextState % 2 != 0;
		int result = tag ^ ArrayUtils2.hashByteArray(data);
		lastState = (((nextState ^ 1) + ((nextState & 1) << 1))) % 128;
		boolean b1 = lastState % 2 != 0;
		return result;
	}

	private byte[] data;
	private int tag;
	private int revision;
	private static int nextState, lastState;
	static
	{
		nextState = 1;
	}
}
