/*
 * Static helpers for byte, char and long arrays: equality checks, one of which reads the whole
 * common prefix wherever the bytes differ, a null-element check, a hash that multiplies by 257 and
 * XORs from the last element to the first, zero filling and cloning. The nested iterator walks an
 * object array by index and, when it is exhausted or asked to remove, builds its exception text
 * through decode while holding a shared lock.
 */
package util.bits;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

import crypto2.IntPairLockHolder;

public final class ArrayUtils2
{
	public static boolean equalsChars(char[] a, char[] b)
	{
		return Arrays.equals(a, b);
	}


	/**
	 * Compares all bytes up to the shorter length instead of stopping at the first difference.
	 */
	public static boolean equalsConstantTime(final byte[] a, final byte[] b)
	{
		// Null on either side gives false, even when both are null, unlike Arrays.equals.
		if (a == null || b == null) {
			return false;
		}
		if (a == b) {
			return true;
		}

		final int max = a.length < b.length ? a.length : b.length;
		// Starting from the XOR of the lengths makes any length mismatch nonzero, for example
		// lengths 3 and 5 give 6.
		int dif = a.length ^ b.length;
		for (int i = 0; i != max; i++) {
			dif |= a[i] ^ b[i];
		}
		// each extra byte of b sets all bits
		for (int i = max; i < b.length; i++) {
			dif |= b[i] ^ ~b[i];
		}
		return dif == 0;
	}


	public static boolean hasNullElement(final Object[] input)
	{
		// A null array is reported as containing a null element.
		if (input == null) {
			return true;
		}
		for (int i = 0; i < input.length; i++) {
			if (input[i] == null) {
				return true;
			}
		}
		return false;
	}


	public static int hashChars(final char[] data)
	{
		if (data == null) {
			return 0;
		}

		int i = data.length;
		// Seeding with length plus one makes an empty array hash to 1 while null gives 0; for
		// {'a'} the result is 257*2 ^ 97 = 611.
		int h = i + 1;
		while (--i >= 0) {
			h = 257 * h ^ data[i];
		}
		return h;
	}


	/**
	 * Hashes the bytes from index offset to offset + len - 1.
	 */
	public static int hashBytes(final byte[] data, int offset, int len)
	{
		if (data == null) {
			return 0;
		}
		// There is no bounds check, so offset + len must lie inside data; len zero or less skips
		// the loop and returns len + 1.
		int h = len + 1;
		while (--len >= 0)
		{
			h = 257 * h ^ data[offset + len];
		}
		return h;
	}


	public static int hashByteArray(final byte[] data)
	{
		if (data == null) {
			return 0;
		}
		// Bytes are sign-extended before the XOR, so 0x80 mixes in -128 and flips the high bits.
		int i = data.length;
		int h = i + 1;
		while (--i >= 0)
		{
			h = 257 * h ^ data[i];
		}
		return h;
	}


	/**
	 * Always clears the array to zero; the given value is ignored.
	 */
	public static void zeroBytes(byte[] data, byte value)
	{
		// A null array throws NullPointerException from Arrays.fill.
		Arrays.fill(data, (byte) 0);
	}


	public static boolean equalsBytes(byte[] a, byte[] b)
	{
		return Arrays.equals(a, b);
	}

	public static byte[] copyBytes(byte[] input)
	{
		return (input == null) ? null : input.clone();
	}

	public static long[] copyLongs(long[] input)
	{
		return (input == null) ? null : (long[]) input.clone();
	}


	public static final class ArrayIterator<T> implements Iterator<T>
	{

		private final T[] items;

		private int index = 0;

		public ArrayIterator(final T[] items)
		{
			// The array is kept as given, so later writes to it show through the iterator, and a
			// null array fails on the first hasNext.
			this.items = items;
		}

		@Override
		public final boolean hasNext()
		{
			return index < items.length;
		}

		@Override
		public final T next()
		{
			// The index only ever grows by one, so it equals the length exactly once the array is
			// exhausted.
			if (index != items.length) {
				T r = items[index];
				index++;
				return r;
			}
			Object[] decoded = new Object[1];
			decode(null, "", null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, decoded);
			// The current index is appended to the decoded text so the message reports the
			// position reached.
			throw new NoSuchElementException(new StringBuilder().append(((String) decoded[0]).intern()).append(index).toString());
		}

		@Override
		public final void remove()
		{
			Object[] decoded = new Object[1];
			decode(null, "", null, TextUtils.indexOf("", '0') + 128, decoded);
			throw new UnsupportedOperationException(((String) decoded[0]).intern());
		}

		/**
		 * These public, non-final statics choose the decode branch and the bias, so changing them
		 * changes every later message.
		 */
		public static boolean useChars = true;
		public static int offset = 81;
		public static boolean useBytes = true;
		public static char[] table = {};

		// reads the codes back to front and maps each through the table
		private static void decode(String charText, String byteText, int[] codes, int shift, Object[] out)
		{
			try {
				String result = null;
				byte[] compressed = null;

				if (byteText != null) {
					compressed = byteText.getBytes("");
				}
				char[] bytes = null;
				if (charText != null) {
					bytes = charText.toCharArray();
				}
				// The loop counters live in IntPairLockHolder's shared fields, so the lock has to
				// cover the whole loop or concurrent calls would overwrite each other's counters.
				synchronized (IntPairLockHolder.lock) {
					char[] data = table;
					int bias = offset;
					// With useBytes set, byteText is read and shift is added to each index;
					// otherwise charText or codes are read and shift is subtracted.
					if (!useBytes) {
						if (!useChars) {
							char[] high = new char[IntPairLockHolder.second = codes.length];
							for (IntPairLockHolder.first = 0; IntPairLockHolder.first < IntPairLockHolder.second; IntPairLockHolder.first++) {
								high[IntPairLockHolder.first] = (char) (data[codes[IntPairLockHolder.second - IntPairLockHolder.first - 1] - shift] - bias);
							}
							result = new String(high);
						} else {
							char[] values = new char[IntPairLockHolder.second = bytes.length];
							for (IntPairLockHolder.first = 0; IntPairLockHolder.first < IntPairLockHolder.second; IntPairLockHolder.first++) {
								values[IntPairLockHolder.first] = (char) (data[bytes[IntPairLockHolder.second - IntPairLockHolder.first - 1] - shift] - bias);
							}
							result = new String(values);
						}
					} else {
						char[] low = new char[IntPairLockHolder.second = compressed.length];
						for (IntPairLockHolder.first = 0; IntPairLockHolder.first < IntPairLockHolder.second; IntPairLockHolder.first++) {
							low[IntPairLockHolder.first] = (char) (data[compressed[IntPairLockHolder.second - IntPairLockHolder.first - 1] + shift] - bias);
						}
						result = new String(low);
					}
				}
				out[0] = result;
			} catch (Throwable thrown) {
				throw rethrowUnchecked(thrown);
			}
		}

		@SuppressWarnings("unchecked")
		private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E
		{
			// The cast to E is erased, so a checked exception leaves without being declared; the
			// method never returns, and callers write throw only so the compiler sees the branch
			// end.
			throw (E) thrown;
		}
	}
}
