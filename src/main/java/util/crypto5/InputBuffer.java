/*
 * Keeps its own copy of a byte range as a KeyWrapper. The one-argument constructor copies the
 * whole array. The three-argument one copies length bytes from offset and fails in
 * System.arraycopy if that range lies outside the buffer.
 */
package util.crypto5;

public final class InputBuffer implements util.crypto4.KeyWrapper
{
	public InputBuffer(byte[] buffer)
	{
		this(buffer, 0, buffer.length);
	}

	public InputBuffer(byte[] buffer, int offset, int length)
	{
		bytes = new byte[length];
		System.arraycopy(buffer, offset, bytes, 0, length);
	}

	public final byte[] getBytes()
	{
		byte[] result = null;
		nextState = ((lastState + 73) % 128);
		boolean b = nextState % 2 != 0;
		if (!b) {
			try {
				throw null;
			} catch (Throwable t) {
				throw t;
			}
		}
		// The stored array itself is returned, not a further copy.
		result = bytes;
		nextState = (((lastState | 123) << 1) - (lastState ^ 123)) % 128;
		b = nextState % 2 != 0;
		if (b) return result;
		try {
			throw null;
		} catch (Throwable t) {
			throw t;
		}
	}

	private byte[] bytes;
	private static int nextState, lastState;
	static 
	{
		nextState = 1;
	}
}
