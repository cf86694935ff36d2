/*
 * Represents a user identity as a certificate parsed from DER bytes and usable as a Principal. The
 * constructor reads one object with DerReader, parseCertificate turns it into a DerSequence, and
 * BaseCertificate receives that sequence. getName returns toString(), and getEncoded asks the
 * superclass for an encoding named by a decodeString result. decodeString builds text from a slice
 * of the static chars table under SharedState.lock.
 */
package util.crypto2;

import java.io.IOException;
import java.security.Principal;

import decoder.SharedState;
import util.crypto.cert.BaseCertificate;
import util.crypto.der.DerReader;
import util.crypto.der.DerSequence;

/**
 * User identity
 */
public final class Identity extends BaseCertificate implements Principal {
	private static char[] chars;
	private static int counter = 1;
	private static int stored;
	static {
		chars = new char[0];
	}

	/**
	 * indexes holds start offset, length, a value subtracted from each char, and a rotation count;
	 * the steps run as bit transform, rotation, optional reversal, then subtraction.
	 */
	private static String decodeString(boolean forward, int[] indexes, String buffer) {
		try {
			byte[] argArray = null;
			if (buffer != null) {
				// ISO-8859-1 gives one byte per char, so byte positions line up with result
				// positions.
				argArray = buffer.getBytes("ISO-8859-1");
			}
			synchronized (SharedState.lock) {
				int i = indexes[0];
				int l = indexes[1];
				int m = indexes[2];
				int n = indexes[3];
				char[] arrayOfChar1 = chars;
				char[] result = new char[l];
				System.arraycopy(arrayOfChar1, i, result, 0, l);
				if (argArray != null) {
					char[] arrayOfChar = new char[l];
					SharedState.index = 0;
					char i1 = '\000';
					// Each char becomes twice the table char, plus 1 where the byte is 1, minus
					// the previous output; table chars 3 and 5 with bytes 1 and 0 give 7, then 10
					// minus 7, which is 3.
					while (SharedState.index < l) {
						if (argArray[SharedState.index] == 1) {
							arrayOfChar[SharedState.index] = (char) ((result[SharedState.index] << 1)
									+ 1 - i1);
						} else {
							arrayOfChar[SharedState.index] = (char) ((result[SharedState.index] << 1) - i1);
						}
						i1 = arrayOfChar[SharedState.index];
						SharedState.index += 1;
					}
					result = arrayOfChar;
				}
				if (n > 0) {
					char[] arrayOfChar = new char[l];
					System.arraycopy(result, 0, arrayOfChar, 0, l);
					int i1 = l - n;
					System.arraycopy(arrayOfChar, 0, result, i1, n);
					i1 = l - n;
					System.arraycopy(arrayOfChar, n, result, 0, i1);
				}
				if (forward) {
					char[] arrayOfChar = new char[l];
					for (SharedState.index = 0; SharedState.index < l; SharedState.index += 1) {
						int i1 = l;
						char c = result[(i1 - SharedState.index - 1)];
						arrayOfChar[SharedState.index] = c;
					}
					result = arrayOfChar;
				}
				if (m > 0) {
					for (SharedState.index = 0; SharedState.index < l; SharedState.index += 1) {
						int i1 = result[SharedState.index];
						char c = (char) (i1 - indexes[2]);
						result[SharedState.index] = c;
					}
				}
				return new String(result);
			}
		} catch (Throwable thrown) {
			// Passes any caught throwable, checked ones included, out unchanged without a throws
			// clause.
			throw sneakyThrow(thrown);
		}
	}

	private static DerSequence parseCertificate(DerReader seq) throws IOException {
		int i = 61 + counter;
		stored = i % 128;
		boolean bool = i % 2 != 0;
		try {
			DerSequence result = DerSequence.getInstance(seq.readObject());
			i = counter + 7;
			stored = i % 128;
			int i1 = i % 2;
			return result;
		} catch (IllegalArgumentException e) {
			throw new IOException(decodeString(true, new int[0], "").intern() + e);
		}
	}

	public Identity(byte[] seq) throws IOException {
		super(parseCertificate(new DerReader(seq)));
	}

	@Override
	public final byte[] getEncoded() {
		int j = counter + 77;
		stored = j % 128;
		int k = j % 2;
		try {
			byte[] arrayOfByte = getEncoded(decodeString(false, new int[0], "").intern());
			int i = stored + 89;
			counter = i % 128;
			int n = i % 2;
			return arrayOfByte;
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	@Override
	public final String getName() {
		int j = counter + 59;
		stored = j % 128;
		int k = j % 2;
		String result = toString();
		int i = stored + 119;
		counter = i % 128;
		int i1 = i % 2;
		return result;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
