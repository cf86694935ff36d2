/*
 * Wraps int boxing and Integer.rotateLeft, which uses only the low five bits of the shift.
 */
package util.bits;

public final class IntBits {

	public static Integer boxInt(int value) {
		Integer result = value;
		return result;
	}

	public static int rotateLeftInt(int value, int shift) {
		int result = Integer.rotateLeft(value, shift);
		return result;
	}

}
