/*
 * Wraps Long.reverse, which mirrors the bit order of a 64-bit value.
 */
package util.bits;

public final class LongBits {

	public static long reverseLong(long value) {
		long result = Long.reverse(value);
		return result;
	}

}
