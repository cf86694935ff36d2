/*
 * Computes a decimal challenge-response code from a colon-separated suite string and hex-encoded
 * inputs. computeResponse reads the HMAC name and digit count from the second field, and uses the
 * third field to decide which inputs enter the message and how many bytes each takes. The message
 * is the raw suite bytes, one zero byte, then each chosen input hex-decoded into a fixed-width
 * slot, in a fixed order. The MAC over that message, keyed by the hex-decoded key token, is cut to
 * 31 bits and reduced modulo a power of ten.
 */
package app.challenge;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.utils.ShaUtils;

import java.security.GeneralSecurityException;

public abstract class ChallengeResponseCalculator {

	/**
	 * moduli[n] is 10^n for n from 0 to 10; the digit count indexes it, so a count above 10 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final long[] moduli = {1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L, 10000000L, 100000000L, 1000000000L, 10000000000L};

	static String padDigits(final String digits, final int length) {
		return zeroPad(digits, length);
	}

	/**
	 * Left-pads with '0' up to length; input already that long or longer comes back unchanged,
	 * never truncated.
	 */
	private static StringBuilder zeroPadBuilder(final String digits, final int length) {
		final StringBuilder digitsBuilder = new StringBuilder(digits);
		while (digitsBuilder.length() < length)
			digitsBuilder.insert(0, "0");

		return digitsBuilder;
	}

	/**
	 * Reads four bytes big-endian from offset and masks the top bit, so the result is in
	 * 0..2^31-1; with offset up to 15 the digest needs at least 19 bytes.
	 */
	private static int dynamicTruncate(final byte[] digest, final int offset) {
		int otp = (digest[offset] & 0x7f) << 24;
		otp |= (digest[offset + 1] & 0xff) << 16;
		otp |= (digest[offset + 2] & 0xff) << 8;
		otp |= (digest[offset + 3] & 0xff);
		return otp;
	}

	private static String zeroPad(final String input, final int length) {
		return zeroPadBuilder(input, length).toString();
	}

	/**
	 * Keeps the given algorithm unless digitsSpec names sha256 or sha512 in any case; sha512 is
	 * tested last, so it wins if both appear.
	 */
	private static String hmacAlgorithm(final String algorithm, final String digitsSpec) {
		String hmacAlgorithm = algorithm;
		if (digitsSpec.toLowerCase().contains("sha256"))
			hmacAlgorithm = "HmacSHA256";
		if (digitsSpec.toLowerCase().contains("sha512"))
			hmacAlgorithm = "HmacSHA512";
		return hmacAlgorithm;
	}

	public static String computeResponse(final String suiteIn, final String keyToken, final String phoneNumberIn,
			final String latitudeIn, final String longitudeIn, final String timestampIn, final String signatureIn) {

		final int a = suiteIn.getBytes().length;
		// The suite must have at least three colon-separated fields, or these indexes throw.
		final String digitsSpec = suiteIn.split(":")[1];
		final String suite = suiteIn.split(":")[2];
		final String algorithm = "";

		final String hmac = hmacAlgorithm(algorithm, digitsSpec);
		// Digit count is the text after the last '-', so a spec ending in "-6" gives 6.
		final int digits = Integer.decode(digitsSpec.substring(digitsSpec.lastIndexOf('-') + 1));

		// Phone number and latitude enter as key and data with width 0; normalize sets their byte
		// widths from the suite.
		final ChallengeParams params = new ChallengeParams(phoneNumberIn, latitudeIn, 0, 0, suite).normalize();

		final String phoneNumber = params.getKey();
		final String latitude = params.getData();
		final int b = params.getKeyLength();
		final int c = params.getDataLength();

		String longitude = longitudeIn;
		int d = 0;

		// Each matching branch sets a slot width in bytes and pads the hex text to twice that,
		// since two hex characters make one byte; later matches overwrite earlier ones, so psha512
		// after psha256 leaves 64 bytes.
		if (suite.toLowerCase().contains("psha256")) {
			d = 32;
			longitude = zeroPad(longitude, 64);
		}

		String timestamp = timestampIn;
		int e = 0;
		if (suite.toLowerCase().contains("psha512")) {
			d = 64;
			longitude = zeroPad(longitude, 128);
		}

		if (suite.toLowerCase().contains("")) {
			e = 64;
			timestamp = zeroPad(timestamp, 128);
		}

		if (suite.toLowerCase().contains("")) {
			e = 128;
			timestamp = zeroPad(timestamp, 256);
		}

		if (suite.toLowerCase().contains("")) {
			e = 256;
			timestamp = zeroPad(timestamp, 512);
		}

		if (suite.toLowerCase().contains("")) {
			e = 512;
			timestamp = zeroPad(timestamp, 1024);
		}

		String signature = signatureIn;
		int f = 0;
		if (suite.toLowerCase().startsWith("") || suite.toLowerCase().contains("")) {
			f = 8;
			signature = zeroPad(signature, 16);
		}

		final byte[] message = allocateMessage(a, b, c, d, e, f);
		final byte[] challengeSuite = suiteIn.getBytes();

		int j = 0, r = 0;
		byte[] part;

		// suite bytes, a zero separator, then each present part in order
		System.arraycopy(challengeSuite, j, message, r, challengeSuite.length);
		// r marks the start of the slots just past the separator, and j sums the widths of earlier
		// slots, so every slot keeps its position even when an earlier part is absent.
		r = challengeSuite.length + 1;

		// The new array is already zero-filled; this write states the separator explicitly.
		message[challengeSuite.length] = 0x00;

		if (b > 0) {
			part = ShaUtils.hexadecimalStringToByteArray(phoneNumber);
			System.arraycopy(part, 0, message, r, part.length);
		}

		j += b;
		if (c > 0) {
			part = ShaUtils.hexadecimalStringToByteArray(latitude);
			System.arraycopy(part, 0, message, r + j, part.length);
		}

		j += c;
		if (d > 0) {
			part = ShaUtils.hexadecimalStringToByteArray(longitude);
			System.arraycopy(part, 0, message, r + j, part.length);
		}

		j += d;
		if (e > 0) {
			part = ShaUtils.hexadecimalStringToByteArray(timestamp);
			System.arraycopy(part, 0, message, r + j, part.length);
		}

		j += e;
		if (f > 0) {
			part = ShaUtils.hexadecimalStringToByteArray(signature);
			System.arraycopy(part, 0, message, r + j, part.length);
		}

		final byte[] hash = hmac(hmac, message, ShaUtils.hexadecimalStringToByteArray(keyToken));
		// The low nibble of the last MAC byte picks the four-byte window, 0..15; an empty hash
		// from a failed MAC makes this index throw.
		final int offset = hash[hash.length - 1] & 0xF;

		// For example, a truncated value of 1234567890 with 6 digits gives 567890, and 42 would be
		// padded to "000042".
		final long otp = dynamicTruncate(hash, offset) % moduli[digits];
		return zeroPadBuilder(Long.toString(otp), digits).toString();
	}

	private static byte[] allocateMessage(final int a, final int b, final int c, final int d, final int e,
			final int f) {
		// The extra byte is the zero separator after the suite bytes.
		return new byte[a + b + c + d + e + f + 1];
	}

	/**
	 * A GeneralSecurityException is logged as a warning and turned into an empty array instead of
	 * being thrown.
	 */
	private static byte[] hmac(final String hmac, final byte[] message, final byte[] keyToken) {
		try {
			return ShaUtils.evaluateMAC(hmac, keyToken, message);
		} catch (final GeneralSecurityException e) {
			LogUtils.logWarningWithPriority(ChallengeResponseCalculator.class.getSimpleName(), "getHash",
					e.getMessage(), LogMessagePriority.IMPORTANT_AND_URGENT);
			return new byte[] {};
		}
	}

	/**
	 * Carries the key and data hex text with their byte widths; normalize changes them in place
	 * and returns this, so it chains onto the constructor.
	 */
	private static class ChallengeParams {

		private String key;
		private String data;
		private final String suite;

		private int keyLength;
		private int dataLength;

		ChallengeParams(final String key, final String data, final int keyLength, final int dataLength,
				final String suite) {

			this.key = key;
			this.data = data;
			this.keyLength = keyLength;
			this.dataLength = dataLength;
			this.suite = suite;
		}

		/**
		 * Pads on the right, unlike zeroPad, to 256 hex characters, which is the 128 bytes set as
		 * dataLength in normalize.
		 */
		private static String padTo256(final String text) {
			final StringBuilder builder = new StringBuilder(text);
			while (builder.length() < 256)
				builder.append("0");
			return builder.toString();
		}

		int getDataLength() {
			return dataLength;
		}

		int getKeyLength() {
			return keyLength;
		}

		String getData() {
			return data;
		}

		ChallengeParams normalize() {

			if (suite.toLowerCase().startsWith("")) {
				// Sixteen hex characters decode to the 8 bytes set as keyLength.
				this.key = padDigits(key, 16);
				this.keyLength = 8;
			}

			if (suite.toLowerCase().startsWith("") || suite.toLowerCase().contains("")) {
				this.data = padTo256(data);
				this.dataLength = 128;
			}

			return this;
		}

		String getKey() {
			return key;
		}
	}
}
