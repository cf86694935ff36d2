/*
 * Sends one HTTPS request described by an HttpRequest2 and returns the status code and body as a
 * Payload, wrapping failures in HttpException as NETWORK or SECURITY. execute checks the request,
 * calls connect to open and configure the connection, write headers and body, then calls
 * readResponse to verify pins and read the body. The connection and the pinner built in connect
 * are instance state that readResponse reads later, so connect must run first. Fixed strings come
 * from decipherString, which shares static working fields in WordTables under a lock.
 */
package util.http;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;

import crypto2.WordTables;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;

/**
 * Class fetching server responses
 */
public class HttpFetcher {
	/**
	 * Filled once by the static initializer from decipherString and interned.
	 */
	private final static String configName;
	private final static String configValue;
	/**
	 * Attached to the HttpException thrown when a 2xx-range check fails after the body was read;
	 * protected static, so one value is shared by every instance.
	 */
	protected static HttpException.ErrorSource defaultErrorSource = HttpException.ErrorSource.DEFAULT;

	/**
	 * The six pin arrays are added in this order to a fresh pin list on every connect call.
	 */
	protected static final byte[] pinHash1 = new byte[] {};
	protected static final byte[] pinHash2 = new byte[] {};
	protected static final byte[] pinHash3 = new byte[] {};
	protected static final byte[] pinHash4 = new byte[] {};
	protected static final byte[] pinHash5 = new byte[] {};
	protected static final byte[] pinHash6 = new byte[] {};

	/**
	 * Replaced on every connect; execute disconnects whichever connection is current in its
	 * finally block.
	 */
	protected HttpsURLConnection connection = null;
	protected HttpRequest2 request;
	/**
	 * Built in connect and read in readResponse, so readResponse needs a prior connect on the same
	 * instance.
	 */
	private CertificatePinner2 certPinner;

	// State values stepped along the call paths; some branches depend on their parity
	private static int flowCounter = 1;
	private static int flowState;
	public static int[] keyTable;

	static {
		// Must run before any decipherString call, which clones keyTable and would fail on a null
		// table.
		initKeyTable();
		Object[] nameResult = new Object[1];
		// For any long-press timeout below 65536 ms the shift gives 0, so the offset is 19.
		decipherString(new int[]{}, 19 - (ViewConfiguration.getLongPressTimeout() >> 16), nameResult);
		configName = ((String) nameResult[0]).intern();
		Object[] valueResult = new Object[1];
		decipherString(new int[]{}, 17 - KeyEvent.keyCodeFromString(""), valueResult);
		configValue = ((String) valueResult[0]).intern();
		int state = flowCounter + 39;
		flowState = state % 128;
	}

	public HttpFetcher(HttpRequest2 request) {
		this.request = request;
	}

	/**
	 * Each header value is tested against a deciphered pattern before being set; a match aborts
	 * with IOException, which connect turns into a NETWORK HttpException.
	 */
	private void applyHeaders(Map<String, String> headers) throws IOException {
		int state = flowState + 39;
		flowCounter = state % 128;

		for (Map.Entry<String, String> entry : headers.entrySet()) {
			int entryState = flowCounter + 119;
			flowState = entryState % 128;
			String key = entry.getKey();
			String value = entry.getValue();
			Object[] pattern = new Object[1];
			decipherString(new int[]{-1675211889, 1625992407}, TextUtils.indexOf("", "", 0, 0) + 4, pattern);
			// Header values matching the decoded pattern are rejected
			if (value.matches(((String) pattern[0]).intern())) {
				throw new IOException();
			}
			this.connection.setRequestProperty(key, value);
		}

		state = flowState + 55;
		flowCounter = state % 128;
		if (state % 2 != 0) {
			return;
		}
		throw new NullPointerException();
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1; a null stream and running out of memory
	 * both become IOException.
	 */
	private static byte[] readStream(InputStream stream) throws IOException {
		int state = flowCounter + 107;
		flowState = state % 128;
		if (stream != null) {
			byte[] buffer = new byte[1024];
			int bytesRead = stream.read(buffer);
			ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(1024);
			try {
				while (bytesRead != -1) {
					int writeState = flowState + 121;
					flowCounter = writeState % 128;
					if (writeState % 2 == 0) {
						byteBuffer.write(buffer, 1, bytesRead);
					} else {
						byteBuffer.write(buffer, 0, bytesRead);
					}
					bytesRead = stream.read(buffer);
				}
				// toByteArray returns a copy, so the reset in finally does not clear the returned
				// array.
				return byteBuffer.toByteArray();
			} catch (OutOfMemoryError error) {
				Object[] message = new Object[1];
				decipherString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 26, message);
				throw new IOException(((String) message[0]).intern(), error);
			} finally {
				byteBuffer.reset();
			}
		}

		Object[] message = new Object[1];
		decipherString(new int[]{}, TextUtils.getOffsetAfter("", 0) + 18, message);
		throw new IOException(((String) message[0]).intern());
	}

	/**
	 * Runs the full request; the connection is disconnected even when connecting or reading fails.
	 */
	public Payload execute() throws HttpException {
		int state = flowCounter + 29;
		flowState = state % 128;

		try {
			requireRequest(request);
		} catch (IllegalArgumentException e) {
			throw new HttpException(HttpException.ErrorKind.NETWORK, e);
		}

		state = flowState + 27;
		flowCounter = state % 128;

		Payload payload;
		try {
			this.connect();
			// The int returned here is passed on as the status code, both to readResponse and into
			// the Payload.
			int code = com.dynatrace.android.callback.a_2.f(this.connection);
			byte[] responseBytes = this.readResponse(code, this.connection);
			payload = new Payload(code, responseBytes);
		} catch (IOException e) {
			// Only an IOException whose direct cause is a CertificateException is reported as
			// SECURITY; any other IOException is reported as NETWORK.
			if (e.getCause() instanceof CertificateException) {
				throw new HttpException(HttpException.ErrorKind.SECURITY, e);
			}
			throw new HttpException(HttpException.ErrorKind.NETWORK, e);
		} finally {
			HttpURLConnection connection = this.connection;
			if (connection != null) {
				connection.disconnect();
			}
		}

		return payload;
	}

	// Decodes an encoded string using the key table
	private static void decipherString(int[] intArray, int offset, Object[] result) {
		char[] block = new char[4];
		// Each input int yields two chars (high and low 16 bits), so two ints fill one four-char
		// block; for example 0x00410042 gives chars 0x0041 and 0x0042.
		char[] chars = new char[intArray.length << 1];
		// The round values live in static WordTables fields, so concurrent calls must hold this
		// lock or they would overwrite each other's state.
		synchronized (WordTables.lock) {
			// Works on a copy so reversing keys never alters the shared keyTable.
			int[] keys = keyTable.clone();

			for (WordTables.roundIndexA = 0; WordTables.roundIndexA < intArray.length; WordTables.roundIndexA += 2) {
				block[0] = (char) (intArray[WordTables.roundIndexA] >> 16);
				block[1] = (char) intArray[WordTables.roundIndexA];
				block[2] = (char) (intArray[WordTables.roundIndexA + 1] >> 16);
				block[3] = (char) (intArray[WordTables.roundIndexA + 1]);
				WordTables.roundIndexB = (block[0] << 16) + block[1];
				WordTables.roundIndexC = (block[2] << 16) + block[3];
				WordTables.reverseInts(keys);

				// Sixteen rounds mix one half with a substituted form of the other using keys 0 to
				// 15, swapping halves after each round.
				for (int round = 0; round < 16; round++) {
					WordTables.roundIndexC = WordTables.substituteWord((WordTables.roundIndexB ^= keys[round])) ^ WordTables.roundIndexC;
					int swap = WordTables.roundIndexB;
					WordTables.roundIndexB = WordTables.roundIndexC;
					WordTables.roundIndexC = swap;
				}

				// The extra swap undoes the last round's swap before keys 16 and 17 are applied to
				// the halves.
				int swap = WordTables.roundIndexB;
				WordTables.roundIndexB = WordTables.roundIndexC;
				WordTables.roundIndexC = swap;
				WordTables.roundIndexC ^= keys[16];
				WordTables.roundIndexB ^= keys[17];
				block[0] = (char) (WordTables.roundIndexB >>> 16);
				block[1] = (char) WordTables.roundIndexB;
				block[2] = (char) (WordTables.roundIndexC >>> 16);
				block[3] = (char) WordTables.roundIndexC;
				WordTables.reverseInts(keys);
				chars[WordTables.roundIndexA << 1] = block[0];
				chars[(WordTables.roundIndexA << 1) + 1] = block[1];
				chars[(WordTables.roundIndexA << 1) + 2] = block[2];
				chars[(WordTables.roundIndexA << 1) + 3] = block[3];
			}

			// offset is the number of decoded chars kept, counted from the start.
			result[0] = new String(chars, 0, offset);
		}
	}

	/**
	 * Replaces the request and opens a new connection for it immediately; the response is not read
	 * here.
	 */
	protected final void setRequest(HttpRequest2 request) throws HttpException {
		int state = flowCounter + 43;
		flowState = state % 128;
		this.request = request;
		this.connect();
		state = flowState + 53;
		flowCounter = state % 128;
	}

	/**
	 * Opens and configures the connection and sends any body; the response is read later by
	 * readResponse.
	 */
	protected final void connect() throws HttpException {
		try {
			URLConnection urlConnection = new URL(this.request.getUrl()).openConnection();
			com.dynatrace.android.callback.a_2.w(urlConnection);
			// The URL must yield an HTTPS connection, otherwise this cast throws
			// ClassCastException, which is not wrapped in HttpException.
			this.connection = (HttpsURLConnection) urlConnection;
			this.connection.setRequestMethod(this.request.getMethod().name());
			this.connection.setUseCaches(false);
			// Redirect responses are returned to the caller as their own status codes rather than
			// followed.
			this.connection.setInstanceFollowRedirects(false);
			List pins = new ArrayList<>();
			pins.add(pinHash1);
			pins.add(pinHash2);
			pins.add(pinHash3);
			pins.add(pinHash4);
			pins.add(pinHash5);
			pins.add(pinHash6);
			Object[] pinsetName = new Object[1];
			decipherString(new int[]{}, (android.os.Process.myTid() >> 22) + 17, pinsetName);
			this.certPinner = (new CertificatePinner2.Builder()).addPins(((String) pinsetName[0]).intern(), pins).build();

			Object[] setting = new Object[1];
			decipherString(new int[]{}, 7 - (ViewConfiguration.getJumpTapTimeout() >> 16), setting);
			String pinningSetting = ((String) setting[0]).intern();
			float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			Object[] expected = new Object[1];
			// complexToFraction(0, ...) returns 0, so the sign term is 0 and the offset is 7.
			decipherString(new int[]{}, 7 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), expected);
			// The pinning trust manager is installed only when these two deciphered strings are
			// equal.
			if (pinningSetting.equals(((String) expected[0]).intern())) {
				TrustManager[] trustManagers = new TrustManager[]{new PinningTrustManager(this.certPinner)};
				Object[] protocol = new Object[1];
				decipherString(new int[]{618746517, -1116374214}, KeyEvent.normalizeMetaState(0) + 3, protocol);
				SSLContext sslContext = SSLContext.getInstance(((String) protocol[0]).intern());
				// null key managers and random source make SSLContext use its defaults; only the
				// trust managers are replaced.
				sslContext.init(null, trustManagers, null);
				TlsSocketFactory socketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
				this.connection.setSSLSocketFactory(socketFactory);
			}

			Object[] timeoutSetting = new Object[1];
			decipherString(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 5, timeoutSetting);
			String timeoutValue = ((String) timeoutSetting[0]).intern();
			Object[] expectedTimeout = new Object[1];
			// Thread priorities run from -20 to 19, so adding 20 and shifting by 6 gives 0 and the
			// offset is 7.
			decipherString(new int[]{}, 7 - (android.os.Process.getThreadPriority(0) + 20 >> 6), expectedTimeout);
			// Equal strings select 5-second connect and read timeouts; otherwise both are 60
			// seconds.
			if (!timeoutValue.equals(((String) expectedTimeout[0]).intern())) {
				this.connection.setConnectTimeout(60_000);
				this.connection.setReadTimeout(60_000);
			} else {
				this.connection.setConnectTimeout(5_000);
				this.connection.setReadTimeout(5_000);
			}

			this.applyHeaders(this.request.getHeaders());
			String body = this.request.getBody();
			// An empty body counts as no body, so no output stream is opened and the request
			// carries no content.
			if (body != null && !TextUtils.isEmpty(body)) {
				this.connection.setDoOutput(true);
				OutputStream outputStream = com.dynatrace.android.callback.a_2.c(this.connection);
				try {
					outputStream.write(body.getBytes(StandardCharsets.UTF_8));
					outputStream.flush();
				} catch (Throwable writeError) {
					if (outputStream != null) {
						try {
							outputStream.close();
							int closeState = flowCounter + 61;
							flowState = closeState % 128;
						} catch (Throwable closeError) {
							writeError.addSuppressed(closeError);
						}
					}
					throw writeError;
				}

				int writeState = flowCounter + 111;
				flowState = writeState % 128;
				outputStream.close();
				if (writeState % 2 != 0) {
					throw new NullPointerException();
				}
			}
		} catch (IOException e) {
			throw new HttpException(HttpException.ErrorKind.NETWORK, e);
		} catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
			throw new HttpException(HttpException.ErrorKind.SECURITY, e);
		}

		int doneState = flowCounter + 103;
		flowState = doneState % 128;
	}

	/**
	 * Checks pins when enabled, reads the body and throws for status codes outside 200 to 299; on
	 * an IOException it falls back to the error stream.
	 */
	protected final byte[] readResponse(int code, HttpURLConnection conn) throws HttpException {
		try {
			InputStream stream = com.dynatrace.android.callback.a_2.a(conn);
			byte[] bs;
			try {
				float minVolume = AudioTrack.getMinVolume();
				Object[] setting = new Object[1];
				decipherString(new int[]{}, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 7, setting);
				String pinningSetting = ((String) setting[0]).intern();
				Object[] expected = new Object[1];
				decipherString(new int[]{}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7, expected);
				if (pinningSetting.equals(((String) expected[0]).intern())) {
					int pinState = flowCounter + 71;
					flowState = pinState % 128;
					try {
						CertificatePinner2 pinner = this.certPinner;
						Object[] pinsetName = new Object[1];
						// View.getDefaultSize returns the given size for a zero spec, so the odd
						// branch uses offset 9 >>> 1 = 4 and the even branch 0 + 19 = 19.
						if (pinState % 2 != 0) {
							decipherString(new int[]{}, 9 >>> View.getDefaultSize(1, 0), pinsetName);
						} else {
							decipherString(new int[]{}, View.getDefaultSize(0, 0) + 19, pinsetName);
						}
						// Checks the certificates of this.connection, not of the conn argument.
						pinner.checkPins(((String) pinsetName[0]).intern(), this.connection.getServerCertificates());
					} catch (CertificateException | SSLPeerUnverifiedException e) {
						throw new HttpException(HttpException.ErrorKind.SECURITY, e);
					}
				}

				bs = readStream(stream);
				if (code < 200 || code >= 300) {
					// The body is decoded as UTF-8 and carried in the exception together with the
					// code and defaultErrorSource.
					throw new HttpException(code, new String(bs, StandardCharsets.UTF_8), defaultErrorSource);
				}
			} catch (Throwable error) {
				if (stream != null) {
					try {
						stream.close();
					} catch (Throwable closeError) {
						error.addSuppressed(closeError);
					}
				}
				throw error;
			}

			if (stream != null) {
				int closeState = flowCounter + 83;
				flowState = closeState % 128;
				stream.close();
			}

			return bs;
		} catch (IOException readError) {
			try (InputStream errorStream = conn.getErrorStream()) {
				byte[] errorBytes = readStream(errorStream);
				throw new HttpException(code, new String(errorBytes, StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new HttpException(code, e.getMessage(), readError);
			}
		}
	}

	/**
	 * Rejects a null request with IllegalArgumentException, which execute maps to a NETWORK
	 * HttpException.
	 */
	protected static void requireRequest(HttpRequest2 request) throws IllegalArgumentException {
		int state = flowCounter + 17;
		flowState = state % 128;
		if (request != null) {
			state = flowState + 107;
			flowCounter = state % 128;
			return;
		}

		Object[] message = new Object[1];
		// Color.rgb(0, 0, 0) is 0xFF000000, that is -16777216, so the offset is -16777201 +
		// 16777216 = 15.
		decipherString(new int[]{}, -16777201 - Color.rgb(0, 0, 0), message);
		throw new IllegalArgumentException(((String) message[0]).intern());
	}

	/**
	 * Called first in the static initializer; every later decipherString call clones this table.
	 */
	static void initKeyTable() {
		keyTable = new int[]{};
	}

}
