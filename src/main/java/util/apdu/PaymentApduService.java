package util.apdu;

import android.graphics.Color;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.ViewConfiguration;

import cipher.CharCipher;
import com.welrotec.mfs.fenlafen.payment.PaymentStatus;
import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;
import util.h.xy.logging.SecureLogger;

import java.util.Arrays;

/**
 * HostApduService that passes command APDUs from the NFC reader to the payment engine
 * and returns the response, either directly or from a background thread.
 */
public abstract class PaymentApduService extends HostApduService implements com.welrotec.mfs.fenlafen.payment.a_2
{
	private static long keyMask;
	private static int counter               = 1;
	private static final String TAG;
	private static int sequence;

	static
	{
		initKey();
		TAG = PaymentApduService.class.getSimpleName();
		int step = counter + 111;
		sequence = step % 128;
		int parity = step % 2;
	}

	static void initKey()
	{
		keyMask = 4707544655935955065L;
	}

	// XOR-decodes a string under the shared cipher lock
	private static String decodeString(String encoded, int key )
	{
		char[] codes = encoded != null ? encoded.toCharArray() : null;
		final char[] decodedChars;
		synchronized (CharCipher.lock)
		{
			CharCipher.key = key;
			decodedChars = new char[codes.length];
			for (CharCipher.index = 0; CharCipher.index < codes.length; CharCipher.index++)
				decodedChars[CharCipher.index] = (char)(codes[CharCipher.index] ^ (CharCipher.key * CharCipher.index) ^ keyMask);
		}
		return new String(decodedChars);
	}

	/**
	 * Processes the command APDU synchronously and returns the engine's response.
	 *
	 * @param commandApdu the command apdu
	 * @param extras the extras
	 * @return the byte[]
	 */
	@MethodMarker
	@Override
	public byte[] processCommandApdu(final byte[] commandApdu, final Bundle extras)
	{
		int step = counter + 15;
		sequence = step % 128;
		int parity = step % 2;
		byte[] response = handleCommand(commandApdu, extras);
		step = counter + 113;
		sequence = step % 128;
		if (step % 2 == 0)
		{
			return response;
		}
		try
		{
			throw null;
		}
		catch ( Throwable th )
		{
			throw th;
		}
	}

	/**
	 * Passes on the APDU Command message to the payment engine and returns its response.
	 *
	 * @param commandApdu the command apdu
	 * @param extras the extras
	 * @return the byte[]
	 */
	@MethodMarker
	private byte[] handleCommand(final byte[] commandApdu, final Bundle extras)
	{
		int step = counter + 59;
		sequence = step % 128;
		int parity = step % 2;
		long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
		SecureLogger.logDebug(decodeString("", (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 13032).intern(), decodeString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 15493).intern());
		ByteUtils.toHex(commandApdu);

		PaymentContext.context.attach(this);

		byte[] response = EngineHolder.engine.handleCommand(commandApdu, extras);

		if (response != null && response.length> 0)
		{
			step = sequence + 117;
			counter = step % 128;
			parity = step % 2;
			final byte[] firstByte = new byte[1];
			System.arraycopy(response, 0, firstByte, 0, 1);

			if (Arrays.equals(firstByte, new byte[] {0x70}))
			{
				final byte[] status = new byte[2];
				System.arraycopy(response, response.length - 2, status, 0, 2);
				ByteUtils.toHex(status);
				long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
				SecureLogger.logInfo(decodeString("", 27800 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 23581).intern() + ByteUtils.toHex(status));
			}
			else
			{
				ByteUtils.toHex(response);
				double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				SecureLogger.logInfo(decodeString("", 27799 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern(), ByteUtils.toHex(response));
				step = counter + 77;
				sequence = step % 128;
				parity = step % 2;
			}
		}
		else
		{
			String tag = decodeString("", 27799 - Color.argb(0, 0, 0, 0)).intern();
			long threadTime = SystemClock.currentThreadTimeMillis();
			SecureLogger.logInfo(tag, decodeString("", 9134 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)).intern());
		}

		return response;
	}

	/**
	 * Override this method to decide whether {@link #dispatchAsync(byte[], Bundle)} holds back the
	 * response APDU: the response is sent only when this returns {@code false}.
	 *
	 * @param commandApdu the command apdu
	 * @param extras the extras
	 * @param responseApdu the response apdu
	 * @return {@code true} to hold back the response, otherwise {@code false}
	 */
	public boolean isValid(final byte[] commandApdu, final Bundle extras, final byte[] responseApdu)
	{
		int seq = sequence;
		int step = seq + 109;
		counter = step % 128;
		boolean isRespValid = step % 2 == 0;
		seq += 73;
		counter = seq % 128;
		int parity = seq % 2;
		return isRespValid;
	}

	/**
	 * Unless the session state is enabled, processes the command APDU on a background thread
	 * and sends the response with {@link #sendResponseApdu(byte[])} when
	 * {@link #isValid(byte[], Bundle, byte[])} returns {@code false}.
	 *
	 * @param commandApdu the command APDU
	 * @param extras the extras
	 * @return always {@code null}
	 */
	protected byte[] dispatchAsync(final byte[] commandApdu, final Bundle extras)
	{
		int step = counter + 51;
		sequence = step % 128;
		int parity = step % 2;

		ApduSessionState state = EngineHolder.engine.getSessionState();

		if (state.isEnabled())
			return null;

		final Runnable messageHandler = new Runnable()
		{
			private static int runCounter;
			private static int runSequence = 1;

			@Override
			public final void run()
			{
				int next = (runCounter & 29) + (runCounter | 29);
				runSequence = next % 128;
				int runParity = next % 2;
				try
				{
					byte[] response = handleCommand(commandApdu, extras);

					if (!isValid(commandApdu, extras, response))
					{
						next = runSequence + 37;
						runCounter = next % 128;
						runParity = next % 2;
						sendResponseApdu(response);
						next = runSequence + 16 - 1;
						runCounter = next % 128;
						runParity = next % 2;
					}
				}
				catch ( Throwable throwable )
				{
					throwable.getMessage();
					PaymentStatus status = PaymentStatus.PAYMENT_WRONG_STATE;
					PaymentNotifier.notifyDefaultCard(PaymentContext.context.getCallback(), status, throwable.getMessage());
				}

				next = ((runSequence | 1) << 1) - (runSequence ^ 1);
				runCounter = next % 128;
				runParity = next % 2;
			}
		};
		
		Thread thread = new Thread(messageHandler);
		
		thread.setPriority(10);
		
		thread.start();
		
		step = counter + 15;
		sequence = step % 128;
		parity = step % 2;
		return null;
	}

	/**
	 * Passes the deactivation reason on to the payment engine.
	 *
	 * @param reason the reason
	 */
	@Override
	public final void onDeactivated(int reason)
	{
		int step = counter + 1;
		sequence = step % 128;
		int parity = step % 2;
		String tag = decodeString("", (Process.getThreadPriority(0) + 20 >> 6) + 13033).intern();
		long elapsedCpuTime = Process.getElapsedCpuTime();
		SecureLogger.logDebug(tag, decodeString("", 50378 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern());

		EngineHolder.engine.deactivate(reason);
		step = sequence + 29;
		counter = step % 128;
		parity = step % 2;
	}
}
