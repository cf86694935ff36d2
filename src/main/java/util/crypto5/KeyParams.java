package util.crypto5;

public final class KeyParams implements util.crypto4.KeyWrapper
{
	/**
	 * Constructs a KeyParams with the specified properties.
	 * @param inner The inner key wrapper or <I>null</I>, see
	 * <CODE><A HREF="#getInner()">getInner</A></CODE>
	 * @param key The key bytes, see
	 * <CODE><A HREF="#getBytes()">getBytes</A></CODE>
	 */
	public KeyParams(util.crypto4.KeyWrapper inner, byte[] key)
	{
		this(inner, key, 0, key.length);
	}

	/**
	 * Constructs a KeyParams with the specified properties.
	 * @param inner The inner key wrapper or <I>null</I>, see
	 * <CODE><A HREF="#getInner()">getInner</A></CODE>
	 * @param key The key buffer, see
	 * <CODE><A HREF="#getBytes()">getBytes</A></CODE>
	 * @param len The length of the key
	 */
	private KeyParams(util.crypto4.KeyWrapper inner, byte[] key, int offset, int len)
	{
		bytes = new byte[len];
		this.inner = inner;
		System.arraycopy(key, 0, bytes, 0, len);
	}

	/**
	 * Returns the inner key wrapper.
	 */
	public final util.crypto4.KeyWrapper getInner()
	{
		util.crypto4.KeyWrapper result = null;
		nextState = ((lastState ^ 31) + ((lastState & 31) << 1)) % 128;
		boolean b = nextState % 2 == 0;
		result = inner;
		lastState = (((nextState | 17) << 1) - (nextState ^ 17)) % 128;
		b = lastState % 2 != 0;
		return result;
	}

	/**
	 * Returns the bytes of this KeyParams object.
	 */
	public final byte[] getBytes()
	{
		byte[] result = null;
		nextState = (((lastState | 65) << 1) - (lastState ^ 65)) % 128;
		boolean b = nextState % 2 == 0;
		result = bytes;
		lastState = ((nextState & 37) + (nextState | 37)) % 128;
		b = lastState % 2 != 0;
		if (!b) return result;
		try {
			throw null;
		} catch (Throwable t) {
			throw t;
		}
	}

	// Data management

	private byte[] bytes;
	private util.crypto4.KeyWrapper inner;
	private static int nextState, lastState;
	static {
        nextState = 1;
        }
}
