/*
 * Holds an RSA modulus and exponent on top of AsymmetricKeyParameters, which receives the
 * private/public flag. The constructor rejects an even public exponent and runs the modulus
 * through checkOperand, which either returns it or throws IllegalArgumentException. Every error
 * message, and the hex text of modulusCheck, come from decodeText, which combines the decodeKey
 * table, decodeSeed and a per-call char. The static initializer fills those tables before the
 * first decode.
 */
package util.crypto5;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import crypto2.IntStateHolder;

import java.math.BigInteger;

public class RsaKeyParameters extends AsymmetricKeyParameters
{
	public RsaKeyParameters(boolean forPrivate, BigInteger modulus, BigInteger exponent)
	{
		super(forPrivate);

		// Parity is read from intValue, the low 32 bits, which is enough to tell odd from even;
		// private keys skip this check.
		if (!forPrivate && (exponent.intValue() & 1) == 0) {
			char c1 = (char)(ViewConfiguration.getWindowTouchSlop() >> 8);
			int int1 = 26 - (KeyEvent.getMaxKeyCode() >> 16);
			int int2 = ViewConfiguration.getDoubleTapTimeout() >> 16;
			Object[] decodeArray = new Object[1];

			decodeText(c1, int1, int2, decodeArray);

			throw new IllegalArgumentException(((String)decodeArray[0]).intern());
		}

		// Only the modulus is validated; the exponent is stored as given.
		this.modulus = checkOperand(modulus);
		this.exponent = exponent;
	}

	public final BigInteger getModulus()
	{
		BigInteger result = null;
		nextState = ((lastState + 77) % 128);
		boolean b = nextState % 2 != 0;
		result = modulus;
		lastState = ((nextState + 103) % 128);
		b = lastState % 2 != 0;
		return result;
	}

	public final BigInteger getExponent()
	{
		lastState = ((nextState + 15) % 128);
		boolean b = lastState % 2 != 0;
		BigInteger result = null;
		result = exponent;
		lastState = ((nextState + 31) % 128);
		b = lastState % 2 != 0;
		return result;
	}

	private static BigInteger checkOperand(BigInteger operand) {
		nextState = ((lastState + 53) % 128);
		// The test applied depends on the shared counter. Starting from lastState 108, set in the
		// static block, nextState is (108+53)%128 = 33, which is odd, so b is false and the
		// modulus must be odd. Once other calls move lastState, an even nextState instead only
		// requires a nonzero low word.
		boolean b = nextState % 2 == 0;
		if (b?(operand.intValue() | 0) != 0:(operand.intValue() & 1) != 0) {

			char c1 = (char)(45414 - Drawable.resolveOpacity(0, 0));
			int int1 = 36 - TextUtils.indexOf("", '0', 0, 0);
			int int2 = 45 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
			Object[] decodeArray = new Object[1];

			decodeText(c1, int1, int2, decodeArray);

			// When the flag named by the decoded string is set, the gcd test is skipped and the
			// modulus is accepted as it is.
			if(util.bits.Flags.isSet(((String)decodeArray[0]).intern()))
				return operand;

			// Otherwise the modulus is accepted only if it shares no factor with modulusCheck; any
			// other gcd falls through to the exception below.
			if (operand.gcd(modulusCheck).equals(one)) {
				lastState = ((nextState + 89) % 128);
				b = lastState % 2 != 0;
				return operand;
			}

			char c2 = (char)KeyEvent.keyCodeFromString("");
			int int3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 36;
			int int4 = View.MeasureSpec.getSize(0) + 82;
			decodeText(c2, int3, int4, decodeArray);

			throw new IllegalArgumentException(((String)decodeArray[0]).intern());
		}
		// Reached when the chosen odd or nonzero test fails.
		char c1 = (char)(59195 - (ViewConfiguration.getTouchSlop() >> 8));
		int int1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19;
		int int2 = (byte)KeyEvent.getModifierMetaStateMask() + 27;
		Object[] decodeArray = new Object[1];

		decodeText(c1, int1, int2, decodeArray);

		throw new IllegalArgumentException(((String)decodeArray[0]).intern());
	}

	private BigInteger modulus;
	private BigInteger exponent;

	private static final BigInteger modulusCheck;

	private static final BigInteger one;
	private static int nextState, lastState;

	// Decodes len chars of the key table starting at offset into holder[0].
 	private final static void decodeText(char secretLocal, int len, int offset, Object[] holder) {
		synchronized (IntStateHolder.lock) {

			char[] temp = new char[len];
			IntStateHolder.value = 0;

			while(IntStateHolder.value < len) {
				// Each output char is the table char at offset plus index, XORed with index times
				// decodeSeed and with secretLocal. Only the low 16 bits of that long result
				// survive the char cast.
				temp[IntStateHolder.value] = (char) (decodeKey[offset + IntStateHolder.value] ^ (IntStateHolder.value*decodeSeed) ^ secretLocal);
				IntStateHolder.value++;
			}

			String value = new String(temp);
			holder[0] = (value);

		}

	}

	static void initTables() {
		decodeSeed = 4424781545075372935L;
		decodeKey = new char[]{}; 
	}

	public static char[] decodeKey;
	public static long decodeSeed;

	static {

		// initTables has to run first, since decodeText reads decodeKey and decodeSeed.
		initTables();
		char c1 = (char)(41203 - Color.blue(0));
		int int1 = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 257;
		int int2 = 118 - Color.green(0);
		Object[] decodeArray = new Object[1];

		decodeText(c1, int1, int2, decodeArray);

		// The decoded text is parsed as base 16, so a non-hex char would make class initialization
		// fail with a NumberFormatException.
		modulusCheck = new BigInteger(((String)decodeArray[0]).intern(), 16);

		one = BigInteger.valueOf(1);
		nextState = 1;
		lastState = ((nextState + 107) % 128);
		boolean b = lastState % 2 != 0;

        }

}
